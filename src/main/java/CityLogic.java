import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Random;
import java.util.Vector;

/*
 * The city's own rules beside Engine: array setup of every kind, the screen manager's stages, the
 * tile grid and its regions, the cursor and placement, clocks and the HUD, menus and records.
 */
public class CityLogic {
    /** Drawing surface that the frame of kind 4 invalidates; the start sets it. */
    public static Object canvas;
    /** The registry root (kind 181): the three fields hold the same component (Main.start sets them together). */
    public static Component registry, root, rootComponent;
    /** Key-frame buffer of kind 190: two rectangles of four values. */
    public static int[] scratch = new int[8];

    /** The game root (kind 154), known from CityLogic.initScreen in its constructor. */
    static Component gameRoot;
    /** Current level id (keys the screen manager's cache) and stage, chosen by Engine.selectLevel/selectStage. */
    static short levelId, stageId;

    /** Per-screen state of the screen manager: stage, host, shown, paused. */
    private static final IdentityHashMap<Component, Integer> screenStage = new IdentityHashMap<Component, Integer>();
    private static final IdentityHashMap<Component, Component> screenHost = new IdentityHashMap<Component, Component>();
    private static final IdentityHashMap<Component, Boolean> openScreens = new IdentityHashMap<Component, Boolean>();
    private static final IdentityHashMap<Component, Boolean> pausedSet = new IdentityHashMap<Component, Boolean>();
    /** Records of each save profile (kind 131), loaded by openProfile. */
    private static final IdentityHashMap<Component, Component[]> profileRecords = new IdentityHashMap<Component, Component[]>();

    /** A new text holding the chars of head followed by those of tail. */
    static Node append(Node head, Node tail) {
        int[] first = head.chars == null ? new int[0] : head.chars;
        int[] second = tail.chars == null ? new int[0] : tail.chars;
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
     * The names are text ids listed in menu.txt (`name <resource id> <choice> <text id> ...`); a
     * resource with none listed is a blank placeholder: one blank name that keeps the resource id.
     */
    static void applyChoice(int choice, Component c) {
        c.counters[0] = choice;
        Component resource = (Component) c.slots[3];
        int id = resource == null ? 0 : resource.counters[0];
        Node[] names = {new Node(id, 1)};
        for (int[] line : dataLines("/menu.txt", "name", id)) {
            if (line[1] == choice) {
                names = new Node[line.length - 2];
                for (int i = 0; i < names.length; i++) {
                    names[i] = new Node(line[i + 2], 1);
                }
            }
        }
        c.slots[1] = names;
        c.counters[2] = names.length;
    }

    /** c's handler (slots[4], where update and check of buffers and sprite kinds forward) is handler. */
    static void bindParent(Component handler, Component c) {
        if (c != null && c.slots.length > 4) {
            c.slots[4] = handler;
        }
    }

    /** Empties the item cache array of kind 183, making a fresh one of size entries when needed. */
    static void fill(Component[] items, int size, Component cache) {
        if (items == null || items.length != size) {
            cache.slots[0] = new Component[size];
            return;
        }
        for (int index = 0; index < size; index++) {
            items[index] = null;
        }
    }

    static short getCurrentLevelId() {
        return levelId;
    }

    /** Top edge of a component's screen rectangle (flags[1]). */
    static int getOriginY(Component c) {
        return c.flags != null && c.flags.length > 1 ? c.flags[1] : 0;
    }

    /** Stage 0..6 of a screen in the screen manager (0 = not started). */
    static int getStage(Component screen) {
        Integer stage = screenStage.get(screen);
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
    static boolean hasFlag(int flag, Component screen) {
        int style;
        switch (screen.kind) {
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
        return (style & flag) != 0;
    }

    /** Screen setup: the game root (154) becomes the game that Engine.getGame returns. */
    static void initScreen(Component game) {
        if (game.kind == 154) {
            gameRoot = game;
        }
        screenStage.remove(game);
        openScreens.remove(game);
    }

    /** An entry of the sequence table: its frames (count of them) and mode; an initialised entry is on. */
    static void initSequence(int entry, int[] frames, int count, int mode, Sequence sequence) {
        sequence.id = entry;
        sequence.frames = frames;
        sequence.length = count;
        sequence.mode = mode;
        sequence.enabled = true;
    }

    /** Whether the screen has been shown (CityLogic.show) and not closed since. */
    static boolean isOpen(Component screen) {
        return openScreens.containsKey(screen);
    }

    /**
     * A transition (0 = open, 1 = close) of a screen is done: the stand-in phone draws no
     * transition animation, so it ends in the stage that starts it.
     */
    static boolean isStageDone(int transition, Component screen) {
        return getStage(screen) == 2;
    }

    /** Number of characters before the first 0 (the end of a text buffer). */
    static int lengthOf(int[] chars) {
        if (chars == null) {
            return 0;
        }
        int length = 0;
        while (length < chars.length && chars[length] != 0) {
            length++;
        }
        return length;
    }

    /** Each profile keeps the shared list of profiles by reference. */
    static Component[] listOf(Component[] profiles) {
        return profiles;
    }

    /** The application property so named (a system property on the stand-in); empty if unset. */
    static Node lookupText(Node property) {
        StringBuilder name = new StringBuilder();
        for (int index = 0; index < lengthOf(property.chars); index++) {
            name.append((char) property.chars[index]);
        }
        return Engine.loadString(System.getProperty(name.toString(), ""));
    }

    /** Opens the archive at path into archive, which takes the opened archive's content. */
    static Node openArchive(Object path, Node archive) {
        Node opened = new Node(path, 1);
        archive.chars = opened.chars;
        return archive;
    }

    /**
     * Next big-endian int: from the stream in slots[2] for a resource stream (kind 155, whose
     * caller counts the position), else from a byte buffer (kind 187) at counters[1].
     */
    static int readInt(Component stream) {
        int value = 0;
        if (stream.kind == 155) {
            InputStream in = (InputStream) stream.slots[2];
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
            int b = Engine.readByte(stream);
            value = (value << 8) | (b < 0 ? 0 : b);
        }
        return value;
    }

    /** Rewinds the media of a story screen (kind 60, slots[10].slots[1]) to its start. */
    static void rewind(Component screen) {
        Component holder = (Component) screen.slots[10];
        if (holder != null && holder.slots[1] instanceof Component) {
            ((Component) holder.slots[1]).phase = 0;
        }
    }

    /** Screen rectangle of a buffer: flags[0..3] = x, y, width, height. */
    static void setBounds(int x, int y, int width, int height, Component buffer) {
        if (buffer != null && buffer.flags != null && buffer.flags.length > 3) {
            buffer.flags[0] = (short) x;
            buffer.flags[1] = (short) y;
            buffer.flags[2] = (short) width;
            buffer.flags[3] = (short) height;
        }
    }

    /** The checked (sound on) state of the track player in hub slot 9 is its phase. */
    static void setChecked(boolean on, Component player) {
        player.phase = (short) (on ? 1 : 0);
    }

    /**
     * Opens a save profile in mode (kept in phase) and loads its records. Profile i of the
     * shared list owns records i * counters[0] + 1 .. (i + 1) * counters[0] of RecordStore;
     * record 0 of a profile holds its save count (an int), which goes to counters[1].
     */
    static void openProfile(int mode, Component profile) {
        profile.phase = (short) mode;
        if (profileRecords.containsKey(profile)) {
            return;
        }
        Component[] list = (Component[]) profile.slots[0];
        int index = 0;
        while (list != null && index < list.length && list[index] != profile) {
            index++;
        }
        int count = profile.counters[0];
        Component[] records = new Component[count];
        for (int record = 0; record < count; record++) {
            byte[] bytes = RecordStore.read(index * count + record + 1);
            if (bytes != null) {
                Component data = new Component(bytes.length, 187);
                System.arraycopy(bytes, 0, (byte[]) data.slots[0], 0, bytes.length);
                records[record] = data;
            }
        }
        profileRecords.put(profile, records);
        profile.counters[1] = records.length > 0 && records[0] != null ? readInt(records[0]) : 0;
    }

    /** The records of a save profile, once loaded by openProfile. */
    static Component[] recordsOf(Component profile) {
        return profileRecords.get(profile);
    }

    /** Sets the host of a screen; null closes it. */
    static void setHost(Component host, Component screen) {
        if (host == null) {
            // a closing screen's indicators (kind 1), animation hosts (67) and media (17) are
            // released: their clocks, animations and players stop
            for (Component part : Engine.childrenOf(screen)) {
                if (part.kind == 67) {
                    Engine.unregister((Component) part.slots[1]);
                }
                if (part.kind == 1 || part.kind == 67 || part.kind == 17) {
                    part.release();
                }
            }
            screenHost.remove(screen);
            if (openScreens.remove(screen) != null) {
                Phone.show("screen close " + screen.kind);
            }
        } else {
            screenHost.put(screen, host);
        }
    }

    /** The icon (kind 18) shows the icon id (counters[0]). */
    static void setIcon(int id, Component icon) {
        if (icon.counters[0] != id) {
            icon.counters[0] = id;
            Phone.show("icon " + id);
        }
    }

    /** Sets whether c is paused and returns whether it was. */
    static boolean setPaused(boolean paused, Component c) {
        boolean previous = pausedSet.containsKey(c);
        if (paused) {
            pausedSet.put(c, Boolean.TRUE);
        } else {
            pausedSet.remove(c);
        }
        return previous;
    }

    /** Whether c is paused (kind 126 clocks, the city state). */
    static boolean isPaused(Component c) {
        return c != null && pausedSet.containsKey(c);
    }

    static void setStage(int stage, Component screen) {
        screenStage.put(screen, Integer.valueOf(stage));
    }

    /** Sets a component's refresh countdown (phase): kind 169 rebuilds its marker while it is set. */
    static void setTimer(int countdown, Component c) {
        c.phase = (short) countdown;
    }

    /** Shows the opening screen. */
    static void show(Component screen) {
        if (openScreens.put(screen, Boolean.TRUE) == null) {
            Phone.show("screen open " + screen.kind);
        }
    }

    /** Skips an int field of a byte buffer. */
    static void skip(Component buffer) {
        buffer.counters[1] = buffer.counters[1] + 4;
    }

    /** The chars of text from start on, count of them (handed to Engine.setContent). */
    static Object slice(int start, int count, Node text) {
        int[] chars = new int[Math.max(0, count)];
        if (text.chars != null && count > 0) {
            System.arraycopy(text.chars, start, chars, 0, count);
        }
        return chars;
    }

    /** Two texts are the same when they are one Node or have the same id, values and characters (up to their end marks). */
    static boolean textEquals(Node text, Node other) {
        if (text == null || other == null || text == other) {
            return text == other;
        }
        if (text.id != other.id || !Arrays.equals(text.args, other.args)) {
            return false;
        }
        int length = lengthOf(text.chars);
        if (length != lengthOf(other.chars)) {
            return false;
        }
        for (int index = 0; index < length; index++) {
            if (text.chars[index] != other.chars[index]) {
                return false;
            }
        }
        return true;
    }

    /**
     * The queued screen replaces the screen that has just opened: that one starts closing and the
     * queued one opens once it is released.
     */
    static void transfer(Component queued, Component opened, Component manager) {
        manager.slots[0] = null;
        manager.slots[3] = opened;
        setStage(5, opened);
        setStage(0, queued);
        manager.slots[1] = queued;
    }

    /** The registry root (kind 181). */
    static Component getRoot() {
        return CityLogic.root;
    }

    /** Width and height of the tile grid of an area (kind 163 slots[4]). */
    static final int AREA_WIDTH = 141, AREA_HEIGHT = 103;
    /** Resource id of area 0; area n has id AREA_BASE + n (kind 163 counters[5]). */
    private static final int AREA_BASE = 2162754;

    /** levels.txt: per slot {district, area, value, state, count}; per district its region type limit; per type {side, value, prices by level}. */
    static int[][] levelSlots, regionSizes;
    private static int[] districtLimits, frameOffsets;
    /** The level descriptors, one per slot, built on first use (their state lives on). */
    private static final Component[] levelDescriptors = new Component[9];
    private static final Random dice = new Random();

    /** Adds a region to a region list (kind 146): Region[] slots[1], count in mode. */
    static void addSpecialRegion(Region region, Component list) {
        Region[] regions = (Region[]) list.slots[1];
        if (region == null || list.mode >= regions.length) {
            return;
        }
        regions[list.mode] = region;
        list.mode++;
    }

    /** The region list of a maps bundle (its current map's), of a map (slots[2], made on demand) or the list itself. */
    static Component regionListOf(Component c) {
        if (c == null) {
            return null;
        }
        if (c.kind == 85) {
            c = (Component) c.slots[2];
        }
        if (c != null && c.kind == 61) {
            if (c.slots[2] == null) {
                c.slots[2] = new Component(146);
            }
            c = (Component) c.slots[2];
        }
        return c != null && c.kind == 146 ? c : null;
    }

    /** The regions of the current map are written into its area: each origin tile takes its placed mark. */
    static void apply(Component map) {
        Component list = regionListOf(map);
        Component area = (Component) map.slots[1];
        if (list == null || area == null) {
            return;
        }
        Region[] regions = (Region[]) list.slots[1];
        for (int i = 0; i < list.mode; i++) {
            setTile(regions[i].originX, regions[i].originY, Engine.encode(regions[i]), area);
        }
        area.mode = 1;
    }

    /** A follower widget keeps its sprite (slots[0]) and its owner (slots[1], getOwner); it is drawn under the owner. */
    static void attachHandler(Component owner, SpriteRenderer sprite, Component follower) {
        follower.slots[0] = sprite;
        follower.slots[1] = owner;
        Engine.attach(follower, owner);
    }

    /** The name prefixed by prefix (kind 155: "/" before the name, the name before "."). */
    static Node concat(Node name, Node prefix) {
        int nameLength = CityLogic.lengthOf(name.chars);
        int prefixLength = CityLogic.lengthOf(prefix.chars);
        Node joined = new Node(1);
        joined.chars = new int[nameLength + prefixLength];
        System.arraycopy(prefix.chars, 0, joined.chars, 0, prefixLength);
        System.arraycopy(name.chars, 0, joined.chars, prefixLength, nameLength);
        return joined;
    }

    /**
     * A region of the type marked at (column, row): its footprint side and value come from levels.txt;
     * own makes it the player's own (kind 1). It is listed in the map's region list (a map, a maps
     * bundle or a list itself).
     */
    static Region createRegion(byte type, int column, int row, boolean own, Component map) {
        Region region = new Region(type, column, row);
        readLevels();
        if (type >= 0 && type < regionSizes.length) {
            region.size = regionSizes[type][0];
            region.value = (short) regionSizes[type][1];
        }
        region.kind = (byte) (own ? 1 : 0);
        Engine.addRegion(region, map);
        return region;
    }

    /** An attribute of a component: its counters[index] (a level: 0 district, 1 area key, 2 value, 3 state, 4 count). */
    static int getAttribute(int index, Component c) {
        return c != null && index >= 0 && index < c.counters.length ? c.counters[index] : 0;
    }

    /** The rectangle of a widget: x, y, width, height (flags[0..3]). */
    static short[] getBounds(Component widget) {
        short[] bounds = new short[4];
        System.arraycopy(widget.flags, 0, bounds, 0, Math.min(4, widget.flags.length));
        return bounds;
    }

    /** Column of a scope (its centre cell). */
    static int getColumn(Scope scope) {
        return scope.centerX;
    }

    /**
     * The current level: the descriptor of the slot the player chose (player counters[0], set by
     * the slot choice of kind 14; 9 = none gives slot 0), read from levels.txt.
     */
    static Component getCurrentLevel() {
        Component player = Engine.getPlayer();
        int slot = player == null ? 0 : Engine.indexOf(player);
        if (slot < 0 || slot >= levelDescriptors.length) {
            slot = 0;
        }
        if (levelDescriptors[slot] == null) {
            readLevels();
            Component level = new Component(0);
            initArrays((short) 0, 0, 0, 5, level);
            int[] entry = levelSlots[slot];
            for (int i = 0; i < 5; i++) {
                level.counters[i] = entry[i];
            }
            levelDescriptors[slot] = level;
        }
        return levelDescriptors[slot];
    }

    /** Left cell of an anchor (the area's start column, counters[3]). */
    static int getLeft(Component anchor) {
        return anchor.counters[3];
    }

    /** Region types below this limit are built in the district. */
    static int getLimit(int district) {
        readLevels();
        return district >= 0 && district < districtLimits.length ? districtLimits[district] : 0;
    }

    /** The iso frame's layout (kind 34 slots[0]): the offsets levels.txt gives ("frame <index> <value>"). */
    static Config frameLayout() {
        readLevels();
        Config layout = new Config();
        layout.offsets = frameOffsets.clone();
        return layout;
    }

    /** A world keeps one name per level of its district. */
    static int getStateOffset(int levels) {
        return levels;
    }

    /** Tile at (column, row) of an area, or of a map's area; 0 outside the grid. */
    static short getTile(int column, int row, Component area) {
        short[] tiles = tilesOf(area);
        if (tiles == null || column < 0 || row < 0 || column >= AREA_WIDTH || row >= AREA_HEIGHT) {
            return 0;
        }
        return tiles[row * AREA_WIDTH + column];
    }

    /**
     * The tile grid of an area (kind 163 slots[4]) or of a map's area (kind 61 slots[4]). An area
     * never loaded (start cell still -1, as a fresh world view's) reads its file on first use.
     */
    private static short[] tilesOf(Component c) {
        if (c != null && c.kind == 61) {
            c = (Component) c.slots[4];
        }
        if (c == null || c.kind != 163) {
            return null;
        }
        if (c.counters[3] == -1) {
            load(c);
        }
        return (short[]) c.slots[4];
    }

    /**
     * x offset a tween has reached. Kind 4 draws a cell at its iso x (8 px a column, -4 a row) less
     * this offset less 56, so the offset is the iso x of the tween's cell less 56 and half the
     * screen: that cell is drawn in the middle of the screen.
     */
    static int getTweenX(Block tween) {
        return tweenCell(0, tween) * 8 - tweenCell(1, tween) * 4 - 56 - Engine.SCREEN_WIDTH / 2;
    }

    /** y offset a tween has reached: its cell's iso y (2 px a column, 8 a row) less kind 4's 141 and half the screen. */
    static int getTweenY(Block tween) {
        return tweenCell(0, tween) * 2 + tweenCell(1, tween) * 8 - 141 - Engine.SCREEN_HEIGHT / 2;
    }

    /** Column (axis 0) or row (1) a tween has reached, from its cells (content) and its time. */
    private static int tweenCell(int axis, Block tween) {
        if (!(tween.content instanceof int[])) {
            return 0;
        }
        int[] cells = (int[]) tween.content;
        int time = tween.end - tween.start;
        if (time <= 0) {
            return cells[2 + axis];
        }
        return cells[axis] + (int) ((long) (cells[2 + axis] - cells[axis]) * (tween.current - tween.start) / time);
    }

    /** Right edge of a component's rectangle (flags[0..3] = x, y, width, height); the screen's without one. */
    static int getX(Component c) {
        return c.flags != null && c.flags.length > 3 ? c.flags[0] + c.flags[2] : Engine.SCREEN_WIDTH;
    }

    /** Whether the region iterator (kind 20: slots[0] the matches, counters[0] the next) has more. */
    static boolean hasMore(Component iterator) {
        return iterator.counters[0] < ((Region[]) iterator.slots[0]).length;
    }

    /** Whether the world view (kind 55) has a camera cell (counters[1], -1 until one is set). */
    static boolean hasPosition(Component session) {
        return session != null && session.counters[1] >= 0;
    }

    /** A level not started yet (state 0). */
    static boolean isIdle(Component level) {
        return level.counters[3] == 0;
    }

    /** Locked while switched off (Engine.setEnabled(false, c)). */
    static boolean isLocked(Component c) {
        return c != null && Engine.isHidden(c);
    }

    /** A job can be read once it is done and holds its result. */
    static boolean isReadable(Job job) {
        return job != null && job.done && job.result != null;
    }

    /** A level is in state 6 when it is done. */
    static boolean isLevelDone(Component level) {
        return level != null && level.counters[3] == 6;
    }

    /** A record holds data (a byte buffer, kind 187, of length counters[0] > 0); any other component is valid when present. */
    static boolean isValid(Component record) {
        if (record == null) {
            return false;
        }
        return record.kind != 187 || record.counters[0] > 0;
    }

    /**
     * Iterates the regions of a list (kind 146) whose type is one of the two, through the list's helper
     * (kind 20, slots[0]): slots[0] = the matches (Region[]), slots[1] = the list, counters[0] = next.
     */
    static Component iterate(byte type, byte otherType, Component list) {
        Component iterator = list.slots[0] instanceof Component ? (Component) list.slots[0] : new Component(20);
        Region[] regions = (Region[]) list.slots[1];
        int count = 0;
        int total = Engine.getCount(list);
        for (int i = 0; i < total; i++) {
            if (regions[i] != null && (regions[i].type == type || regions[i].type == otherType)) {
                count++;
            }
        }
        Region[] matches = new Region[count];
        count = 0;
        for (int i = 0; i < total; i++) {
            if (regions[i] != null && (regions[i].type == type || regions[i].type == otherType)) {
                matches[count++] = regions[i];
            }
        }
        iterator.slots[0] = matches;
        iterator.slots[1] = list;
        iterator.counters[0] = 0;
        return iterator;
    }

    /**
     * Restores a map (kind 61) from a saved record (kind 187): one byte per marker of slots[0];
     * with current (the current map) then one byte per region for its built level.
     */
    static void link(Component record, boolean current, Component map) {
        if (record == null || map == null || record.kind != 187) {
            return;
        }
        byte[] data = (byte[]) record.slots[0];
        int at = record.counters[1];
        boolean[] markers = (boolean[]) map.slots[0];
        for (int i = 0; i < markers.length && at < data.length; i++) {
            markers[i] = data[at++] != 0;
        }
        Component list = current ? regionListOf(map) : null;
        if (list != null) {
            Region[] regions = (Region[]) list.slots[1];
            for (int i = 0; i < list.mode && at < data.length; i++) {
                regions[i].level = data[at++];
            }
        }
        record.counters[1] = at;
    }

    /** A released part goes back under the root (out of its parent's child list) and stops running. */
    static void linkToRoot(Component part) {
        if (part != null && CityLogic.root != null) {
            Engine.attach(part, CityLogic.root);
            Engine.unregister(part);
        }
    }

    /**
     * Loads what a component needs: an area (163) that the game's archive lists reads its tiles,
     * region marks and start cell (the centre unless the file gives one) from area<n>.txt and marks
     * itself changed (mode 1); a world (140) creates its layout resource; the city state (78) takes
     * the level's instructions (their chain in slots[3]) and its stats' (slots[0], 62) primary and
     * secondary types (mode, phase) from levels.txt.
     * Maps, lists, layers and screens hold no data files on the stand-in.
     */
    static void load(Component c) {
        if (c == null) {
            return;
        }
        if (c.kind == 163) {
            c.counters[3] = AREA_WIDTH / 2;
            c.counters[4] = AREA_HEIGHT / 2;
            if (catalogEntry(c.counters[5]) != null) {
                readArea(c.counters[5] - AREA_BASE, c);
            }
            c.mode = 1;
        } else if (c.kind == 140 && c.slots[2] == null) {
            c.run();
        } else if (c.kind == 78) {
            int slot = Engine.indexOf(Engine.getPlayer());
            for (int[] goal : dataLines("/levels.txt", "goal", slot)) {
                ((Component) c.slots[0]).mode = (short) goal[1];
                ((Component) c.slots[0]).phase = (short) goal[2];
            }
            List<int[]> lines = dataLines("/levels.txt", "instruction", slot);
            for (int i = lines.size() - 1; i >= 0; i--) {
                int[] line = lines.get(i);
                Instruction instruction = new Instruction(line[1], line[2], line[3]);
                instruction.next = (Instruction) c.slots[3];
                c.slots[3] = instruction;
            }
        }
    }

    /**
     * The entry of the game's catalog (kind 159, hub slots[4]) for a resource id that ships, else
     * null. The first call reads the archive its reader (76, slots[0]) names through a resource
     * stream (155, "/gamelib.0"): after the two header sizes, counters[3] bytes of ids; entry n of
     * the catalog (slots[1]) keeps the n-th id (counters[0]).
     */
    static Component catalogEntry(int id) {
        Component catalog = Engine.getGame() == null || Engine.hub() == null ? null : (Component) Engine.hub().slots[4];
        if (catalog == null) {
            return null;
        }
        Component[] entries = (Component[]) catalog.slots[1];
        if (entries[0] == null) {
            Component stream = new Component((Node) ((Component) catalog.slots[0]).slots[1], 155);
            seekTo(8, stream);
            for (int n = 0; n < stream.counters[3] / 4 && n < entries.length; n++) {
                entries[n] = new Component(0);
                initArrays((short) 0, 4, 0, 1, entries[n]);
                entries[n].counters[0] = readInt(stream);
            }
        }
        for (int n = 0; n < entries.length && entries[n] != null; n++) {
            if (entries[n].counters[0] == id) {
                return entries[n];
            }
        }
        return null;
    }

    /** Reads area n into the tile grid of an area component; a missing file leaves it blank. */
    private static void readArea(int n, Component area) {
        short[] tiles = (short[]) area.slots[4];
        for (String[] words : readResource("/area" + n + ".txt")) {
            if (words[0].equals("fill")) {
                Arrays.fill(tiles, (short) Integer.parseInt(words[1], 16));
            } else if (words[0].equals("rect")) {
                int x = Integer.parseInt(words[1]);
                int y = Integer.parseInt(words[2]);
                int code = Integer.parseInt(words[5], 16);
                for (int row = y; row < y + Integer.parseInt(words[4]); row++) {
                    for (int column = x; column < x + Integer.parseInt(words[3]); column++) {
                        setTile(column, row, code, area);
                    }
                }
            } else if (words[0].equals("mark")) {
                setTile(Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0x7900 | Integer.parseInt(words[3]) & 0xff, area);
            } else if (words[0].equals("start")) {
                area.counters[3] = Integer.parseInt(words[1]);
                area.counters[4] = Integer.parseInt(words[2]);
            }
        }
    }

    /** Reads levels.txt once. */
    static void readLevels() {
        if (levelSlots != null) {
            return;
        }
        int[][] slots = new int[9][5];
        int[] limits = new int[3];
        int[][] sizes = new int[8][];
        int[] frame = new int[28];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = new int[] { 1, 0, 0 };
        }
        for (String[] words : readResource("/levels.txt")) {
            int n = Integer.parseInt(words[1]);
            if (words[0].equals("slot") && n >= 0 && n < slots.length) {
                for (int i = 0; i < 5; i++) {
                    slots[n][i] = Integer.parseInt(words[2 + i]);
                }
            } else if (words[0].equals("district") && n >= 0 && n < limits.length) {
                limits[n] = Integer.parseInt(words[2]);
            } else if (words[0].equals("size") && n >= 0 && n < sizes.length) {
                sizes[n] = new int[words.length - 2];
                for (int i = 0; i < sizes[n].length; i++) {
                    sizes[n][i] = Integer.parseInt(words[2 + i]);
                }
            } else if (words[0].equals("frame") && n >= 0 && n < frame.length) {
                frame[n] = Integer.parseInt(words[2]);
            }
        }
        districtLimits = limits;
        frameOffsets = frame;
        regionSizes = sizes;
        levelSlots = slots;
    }

    /** The numbers of the lines of a data resource (menu.txt, keys.txt) that start with tag and then key, tag left out. */
    static List<int[]> dataLines(String resource, String tag, int key) {
        List<int[]> lines = new ArrayList<int[]>();
        for (String[] words : readResource(resource)) {
            if (words[0].equals(tag) && words.length > 1 && Integer.parseInt(words[1]) == key) {
                int[] numbers = new int[words.length - 1];
                for (int i = 0; i < numbers.length; i++) {
                    numbers[i] = Integer.parseInt(words[i + 1]);
                }
                lines.add(numbers);
            }
        }
        return lines;
    }

    /** The lines of a text resource (class loader), split into words; '#' lines and blank lines are skipped. */
    private static List<String[]> readResource(String name) {
        List<String[]> lines = new ArrayList<String[]>();
        InputStream in = CityLogic.class.getResourceAsStream(name);
        if (in == null) {
            return lines;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "US-ASCII"))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                line = line.trim();
                if (line.length() > 0 && line.charAt(0) != '#') {
                    lines.add(line.split("\\s+"));
                }
            }
        } catch (IOException e) {
            lines.clear();
        }
        return lines;
    }

    /** A map takes the area it lies on (map slots[4]); a view (57) lays out again over the new world. */
    static void merge(Component map, Component place) {
        if (map == null || place == null) {
            return;
        }
        if (place.kind == 163) {
            map.slots[4] = place;
        } else if (place.kind == 57) {
            place.runState();
        }
    }

    /** The next region of the iterator. */
    static Region nextRegion(Component iterator) {
        return ((Region[]) iterator.slots[0])[iterator.counters[0]++];
    }

    /** Opens a part of the stream's resource ("/name." then part) through the class loader into slots[2] (gamelib.0 ships; null for a part that does not). */
    static void openResource(int part, Component stream) {
        stream.slots[2] = CityLogic.class.getResourceAsStream(stream.slots[1].toString() + part);
        stream.counters[2] = 0;
    }

    /**
     * A region takes its place on the area: its origin cell and type are listed in the area's
     * two int[454] tables (count in counters[0]) and the area is marked changed.
     */
    static void placeRegion(Region region, Component area) {
        int[] cells = (int[]) area.slots[2];
        int[] types = (int[]) area.slots[3];
        int n = area.counters[0];
        if (n < cells.length) {
            cells[n] = region.originY * AREA_WIDTH + region.originX;
            types[n] = region.type;
            area.counters[0] = n + 1;
        }
        area.mode = 1;
    }

    /** Before regions are stepped again (placement, loading) the current map's region list starts its steps over. */
    static void prepare(Component c) {
        if (c != null && c.kind == 33) {
            c = (Component) c.slots[1];
        }
        Component list = regionListOf(c);
        if (list != null) {
            list.counters[0] = 0;
            list.counters[1] = 0;
        }
    }

    /** A random whole number from low to high, both included. */
    static int random(int low, int high) {
        return low + dice.nextInt(high - low + 1);
    }

    /** A job is dropped (with its owner or the city state): not running, not done, no result. */
    static void release(Job job) {
        if (job != null) {
            job.state = 0;
            Engine.reset(job);
        }
    }

    /** Releases a created resource and everything under it: parts leave the registry and the slots are emptied. */
    static void releaseTree(Component resource) {
        releaseTree(resource, new IdentityHashMap<Component, Boolean>());
    }

    private static void releaseTree(Component c, IdentityHashMap<Component, Boolean> seen) {
        if (c == null || seen.put(c, Boolean.TRUE) != null) {
            return;
        }
        if (Engine.isRegistered(c)) {
            Engine.unregister(c);
        }
        for (int i = 0; i < c.slots.length; i++) {
            Object part = c.slots[i];
            if (part instanceof Component) {
                releaseTree((Component) part, seen);
            } else if (part instanceof Component[]) {
                for (Component each : (Component[]) part) {
                    releaseTree(each, seen);
                }
            }
            c.slots[i] = null;
        }
    }

    /** Moves the open stream to the position (reopened and skipped forward). */
    static void seekTo(int position, Component stream) {
        try {
            if (stream.slots[2] != null) {
                ((InputStream) stream.slots[2]).close();
            }
            openResource(0, stream);
            if (stream.slots[2] != null) {
                ((InputStream) stream.slots[2]).skip(position);
                stream.counters[2] = position;
            }
        } catch (IOException e) {
            stream.slots[2] = null;
        }
    }

    /** Writes a tile at (column, row) of an area or of a map's area. */
    static void setTile(int column, int row, int tile, Component area) {
        short[] tiles = tilesOf(area);
        if (tiles != null && column >= 0 && row >= 0 && column < AREA_WIDTH && row < AREA_HEIGHT) {
            tiles[row * AREA_WIDTH + column] = (short) tile;
        }
    }

    /** The city state asks for a screen (0 new level, 22 resumed level, else the pending one): only kept, in the state's counters[3]. */
    static void switchScreen(byte screen, Component state) {
        state.counters[3] = screen;
    }

    // Adds a handler to a handler chain (kind 30: Element[] in slots[0], count in counters[0]).
    static void attachHandler(Element handler, Component chain) {
        Element[] list = (Element[]) chain.slots[0];
        int n = chain.counters[0];
        if (n >= list.length) {
            Element[] bigger = new Element[list.length + 4];
            System.arraycopy(list, 0, bigger, 0, list.length);
            list = bigger;
            chain.slots[0] = list;
        }
        list[n] = handler;
        chain.counters[0] = n + 1;
    }

    // Clears the 45 marker flags of every map in the maps bundle (kind 85: slots[2], slots[3][0..2]).
    static void clearAll(Component bundle) {
        if (bundle == null) {
            return;
        }
        clearMarks((Component) bundle.slots[2]);
        Component[] maps = (Component[]) bundle.slots[3];
        for (int i = 0; maps != null && i < maps.length; i++) {
            clearMarks(maps[i]);
        }
    }

    private static void clearMarks(Component map) {
        if (map != null && map.slots[0] instanceof boolean[]) {
            boolean[] marks = (boolean[]) map.slots[0];
            for (int i = 0; i < marks.length; i++) {
                marks[i] = false;
            }
        }
    }

    // Marker layer (kind 178) forgets its markers: arrays emptied, count 0.
    static void clearCache(Component layer) {
        CityLogic.clearSlots(layer);
        layer.counters[0] = 0;
    }

    // Entry i of a Component array set to empty (the callers pass 0 = empty).
    static void clearSlot(Component[] items, int i, int value) {
        if (items != null && i >= 0 && i < items.length && value == 0) {
            items[i] = null;
        }
    }

    // Empties every object array held in the slots; the arrays and plain references stay.
    static void clearSlots(Component c) {
        for (int i = 0; i < c.slots.length; i++) {
            if (c.slots[i] instanceof Object[]) {
                Object[] items = (Object[]) c.slots[i];
                for (int k = 0; k < items.length; k++) {
                    items[k] = null;
                }
            }
        }
    }

    // Fills the next `marker` place ('%', 37) of a caption with a value: in its characters when it
    // has the marker there, and always in args, which is what a text known by id shows (`%n=value`).
    static void format(Node text, byte marker, int value) {
        if (text == null) {
            return;
        }
        if (text.argCount >= text.args.length) {
            int[] args = new int[text.argCount + 2];
            System.arraycopy(text.args, 0, args, 0, text.argCount);
            text.args = args;
        }
        text.args[text.argCount++] = value;
        for (int i = 0; i < text.chars.length; i++) {
            if (text.chars[i] == marker) {
                String digits = Integer.toString(value);
                int[] chars = new int[text.chars.length - 1 + digits.length()];
                System.arraycopy(text.chars, 0, chars, 0, i);
                for (int k = 0; k < digits.length(); k++) {
                    chars[i + k] = digits.charAt(k);
                }
                System.arraycopy(text.chars, i + 1, chars, i + digits.length(), text.chars.length - i - 1);
                text.chars = chars;
                return;
            }
        }
    }

    // Day of the city state (kind 78): counters[2] counts hours since the start, day 1 first.
    static int getDay(Component state) {
        return state.counters[2] / 24 + 1;
    }

    // The game's view settings: the player's area scope (null before a level is loaded).
    static Scope getAreaScope(Component game) {
        Component hub = (Component) game.slots[10];
        return hub == null || hub.slots[5] == null ? null : Engine.currentScope();
    }

    // Column of a scope: its destination column while moving, else the column it stands on.
    static int getX(Scope s) {
        return s.target instanceof int[] ? ((int[]) s.target)[0] : s.centerX;
    }

    // Whether cell (x,y) of the map lies on a region.
    static boolean hasRegion(int x, int y, Component map) {
        if (map == null || x < 0 || x >= AREA_WIDTH || y < 0 || y >= AREA_HEIGHT) {
            return false;
        }
        return Engine.getRegion(x, y, map) != null;
    }

    // Marks a marker (kind 112) as the one standing for a still-present region.
    static void highlight(Component marker) {
        marker.phase = 1;
    }

    // A free lot: a region that has nothing built on it.
    static boolean isBuildable(int x, int y, Component map) {
        return hasRegion(x, y, map) && !isOccupied(Engine.getRegion(x, y, map));
    }

    // State 1 is the selected (blinking) scope, as the kind-4 frame reads it.
    static boolean isHighlighted(Scope s) {
        return s.state == 1;
    }

    // Something is built on the region.
    static boolean isOccupied(Region r) {
        return r.level > 0;
    }

    static boolean isOwned(Region r) {
        return r.kind == 1;
    }

    static boolean isSmall(Region r) {
        return Engine.sizeOf(r) <= 2;
    }

    // Movement events 1..4 (up, down, left, right) to step directions 0..3; -1 for others.
    static int mapIndex(int event) {
        return event >= 1 && event <= 4 ? event - 1 : -1;
    }

    // Width of a sprite (flags[2]); setRange takes it as the width.
    static short minOf(Component c) {
        return c != null && c.flags != null && c.flags.length > 2 ? c.flags[2] : 0;
    }

    // New marker (kind 112 at screen offset x,y for the region) appended to the layer's slots[7].
    static void placeMarker(int x, int y, Region r, Component layer) {
        Component[] markers = (Component[]) layer.slots[7];
        int n = layer.counters[0];
        if (n >= markers.length) {
            return;
        }
        Component marker = new Component(x, y, r);
        markers[n] = marker;
        layer.counters[0] = n + 1;
        marker.run();
        marker.runState();
    }

    // Tab bar (kind 189) laid out again: marked (flags[7], set at construction too) and its
    // rectangle (flags[0..3]) redrawn when it has one.
    static void rebuild(Component bar) {
        bar.flags[7] = 1;
        if (bar.flags[2] > 0 && bar.flags[3] > 0) {
            Phone.show("redraw " + bar.flags[0] + " " + bar.flags[1] + " " + bar.flags[2] + " " + bar.flags[3]);
        }
    }

    // The marker (kind 129) is laid out again on the inspector it is linked to (slots[1], 169):
    // it looks its region up again, and the inspector's three caption styles (slots[10]: owned,
    // shared, other), which no constructor fills, become texts of the inspector's layout (its
    // layout id, counters[0]; no layout data ships, so they are placeholders keeping that id).
    static void relayout(Component marker) {
        marker.flags[7] = 1;
        Object owner = marker.slots[1];
        if (owner instanceof Component && ((Component) owner).slots[10] instanceof Node[]) {
            Component inspector = (Component) owner;
            Node[] styles = (Node[]) inspector.slots[10];
            for (int i = 0; i < styles.length; i++) {
                if (styles[i] == null) {
                    styles[i] = new Node(inspector.counters[0], 1);
                }
            }
        }
    }

    // Animation frame of the inspector's marker sprite (slots[13], its flags[4]).
    static void setFrame(int frame, Component c) {
        ((Component) c.slots[13]).flags[4] = (short) frame;
    }

    // Title and details captions of the marker (kind 129 keeps them in slots[16] and slots[17]),
    // shown under the inspector it is linked to.
    static void setLabels(Node title, Node details, Component marker) {
        marker.slots[16] = title;
        marker.slots[17] = details;
        Object owner = marker.slots[1];
        int kind = owner instanceof Component ? ((Component) owner).kind : marker.kind;
        if (title == null && details == null) {
            Phone.show("caption " + kind + ":");
            return;
        }
        if (title != null) {
            Phone.show("caption " + kind + ": " + title);
        }
        if (details != null) {
            Phone.show("caption " + kind + ": " + details);
        }
    }

    // child is linked to parent: its owner link (slots[1], what getParent() returns) is parent.
    static void setLinked(Component parent, Component child) {
        if (child != null && child.slots.length > 1) {
            child.slots[1] = parent;
        }
    }

    // Sets a component's mode (the tile layer, kind 156: the tile set of the view's orientation).
    static void setMode(int mode, Component c) {
        if (c != null) {
            c.mode = (short) mode;
        }
    }

    // Time offset of a scaled clock (kind 126 keeps its time in counters[2]).
    static void setOffset(int offset, Component clock) {
        if (clock != null && clock.counters.length > 2) {
            clock.counters[2] = offset;
        }
    }

    // Page of the tab bar (kind 189, flags[5]; its one counter is the selected tab).
    static void setPage(int page, Component bar) {
        bar.flags[5] = (short) page;
    }

    // Rectangle (x, y, w, h) of a sprite in flags[0..3]; redrawn when it changes (an empty one draws
    // nothing).
    static void setRange(short x, short y, short w, short h, Component c) {
        if (c.flags[0] == x && c.flags[1] == y && c.flags[2] == w && c.flags[3] == h) {
            return;
        }
        c.flags[0] = x;
        c.flags[1] = y;
        c.flags[2] = w;
        c.flags[3] = h;
        Engine.invalidate(x, y, w, h, canvas);
    }


    // Moves a scope with a pending destination (target) towards it, one cell per 60 ms (at least
    // one a call); true on the call it arrives (target dropped).
    static boolean stepScope(int delta, Scope s) {
        if (s == null || !(s.target instanceof int[])) {
            return false;
        }
        int[] to = (int[]) s.target;
        int cells = Math.max(1, delta / 60);
        for (int i = 0; i < cells; i++) {
            s.centerX += Integer.signum(to[0] - s.centerX);
            s.centerY += Integer.signum(to[1] - s.centerY);
        }
        if (s.centerX == to[0] && s.centerY == to[1]) {
            s.target = null;
            return true;
        }
        return false;
    }


    // Money of the city state (kind 78, counters[0], 25000 at the start).
    static int totalOf(Component state) {
        return state.counters[0];
    }

    // Kind 67 (events -119/-125): the emitter stops spawning (state 3) and its target stops
    // getting frames; it stays shown when the animation ended normally (true), else it is hidden.
    static void tickAnim(boolean keep, Component emitter) {
        emitter.flags[8] = 3;
        emitter.flags[9] = 0;
        Component target = (Component) emitter.slots[6];
        if (target != null) {
            if (Engine.isRegistered(target)) {
                Engine.unregister(target);
            }
            CityLogic.setShown(keep, target);
        }
    }

    // Kind 96 (Component(int,int) default) and 136: the resource the window is built from, kept
    // as its id (counters[0]) with its blank placeholder in slots[0] when that slot is free.
    static void allocateSlots(int id, Component c) {
        c.counters[0] = id;
        if (c.slots[0] == null) {
            c.slots[0] = Engine.create(id);
        }
    }

    // Kind 190: applies the sampled values (slots[1][0..3]) of pose counters[0] to the target:
    // pose 0 moves it (offset flags[5]/flags[6]), pose 1 sets its frame (mode). With update the
    // target is redrawn; the first apply only sets the values.
    static void applyPose(int pose, boolean update, Component player, Component target) {
        int[] values = (int[]) player.slots[1];
        if (pose == 0) {
            if (target.flags.length > 6) {
                target.flags[5] = (short) values[0];
                target.flags[6] = (short) values[1];
            }
        } else {
            target.mode = (short) values[0];
        }
        if (update) {
            CityLogic.refresh(target);
        }
    }

    // Kind 1: the key-frame player drives the owner under its pose key.
    static void attachChild(Component owner, int key, Component player) {
        player.slots[0] = owner;
        player.counters[0] = key;
        player.flags[0] = 0;
        player.phase = 0;
    }

    // Kind 130: drops every reference the owner keeps to the part.
    static void detach(Component owner, Component part) {
        for (int i = 0; i < owner.slots.length; i++) {
            if (owner.slots[i] == part) {
                owner.slots[i] = null;
            }
        }
    }

    // Kind 130: whether the owner still keeps the part.
    static boolean isAttached(Component owner, Component part) {
        if (part == null) {
            return false;
        }
        for (int i = 0; i < owner.slots.length; i++) {
            if (owner.slots[i] == part) {
                return true;
            }
        }
        return false;
    }

    // Kind 76: the table of loaded entries starts with the sub node.
    static void ensureTable(Component c) {
        if (c.slots[2] == null) {
            Node[] table = new Node[1];
            table[0] = (Node) c.slots[1];
            c.slots[2] = table;
        }
    }

    // Key-frame table of kind 190: keys[0] count, [1] channels, [4] mode (1 = linear), [5] loop
    // length, [7..7+count) key times (ascending), then count * channels values.
    static short[] keyTable(int count, int channels, int mode, int length, short[] times, short[] values) {
        short[] keys = new short[7 + count + count * channels];
        keys[0] = (short) count;
        keys[1] = (short) channels;
        keys[4] = (short) mode;
        keys[5] = (short) length;
        System.arraycopy(times, 0, keys, 7, count);
        System.arraycopy(values, 0, keys, 7 + count, count * channels);
        return keys;
    }

    // Kind 190: the key table (keyTable) of a pose of a resource from keys.txt, or null where
    // none ships.
    static short[] keyFrames(int resource, int pose) {
        for (int[] entry : dataLines("/keys.txt", "keys", resource)) {
            if (entry[1] != pose) {
                continue;
            }
            int channels = entry[2];
            int count = (entry.length - 5) / (1 + channels);
            short[] times = new short[count];
            short[] values = new short[count * channels];
            for (int i = 0; i < count; i++) {
                times[i] = (short) entry[5 + i * (1 + channels)];
                for (int channel = 0; channel < channels; channel++) {
                    values[i * channels + channel] = (short) entry[6 + i * (1 + channels) + channel];
                }
            }
            return keyTable(count, channels, entry[3], entry[4], times, values);
        }
        return null;
    }

    // Kind 190: the last key whose time is not after the position; before the first key the
    // last key is current (its span wraps to the first).
    static int findKey(int position, short[] keys) {
        int count = keys[0];
        int found = count - 1;
        for (int i = 0; i < count; i++) {
            if (keys[7 + i] <= position) {
                found = i;
            } else {
                break;
            }
        }
        return found < 0 ? 0 : found;
    }

    // Kind 190: copies the channel values of key n into buffer[offset..].
    static void readKey(int key, int[] buffer, int offset, short[] keys) {
        int count = keys[0];
        int channels = keys[1];
        int base = 7 + count + Engine.getKeyIndex(key, keys) * channels;
        for (int ch = 0; ch < channels && ch < 4; ch++) {
            buffer[offset + ch] = keys[base + ch];
        }
    }

    // Kind 134: the shake ends; both parts go back to rest and are redrawn once.
    static void finishEffect(Component c) {
        CityLogic.resetState(c);
        CityLogic.refresh((Component) c.slots[22]);
        CityLogic.refresh((Component) c.slots[23]);
    }

    // Kind 134 release: no shake is left running.
    static void resetState(Component c) {
        c.counters[11] = 0;
        for (int i = 22; i <= 23; i++) {
            Component part = (Component) c.slots[i];
            if (part != null) {
                part.flags[5] = 0;
                part.flags[6] = 0;
            }
        }
    }

    // Kind 5: number of tools switched on in the selection (an array of 9).
    static int countSelected(Object group) {
        int count = 0;
        if (group instanceof boolean[]) {
            boolean[] on = (boolean[]) group;
            for (int i = 0; i < on.length && i < 9; i++) {
                if (on[i]) {
                    count++;
                }
            }
        }
        return count;
    }

    // Kind 5: the player's selection flags (kind 97 slots[1], boolean[9]).
    static Object getSelectionFlags() {
        Component selection = Engine.lookupOwner(Engine.getPlayer());
        return selection == null ? null : selection.slots[1];
    }

    // hasPending default: the widget's flags[4] (a sprite's frame, a row's value; 5 means done).
    static int getP4(Component c) {
        return c.flags.length > 4 ? c.flags[4] : 0;
    }

    // Kind 21: how many parts the timer's clock (126) still runs; -1 once the clock is released.
    static int getRemaining(Component clock) {
        Vector parts = (Vector) clock.slots[0];
        if (parts == null) {
            return -1;
        }
        int count = 0;
        for (int i = 0; i < parts.size(); i++) {
            if (parts.elementAt(i) != null) {
                count++;
            }
        }
        return count;
    }

    // Kinds 130/188, 133 and 167: a sprite with an empty input handler in slots[4]; the emitters
    // 133 and 167 spawn every 75 ms (counters[2]) as the panels of kind 54 do.
    static void initView(Component c) {
        Engine.initSprite(c);
        c.flags[4] = -1;
        c.slots[4] = new Component(7);
        if (c.kind == 133 || c.kind == 167) {
            c.counters[2] = 75;
        }
    }

    // Camera/tween move (kinds 55, 130). The Block keeps the cells in content (int[4]: from
    // column, from row, to column, to row) and the progress in start..end with current; each cell
    // is 100 units at step 1. snap puts from and to on the cell at once (no movement left).
    static void moveTowardTarget(int column, int row, int step, boolean snap, boolean follow, boolean keep, Block block) {
        int[] cells = block.content instanceof int[] ? (int[]) block.content : null;
        if (cells == null || snap) {
            cells = new int[] {column, row, column, row};
            block.content = cells;
            block.start = 0;
            block.end = 0;
            block.current = 0;
            return;
        }
        // The move starts where the tween is now.
        int span = block.end - block.start;
        int elapsed = block.current - block.start;
        int fromColumn = cells[0];
        int fromRow = cells[1];
        if (span != 0) {
            fromColumn = cells[0] + (cells[2] - cells[0]) * elapsed / span;
            fromRow = cells[1] + (cells[3] - cells[1]) * elapsed / span;
        }
        cells[0] = fromColumn;
        cells[1] = fromRow;
        cells[2] = column;
        cells[3] = row;
        int dx = Math.abs(column - fromColumn);
        int dy = Math.abs(row - fromRow);
        block.start = 0;
        block.current = 0;
        block.end = Math.max(dx, dy) * 100 / (step <= 0 ? 1 : step);
    }

    // Kind 102: the two toggles follow the group's booleans (phase, mode) and each of the three
    // wrappers exists before the group updates them.
    static void prepareChildren(Component group) {
        Component[] wrappers = (Component[]) group.slots[0];
        Component[] toggles = (Component[]) group.slots[2];
        for (int i = 0; i < 3; i++) {
            if (toggles[i] == null) {
                toggles[i] = new Component(19);
            }
            if (wrappers[i] == null) {
                wrappers[i] = new Component(toggles[i], (SpriteRenderer) null, 58);
            }
        }
        boolean first = group.phase != 0;
        boolean second = group.mode != 0;
        if (toggles[0].mode != (first ? 1 : 0)) {
            toggles[0].mode = (short) (first ? 1 : 0);
            CityLogic.setShown(first, toggles[0]);
        }
        if (toggles[1].mode != (second ? 1 : 0)) {
            toggles[1].mode = (short) (second ? 1 : 0);
            CityLogic.setShown(second, toggles[1]);
        }
    }

    // Redraw of a sprite-like component: its rectangle (flags[0..2], phase as height, moved by
    // the offsets flags[5]/flags[6]) is shown redrawn and its parent is marked (flags[3]); a
    // component with no rectangle only marks its parent.
    static void refresh(Component c) {
        if (c == null) {
            return;
        }
        if (c.flags.length > 6) {
            Engine.invalidate((short) (c.flags[0] + c.flags[5]), (short) (c.flags[1] + c.flags[6]), c.flags[2], c.phase, canvas);
        }
        if (c.slots.length > 1 && c.slots[1] instanceof Component) {
            Component parent = (Component) c.slots[1];
            if (parent.flags.length > 3) {
                parent.flags[3] = 1;
            }
        }
    }

    // Takes a component out of what runs it: the frame list (registry), the widget tree and any
    // registered clock (126) that keeps it; a removed clock child leaves a hole the clock compacts.
    static void remove(Component c) {
        if (c == null) {
            return;
        }
        if (Engine.isRegistered(c)) {
            Engine.unregister(c);
        }
        Engine.unlinkChild(c);
        Vector registered = CityLogic.root == null ? null : Engine.registered();
        for (int i = 0; registered != null && i < registered.size(); i++) {
            Component clock = (Component) registered.elementAt(i);
            if (clock != null && clock.kind == 126) {
                Vector parts = (Vector) clock.slots[0];
                int at = parts.indexOf(c);
                if (at >= 0) {
                    parts.setElementAt(null, at);
                    clock.mode = 1;
                }
            }
        }
    }

    // Kind 150: its box (minX, minY, maxX, maxY) in flags[0..3].
    static void resetBounds(short minX, short minY, short maxX, short maxY, Component c) {
        setBounds(minX, minY, maxX, maxY, c);
    }

    // Kinds 110/148/151 (runState): the screen's time starts again.
    static void resetView(Component c) {
        c.counters[7] = 0;
        c.mode = 0;
    }

    // Kind 5: the tool item of slot n.
    static void setArrayItem(Component[] items, byte slot, Component item) {
        items[slot] = item;
    }

    // Kinds 110/148/151: screen position.
    static void setPosition(int x, int y, Component c) {
        c.counters[0] = x;
        c.counters[1] = y;
    }

    // Selected state of a widget: flags[8] (cleared each frame by 130/188) when it has one,
    // else mode.
    static void setSelected(boolean selected, Component c) {
        if (c == null) {
            return;
        }
        if (c.flags.length > 8) {
            c.flags[8] = (short) (selected ? 1 : 0);
        } else {
            c.mode = (short) (selected ? 1 : 0);
        }
    }

    // Kind 150: its style.
    static void setStyle(Style style, Component c) {
        c.slots[3] = style;
    }

    /** Base kind of each kind that is a special case of another: {kind, base}. */
    private static final short[][] kindBases = {
        {98, 19}, {165, 19}, {26, 19}, {172, 19},
    };

    // Whether the chain kind -> its base -> ... reaches `base` (98 = selectable row).
    static boolean chainContains(short kind, short base) {
        short k = kind;
        for (int guard = 0; guard <= kindBases.length; guard++) {
            if (k == base) {
                return true;
            }
            short next = -1;
            for (int i = 0; i < kindBases.length; i++) {
                if (kindBases[i][0] == k) {
                    next = kindBases[i][1];
                }
            }
            if (next < 0) {
                return false;
            }
            k = next;
        }
        return false;
    }


    // Slot of column i on the selection's page: page * 3 + i (page = counters[0], page 3 shows the
    // last page's slots).
    static int computeOffset(int i, Component selection) {
        int page = Math.max(0, Math.min(selection.counters[0], 2));
        return page * 3 + i;
    }

    // Disposes a kind-21 timer (of kind 14): it leaves its parent, and with `all` the registry
    // too; it no longer completes (counters[1] = -1) nor targets anything.
    static void dispose(boolean all, Component c) {
        Engine.forget(c);
        if (all) {
            Engine.unregister(c);
        }
        if (c.kind == 21) {
            c.counters[1] = -1;
            c.slots[0] = null;
        }
    }

    // Row among the first n whose name (slots[1] of a kind-161 row) matches `name`, or null.
    static Component findByName(Component[] rows, int n, Node name, Component screen) {
        for (int i = 0; i < n && i < rows.length; i++) {
            Component row = rows[i];
            if (row != null && row.slots.length > 1 && textEquals((Node) row.slots[1], name)) {
                return row;
            }
        }
        return null;
    }

    // Row n of a list: the n-th Component of its childList, null when there is none.
    static Component getChildArrayItem(int n, Component list) {
        if (n < 0) {
            return null;
        }
        int index = 0;
        for (Object o : Engine.childList(list)) {
            if (o instanceof Component) {
                if (index == n) {
                    return (Component) o;
                }
                index++;
            }
        }
        return null;
    }

    // Cancel (kind 63, soft2): the first command of soft key slots[6], else -56 (close).
    static void handleCancel(Component screen) {
        int code = screen.slots[6] == null ? 0 : Engine.firstCommand((Component) screen.slots[6]);
        Engine.fireCommand(code != 0 ? code : -56, screen);
    }

    // Whether the player has a selection (player.slots[5]) holding its slot flags.
    static boolean hasLinkedData(Component player) {
        Component selection = Engine.lookupOwner(player);
        return selection != null && selection.slots[0] instanceof boolean[];
    }

    // First step of every constructor: sets the kind and sizes the slots, flags and counters.
    static void initArrays(short kind, int slotCount, int flagCount, int counterCount, Component c) {
        c.kind = kind;
        c.slots = new Object[slotCount];
        c.flags = new short[flagCount];
        c.counters = new int[counterCount];
    }

    // Column i of the level-slot picker is blocked when its slot is outside the selection or locked.
    static boolean isBlocked(int i, Component screen) {
        Component selection = Engine.lookupOwner(Engine.getPlayer());
        return !Engine.isSlotFree(computeOffset(i, selection), selection);
    }

    // The option of the options screen: the "checked" flag of the hub's player (hub.slots[9].phase).
    static boolean isOptionOn() {
        Component player = (Component) Engine.hub().slots[9];
        return player.phase != 0;
    }

    // Key codes -64..-90 (and row codes in that range) become entry codes 0..26; others stay.
    static short mapCode(int key) {
        if (key <= -64 && key >= -90) {
            return (short) (-64 - key);
        }
        return (short) key;
    }

    // Removes row i of a list; the count and the selection follow.
    static void removeEntry(Component list, int i) {
        Component row = getChildArrayItem(i, list);
        if (row == null) {
            return;
        }
        Engine.forget(row);
        list.counters[1] = Math.max(0, list.counters[1] - 1);
        if (list.counters[2] >= list.counters[1]) {
            list.counters[2] = list.counters[1] - 1;
        }
    }


    // The picker's frame (a kind-48 point) moves to offset (x, y) of the chosen column.
    static void setSize(short x, short y, Component frame) {
        if (frame != null) {
            Engine.setPosition(x, y, frame);
        }
    }

    // Shows page n of the paged list (kind 63): its first row comes to the top, the page is shown.
    static void showPage(int page, Component screen) {
        Component list = (Component) screen.slots[8];
        if (list != null) {
            Engine.setPosition(list, 0, page * 3);
        }
        Engine.showChanged(screen, "page", "text " + screen.kind + ": page " + page);
    }

    // Cell n of a row: its n-th child Component; a row without cells is its own cell 0.
    static Component slotOf(int n, Component row) {
        Component cell = getChildArrayItem(n, row);
        return cell == null && n == 0 ? row : cell;
    }

    // The setting (Sequence) with this number in the hub's table (hub.slots[10]), or null.
    static Object stateFor(byte n) {
        Sequence[] table = (Sequence[]) Engine.hub().slots[10];
        return n >= 0 && n < table.length ? table[n] : null;
    }

    // Text of row n counted from the list's top row: the first Node of that row, null if none.
    static Node textAt(Component list, int n) {
        Component row = getChildArrayItem(list.counters[0] + n, list);
        if (row == null) {
            return null;
        }
        for (Object o : Engine.childList(row)) {
            if (o instanceof Node) {
                return (Node) o;
            }
        }
        return null;
    }

    // A list screen's own action for a widget event: a chosen row (-127, extra 1) fires its command.
    static boolean tryAction(Component target, int event, int extra, Component screen) {
        if (event != -127 || extra != 1 || target == null || target.flags.length <= 10) {
            return false;
        }
        int code = (byte) target.flags[10];
        if (code == 0 || !chainContains(target.kind, (short) 98)) {
            return false;
        }
        return Engine.fireCommand(code, screen);
    }

    // The switch of the picker ended: the frame shows at the chosen column.
    static void updateBounds(Component frame) {
        if (frame == null || frame.flags.length < 2) {
            return;
        }
        frame.mode = frame.flags[0];
        frame.phase = frame.flags[1];
    }

    // Last step of a screen's release: it leaves the widget tree (a code entry is dropped).
    static void updateLink(Component screen) {
        Engine.forget(screen);
        if (screen.kind == 41) {
            Engine.clearCodes();
        }
    }

    // The picker shows its chosen column (counters[7]) and the frame's rectangle there.
    static void updateTile(Component screen) {
        int column = screen.counters[7];
        Engine.showChanged(screen, "column", "redraw " + column * Engine.COLUMN_WIDTH + " 0 "
                + Engine.COLUMN_WIDTH + " " + Engine.COLUMN_HEIGHT);
    }

    // Every child slot of the player is filled (a level is loaded).
    static boolean allChildrenValid(Component player) {
        for (int i = 0; i < player.slots.length; i++) {
            if (player.slots[i] == null) {
                return false;
            }
        }
        return true;
    }

    // Ends what a component shows: its display time is over and it is finished.
    static void cancel(Component c) {
        if (c.counters.length > 1) {
            c.counters[1] = 0;
        }
        Engine.setFinished(true, c);
    }

    // Star (event 17) marks the city state busy; the kind-16 timeout frees it again after 3 s.
    static boolean canToggle(Component city) {
        Component state = Engine.getState((Component) city.slots[9]);
        if ((byte) state.flags[0] != -1) {
            return false;
        }
        city.counters[6] = 3000;
        return true;
    }

    // A sprite (kind 82) back to its first state; its linked child (slots[4]) stays.
    static void clear(Component sprite) {
        Engine.initSprite(sprite);
        sprite.mode = 0;
        sprite.phase = 0;
    }

    // The track player (kind 147) stops playing.
    static void clearTarget(Component player) {
        setChecked(false, player);
    }

    // What event 5 shows outside placement: the player's maps bundle (its view is the current map).
    static Component getPlayerMaps() {
        return (Component) Engine.getPlayer().slots[1];
    }

    // Main cursor: the cell of the player's area scope (where a key sent it, as placement reads
    // it); hidden while no area is loaded.
    static Pointer getCursor() {
        Scope s = Engine.currentScope();
        if (s == null) {
            return new Pointer(true, -1, -1);
        }
        return new Pointer(false, CityLogic.getX(s), Engine.getY(s));
    }

    // Secondary cursor: the camera cell of the world view; hidden until the view is built (step 4).
    static Pointer getSecondaryCursor() {
        Component session = Engine.getSession();
        return new Pointer(session.flags[1] != 4, session.counters[1], session.counters[2]);
    }

    private static final Instruction IDLE_INSTRUCTION = new Instruction(0, 0, 0);

    // The state's current instruction (slots[3]); an idle one when it has none.
    static Instruction getInstruction(Component state) {
        return state.slots[3] instanceof Instruction ? (Instruction) state.slots[3] : IDLE_INSTRUCTION;
    }

    // The cell scope of a component: a marker (kind 129) keeps it in slots[13], an area in slots[0].
    static Scope getOwnerTarget(Component c) {
        if (c == null) {
            return null;
        }
        return (Scope) (c.kind == 129 ? c.slots[13] : c.slots[0]);
    }

    // A tab of the tab bar (kind 189) is selected.
    static boolean hasSelection(Component tabs) {
        return tabs != null && tabs.counters[0] >= 0;
    }

    // The viewport's pending indicator goes off.
    static void hideHints(Component viewport) {
        Engine.applyIndex(0, viewport);
    }

    // The hint number the game keeps in counters[1] (cleared after a placement or a new screen).
    static int indexOf(Component game) {
        return game.counters[1];
    }

    // A screen switch is pending on the state (flags[1] not -1).
    static boolean isBlocked(Component state) {
        return (byte) state.flags[1] != -1;
    }

    // One of the state's two background jobs is running.
    static boolean isBusy(Component state) {
        Job a = (Job) state.slots[1];
        Job b = (Job) state.slots[2];
        return a != null && a.state == 1 && !a.done || b != null && b.state == 1 && !b.done;
    }

    // The city has built something (state counters[1]).
    static boolean isCarryable(Component state) {
        return state.counters[1] > 0;
    }

    static boolean isExpanded(Component toolbar) {
        return toolbar.mode != 0;
    }

    static boolean isReadyOrActive(Component state) {
        return state.phase != 0 || (byte) state.flags[0] == -1;
    }

    // A city state proper (kind 78); anything else has no sounds of its own.
    static boolean isSolidKind(Component state) {
        return state.kind == 78;
    }

    // The instruction kinds that run a sequence (see kind 16's update).
    static boolean isTransforming(Component state) {
        switch (Engine.getKind(getInstruction(state))) {
            case 3: case 4: case 7: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16:
            case 17: case 18: case 20: case 21: case 22: case 23: case 24: case 26: case 27: case 28:
                return true;
            default:
                return false;
        }
    }

    // The primary goal type of the city (stats = kind 62, mode).
    static boolean matchesPrimary(byte type, Component stats) {
        return stats.mode == type;
    }

    // A root whose mode is set carries an action for the city map.
    static boolean needsReset(Component root) {
        return root != null && root.mode != 0;
    }

    // A started instruction keeps the city state busy until its movement ends (stepMovement).
    static void notifyChanged(Component city) {
        Component state = Engine.getState((Component) city.slots[9]);
        if (state.slots[3] instanceof Instruction) {
            state.flags[0] = 10;
        }
    }

    // Builds the tool type on the lot at (x,y): the lot is owned and one level up, the price is paid,
    // and the state counts it (counters[1], and per type in its kind-173 int[27]); the panel (191)
    // shows the new gold and count.
    static void place(byte type, int x, int y, Component player) {
        Region lot = Engine.getRegion(x, y, Engine.getView(player));
        Component state = Engine.getState(player);
        state.counters[0] -= Engine.getPrice(lot.type, lot.level);
        lot.level++;
        lot.kind = 1;
        state.counters[1]++;
        int[] perType = (int[]) ((Component) state.slots[4]).slots[0];
        if (type >= 0 && type < perType.length) {
            perType[type]++;
        }
        Main.hud.runState();
    }

    static void refreshStatus(Component city) {
        ((Component) city.slots[8]).updateLevel();
        CityLogic.updateIconIds(city);
    }

    // Key handlers of the city map go (slots[15] and slots[13]).
    static void releaseAux(Component city) {
        dropHandler(15, city);
        dropHandler(13, city);
    }

    static void dropHandler(int slot, Component city) {
        if (city.slots[slot] != null) {
            ((Element) city.slots[slot]).refresh();
            city.slots[slot] = null;
        }
    }

    static void releaseBuffers(Component city) {
        if (city.slots[1] != null) {
            ((Component) city.slots[1]).release();
            city.slots[1] = null;
        }
    }

    static void releaseTimer(Component city) {
        city.counters[6] = 0;
    }

    // The music stops (the game's track player, hub slots[9]).
    static void resetAudio(Component city) {
        clearTarget((Component) Engine.hub().slots[9]);
    }


    // true: a sequence finished this frame (the toolbar shows it ended); false: the action is over.
    static void setDone(boolean done, Component city) {
        if (done) {
            Engine.setFinished(true, (Component) city.slots[8]);
            if (city.slots[12] != null && !((Element) city.slots[12]).isPending()) {
                city.slots[12] = null;
            }
        } else {
            city.slots[18] = null;
        }
    }

    // Kind 16 updates only while flags[0] is set.
    static void setEnabled(boolean enabled, Component city) {
        city.flags[0] = (short) (enabled ? 1 : 0);
    }

    static void setState(byte state, Component city) {
        switchScreen(state, city);
    }

    // Kinds 16, 50, 169 and the rest: the layout id and the variant.
    static void setupBase(int layout, int variant, Component c) {
        Engine.screenBase(layout, c);
        c.counters[0] = layout;
        c.counters[1] = variant;
    }

    static void startSequence(Element sequence, Component city) {
        city.slots[12] = sequence;
    }

    // The timeout frees a city state made busy by the star key.
    static void timeout(Component city) {
        Component state = Engine.getState((Component) city.slots[9]);
        if ((byte) state.flags[0] == 10 && !(state.slots[3] instanceof Instruction)) {
            state.flags[0] = -1;
        }
    }

    // The tool type of the chosen tool (Engine.currentTool).
    static byte toolType(Object tool) {
        return ((Integer) tool).byteValue();
    }

    // Icon 1 shows the selection's tab, icon 2 the owner byte of the lot under the cursor
    // (counters[7] and [8] keep what is shown; -1 = nothing yet).
    static void updateIconIds(Component city) {
        Component player = (Component) city.slots[9];
        int tab = Engine.lookupOwner(player).counters[0];
        Pointer p = getCursor();
        int lot = Engine.isActive(p) ? Engine.getRegionType(Engine.getRegion(p.column, p.row, Engine.getView(player))) : 2;
        if (tab != city.counters[7]) {
            city.counters[7] = tab;
            Phone.show("icon " + tab);
        }
        if (lot != city.counters[8]) {
            city.counters[8] = lot;
            Phone.show("icon " + (10 + lot));
        }
    }

    // The viewport is drawn again (flags[9]) after the instruction kind changed.
    static void updateLabel(Component city) {
        ((Component) city.slots[10]).flags[9] = 1;
    }

    /** Widgets that are shown (setShown true); every other widget is hidden. */
    static final IdentityHashMap<Component, Boolean> shownWidgets = new IdentityHashMap<Component, Boolean>();

    /** Whether setShown last made the widget active (shown). */
    static boolean isShown(Component widget) {
        return widget != null && shownWidgets.containsKey(widget);
    }

    /**
     * The kind a shown/hidden line names: a panel (list kind 12) speaks for the screen it sits in, a
     * media's player for its media (17) and a host's animation (its frame, slots[1]) for its host (67).
     */
    static int shownKind(Component widget) {
        Component parent = widget.kind == 82 && widget.slots[1] instanceof Component ? (Component) widget.slots[1] : Engine.parentOf(widget);
        return parent != null && (widget.kind == 12 || parent.kind == 17 || parent.kind == 67) ? parent.kind : widget.kind;
    }

    /** Shows or hides a widget; a dialog or window prints `dialog <kind> shown|hidden` when it changes. */
    static void setShown(boolean active, Component widget) {
        if (widget == null || active == isShown(widget)) {
            return;
        }
        if (active) {
            shownWidgets.put(widget, Boolean.TRUE);
        } else {
            shownWidgets.remove(widget);
        }
        int kind = shownKind(widget);
        if (CityLogic.isDialogKind(kind)) {
            Phone.show("dialog " + kind + (active ? " shown" : " hidden"));
        }
    }

    /**
     * Kinds whose showing is a dialog line: the dialogs 44/45, message boxes 23/121, the windows,
     * and the parts a screen shows: a media playing (17), a host's animation (67).
     */
    static boolean isDialogKind(int kind) {
        switch (kind) {
            case 6: case 23: case 31: case 32: case 37: case 44: case 45: case 81: case 92: case 96:
            case 100: case 121: case 134: case 136: case 137: case 152: case 166:
            case 17: case 67:
                return true;
            default:
                return false;
        }
    }

    // ---- the widget tree (one link: attach / visitNode) ----

    /** Puts child under parent; null takes it out of the tree. */
    static void visitNode(Component parent, Component child) {
        if (child == null) {
            return;
        }
        if (parent == null) {
            Engine.unlinkChild(child);
        } else {
            Engine.attach(child, parent);
        }
    }


    /**
     * Puts the components a screen holds in its slots under it in the tree (9/50/139, 16, 169), so
     * they run with it; shared objects (the player, objects that already have a parent or are
     * registered) stay where they are, and so does the toolbar (kind 5), which its owner runs.
     */
    static void linkChildren(Component screen) {
        Vector registered = Engine.registered();
        for (int index = 0; index < screen.slots.length; index++) {
            // slots[1] is the screen's parent frame (getParent), never its child
            if (index != 1 && screen.slots[index] instanceof Component) {
                Component child = (Component) screen.slots[index];
                if (child != screen && child.kind != 33 && child.kind != 5 && Engine.parentOf(child) == null
                        && !registered.contains(child)) {
                    Engine.attach(child, screen);
                }
            }
        }
    }

    /** Runs the children of a window (frames, bars, animation hosts make their parts). */
    static void resolveChildren(Component window) {
        Component[] children = Engine.childrenOf(window);
        for (int index = 0; index < children.length; index++) {
            if (children[index].kind != 12) {
                children[index].run();
            }
        }
    }

    /** Cuts a window's links: its children leave it and it leaves its parent (92, 134, 137). */
    static void clearLinks(Component window) {
        Component[] children = Engine.childrenOf(window);
        for (int index = 0; index < children.length; index++) {
            Engine.childList(window).removeElement(children[index]);
        }
        Engine.unlinkChild(window);
    }

    /** Takes part out of the owner's child list and the owner out of part's; a clock part (126) also loses the owner from its parts (kind 60 release). */
    static void removeFromList(Component owner, Component part) {
        if (part == null) {
            return;
        }
        if (part.kind == 126) {
            // the clock leaves a hole that its next update fills (mode marks holes)
            Vector parts = (Vector) part.slots[0];
            int index = parts.indexOf(owner);
            if (index >= 0) {
                parts.setElementAt(null, index);
                part.mode = 1;
            }
        }
        Engine.childList(owner).removeElement(part);
        Engine.childList(part).removeElement(owner);
    }

    /** Releases slots[0] of a component (Component.dispose): it leaves the tree and is released. */
    static void dispatch(Component c) {
        if (c != null) {
            Engine.unlinkChild(c);
            c.release();
        }
    }

    // ---- screens and windows ----

    /**
     * Message boxes 23 and 121 (layout id, x, y, width, height in counters[0..4]): layout
     * document in slots[4], soft keys slots[5] (-44, -56) and slots[6] (-45, -56), the message
     * panel in slots[12] (shown while the box is open); the box offers -56 (done).
     */
    static void initGrid(int layout, int x, int y, int width, int height, Component box) {
        Engine.screenBase(layout, box);
        box.slots[12] = Engine.newList(layout);
        Engine.attach((Component) box.slots[12], box);
        box.counters[0] = layout;
        box.counters[1] = Math.max(0, Math.min(140, x));
        box.counters[2] = Math.max(0, Math.min(102, y));
        box.counters[3] = Math.max(0, width);
        box.counters[4] = Math.max(0, height);
        Engine.childList(box).addElement(Integer.valueOf(-56));
    }

    /**
     * Session windows 6 and 32: their layout document in slots[4], the token in flags[0], shown when
     * active; the window offers -56 (close).
     */
    static void initSession(byte token, boolean active, int layout, Component window) {
        Component doc = Engine.newList(layout);
        window.slots[4] = doc;
        Engine.attach(doc, window);
        window.flags[0] = token;
        Engine.childList(window).addElement(Integer.valueOf(-56));
        CityLogic.setShown(active, window);
    }

    /** Message boxes 23/121 show their message: `message <layout id>`. */
    static void refreshScreen(Component box) {
        Component doc = (Component) box.slots[4];
        Engine.showChanged(box, "message", "message " + doc.counters[3]);
    }

    /** Screens 60 and 124 lay out (Engine.beginFrame) and show their view (the buffer in slots[1], made if missing). */
    static void prepareView(Component screen) {
        Engine.beginFrame(screen);
        if (screen.slots[1] == null) {
            screen.initBuffer();
        }
        Engine.attach((Component) screen.slots[1], screen);
        CityLogic.setShown(true, (Component) screen.slots[1]);
    }

    /** The story screen (60) in another cursor mode closes its view instead of playing it. */
    static void closeView(Component screen) {
        Component view = (Component) screen.slots[1];
        if (view != null) {
            CityLogic.setShown(false, view);
            Engine.unlinkChild(view);
        }
    }

    /** List screen 176 enters its mode: mode 1 and its indicator (slots[9]) shown. */
    static void enterMode(Component screen) {
        screen.mode = 1;
        CityLogic.setShown(true, (Component) screen.slots[9]);
    }

    /** List screen 143 leaves the mode: mode 0 and its indicator (slots[9]) hidden. */
    static void leaveMode(Component screen) {
        screen.mode = 0;
        CityLogic.setShown(false, (Component) screen.slots[9]);
    }

    /** Arranges the three soft-key flags of a bar group side by side along the bottom row. */
    static void arrange(Component group) {
        Component[] keys = (Component[]) group.slots[2];
        for (int index = 0; index < keys.length; index++) {
            if (keys[index] != null && keys[index].flags.length > 1) {
                keys[index].flags[0] = (short) (index * 47);
                keys[index].flags[1] = 102;
            }
        }
    }

    /** Hands a screen's resources back: its children leave it and it leaves the registry. */
    static void releaseResources(Component screen) {
        Component[] children = Engine.childrenOf(screen);
        for (int index = 0; index < children.length; index++) {
            Engine.childList(screen).removeElement(children[index]);
        }
        Engine.unregister(screen);
    }

    /** A released window is hidden, leaves its parent and the registry. */
    static void releaseState(Component window) {
        CityLogic.setShown(false, window);
        Engine.unlinkChild(window);
        Engine.unregister(window);
    }

    /** A released list screen comes back fresh (phase 1, as built) with its list at the top. */
    static void resetNode(Component screen) {
        screen.phase = 1;
        if (screen.slots.length > 8 && screen.slots[8] instanceof Component) {
            Component list = (Component) screen.slots[8];
            list.counters[0] = 0;
            list.counters[2] = list.counters[1] > 0 ? 0 : -1;
        }
    }

    // ---- texts and choices ----


    /** Text of the selected row of a list (its first Node), else the list's title. */
    static Node selectedText(Component list) {
        Component row = CityLogic.getChildArrayItem(list.counters[2], list);
        Component from = row != null ? row : list;
        Object[] entries = Engine.childList(from).toArray();
        for (int index = 0; index < entries.length; index++) {
            if (entries[index] instanceof Node) {
                return (Node) entries[index];
            }
        }
        Node text = new Node(list.counters[3], 1);
        text.id = list.counters[3];
        return text;
    }

    /** The player's chosen slot 0..8 (9 = none counts as 0): kind 81 shows its detail, the code-entry list its position. */
    static int selectedId() {
        return Engine.hasFocus() ? Engine.indexOf(Engine.getPlayer()) : 0;
    }

    /**
     * Record `type` of the newest save profile (the one with the higher counters[1]); null when
     * there is none.
     */
    static Component findByType(int type, Component[] profiles) {
        Component newest = null;
        for (int index = 0; index < profiles.length; index++) {
            if (profiles[index] != null && (newest == null || profiles[index].counters[1] > newest.counters[1])) {
                newest = profiles[index];
            }
        }
        return newest == null ? null : Engine.getRecord(type, newest);
    }
}
