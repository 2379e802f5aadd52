import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The world view (55) and the city's viewport (4) with its cursor frame (34). */
class WorldViewTest {
    @Test
    void theCursorFrameFollowsTheArrowKeys() throws Exception {
        String out = Play.run("wait 3000", "ok", "wait 1000", "left", "up", "wait 300");
        // the camera's cell (the cursor's at the start) is in the middle of the screen; one iso
        // cell: a column is 8 px right and 2 down, a row 4 left and 8 down; every 250 ms the
        // frame blinks (its rectangle is drawn again)
        String at = "redraw 88 104 16 10\n", left = "redraw 80 102 16 10\n", up = "redraw 84 94 16 10\n";
        assertTrue(out.contains("screen open 16\n" + at + at + at + at + left + left + up + up
                + "screen close 16\n"), out);
    }

    static Component session;

    static void prepare(int fresh) {
        session.phase = (short) fresh;
        session.flags[1] = 1;
        for (int frame = 0; frame < 5 && session.flags[1] != 4; frame++) {
            session.update(0, 50);
        }
        assertEquals(4, session.flags[1]);
    }

    @Test
    void theWorldViewReusesTheLevelOrBuildsAFreshOne() {
        Main.start();
        Component player = Engine.getPlayer();
        session = Engine.getSession();
        player.phase = 0;
        for (int frame = 0; frame < 5; frame++) {
            player.update(0, 50);
        }
        Component area = (Component) player.slots[4];
        Scope cursor = CityLogic.getOwnerTarget(area);
        cursor.centerX = 10;
        prepare(0);                                    // the player's level, cursor on its anchor
        assertSame(area, session.slots[5]);
        assertSame(Engine.getView(player), session.slots[7]);
        assertEquals(area.counters[3] + Engine.getSize(cursor) / 2, cursor.centerX);
        int[] tween = (int[]) ((Block) session.slots[6]).content;
        assertEquals(cursor.centerX, tween[2]);
        assertEquals(cursor.centerY, tween[3]);

        prepare(1);                                    // a district of its own, regions from marks
        Component map = (Component) session.slots[7];
        assertNotSame(Engine.getView(player), map);
        Component fresh = (Component) session.slots[5];
        int limit = CityLogic.getLimit(Engine.getIndex((Component) session.slots[1]));
        int built = 0;
        for (short tile : (short[]) fresh.slots[4]) {
            built += (tile & 0xff00) == 0x7a00 ? 1 : 0;
            assertTrue((tile & 0xff00) != 0x7900 || (byte) tile >= limit);
        }
        assertTrue(built > 0 && fresh.counters[0] == built, built + " placed " + fresh.counters[0]);
        assertEquals(built, Engine.getCount(CityLogic.regionListOf(map)));     // listed in its map
    }
}
