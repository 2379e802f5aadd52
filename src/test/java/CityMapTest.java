import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The city map (16), its keys and its frames, through the start. */
class CityMapTest {
    // What the city map prints but its redraws: boot, take the level, then the keys; the cursor
    // starts at 70,50 and `below` takes it to 96,47, under the free lot 96..98 x 44..46.
    static String city(boolean below, String... keys) throws Exception {
        List<String> in = new ArrayList<>(List.of("wait 3000", "ok", "wait 1000"));
        if (below) {
            in.addAll(Collections.nCopies(26, "right"));
            in.addAll(Collections.nCopies(3, "up"));
        }
        in.addAll(List.of(keys));
        String out = Play.run(in.toArray(new String[0]));
        return out.substring(out.indexOf("screen open 16\n") + 15).replaceAll("redraw .*\n", "");
    }

    @Test
    void moveOntoALotPlaceAndPickATab() throws Exception {
        String out = city(true, "up", "fire", "tab2");
        assertTrue(out.matches("(?s)icon 10\n.*icon 11\nmessage 5\n.*text 189: 1\nicon 1\n.*"), out);
    }

    @Test
    void refusedPlacementsAndTheStarKey() throws Exception {
        assertFalse(city(false, "fire").contains("message"));                 // no lot here
        String out = city(true, "up", "fire", "fire");
        assertEquals(out.indexOf("message"), out.lastIndexOf("message"), out); // lot now taken
        // star keeps the map busy for 3 s: keys are swallowed until then
        assertFalse(city(true, "star", "up", "wait 2500").contains("icon 10"));
        assertTrue(city(true, "star", "wait 3000", "up").contains("icon 10"));
    }

    @Test
    void sameTabTogglesTheToolbar() throws Exception {
        assertTrue(city(false, "tab1", "tab1").startsWith("dialog 5 shown\ndialog 5 hidden\n"));
    }

    @Test
    void softKeyOpensTheInspector() throws Exception {
        assertTrue(city(false, "soft1", "wait 500").matches("(?s).*screen close 16\n.*screen open 169\n.*"));
    }

    // The city's toolbar (5) and marker layer (178) are registered once while the city is open:
    // reopening it (soft1 to the inspector, soft2 back) four times leaves the count of the first.
    @Test
    void reopeningTheCityRegistersItsPartsOnce() {
        TimersTest.boot();
        Main.frame(11);
        TimersTest.frames(1000);
        int count = 0;
        for (int opening = 1; opening <= 5; opening++) {
            Main.frame(-35);
            TimersTest.frames(500);
            Main.frame(-36);
            TimersTest.frames(500);
            int parts = 0;
            for (Object registered : Engine.registered()) {
                parts += ((Component) registered).kind == 5 || ((Component) registered).kind == 178 ? 1 : 0;
            }
            assertEquals(16, Engine.getActive().kind);
            assertEquals(2, parts);
            assertEquals(opening == 1 ? Engine.registered().size() : count, Engine.registered().size());
            count = Engine.registered().size();
        }
    }
}
