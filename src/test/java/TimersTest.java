import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Timers 21 on clocks 126, notice 75, timed screen 110, spawners 54/133, shake 134. */
class TimersTest {
    static Component hub;

    static void boot() {                                 // the roots as Main builds them
        hub = (Component) Main.start().slots[10];
        frames(3000);                                    // the level choice (14) is open
    }

    static void frames(int ms) {
        for (int n = ms / 50; n > 0; n--) Main.frame(null);
    }

    // A column switch (down) ends by two kind-21 timers; before that a second down switches nothing.
    @Test
    void switchWaitsForItsTimers() throws Exception {
        String out = Play.run("wait 3000", "down", "down", "wait 1000", "down");
        assertTrue(out.replaceAll("redraw \\S+ \\S+ 16 16\n", "")         // less the indicator's
                .contains("text 14: 1\nredraw 47 0 47 103\ntext 14: 2\nredraw 94 0 47 103\n"), out);
    }

    // Counts only while current; -56 once its time is strictly over. The notice expires at 3 s.
    @Test
    void timedScreenAndNotice() {
        boot();
        Component splash = new Component(0, 0, 100, 110);    // it offers no "done": the hub hears it
        Engine.openScreen(splash);
        frames(200);                                     // current, 50 ms counted
        Context events = (Context) hub.slots[11];
        splash.update(0, 50);
        assertFalse(events.hasPending());
        splash.update(0, 1);
        assertEquals(-56, events.take());
        Component notice = (Component) hub.slots[1];
        notice.phase = 1;
        Engine.register(notice);
        frames(2950);
        assertTrue(Engine.isRegistered(notice));
        frames(50);
        assertFalse(Engine.isRegistered(notice));
    }

    // Delay, then one spawn per interval (several in a long frame), 8 kept; a 133 starts its
    // target on the first spawn only.
    @Test
    void spawners() {
        boot();
        Component panel = new Component(true, 54);
        panel.counters[3] = 100;
        panel.counters[2] = 40;
        int[] after = {0, 1, 3, 8};
        int[] delta = {50, 50, 90, 1000};
        for (int i = 0; i < 4; i++) {
            panel.update(0, delta[i]);
            assertEquals(after[i], Engine.childList(panel).size());
        }
        Component emitter = (Component) new Component(67).slots[0];
        Component target = new Component(82);
        emitter.slots[6] = target;
        emitter.update(0, 50);
        assertTrue(CityLogic.isShown(target) && Engine.isRegistered(target));
        Engine.unregister(target);
        emitter.update(0, 500);
        assertFalse(Engine.isRegistered(target));
    }

    // The shake moves the window's own parts, lifts only up and left, and its end puts the parts back at rest.
    @Test
    void shakeEndsAtRest() {
        Component window = new Component(0, 0, 10, 10, 0, 134);
        Component lift = (Component) window.slots[22];
        window.counters[11] = 1500;
        for (int t = 0; t < 5; t++) {
            window.update(0, 50);
            assertTrue(lift.flags[5] <= 0 && lift.flags[6] <= 0);
        }
        window.update(0, 1500);
        assertEquals(0, lift.flags[5] | lift.flags[6] | window.counters[11]);
    }
}
