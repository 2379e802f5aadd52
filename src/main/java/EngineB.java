import java.util.IdentityHashMap;

// Part B of Engine while it is written in parts; these parts are joined into Engine.java.
// Level loading (kind 33), the world view (kind 55, viewport 4 and its frame 34), resources.
class EngineB extends EngineC {
    /** Components switched off with setEnabled(false, c): hidden from kind 33's run, locked. */
    static final IdentityHashMap<Component, Boolean> disabledParts = new IdentityHashMap<Component, Boolean>();
    /** The map cursor (Engine.getCursor), built on first use. */
    private static Component mapCursor;
    /** The regions read from the marks of one area (Engine.getRegions), kept per area. */
    private static Component markedRegions, markedArea;

    /** Adds a region to the region list of a maps bundle, a map or a list. */
    static void addRegion(Region a0, Component a1) {
        Component list = CityLogic.regionListOf(a1);
        if (list != null) {
            CityLogic.addSpecialRegion(a0, list);
        }
    }

    /** The view (kind 57) of the viewport advances with the frame time, through its own update. */
    static void advanceChild(int a0, Component a1) {
        if (a1 != null) {
            a1.update(0, a0);
        }
    }

    /** The tile layer (kind 156) takes the tile set of the view's orientation (its mode). */
    static void applyOrientation(int a0, Component a1) {
        if (a1 != null) {
            a1.mode = (short) a0;
        }
    }

    /** The maps bundle (kind 85) takes its current map as its child, over its world and area. */
    static void attach(Component a0) {
        Component map = (Component) a0.slots[2];
        if (map != null) {
            map.slots[1] = a0.slots[0];
            map.slots[4] = a0.slots[1];
            Engine.attach(map, a0);
        }
    }

    /** The view (kind 57) shows the map in its slots[2] (its release drops it again). */
    static void bind(Component a0, Component a1) {
        if (a1 != null) {
            a1.slots[2] = a0;
        }
    }

    /** The child is drawn under the viewport's tree root (slots[13]). */
    static void bindNode(Component a0, Component a1) {
        Engine.attach(a1, a0);
    }

    /** The map of district a0 in the player's maps bundle; the current map for the level's own district. */
    static Component componentAt(int a0) {
        Component bundle = (Component) Engine.getPlayer().slots[1];
        if (bundle == null || a0 < 0 || a0 > 2) {
            return null;
        }
        if (a0 == getIndex(CityLogic.getFirstChild())) {
            return (Component) bundle.slots[2];
        }
        return ((Component[]) bundle.slots[3])[a0];
    }


    /**
     * Copies saved data into a component: a record (kind 187, byte[] in slots[0], read position
     * counters[1]) gives big-endian ints for the target's counters, then shorts for its flags;
     * any other component gives its counters and flags directly.
     */
    static void copyTo(Component a0, Component a1) {
        if (a0 == null || a1 == null) {
            return;
        }
        if (a0.kind == 187) {
            byte[] data = (byte[]) a0.slots[0];
            int at = a0.counters[1];
            for (int i = 0; i < a1.counters.length && at + 4 <= data.length; i++, at += 4) {
                a1.counters[i] = (data[at] & 0xff) << 24 | (data[at + 1] & 0xff) << 16 | (data[at + 2] & 0xff) << 8 | data[at + 3] & 0xff;
            }
            for (int i = 0; i < a1.flags.length && at + 2 <= data.length; i++, at += 2) {
                a1.flags[i] = (short) ((data[at] & 0xff) << 8 | data[at + 1] & 0xff);
            }
            a0.counters[1] = at;
            return;
        }
        System.arraycopy(a0.counters, 0, a1.counters, 0, Math.min(a0.counters.length, a1.counters.length));
        System.arraycopy(a0.flags, 0, a1.flags, 0, Math.min(a0.flags.length, a1.flags.length));
    }

    /** The number of levels in the district of a world (kind 140, counters[0]). */
    static int countChildren(Component a0) {
        return CityLogic.levelsInDistrict(a0.counters[0]);
    }

    /** The object a resource id stands for. No resource data ships: a blank placeholder keeps the id (counters[0]). */
    static Component create(int a0) {
        Component resource = new Component(0);
        CityLogic.initArrays((short) 0, 4, 0, 1, resource);
        resource.counters[0] = a0;
        return resource;
    }

    /** The tile that marks a placed region: high byte 0x7A (a free mark is 0x79), low byte its type. */
    static int encode(Region a0) {
        return 0x7A00 | a0.type & 0xff;
    }

    /** A laid-out component is drawn again: its rectangle (flags[0..3]) or, without one, the screen. */
    static void finish(Component a0) {
        if (a0 == null) {
            return;
        }
        if (a0.flags != null && a0.flags.length > 3 && a0.flags[2] > 0 && a0.flags[3] > 0) {
            invalidate(a0.flags[0], a0.flags[1], a0.flags[2], a0.flags[3], CityLogic.canvas);
        } else {
            invalidate((short) 0, (short) 0, (short) Engine.SCREEN_WIDTH, (short) Engine.SCREEN_HEIGHT, CityLogic.canvas);
        }
    }

    /** A running job (state 1) is finished when its owner goes: it counts as done and stops. */
    static void finishSession(Job a0) {
        if (a0 != null) {
            a0.done = true;
            a0.state = 0;
        }
    }

    /** The camera is the scope of the player's area (area slots[0]). */
    static Scope getCamera() {
        Component area = (Component) Engine.getPlayer().slots[4];
        return area == null ? null : (Scope) area.slots[0];
    }

    /** Regions in a region list: kind 146 keeps the count in mode; otherwise the filled entries of slots[1]. */
    static int getCount(Component a0) {
        if (a0 == null) {
            return 0;
        }
        if (a0.kind == 146) {
            return a0.mode;
        }
        int count = 0;
        if (a0.slots.length > 1 && a0.slots[1] instanceof Region[]) {
            for (Region region : (Region[]) a0.slots[1]) {
                if (region != null) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * The map cursor: mode 0 idle, flags[0] 0 when the markers may be rebuilt, counters[0] the tab,
     * slots[0] the entry shown at the cursor (CityLogic.hasPosition).
     */
    static Component getCursor() {
        if (mapCursor == null) {
            mapCursor = new Component(0);
            CityLogic.initArrays((short) 0, 2, 1, 1, mapCursor);
        }
        return mapCursor;
    }

    /** Index of a level (district 0..2), a world, or a map: counters[0]. */
    static int getIndex(Component a0) {
        return a0 == null ? 0 : a0.counters[0];
    }

    /** The layer of a map is the area whose tiles it draws (map slots[4]). */
    static Object getLayer(Component a0) {
        return a0 == null ? null : a0.slots[4];
    }

    /** A world's layout follows its district (counters[0]). */
    static int getLayout(Component a0) {
        return a0.counters[0];
    }

    /** x offset of entry a0 of a frame layout: offsets hold (x, y) pairs. */
    static int getOffsetX(int a0, Config a1) {
        return a1.offsets != null && a0 * 2 < a1.offsets.length ? a1.offsets[a0 * 2] : 0;
    }

    /** y offset of entry a0 of a frame layout. */
    static int getOffsetY(int a0, Config a1) {
        return a1.offsets != null && a0 * 2 + 1 < a1.offsets.length ? a1.offsets[a0 * 2 + 1] : 0;
    }

    /** A map's orientation is its district (counters[0]): it picks the tile set and HUD ids. */
    static int getOrientation(Component a0) {
        return a0 == null ? 0 : a0.counters[0];
    }

    /** The regions marked in the player's area (tiles 0x79tt), as a region list (kind 146). */
    static Component getRegions() {
        Component area = (Component) Engine.getPlayer().slots[4];
        if (markedRegions == null || markedArea != area) {
            Component list = new Component(146);
            if (area != null) {
                int limit = CityLogic.getLimit(getIndex(CityLogic.getFirstChild()));
                for (int y = 83; y >= 19; y--) {
                    for (int x = 107; x >= 33; x--) {
                        short tile = CityLogic.getTile(x, y, area);
                        if ((tile & 0xff00) == 0x7900 && (byte) (tile & 0xff) < limit) {
                            CityLogic.addSpecialRegion(CityLogic.createRegion((byte) (tile & 0xff), x, y, false, area), list);
                        }
                    }
                }
            }
            markedRegions = list;
            markedArea = area;
        }
        return markedRegions;
    }

    /** Row of a scope (its centre cell). */
    static int getRow(Scope a0) {
        return a0.centerY;
    }

    /** The selected slot of the selection: the player's slot, else the first marked one. */
    static int getSelection(Component a0) {
        boolean[] marks = (boolean[]) a0.slots[0];
        int slot = Engine.indexOf(Engine.getPlayer());
        if (slot >= 0 && slot < marks.length) {
            return slot;
        }
        for (int i = 0; i < marks.length; i++) {
            if (marks[i]) {
                return i;
            }
        }
        return 0;
    }

    /** Side in cells of what a scope covers: its region's footprint, else one cell (at most 8, the frame tables). */
    static int getSize(Scope a0) {
        int size = a0.region != null ? sizeOf(a0.region) : 1;
        return Math.max(1, Math.min(8, size));
    }

    /** Top cell of an anchor (the area's start row, counters[4]). */
    static int getTop(Component a0) {
        return a0.counters[4];
    }

    /** The map shown for a player (its bundle's current map) or a maps bundle; any other component is its own view. */
    static Component getView(Component a0) {
        if (a0 != null && a0.kind == 33) {
            a0 = (Component) a0.slots[1];
        }
        if (a0 != null && a0.kind == 85) {
            return (Component) a0.slots[2];
        }
        return a0;
    }

    /** Bottom edge of a component's rectangle (flags[0..3] = x, y, width, height); the screen's without one. */
    static int getY(Component a0) {
        return a0.flags != null && a0.flags.length > 3 ? a0.flags[1] + a0.flags[3] : Engine.SCREEN_HEIGHT;
    }

    /**
     * Setup of an actor (kinds 83 and 129): its sprite part in slots[5] (run, laid out, stepped and
     * released with it; no sprite data ships, so the part is blank), no rectangle drawn yet and no
     * frame (flags[4] = -1); a marker (129) also gets its progress part in slots[19].
     */
    static void initActor(Component a0) {
        a0.slots[5] = blankPart();
        if (a0.slots.length > 19) {
            a0.slots[19] = blankPart();
        }
        if (a0.flags.length > 4) {
            a0.flags[4] = -1;
        }
    }

    /** A part with no data of its own (kind 0, four empty slots): it runs, lays out and releases as a no-op. */
    private static Component blankPart() {
        Component part = new Component(0);
        CityLogic.initArrays((short) 0, 4, 0, 1, part);
        return part;
    }

    /** A rectangle of the screen is drawn again (an empty one draws nothing). */
    static void invalidate(short a0, short a1, short a2, short a3, Object a4) {
        if (a2 > 0 && a3 > 0) {
            Phone.show("redraw " + a0 + " " + a1 + " " + a2 + " " + a3);
        }
    }

    /** Hidden while switched off by setEnabled(false, c); a missing part counts as hidden. */
    static boolean isHidden(Component a0) {
        return a0 == null || disabledParts.containsKey(a0);
    }

    /** Resources are created at once on the stand-in (create returns the object), so a component is ready once it exists. */
    static boolean isReady(Component a0) {
        return a0 != null;
    }


    /** The scope goes to cell (a0, a1) at once, with nothing pending. */
    static void moveScope(int a0, int a1, Scope a2) {
        a2.centerX = a0;
        a2.centerY = a1;
        a2.target = null;
        a2.state = 0;
    }

    /**
     * First step of the viewport (kind 4): its sprite part (slots[5]), the iso frame (kind 34 in
     * slots[7]) over the frame layout of levels.txt, the pending indicator
     * (slots[11]) and the tree root its parts are drawn under (slots[13]).
     */
    static void prepare(Component a0) {
        a0.slots[5] = blankPart();
        a0.slots[7] = new Component(CityLogic.frameLayout(), 34);
        a0.slots[11] = blankPart();
        a0.slots[13] = blankPart();
    }

    /** The player's buffer (kind 82) is shown: the whole screen is drawn again. */
    static void present(Component a0) {
        invalidate((short) 0, (short) 0, (short) Engine.SCREEN_WIDTH, (short) Engine.SCREEN_HEIGHT, CityLogic.canvas);
    }

    /** A job starts over: not done, no result (its state is kept). */
    static void reset(Job a0) {
        a0.done = false;
        a0.result = null;
    }

    /** A one-character name (the path separators 47 and 46 of kind 155). */
    static Node resolveNode(byte a0) {
        Node node = new Node(1);
        node.chars = new int[] { a0 };
        return node;
    }

    /** The dispatcher (hub slots[11]) queues the event for whoever takes it (the start). */
    static void sendEvent(int a0, Context a1) {
        a1.post(a0);
    }

    /** Channel a0 of a kind-65 value set: start value and current value. */
    static void setChannel(byte a0, int a1, Component a2) {
        int[] row = ((int[][]) a2.slots[3])[a0];
        row[0] = a1;
        row[1] = a1;
    }

    /** Switches a component on or off (off: kind 33 skips it in run, isLocked holds). */
    static void setEnabled(boolean a0, Component a1) {
        if (a1 == null) {
            return;
        }
        if (a0) {
            disabledParts.remove(a1);
        } else {
            disabledParts.put(a1, Boolean.TRUE);
        }
    }

    /** The tile layer (kind 156) draws the tiles of a0 (slots[0]). */
    static void setLayer(Object a0, Component a1) {
        if (a1 != null) {
            a1.slots[0] = a0;
        }
    }

    /**
     * Moves a component's rectangle (flags[0..1]) to (a0, a1). Actors (kinds 4, 83, 129) pass the
     * frame clock (time, delta) instead: their sprite part (slots[5]) is stepped, as their own
     * rectangles follow their scopes.
     */
    static void setPosition(int a0, int a1, Component a2) {
        if (a2.kind == 4 || a2.kind == 83 || a2.kind == 129) {
            if (a2.slots[5] != null) {
                ((Component) a2.slots[5]).update(a0, a1);
            }
            return;
        }
        if (a2.flags.length > 1) {
            a2.flags[0] = (short) a0;
            a2.flags[1] = (short) a1;
        }
    }

    /** Side length of a region's footprint. */
    static int sizeOf(Region a0) {
        return a0.size;
    }

    /** Advances a tween by a0 ms; true while it is still running (it moved this frame). */
    static boolean stepTween(int a0, Block a1) {
        if (a1 == null || a1.current >= a1.end) {
            return false;
        }
        a1.current = Math.min(a1.end, a1.current + a0);
        return true;
    }

    /** Screen position of a point given in screen coordinates (the stand-in screen does not scroll). */
    static short[] toScreen(int a0, int a1) {
        return new short[] { (short) a0, (short) a1 };
    }

    /** A viewport layer other than a sprite bundle updates through its own kind. */
    static void updateDefault(int a0, Component a1) {
        a1.update(0, a0);
    }

    /** A sprite bundle (kind 29) advances its animation clock (counters[0]). */
    static void updateSpecial(int a0, Component a1) {
        a1.counters[0] += a0;
    }

    /** The world of the player (slots[0]); any other component is its own world. */
    static Component getWorld(Component a0) {
        return a0 != null && a0.kind == 33 ? (Component) a0.slots[0] : a0;
    }
}
