import java.io.IOException;
import java.io.InputStream;
import java.util.IdentityHashMap;

// Part A of CityLogic while it is written in parts; these parts are joined into CityLogic.java.
// Boot (game root, profiles, levels) and the screen manager's per-screen state.
class CityLogicA extends CityLogicB {
    /** The game root (kind 154), known from CityLogic.initScreen in its constructor. */
    static Component gameRoot;
    /** Current level id (keys the screen manager's cache) and stage, chosen by Engine.selectLevel/selectStage. */
    static short levelId, stageId;

    /** Per-screen state of the screen manager: stage, host, shown, paused. */
    private static final IdentityHashMap<Component, Integer> screenStage = new IdentityHashMap<Component, Integer>();
    private static final IdentityHashMap<Component, Component> screenHost = new IdentityHashMap<Component, Component>();
    private static final IdentityHashMap<Component, Boolean> openScreens = new IdentityHashMap<Component, Boolean>();
    private static final IdentityHashMap<Component, Boolean> pausedSet = new IdentityHashMap<Component, Boolean>();
    /** Records of each save profile (kind 131), loaded by setFlag. */
    private static final IdentityHashMap<Component, Component[]> profileRecords = new IdentityHashMap<Component, Component[]>();

    /** The overlay item is added last to the owner's children, so it is drawn over the others. */
    static void addOverlay(Component a0, Component a1) {
        Engine.attach(a0, a1);
    }

    /** A new text holding the chars of a0 followed by those of a1. */
    static Node append(Node a0, Node a1) {
        int[] first = a0.chars == null ? new int[0] : a0.chars;
        int[] second = a1.chars == null ? new int[0] : a1.chars;
        int[] chars = new int[first.length + second.length];
        System.arraycopy(first, 0, chars, 0, first.length);
        System.arraycopy(second, 0, chars, first.length, second.length);
        Node text = new Node(1);
        text.chars = chars;
        return text;
    }

    /**
     * Kind 44 keeps the chosen implementation in counters[0] and takes that implementation's list
     * of menu names from its resource (slots[3]) into slots[1], with the count in counters[2].
     * A resource without shipped data is a blank placeholder: its list is one blank name that
     * keeps the resource id (the main menu 180 then shows one row).
     */
    static void applyChoice(int a0, Component a1) {
        a1.counters[0] = a0;
        Component resource = (Component) a1.slots[3];
        Node[] names = {new Node(resource == null ? 0 : resource.counters[0], 1)};
        if (resource != null && resource.slots != null && a0 < resource.slots.length
                && resource.slots[a0] instanceof Node[]) {
            names = (Node[]) resource.slots[a0];
        }
        a1.slots[1] = names;
        a1.counters[2] = names.length;
    }

    /** The screen's buffer wraps the screen: buffers forward update and check to their slots[4]. */
    static void bindParent(Component a0, Component a1) {
        if (a1 != null && a1.slots.length > 4) {
            a1.slots[4] = a0;
        }
    }

    /** Empties the item cache array of kind 183, making a fresh one of a1 entries when needed. */
    static void fill(Component[] a0, int a1, Component a2) {
        if (a0 == null || a0.length != a1) {
            a2.slots[0] = new Component[a1];
            return;
        }
        for (int index = 0; index < a1; index++) {
            a0[index] = null;
        }
    }

    static short getCurrentLevelId() {
        return levelId;
    }

    /** Top edge of a component's screen rectangle (flags[1]). */
    static int getOriginY(Component a0) {
        return a0.flags != null && a0.flags.length > 1 ? a0.flags[1] : 0;
    }

    /** Stage 0..6 of a screen in the screen manager (0 = not started). */
    static int getStage(Component a0) {
        Integer stage = screenStage.get(a0);
        return stage == null ? 0 : stage.intValue();
    }

    /** The game variant (5, 6, 7, 9 or 11) is the mode of the level holder in hub slot 8. */
    static short getVariant() {
        return ((Component) ((Component) Engine.getGame().slots[10]).slots[8]).mode;
    }

    /**
     * Style flags of a screen: 4 = a full in-game view (city map 16, region inspector 169) that
     * drops the menu cache; 1 = a message box (23, 121). The icon follows them.
     */
    static boolean hasFlag(int a0, Component a1) {
        int style;
        switch (a1.kind) {
            case 16:
            case 169:
                style = 4;
                break;
            case 23:
            case 121:
                style = 1;
                break;
            default:
                style = 0;
        }
        return (style & a0) != 0;
    }

    /** Screen setup: the game root (154) becomes the game that Engine.getGame returns. */
    static void initScreen(Component a0) {
        if (a0.kind == 154) {
            gameRoot = a0;
        }
        screenStage.remove(a0);
        openScreens.remove(a0);
    }

    /** Entry a0 of the sequence table: frames a1 (a2 of them), mode a3; an initialised entry is on. */
    static void initSequence(int a0, int[] a1, int a2, int a3, Sequence a4) {
        a4.id = a0;
        a4.frames = a1;
        a4.length = a2;
        a4.mode = a3;
        a4.enabled = true;
    }

    /** Whether the screen has been shown (CityLogic.show) and not closed since. */
    static boolean isOpen(Component a0) {
        return openScreens.containsKey(a0);
    }

    /** Whether the dialog is shown (as CityLogic.setActive2 last set it). */
    static boolean isShown(Component a0) {
        return CityLogic.isSetActive(a0);
    }

    /**
     * Transition a0 (0 = open, 1 = close) of a screen is done: the stand-in phone draws no
     * transition animation, so it ends in the stage that starts it.
     */
    static boolean isStageDone(int a0, Component a1) {
        return getStage(a1) == 2;
    }

    /** Number of characters before the first 0 (the end of a text buffer). */
    static int lengthOf(int[] a0) {
        if (a0 == null) {
            return 0;
        }
        int length = 0;
        while (length < a0.length && a0[length] != 0) {
            length++;
        }
        return length;
    }

    /** Each profile keeps the shared list of profiles by reference. */
    static Component[] listOf(Component[] a0) {
        return a0;
    }

    /** The application property named by a0 (a system property on the stand-in); empty if unset. */
    static Node lookupText(Node a0) {
        StringBuilder name = new StringBuilder();
        for (int index = 0; index < lengthOf(a0.chars); index++) {
            name.append((char) a0.chars[index]);
        }
        String value = System.getProperty(name.toString(), "");
        Node text = new Node(1);
        text.chars = new int[value.length()];
        for (int index = 0; index < value.length(); index++) {
            text.chars[index] = value.charAt(index);
        }
        return text;
    }

    /** Opens the archive at path a0 into a1: a1 takes the opened archive's content. */
    static Node openArchive(Object a0, Node a1) {
        Node opened = new Node(a0, 1);
        a1.chars = opened.chars;
        return a1;
    }

    /**
     * Next big-endian int: from the stream in slots[2] for a resource stream (kind 155, whose
     * caller counts the position), else from a byte buffer (kind 187) at counters[1].
     */
    static int readInt(Component a0) {
        int value = 0;
        if (a0.kind == 155) {
            InputStream in = (InputStream) a0.slots[2];
            try {
                for (int index = 0; index < 4; index++) {
                    int b = in.read();
                    value = (value << 8) | (b < 0 ? 0 : b);
                }
            } catch (IOException e) {
                return 0;
            }
            return value;
        }
        for (int index = 0; index < 4; index++) {
            int b = Engine.readByte(a0);
            value = (value << 8) | (b < 0 ? 0 : b);
        }
        return value;
    }

    /** Restores a screen that opens again: it runs unpaused. */
    static void restore(Component a0) {
        resume(a0);
    }

    /** Resumes a screen: its pause is lifted. */
    static void resume(Component a0) {
        setPaused(false, a0);
    }

    /** Rewinds the media of a story screen (kind 60, slots[10].slots[1]) to its start. */
    static void rewind(Component a0) {
        Component holder = (Component) a0.slots[10];
        if (holder != null && holder.slots[1] instanceof Component) {
            ((Component) holder.slots[1]).phase = 0;
        }
    }

    /** Screen rectangle of a buffer: flags[0..3] = x, y, width, height. */
    static void setBounds(int a0, int a1, int a2, int a3, Component a4) {
        if (a4 != null && a4.flags != null && a4.flags.length > 3) {
            a4.flags[0] = (short) a0;
            a4.flags[1] = (short) a1;
            a4.flags[2] = (short) a2;
            a4.flags[3] = (short) a3;
        }
    }

    /** The checked (sound on) state of the track player in hub slot 9 is its phase. */
    static void setChecked(boolean a0, Component a1) {
        a1.phase = (short) (a0 ? 1 : 0);
    }

    /**
     * Opens save profile a1 in mode a0 (kept in phase) and loads its records. Profile i of the
     * shared list owns records i * counters[0] + 1 .. (i + 1) * counters[0] of RecordStore;
     * record 0 of a profile holds its save count (an int), which goes to counters[1].
     */
    static void setFlag(int a0, Component a1) {
        a1.phase = (short) a0;
        if (profileRecords.containsKey(a1)) {
            return;
        }
        Component[] list = (Component[]) a1.slots[0];
        int index = 0;
        while (list != null && index < list.length && list[index] != a1) {
            index++;
        }
        int count = a1.counters[0];
        Component[] records = new Component[count];
        for (int record = 0; record < count; record++) {
            byte[] bytes = RecordStore.read(index * count + record + 1);
            if (bytes != null) {
                Component data = new Component(bytes.length, 187);
                System.arraycopy(bytes, 0, (byte[]) data.slots[0], 0, bytes.length);
                records[record] = data;
            }
        }
        profileRecords.put(a1, records);
        a1.counters[1] = records.length > 0 && records[0] != null ? readInt(records[0]) : 0;
    }

    /** The records of a save profile, once loaded by setFlag. */
    static Component[] recordsOf(Component profile) {
        return profileRecords.get(profile);
    }

    /** Sets the host of a screen; null closes it. */
    static void setHost(Component a0, Component a1) {
        if (a0 == null) {
            screenHost.remove(a1);
            if (openScreens.remove(a1) != null) {
                Phone.show("screen close " + a1.kind);
            }
        } else {
            screenHost.put(a1, a0);
        }
    }

    /** The icon (kind 18) shows icon a0 (counters[0]). */
    static void setIcon(int a0, Component a1) {
        if (a1.counters[0] != a0) {
            a1.counters[0] = a0;
            Phone.show("icon " + a0);
        }
    }

    /** Sets whether a1 is paused and returns whether it was. */
    static boolean setPaused(boolean a0, Component a1) {
        boolean previous = pausedSet.containsKey(a1);
        if (a0) {
            pausedSet.put(a1, Boolean.TRUE);
        } else {
            pausedSet.remove(a1);
        }
        return previous;
    }

    /** Whether a0 is paused (kind 126 clocks, the city state). */
    static boolean isPaused(Component a0) {
        return a0 != null && pausedSet.containsKey(a0);
    }

    static void setStage(int a0, Component a1) {
        screenStage.put(a1, Integer.valueOf(a0));
    }

    /** Sets a component's refresh countdown (phase): kind 169 rebuilds its marker while it is set. */
    static void setTimer(int a0, Component a1) {
        a1.phase = (short) a0;
    }

    /** Shows the opening screen. */
    static void show(Component a0) {
        if (openScreens.put(a0, Boolean.TRUE) == null) {
            Phone.show("screen open " + a0.kind);
        }
    }

    /** Skips an int field of a byte buffer. */
    static void skip(Component a0) {
        a0.counters[1] = a0.counters[1] + 4;
    }

    /** The chars of a2 from a0 on, a1 of them (handed to Engine.setContent). */
    static Object slice(int a0, int a1, Node a2) {
        int[] chars = new int[Math.max(0, a1)];
        if (a2.chars != null && a1 > 0) {
            System.arraycopy(a2.chars, a0, chars, 0, a1);
        }
        return chars;
    }

    /** Whether two texts hold the same characters (up to their end marks). */
    static boolean textEquals(Node a0, Node a1) {
        if (a0 == null || a1 == null) {
            return a0 == a1;
        }
        int length = lengthOf(a0.chars);
        if (length != lengthOf(a1.chars)) {
            return false;
        }
        for (int index = 0; index < length; index++) {
            if (a0.chars[index] != a1.chars[index]) {
                return false;
            }
        }
        return true;
    }

    /**
     * The queued screen a0 replaces the screen a1 that has just opened: a1 starts closing and a0
     * opens once a1 is released.
     */
    static void transfer(Component a0, Component a1, Component a2) {
        a2.slots[0] = null;
        a2.slots[3] = a1;
        setStage(5, a1);
        setStage(0, a0);
        a2.slots[1] = a0;
    }

    /** The registry root (kind 181). */
    static Component getRoot() {
        return CityLogic.root;
    }
}
