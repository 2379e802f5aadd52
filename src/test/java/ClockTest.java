import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

/** The panel 191 and its clock 59 (built by the start once a level is loaded), toolbar 5. */
class ClockTest {
    @Test
    void panelAndClockShowTheCityState() throws Exception {
        // the panel's runState: hour, count, money; then the clock: day 1, hour 0, count 0
        String out = Play.run("wait 3000", "ok", "wait 1000");
        assertTrue(out.contains("text 191: 0\ntext 191: 0\ntext 191: 25000\ntext 191: 1\ntext 191: 0\ntext 191: 0\n"), out);
        // a build on the city map's free lot (2400 paid): the panel shows them again
        out = CityMapTest.city(true, "up", "fire");
        assertTrue(out.contains("icon 10\ntext 191: 0\ntext 191: 1\ntext 191: 22600\nicon 11\n"), out);
    }

    static String shown(Component c, int delta) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            c.update(0, delta);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    void clockShowsChangesOnlyAndToolbarTimesOut() {
        // the roots as Main builds them, and the panel with its clock as Main builds them
        Main.start();
        Component state = Engine.getState(Engine.getPlayer());
        Component hud = new Component(191);
        hud.slots[9] = new Component(191);
        Component clock = new Component(hud, 59);
        state.counters[2] = 30;                                   // day 2, hour 6
        state.counters[1] = 2;
        assertEquals("text 191: 2\ntext 191: 6\ntext 191: 2\n", shown(clock, 50));
        assertEquals("", shown(clock, 50));
        state.counters[2] = 36;                                   // hour 12 shows as 0
        assertEquals("text 191: 0\n", shown(clock, 50));
        // the toolbar shows its tab bar for 3 s, and not while held
        Component bar = new Component(hud, 5);
        Component tabs = (Component) bar.slots[0];
        shown(bar, 2950);
        assertTrue(CityLogic.isShown(tabs));
        CityLogic.setPaused(true, bar);
        shown(bar, 100);
        assertTrue(CityLogic.isShown(tabs));
        CityLogic.setPaused(false, bar);
        shown(bar, 100);
        assertFalse(CityLogic.isShown(tabs));
    }
}
