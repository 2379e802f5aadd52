import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Job 9: players 190 on the clocks of an indicator 1, host 67, the Sequence table, 130. */
class AnimationTest {
    // runState hangs the indicator's players on registered clocks; frames move its body.
    @Test
    void indicatorAnimatesItsBody() {
        TimersTest.boot();
        Component indicator = new Component(false, 1);
        indicator.run();
        ((Component[]) indicator.slots[1])[0].slots[2] =
                CityLogic.keyTable(2, 2, 1, 1000, new short[] {0, 500}, new short[] {0, 0, 10, -20});
        indicator.runState();
        Component body = (Component) indicator.slots[6];
        TimersTest.frames(250);
        assertEquals(5, body.flags[5]);
        assertEquals(-10, body.flags[6]);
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

    // -125 (extra 2) stops the emitter of a host with a handler and hides its target.
    @Test
    void hostStopsItsEmitter() {
        Component host = new Component(67);
        Component emitter = (Component) host.slots[0];
        Component target = new Component(82);
        host.slots[1] = new Component(7);
        emitter.slots[5] = emitter.slots[6] = target;
        CityLogic.setActive2(true, target);
        host.check(null, -125, 2);
        assertEquals(3, emitter.flags[8]);
        assertFalse(CityLogic.isSetActive(target));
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
