import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 10: menus, dialogs and keys. */
class MenusTest {
    @Test
    void levelChoiceBackOpensTheMainMenuWhoseSoftKeyLeadsBack() throws Exception {
        String out = Play.run("wait 3000", "fire", "wait 500", "soft2", "wait 500", "down", "menu", "fire",
                "soft1", "wait 500");
        assertFalse(out.contains("screen open 16"), out);              // only ok takes a slot
        int menu = out.indexOf("screen open 180"), row = out.indexOf("text 180: 0");
        assertTrue(out.indexOf("screen open 14") < menu && menu < row, out);
        assertTrue(out.lastIndexOf("screen open 14") > row, out);
    }

    @Test
    void dialogsEndWithTheirCommandsAndWindowsTakeDone() {
        Component hub = ScreensTest.boot();
        key(11);
        ScreensTest.frames(30);                                        // the level loads, the city opens
        Component box = new Component(7307487, 10, 10, 50, 40, 23);
        open(box);
        key(-35);                                                      // a soft key counts as done
        ScreensTest.frames(20);
        assertEquals(16, Engine.getActive().kind);

        Component city = Engine.getActive(), window = new Component(5, 2, 2, 20, 10, 92);
        Component fixed = new Component(5, 2, 2, 20, 10, 134);
        fixed.flags[7] = 1;                                            // a static window takes nothing
        for (Component w : new Component[] {window, fixed}) {
            Engine.attach(w, city);
            CityLogic.setActive2(true, w);
        }
        key(-56);                                                      // the viewport's window (152) first
        key(-56);
        assertFalse(CityLogic.isSetActive(window));
        assertTrue(CityLogic.isSetActive(fixed));

        Component list = new Component(0, 0, 63);
        open(list);
        Sequence confirm = ((Sequence[]) hub.slots[10])[18];
        confirm.enabled = false;
        key(13);                                                       // cancel needs setting 18
        ScreensTest.frames(20);
        assertEquals(63, Engine.getActive().kind);
        confirm.enabled = true;
        key(13);
        ScreensTest.frames(20);
        assertEquals(16, Engine.getActive().kind);
    }

    @Test
    void codeEntryTakesLetters() throws Exception {
        ScreensTest.boot();
        open(new Component(0, 0, 41));
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            key(-64);
            key(-66);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("text 41: code 0 2"), printed.toString());
    }

    static void open(Component screen) {
        Engine.openScreen(screen);
        ScreensTest.frames(20);
    }

    static void key(int code) {
        Main.frame(code);
    }
}
