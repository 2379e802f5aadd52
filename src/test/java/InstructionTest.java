import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The city state's instructions (levels.txt) run on the city map (16). */
class InstructionTest {
    // Level slot 1 (down, then ok): its first instruction (type 30, kind 12) starts once the map
    // cursor is there and plays table entry 3 (15 14 15 16, play mode 2: three rounds); the label
    // (viewport 4) follows the kinds 5, 1, 8 and none. Then a build of the primary goal type 10
    // (tab2) on the lot 48,28 and of the secondary 19 (tab3) on the lot 36,26.
    @Test
    void levelInstructionPlaysItsSequenceThenGoalBuildsShowTheirMessages() throws Exception {
        List<String> in = new ArrayList<>(List.of("wait 3000", "down", "wait 1000", "ok"));
        in.addAll(List.of("wait 1000", "wait 3000", "tab2"));
        in.addAll(Collections.nCopies(12, "left"));
        in.addAll(Collections.nCopies(23, "up"));
        in.addAll(List.of("fire", "tab3"));
        in.addAll(Collections.nCopies(12, "left"));
        in.addAll(Collections.nCopies(3, "up"));
        in.add("fire");
        String out = Play.run(in.toArray(new String[0]));
        String city = out.substring(out.indexOf("screen open 16\n") + 15)
                .replaceAll("redraw .*\n", "");
        String frames = "frame 16: 15\nframe 16: 14\nframe 16: 15\nframe 16: 16\n";
        String labels = "text 4: 5\ntext 4: 1\ntext 4: 8\ntext 4: 0\n";
        assertTrue(city.startsWith(frames.repeat(3) + labels), city);
        assertTrue(city.matches("(?s).*text 189: 1\n.*message 3\n.*text 189: 2\n.*message 4\n.*"),
                city);
        assertFalse(out.contains("stopped at"));
    }

    static Component city, state;

    // Boot, take level slot 0 (no instructions of its own) and let the map settle.
    static void openCity() {
        Main.start();
        frames(3000);
        Main.frame(11);
        frames(1000);
        city = (Component) Engine.getScreenManager().slots[0];
        state = Engine.getState(Engine.getPlayer());
    }

    static void frames(int ms) {
        for (int n = ms / Main.STEP; n > 0; n--) Main.frame(null);
    }

    static Instruction give(int type, int kind, int ms) {
        Instruction instruction = new Instruction(type, kind, ms);
        state.slots[3] = instruction;
        return instruction;
    }

    // Types 3, 15 and 19 wait for the world view's camera, 30, 11 and 20 for the map cursor; any
    // other type starts at once (the state busy, 10). Kind 9 plays entry 0.
    @Test
    void typesWaitForTheirCursor() {
        openCity();
        Engine.getSession().flags[1] = 0;                 // the world view is not built: no camera
        for (int type : new int[] {3, 15, 19}) {
            give(type, 9, 100);
            frames(100);
            assertEquals(-1, (byte) state.flags[0], "type " + type);
            assertNull(city.slots[12]);
        }
        for (int type : new int[] {30, 11, 20, 0}) {
            give(type, 9, 100);
            frames(50);
            assertEquals(10, state.flags[0], "type " + type);
            assertEquals(0, ((Element) city.slots[12]).entry.id);
            frames(100);                                  // its movement is over: free again
            assertNull(state.slots[3]);
            assertEquals(-1, (byte) state.flags[0]);
        }
    }

    // Kinds 2, 8 and 25 stop the city map's action and drop the one queued (flags[1], as key 2
    // queues one) instead of starting one; another kind (6) leaves the queued action.
    @Test
    void stoppingKindsDropTheQueuedAction() {
        openCity();
        for (int kind : new int[] {2, 8, 25, 6}) {
            city.flags[1] = 4;
            give(0, kind, 100);
            frames(50);
            assertEquals(10, state.flags[0], "kind " + kind);
            assertEquals(kind == 6 ? 4 : 0, city.flags[1], "kind " + kind);
            assertNull(city.slots[12]);
            frames(100);
        }
    }

    // The label (viewport, slots[10]) shows the new kind when an instruction's movement hands over
    // to one of another kind, not to one of the same kind.
    @Test
    void kindChangeRefreshesTheLabel() {
        openCity();
        Component label = (Component) city.slots[10];
        give(0, 6, 100).next = new Instruction(0, 6, 100);
        frames(150);
        assertEquals(0, label.flags[2]);
        assertEquals(6, ((Instruction) state.slots[3]).kind);     // the second one runs
        ((Instruction) state.slots[3]).next = new Instruction(0, 7, 100);
        frames(50);
        assertEquals(7, label.flags[2]);
    }
}
