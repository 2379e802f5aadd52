import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.IdentityHashMap;
import java.util.Random;

// Part B of CityLogic while it is written in parts; these parts are joined into CityLogic.java.
// Level data (levels.txt, area<key>.txt in the resources), tiles, regions, tweens, resource streams.
class CityLogicB extends CityLogicC {
    /** Width and height of the tile grid of an area (kind 163 slots[4]). */
    static final int AREA_WIDTH = 141, AREA_HEIGHT = 103;
    /** Resource id of area 0; area n has id AREA_BASE + n (kind 163 counters[5]). */
    private static final int AREA_BASE = 2162754;

    /** levels.txt: per slot {district, area, value, state, count}; per district its region type limit; per type {side, value}. */
    private static int[][] levelSlots, regionSizes;
    private static int[] districtLimits, frameOffsets;
    /** The level descriptors, one per slot, built on first use (their state lives on). */
    private static final Component[] levelDescriptors = new Component[9];
    private static final Random dice = new Random();

    /** Adds a region to a region list (kind 146): Region[] slots[1], count in mode, the queue of its type. */
    static void addSpecialRegion(Region a0, Component a1) {
        Region[] regions = (Region[]) a1.slots[1];
        if (a0 == null || a1.mode >= regions.length) {
            return;
        }
        regions[a1.mode] = a0;
        a1.mode++;
        for (int i = 2; i <= 8; i++) {
            if (a1.slots[i] instanceof Unit && ((Unit) a1.slots[i]).type == a0.type) {
                ((Unit) a1.slots[i]).regions.addElement(a0);
            }
        }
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
    static void apply(Component a0) {
        Component list = regionListOf(a0);
        Component area = (Component) a0.slots[1];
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
    static void attachHandler(Component a0, SpriteRenderer a1, Component a2) {
        a2.slots[0] = a1;
        a2.slots[1] = a0;
        Engine.attach(a2, a0);
    }

    /** A job that is not running is dropped with its owner: no state, no result. */
    static void closeSession(Job a0) {
        if (a0 != null) {
            a0.state = 0;
            a0.done = false;
            a0.result = null;
        }
    }

    /** a0 prefixed by a1 (kind 155: "/" before the name, the name before "."). */
    static Node concat(Node a0, Node a1) {
        int length0 = CityLogic.lengthOf(a0.chars);
        int length1 = CityLogic.lengthOf(a1.chars);
        Node joined = new Node(1);
        joined.chars = new int[length0 + length1];
        System.arraycopy(a1.chars, 0, joined.chars, 0, length1);
        System.arraycopy(a0.chars, 0, joined.chars, length1, length0);
        return joined;
    }

    /**
     * A region of type a0 marked at (a1, a2): its footprint side and value come from levels.txt;
     * a3 makes it the player's own (kind 1). The map is where it will be listed (the caller adds it).
     */
    static Region createRegion(byte a0, int a1, int a2, boolean a3, Component a4) {
        Region region = new Region(a0, a1, a2);
        readLevels();
        if (a0 >= 0 && a0 < regionSizes.length) {
            region.size = regionSizes[a0][0];
            region.value = (short) regionSizes[a0][1];
        }
        region.kind = (byte) (a3 ? 1 : 0);
        return region;
    }

    /** The player's city is drawn again (the whole screen). */
    static void drawTree(Component a0) {
        Engine.invalidate((short) 0, (short) 0, (short) Engine.SCREEN_WIDTH, (short) Engine.SCREEN_HEIGHT, CityLogic.canvas);
    }

    /** Attribute a0 of a component: its counters[a0] (a level: 0 district, 1 area key, 2 value, 3 state, 4 count). */
    static int getAttribute(int a0, Component a1) {
        return a1 != null && a0 >= 0 && a0 < a1.counters.length ? a1.counters[a0] : 0;
    }

    /** The rectangle of a widget: x, y, width, height (flags[0..3]). */
    static short[] getBounds(Component a0) {
        short[] bounds = new short[4];
        System.arraycopy(a0.flags, 0, bounds, 0, Math.min(4, a0.flags.length));
        return bounds;
    }

    /** Column of a scope (its centre cell). */
    static int getColumn(Scope a0) {
        return a0.centerX;
    }

    /**
     * The current level: the descriptor of the slot the player chose (player counters[0], set by
     * the slot choice of kind 14; 9 = none gives slot 0), read from levels.txt.
     */
    static Component getFirstChild() {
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
    static int getLeft(Component a0) {
        return a0.counters[3];
    }

    /** Region types below this limit are built in district a0. */
    static int getLimit(int a0) {
        readLevels();
        return a0 >= 0 && a0 < districtLimits.length ? districtLimits[a0] : 0;
    }

    /** Number of levels in district a0. */
    static int levelsInDistrict(int a0) {
        readLevels();
        int count = 0;
        for (int[] entry : levelSlots) {
            if (entry[0] == a0) {
                count++;
            }
        }
        return count;
    }

    /** The iso frame's layout (kind 34 slots[0]): the offsets levels.txt gives ("frame <index> <value>"). */
    static Config frameLayout() {
        readLevels();
        Config layout = new Config();
        layout.offsets = frameOffsets.clone();
        return layout;
    }

    /** A world keeps one name per level of its district. */
    static int getStateOffset(int a0) {
        return a0;
    }

    /** Tile at (a0, a1) of an area, or of a map's area; 0 outside the grid. */
    static short getTile(int a0, int a1, Component a2) {
        short[] tiles = tilesOf(a2);
        if (tiles == null || a0 < 0 || a1 < 0 || a0 >= AREA_WIDTH || a1 >= AREA_HEIGHT) {
            return 0;
        }
        return tiles[a1 * AREA_WIDTH + a0];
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
     * x offset a tween has reached: the iso x of the cell it is at (8 px a column, -4 a row), less
     * half the screen so that cell is centred.
     */
    static int getTweenX(Block a0) {
        return tweenCell(0, a0) * 8 - tweenCell(1, a0) * 4 - Engine.SCREEN_WIDTH / 2;
    }

    /** y offset a tween has reached: the iso y of its cell (2 px a column, 8 a row), less half the screen. */
    static int getTweenY(Block a0) {
        return tweenCell(0, a0) * 2 + tweenCell(1, a0) * 8 - Engine.SCREEN_HEIGHT / 2;
    }

    /** Column (a0 = 0) or row (1) a tween has reached, from its cells (content) and its time. */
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
    static int getX(Component a0) {
        return a0.flags != null && a0.flags.length > 3 ? a0.flags[0] + a0.flags[2] : Engine.SCREEN_WIDTH;
    }

    /** Whether the region iterator (kind 20: slots[0] the matches, counters[0] the next) has more. */
    static boolean hasMore(Component a0) {
        return a0.counters[0] < ((Region[]) a0.slots[0]).length;
    }

    /** Whether the map cursor shows an entry (slots[0]). */
    static boolean hasPosition(Component a0) {
        return a0 != null && a0.slots[0] != null;
    }

    /** A level not started yet (state 0). */
    static boolean isIdle(Component a0) {
        return a0.counters[3] == 0;
    }

    /** Locked while switched off (Engine.setEnabled(false, c)). */
    static boolean isLocked(Component a0) {
        return a0 != null && Engine.disabledParts.containsKey(a0);
    }

    /** A job can be read once it is done and holds its result. */
    static boolean isReadable(Job a0) {
        return a0 != null && a0.done && a0.result != null;
    }

    /** A level is in state 6 when it is done. */
    static boolean isStateSix(Component a0) {
        return a0 != null && a0.counters[3] == 6;
    }

    /** A record holds data (a byte buffer, kind 187, of length counters[0] > 0); any other component is valid when present. */
    static boolean isValid(Component a0) {
        if (a0 == null) {
            return false;
        }
        return a0.kind != 187 || a0.counters[0] > 0;
    }

    /**
     * Iterates the regions of a list (kind 146) whose type is a0 or a1, through the list's helper
     * (kind 20, slots[0]): slots[0] = the matches (Region[]), slots[1] = the list, counters[0] = next.
     */
    static Component iterate(byte a0, byte a1, Component a2) {
        Component iterator = a2.slots[0] instanceof Component ? (Component) a2.slots[0] : new Component(20);
        Region[] regions = (Region[]) a2.slots[1];
        int count = 0;
        int total = Engine.getCount(a2);
        for (int i = 0; i < total; i++) {
            if (regions[i] != null && (regions[i].type == a0 || regions[i].type == a1)) {
                count++;
            }
        }
        Region[] matches = new Region[count];
        count = 0;
        for (int i = 0; i < total; i++) {
            if (regions[i] != null && (regions[i].type == a0 || regions[i].type == a1)) {
                matches[count++] = regions[i];
            }
        }
        iterator.slots[0] = matches;
        iterator.slots[1] = a2;
        iterator.counters[0] = 0;
        return iterator;
    }

    /**
     * Restores a map (kind 61) from a saved record (kind 187): one byte per marker of slots[0];
     * with a1 (the current map) then one byte per region for its built level.
     */
    static void link(Component a0, boolean a1, Component a2) {
        if (a0 == null || a2 == null || a0.kind != 187) {
            return;
        }
        byte[] data = (byte[]) a0.slots[0];
        int at = a0.counters[1];
        boolean[] markers = (boolean[]) a2.slots[0];
        for (int i = 0; i < markers.length && at < data.length; i++) {
            markers[i] = data[at++] != 0;
        }
        Component list = a1 ? regionListOf(a2) : null;
        if (list != null) {
            Region[] regions = (Region[]) list.slots[1];
            for (int i = 0; i < list.mode && at < data.length; i++) {
                regions[i].level = data[at++];
            }
        }
        a0.counters[1] = at;
    }

    /** A released part goes back under the root (out of its parent's child list). */
    static void linkToRoot(Component a0) {
        if (a0 != null && CityLogic.root != null) {
            Engine.attach(a0, CityLogic.root);
        }
    }

    /**
     * Loads what a component needs: an area (163) reads its tiles, region marks and start cell
     * (the centre unless the file gives one) from area<n>.txt and marks itself changed (mode 1); a world (140) creates its layout resource.
     * Maps, lists, states, layers and screens hold no data files on the stand-in.
     */
    static void load(Component a0) {
        if (a0 == null) {
            return;
        }
        if (a0.kind == 163) {
            a0.counters[3] = AREA_WIDTH / 2;
            a0.counters[4] = AREA_HEIGHT / 2;
            readArea(a0.counters[5] - AREA_BASE, a0);
            a0.mode = 1;
        } else if (a0.kind == 140 && a0.slots[2] == null) {
            a0.run();
        }
    }

    /** Reads area n into the tile grid of an area component; a missing file leaves it blank. */
    private static void readArea(int n, Component area) {
        short[] tiles = (short[]) area.slots[4];
        for (String[] words : readResource("/area" + n + ".txt")) {
            if (words[0].equals("fill")) {
                java.util.Arrays.fill(tiles, (short) Integer.parseInt(words[1], 16));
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
    private static void readLevels() {
        if (levelSlots != null) {
            return;
        }
        int[][] slots = new int[9][5];
        int[] limits = new int[3];
        int[][] sizes = new int[8][];
        int[] frame = new int[28];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = new int[] { 1, 0 };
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
                sizes[n] = new int[] { Integer.parseInt(words[2]), Integer.parseInt(words[3]) };
            } else if (words[0].equals("frame") && n >= 0 && n < frame.length) {
                frame[n] = Integer.parseInt(words[2]);
            }
        }
        districtLimits = limits;
        frameOffsets = frame;
        regionSizes = sizes;
        levelSlots = slots;
    }

    /** The lines of a text resource (class loader), split into words; '#' lines and blank lines are skipped. */
    private static java.util.List<String[]> readResource(String name) {
        java.util.List<String[]> lines = new java.util.ArrayList<String[]>();
        InputStream in = CityLogicB.class.getResourceAsStream(name);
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
    static void merge(Component a0, Component a1) {
        if (a0 == null || a1 == null) {
            return;
        }
        if (a1.kind == 163) {
            a0.slots[4] = a1;
        } else if (a1.kind == 57) {
            a1.runState();
        }
    }

    /** The next region of the iterator. */
    static Region nextRegion(Component a0) {
        return ((Region[]) a0.slots[0])[a0.counters[0]++];
    }

    /** Opens part a0 of the stream's resource ("/name." then a0) through the class loader into slots[2]; none ships, so it stays closed. */
    static void openResource(int a0, Component a1) {
        a1.slots[2] = CityLogicB.class.getResourceAsStream(a1.slots[1].toString() + a0);
        a1.counters[2] = 0;
    }

    /**
     * A region takes its place on the area: its origin cell and type are listed in the area's
     * two int[454] tables (count in counters[0]) and the area is marked changed.
     */
    static void placeRegion(Region a0, Component a1) {
        int[] cells = (int[]) a1.slots[2];
        int[] types = (int[]) a1.slots[3];
        int n = a1.counters[0];
        if (n < cells.length) {
            cells[n] = a0.originY * AREA_WIDTH + a0.originX;
            types[n] = a0.type;
            a1.counters[0] = n + 1;
        }
        a1.mode = 1;
    }

    /** Before regions are stepped again (placement, loading) the current map's region list starts its steps over. */
    static void prepare(Component a0) {
        if (a0 != null && a0.kind == 33) {
            a0 = (Component) a0.slots[1];
        }
        Component list = regionListOf(a0);
        if (list != null) {
            list.counters[0] = 0;
            list.counters[1] = 0;
        }
    }

    /** A random whole number from a0 to a1, both included. */
    static int random(int a0, int a1) {
        return a0 + dice.nextInt(a1 - a0 + 1);
    }

    /** A job of the city state is dropped: not running, not done, no result. */
    static void release(Job a0) {
        if (a0 != null) {
            a0.state = 0;
            a0.done = false;
            a0.result = null;
        }
    }

    /** Releases a created resource and everything under it: parts leave the registry and the slots are emptied. */
    static void releaseTree(Component a0) {
        releaseTree(a0, new IdentityHashMap<Component, Boolean>());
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

    /** Moves the open stream to position a0 (reopened and skipped forward). */
    static void seekTo(int a0, Component a1) {
        try {
            if (a1.slots[2] != null) {
                ((InputStream) a1.slots[2]).close();
            }
            openResource(0, a1);
            if (a1.slots[2] != null) {
                ((InputStream) a1.slots[2]).skip(a0);
                a1.counters[2] = a0;
            }
        } catch (IOException e) {
            a1.slots[2] = null;
        }
    }

    /** Writes a tile at (a0, a1) of an area or of a map's area. */
    static void setTile(int a0, int a1, int a2, Component a3) {
        short[] tiles = tilesOf(a3);
        if (tiles != null && a0 >= 0 && a1 >= 0 && a0 < AREA_WIDTH && a1 < AREA_HEIGHT) {
            tiles[a1 * AREA_WIDTH + a0] = (short) a2;
        }
    }

    /** The city state asks for screen a0 (0 new level, 22 resumed level, else the pending one): kept in counters[3] for the start. */
    static void switchScreen(byte a0, Component a1) {
        a1.counters[3] = a0;
    }
}
