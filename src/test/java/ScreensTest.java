import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The screen manager (170) closes and opens screens in stages. */
class ScreensTest {
    @Test
    void takingALevelClosesTheLevelChoiceAndOpensTheCity() throws Exception {
        String out = Play.run("wait 3000", "ok", "wait 1000");
        int shown = out.lastIndexOf("dialog 45 shown"), close = out.indexOf("screen close 14");
        int icon = out.indexOf("icon 1"), open = out.indexOf("screen open 16");
        assertTrue(shown >= 0 && shown < close && close < icon && icon < open, out);
    }

    @Test
    void openHooksIconPauseOverlaysAndAScreenQueuedWhileOneOpens() {
        Component hub = boot();
        Component manager = (Component) hub.slots[15];
        Component box = new Component(0, 0, 0, 10, 10, 23);
        Engine.openScreen(box);
        frames(10);
        assertSame(box, manager.slots[0]);
        assertEquals(3, ((Component) hub.slots[7]).counters[0]);       // the icon of a message box
        assertTrue(CityLogic.isShown((Component) box.slots[12]));  // its open hook
        assertFalse(CityLogic.isPaused((Component) hub.slots[4]));     // paused for the setup only
        assertEquals(2, ((Overlay[]) hub.slots[12])[2].applied);       // level choice, then the box

        Component menu = new Component(0, 0, 180), code = new Component(0, 0, 41);
        Engine.openScreen(menu);                                       // waits for the box to close
        while (manager.slots[1] != menu) {
            frames(1);
        }
        Engine.openScreen(code);                                       // queued behind the menu
        frames(20);
        assertFalse(CityLogic.isShown((Component) box.slots[12]));
        assertNull(((Component) menu.slots[10]).slots[2]);             // the menu ran (its indicator released),
        assertFalse(CityLogic.isOpen(menu));                           // opened, then made way
        assertSame(code, manager.slots[0]);
        assertEquals(2, ((Component) hub.slots[7]).counters[0]);
    }

    @Test
    void closingTheStoryReleasesItsMedia() throws Exception {
        // the story (the list screen's twelfth row) opened and closed with soft2, twice
        String out = Play.run("wait 3000", "soft2", "wait 1000", "up", "fire", "wait 1000", "up", "up", "up", "up", "up", "up",
                "fire", "wait 500", "soft2", "wait 1000", "up", "fire", "wait 1000", "up", "up", "up", "up", "up", "up", "fire",
                "wait 500", "soft2", "wait 500");
        assertEquals("dialog 17 shown\ndialog 17 hidden\nscreen close 60\n".repeat(2),
                out.replaceAll("(?m)^(?!dialog 17|screen close 60).*\n", ""), out);
    }

    /** The roots as Main builds them, run until the boot script has opened the level choice. */
    static Component boot() {
        Main.start();
        frames(60);
        return Engine.hub();
    }

    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            Main.frame(null);
        }
    }
}
