/*
 * Tests menus, dialogs and keys in two ways: Play.run feeds scripted input and the tests check the
 * order of the screen events it prints, or ScreensTest.boot builds the roots and the test sends
 * raw key codes one frame at a time through key and checks Engine.getActive().kind. The helpers
 * open and key are shared by the direct tests, and open waits 20 frames so a screen is current
 * before any key reaches it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Menus, dialogs and keys. */
class MenusTest {
    @Test
    void aMenuRowOpensItsScreenWhoseBackKeyLeadsToTheMenuAndItsFirstRowToTheLevelChoice() throws Exception {
        String out = Play.run("wait 3000", "soft2", "wait 500", "down", "fire", "wait 500", "soft2", "wait 500",
                "fire", "wait 500");
        // Each indexOf finds the first printed event, so the chained comparison below fixes their
        // order: level choice, menu, its row text, then the options screen opening and closing.
        int menu = out.indexOf("screen open 180"), row = out.indexOf("text 180: 1");
        int options = out.indexOf("screen open 106"), back = out.indexOf("screen close 106");
        assertTrue(out.indexOf("screen open 14") < menu && menu < row && row < options && options < back, out);
        // The search for the menu starts at the options screen's close, so it finds the menu
        // reopened by the back key, and the level choice must open again after that.
        assertTrue(out.indexOf("screen open 180", back) < out.lastIndexOf("screen open 14"), out);
    }

    @Test
    void dialogsEndWithTheirCommandsAndWindowsTakeDone() {
        Component hub = ScreensTest.boot();
        key(11);
        ScreensTest.frames(30);                                        // the level loads, the city opens
        // A kind-23 box is opened over the city, and the soft key that follows must close it.
        Component box = new Component(7307487, 10, 10, 50, 40, 23);
        open(box);
        key(-35);                                                      // a soft key counts as done
        ScreensTest.frames(20);
        // Twenty frames after the soft key the city (16) is current again, so the box has ended.
        assertEquals(16, Engine.getActive().kind);

        Component city = Engine.getActive(), window = new Component(5, 2, 2, 20, 10, 92);
        Component fixed = new Component(5, 2, 2, 20, 10, 134);
        fixed.flags[7] = 1;                                            // a static window takes nothing
        for (Component w : new Component[] {window, fixed}) {
            Engine.attach(w, city);
            CityLogic.setShown(true, w);
        }
        key(-56);                                                      // the viewport's and the tab bar's
        key(-56);                                                      // windows (152) first
        key(-56);
        // The three -56 keys reach the plain window but not the one with flags[7] set.
        assertFalse(CityLogic.isShown(window));
        assertTrue(CityLogic.isShown(fixed));

        Component list = new Component(0, 0, 63);
        open(list);
        // Entry 18 of the hub's sequence array is the setting the list's cancel depends on.
        Sequence confirm = ((Sequence[]) hub.slots[10])[18];
        confirm.enabled = false;
        key(13);                                                       // cancel needs setting 18
        ScreensTest.frames(20);
        // With the setting disabled, key 13 leaves the list (63) current.
        assertEquals(63, Engine.getActive().kind);
        confirm.enabled = true;
        key(13);
        ScreensTest.frames(20);
        // Once it is enabled the same key ends the list and the city returns.
        assertEquals(16, Engine.getActive().kind);
    }

    @Test
    void okEndsThePagedListAsItsSetting18Allows() throws Exception {
        // the menu's third row opens the paged list; its rows fire nothing, so ok confirms with done
        String out = Play.run("wait 3000", "soft2", "wait 500", "down", "down", "fire", "wait 500", "ok", "wait 500");
        // The menu must reopen after the list's close, so both events have to be printed.
        assertTrue(out.indexOf("screen open 180", out.indexOf("screen close 63")) > 0, out);
    }

    @Test
    void shortcutsLettersBlankRowsAndTheStoryBeforeALevel() throws Exception {
        Component hub = ScreensTest.boot();
        key(-45);                                                      // level choice: back to the menu
        ScreensTest.frames(20);
        key(-7);                                                       // not a shortcut
        ScreensTest.frames(20);
        assertEquals(180, Engine.getActive().kind);
        key(-5);                                                       // presses the chosen shortcut (-4)
        ScreensTest.frames(20);
        // The shortcut's press leaves the code screen (41) current.
        assertEquals(41, Engine.getActive().kind);
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        // System.out is swapped for a buffer so the line key -66 prints can be checked; the
        // finally puts the real stream back even if the key throws.
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            key(-66);                                                  // a letter is a code, then done
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("text 41: code 2"), printed.toString());
        ScreensTest.frames(20);
        // After the code, the menu (180) is current again.
        assertEquals(180, Engine.getActive().kind);

        open(new Component(0, 0, 56));                                 // its one row has no command
        key(5);
        ScreensTest.frames(20);
        // A key on a row with no command leaves the screen (56) open.
        assertEquals(56, Engine.getActive().kind);

        ((Context) hub.slots[11]).post(-5);                            // the story before any level
        ScreensTest.frames(40);
        // After 40 frames the story screen (60) is current.
        assertEquals(60, Engine.getActive().kind);
        assertNotNull(((Component) ((Component) hub.slots[17]).slots[5]));   // over a fresh world view
    }

    static void open(Component screen) {
        Engine.openScreen(screen);
        // Twenty frames let the screen manager finish opening before the caller sends keys.
        ScreensTest.frames(20);
    }

    /**
     * One frame carrying the key code; Main.frame(null) elsewhere is a frame with no key.
     */
    static void key(int code) {
        Main.frame(code);
    }
}
