import java.util.Vector;

// Part A of Engine while it is written in parts; these parts are joined into Engine.java.
// Roots and registry (root.md), the boot script of kind 154/71, the screen manager 170, teardown.
class EngineA extends EngineB {
    /** Width and height of the stand-in phone screen, the bounds of the game root. */
    static final int SCREEN_WIDTH = 176, SCREEN_HEIGHT = 208;

    /** An archive is known by its name alone (kind 44 compares the names with the MG_Impl property). */
    static Object archivePath(String a0) {
        return a0;
    }

    /** The screen manager starts work on an opening screen once one is waiting in slots[1]. */
    static boolean canStart(Component a0) {
        return a0.slots[1] != null;
    }

    /** Copies the text of a0 into a1 (the surviving profile takes the other profile's name). */
    static void copyText(Node a0, Node a1) {
        if (a0 == null || a1 == null) {
            return;
        }
        a1.chars = a0.chars == null ? null : (int[]) a0.chars.clone();
    }

    /** Enables the buffer of a screen that has just opened: phase 1 lets it take input and draw. */
    static void enable(Component a0) {
        if (a0 != null) {
            a0.phase = 1;
        }
    }

    /**
     * Pushes step code a0 onto the script stack of kind 71: slots[0] is the stack, counters[0] its
     * top (-1 = empty). The codes are pushed last-first (8, 7, 6, 5, 4, 2), so the top is 2.
     */
    static void enableOption(int a0, Component a1) {
        int[] steps = (int[]) a1.slots[0];
        if (a1.counters[0] + 1 < steps.length) {
            a1.counters[0]++;
            steps[a1.counters[0]] = a0;
        }
    }

    /**
     * Pops the current step of the script and returns the next code (8 = end once the stack is
     * empty). The one-shot latch in mode is cleared, so the dialog of the next step runs once too.
     */
    static int nextStep(Component a0) {
        a0.mode = 0;
        // The bottom entry is the end code 8, so an emptied script stays on it.
        if (a0.counters[0] > 0) {
            a0.counters[0]--;
        }
        return ((int[]) a0.slots[0])[a0.counters[0]];
    }

    /** Level chosen when the level holder (hub slot 8) stores 2: the first level in the list. */
    static short getDefaultLevel() {
        return 0;
    }

    /** The game root (kind 154), recorded by CityLogic.initScreen while it is being built. */
    static Component getGame() {
        return CityLogic.gameRoot;
    }

    /** Left edge of a component's screen rectangle (flags[0]; the game root covers the screen). */
    static int getOriginX(Component a0) {
        return a0.flags != null && a0.flags.length > 0 ? a0.flags[0] : 0;
    }

    /**
     * Record a0 of a save profile (kind 131) as a byte buffer (kind 187) whose read position is
     * counters[1]; null when the profile holds no such record. The records are loaded by
     * CityLogic.setFlag.
     */
    static Component getSlot(int a0, Component a1) {
        if (a1 == null) {
            return null;
        }
        Component[] records = CityLogic.recordsOf(a1);
        return records != null && a0 >= 0 && a0 < records.length ? records[a0] : null;
    }

    /** The stage (kind 64): each new stage stores itself in the registry root's slots[3]. */
    static Component getStage() {
        return (Component) CityLogic.rootComponent.slots[3];
    }

    /**
     * Sets up the game root after its hub is built: its screen rectangle is the whole phone
     * screen (flags[0..3]) and its idle time (counters[1]) starts at 0. The stand-in screen does
     * not scroll, so there is no scroll offset to set.
     */
    static void initScroller(Component a0) {
        a0.flags[0] = 0;
        a0.flags[1] = 0;
        a0.flags[2] = (short) SCREEN_WIDTH;
        a0.flags[3] = (short) SCREEN_HEIGHT;
        a0.counters[1] = 0;
    }

    /** The screen manager is busy while a screen is opening or closing. */
    static boolean isBusy(Component a0) {
        return a0.slots[1] != null || a0.slots[3] != null;
    }

    /** A screen is loaded once it has been built (its parent buffer exists, see Component.build). */
    static boolean isLoaded(Component a0) {
        return a0.getParent() != null;
    }

    /** Whether the component is in the registry (registry root's slots[5]). */
    static boolean isRegistered(Component a0) {
        return registered().contains(a0);
    }

    /** A text holding the characters of a name written in the code ("a", "MG_Impl"). */
    static Node loadString(String a0) {
        Node text = new Node(1);
        text.chars = new int[a0.length()];
        for (int index = 0; index < a0.length(); index++) {
            text.chars[index] = a0.charAt(index);
        }
        return text;
    }

    /** Trims trailing zero characters (the unused end of a fixed text buffer). */
    static void normalize(Node a0) {
        if (a0.chars == null) {
            return;
        }
        int length = a0.chars.length;
        while (length > 0 && a0.chars[length - 1] == 0) {
            length--;
        }
        if (length != a0.chars.length) {
            int[] chars = new int[length];
            System.arraycopy(a0.chars, 0, chars, 0, length);
            a0.chars = chars;
        }
    }

    /** Starts the media of a story screen (kind 60): phase 1 marks it playing. */
    static void play(Component a0) {
        if (a0 != null) {
            a0.phase = 1;
        }
    }

    /** Next byte (0..255) of a byte buffer (kind 187), or -1 at its end. */
    static int readByte(Component a0) {
        byte[] data = (byte[]) a0.slots[0];
        int position = a0.counters[1];
        if (data == null || position >= data.length) {
            return -1;
        }
        a0.counters[1] = position + 1;
        return data[position] & 0xff;
    }

    /**
     * Teardown on event -109: the screens of the screen manager are closed and released, the
     * registry is emptied and the game root drops its hub.
     */
    static void releaseAll(Component a0) {
        Component hub = (Component) a0.slots[10];
        if (hub != null && hub.slots[15] != null) {
            Component manager = (Component) hub.slots[15];
            for (int index = 0; index < 4; index++) {
                Component screen = (Component) manager.slots[index];
                manager.slots[index] = null;
                if (screen != null && CityLogic.getStage(screen) != 0) {
                    // As the manager closes a screen: an open one (stage 5) is reset first.
                    if (CityLogic.getStage(screen) == 5) {
                        screen.release2();
                    }
                    CityLogic.setHost((Component) null, screen);
                    screen.release();
                    CityLogic.setStage(0, screen);
                    screen.slots[1] = null;
                }
            }
        }
        // What is still registered (the track player, clocks, the toolbar, marker layers) is
        // released by its owner or holds nothing to release: the registry is only emptied.
        registered().removeAllElements();
        a0.slots[10] = null;
    }

    /** Makes a0 the current level id (the screen manager keys its cache by it). */
    static void selectLevel(short a0) {
        CityLogic.levelId = a0;
        // The level holder (hub slot 8) stores the chosen level, so the script's step 5 keeps it.
        ((Component) Engine.hub().slots[8]).phase = a0;
    }

    /** Makes a0 the current stage of the level (read back from the saved profile). */
    static void selectStage(short a0) {
        CityLogic.stageId = a0;
    }

    /** Replaces the text of a0 by the chars of the slice a1 (made by CityLogic.slice). */
    static void setContent(Object a0, Node a1) {
        a1.chars = (int[]) a0;
    }

    /** Puts cursor a0 of a screen on its first entry; the cursor index is the screen's counters[2]. */
    static void setCursor(int a0, Component a1) {
        if (a1.counters != null && a1.counters.length > 2) {
            a1.counters[2] = a0;
        }
    }

    /** Input reached the game: its idle time (counters[1]) starts again. */
    static void updateFor(Component a0) {
        a0.counters[1] = 0;
    }

    /** The world-view session (kind 55) in hub slot 17. */
    static Component getSession() {
        return (Component) hub().slots[17];
    }

    /** Adds a component to the registry once; registered components get update() every frame. */
    static void register(Component a0) {
        Vector list = registered();
        if (!list.contains(a0)) {
            list.addElement(a0);
        }
    }

    /** Registers a0 again at position a1 of the update order (clamped to the list). */
    static void register(int a0, Component a1) {
        Vector list = registered();
        list.removeElement(a1);
        list.insertElementAt(a1, Math.max(0, Math.min(a0, list.size())));
    }


    static void unregister(Component a0) {
        registered().removeElement(a0);
    }

    /** Gives a child attached under a screen the game's screen as host. */
    static void initScreen(Component a0) {
        CityLogic.setHost(Engine.getGame(), a0);
    }

    /** The player / city controller (kind 33) in hub slot 5. */
    static Component getPlayer() {
        return (Component) hub().slots[5];
    }


    // ---- for the start (Main) ----

    /** The registry: the Vector in the registry root's slots[5]. */
    static Vector registered() {
        return (Vector) CityLogic.rootComponent.slots[5];
    }

    /** The hub (kind 35) in the game root's slots[10]. */
    static Component hub() {
        return (Component) Engine.getGame().slots[10];
    }

    /** The screen manager (kind 170) in hub slot 15, or null before the game exists. */
    static Component getScreenManager() {
        Component game = Engine.getGame();
        if (game == null || game.slots[10] == null) {
            return null;
        }
        return (Component) ((Component) game.slots[10]).slots[15];
    }

    /** One frame for every registered component (a snapshot, so they may unregister meanwhile). */
    static void updateRegistered(int time, int delta) {
        Object[] all = registered().toArray();
        for (int index = 0; index < all.length; index++) {
            Component item = (Component) all[index];
            if (registered().contains(item)) {
                item.update(time, delta);
            }
        }
    }

    /**
     * Hands a screen to the screen manager: it opens at once if nothing is opening, else it is
     * queued; the current screen starts closing (stage 5).
     */
    static void openScreen(Component screen) {
        Component manager = Engine.getScreenManager();
        CityLogic.setStage(0, screen);
        if (manager.slots[1] == null && manager.slots[3] == null) {
            manager.slots[1] = screen;
        } else {
            manager.slots[2] = screen;
        }
        if (manager.slots[0] != null && manager.slots[3] == null) {
            Component current = (Component) manager.slots[0];
            manager.slots[0] = null;
            manager.slots[3] = current;
            CityLogic.setStage(5, current);
            if (manager.slots[1] == screen) {
                // The new screen waits until the closing one is released.
                manager.slots[1] = null;
                manager.slots[2] = screen;
            }
        }
    }
}
