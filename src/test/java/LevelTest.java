import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The player (33) builds world, area, maps, state and regions, then sends -54. */
class LevelTest {
    // Boot, the level choice's keys, ok, slot 1's instructions holding the keys for their time, then
    // 38 right and 4 down: from slot 1's start 60,52 onto its lot at 98,56 (icon 10); what it prints,
    // redraws left out.
    static String take(String... keys) throws Exception {
        List<String> in = new ArrayList<>(List.of("wait 3000"));
        in.addAll(List.of(keys));
        in.addAll(List.of("ok", "wait 1000", "wait 3000"));
        in.addAll(Collections.nCopies(38, "right"));
        in.addAll(Collections.nCopies(4, "down"));
        return Play.run(in.toArray(new String[0])).replaceAll("redraw .*\n", "");
    }

    @Test
    void takingASlotLoadsItsLevelAndOpensTheCity() throws Exception {
        String out = Play.run("wait 3000", "ok", "wait 1000");
        int loaded = out.indexOf("text 191: 25000");              // -54: the panel, then the city
        assertTrue(loaded > out.indexOf("screen open 14"), out);
        assertTrue(out.indexOf("screen open 16") > loaded, out);

        // a second quick down comes while the column switches to 1: row and column stay 1, ok takes slot 1
        out = take("down", "down");
        assertFalse(out.contains("text 14: 2"), out);
        assertTrue(out.matches("(?s).*text 14: 1\n.*screen open 16\n.*text 4: 0\nicon 10\n.*"), out);

        // soft2 on the city opens the level choice on the page of the city's tab: tab2 gives slots 3-5
        // (district 1, whose type-4 lot 18 left of slot 3's start is built), tab3 slots 6-8 (district 2:
        // slot 6 starts on its type-4 lot)
        List<String> in = new ArrayList<>(List.of("wait 3000", "ok", "wait 1000", "tab2", "soft2", "wait 1000", "ok", "wait 1000"));
        in.addAll(Collections.nCopies(18, "left"));
        in.addAll(List.of("tab3", "soft2", "wait 1000", "ok", "wait 1000"));
        out = Play.run(in.toArray(new String[0])).replaceAll("redraw .*\n", "");
        assertTrue(out.matches("(?s).*text 189: 1\n.*screen open 14\n.*screen open 16\nicon 10\ntext 189: 2\n.*"
                + "screen open 14\n.*icon 2\nicon 10\ndialog 45 hidden\nscreen open 16\n.*"), out);
    }

    static Component player;
    static Context events;

    static void load(int slot) {
        player.counters[0] = slot;
        player.phase = 0;
        for (int frame = 0; frame < 5 && player.phase < 3; frame++) {
            player.update(0, 50);
        }
    }

    @Test
    void theChosenSlotPicksDistrictAreaAndRegions() {
        Main.start();
        Component hub = (Component) Engine.getGame().slots[10];
        player = (Component) hub.slots[5];
        events = (Context) hub.slots[11];
        while (events.hasPending()) {
            events.take();
        }
        load(4);                                        // levels.txt: slot 4 = district 1, area 1
        assertEquals(3, player.phase);
        assertEquals(1, Engine.getIndex((Component) player.slots[0]));
        Component area = (Component) player.slots[4];
        assertEquals(1, area.counters[5] - 2162754);
        assertEquals(-54, events.take());
        assertEquals(0, Engine.getState(player).counters[3]);     // a level not started yet
        int marks = 0;
        short[] tiles = (short[]) area.slots[4];
        for (short tile : tiles) {
            marks += (tile & 0xff00) == 0x7900 || (tile & 0xff00) == 0x7a00 ? 1 : 0;
        }
        assertTrue(marks > 0 && Engine.getCount(CityLogic.regionListOf(Engine.getView(player))) == marks);

        load(9);                                        // no slot chosen: slot 0, district 0
        assertEquals(0, Engine.getIndex((Component) player.slots[0]));
        load(2);                                        // slot 2: district 0, its own area 2
        assertEquals(2, ((Component) player.slots[4]).counters[5] - 2162754);

        // A world the world view still shows is handed to it (fresh) rather than released.
        Component session = Engine.getSession();
        Component world = (Component) player.slots[0];
        session.slots[1] = world;
        session.phase = 0;
        load(0);
        assertEquals(1, session.phase);
        assertNotSame(world, player.slots[0]);
    }
}
