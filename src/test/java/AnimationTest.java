import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Players 190 on the clocks of an indicator 1, host 67, the Sequence table, 130. */
class AnimationTest {
    // The level choice left idle for three seconds redraws its indicator as its key tables move it.
    @Test
    void idleLevelChoiceRedrawsItsIndicator() throws Exception {
        String out = Play.run("wait 3000", "wait 3000");
        String idle = out.substring(out.indexOf("screen open 14"));
        assertTrue(idle.lines().filter(line -> line.endsWith(" 16 16")).distinct().count() >= 3, idle);
    }

    // The paged list shows its host's animation and a list move to row 2 (-125, extra 2) hides it;
    // the story plays its media, shown.
    @Test
    void screensShowTheirHostAndMedia() throws Exception {
        String list = Play.run("wait 3000", "soft2", "wait 1000", "down", "down", "fire", "wait 1000", "up");
        list = list.substring(list.indexOf("screen open 63"));
        assertTrue(list.substring(list.indexOf("dialog 67 shown")).contains("text 63: 2\ndialog 67 hidden"), list);
        String story = Play.run("wait 3000", "soft2", "wait 1000", "up", "fire", "wait 1000", "up", "up", "up", "up", "up", "up", "fire", "wait 500");
        assertTrue(story.substring(story.indexOf("screen open 60")).contains("dialog 17 shown"), story);
    }

    // Linear keys wrap round the loop; an unchanged pose is not sent again.
    @Test
    void keyPlayerRules() {
        Component target = new Component(82);
        Component frame = new Component(82);
        target.slots[1] = frame;
        Component player = new Component(190);
        CityLogic.attachChild(target, 0, player);
        player.slots[2] = CityLogic.keyTable(2, 1, 1, 1000, new short[] {100, 900}, new short[] {200, 0});
        player.update(1050, 0);                          // 900 -> 1100: 150 of 200 toward 200
        assertEquals(150, target.flags[5]);
        frame.flags[3] = 0;
        player.update(1050, 0);
        assertEquals(0, frame.flags[3]);
    }

    // Setting 18 of the hub's Sequence table gates confirm on screen 63.
    @Test
    void sequenceTableGatesConfirm() {
        TimersTest.boot();
        Sequence[] table = (Sequence[]) TimersTest.hub.slots[10];
        Context events = (Context) TimersTest.hub.slots[11];
        Component confirm = new Component(0, 0, 63);
        table[18].enabled = false;
        confirm.dispatchEvent(11);
        assertFalse(events.hasPending());
        table[18].enabled = true;
        confirm.dispatchEvent(11);
        assertTrue(events.hasPending());
    }

    // A host's emitter shows and runs its animation from the first spawn; -119 (extra 2) stops
    // the emitter, takes it out of the host and hides the animation.
    @Test
    void hostStopsOnMinus119() {
        Main.start();
        Component host = new Component(67);
        Component emitter = (Component) host.slots[0];
        Component animation = (Component) emitter.slots[6];
        emitter.update(0, 50);
        assertTrue(CityLogic.isShown(animation) && Engine.isRegistered(animation));
        host.check(null, -119, 2);
        assertEquals(3, emitter.flags[8]);
        assertEquals(0, Engine.childrenOf(host).length);
        assertFalse(CityLogic.isShown(animation) || Engine.isRegistered(animation));
    }

    // A 130 eases its clock from speed 2.0 to 0.25 along the camera tween, then drops the clock.
    @Test
    void progressFollowsTheCameraTween() {
        TimersTest.boot();
        Main.frame(11);                                  // ok: the level loads, the city opens
        TimersTest.frames(1000);
        Main.frame(3);
        Main.frame(3);                                   // the cursor is two cells away
        Component anim = new Component(new Component(82), 130);
        Component clock = (Component) anim.slots[6];
        anim.update(0, 50);
        assertEquals(102400, clock.counters[1]);         // 1/4 of the way
        for (int i = 0; i < 4; i++) anim.update(0, 50);
        assertEquals(16384, clock.counters[1]);
        assertNull(anim.slots[6]);
    }
}
