import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Vector;

/*
 * Shared helpers of the object system: the roots and the registry, screens and their widget trees,
 * keys and events, timers and animations, levels and resources. Every member is static and works on
 * the slots, flags and counters of the Component it is handed, laid out by that Component's kind.
 */
public class Engine {

    /** Width and height of the stand-in phone screen, the bounds of the game root. */
    static final int SCREEN_WIDTH = 176, SCREEN_HEIGHT = 208;

    /** An archive is known by its name alone (kind 44 compares the names with the MG_Impl property). */
    static Object archivePath(String name) {
        return name;
    }

    /** The screen manager starts work on an opening screen once one is waiting in slots[1]. */
    static boolean canStart(Component manager) {
        return manager.slots[1] != null;
    }

    /** Copies the text of from into to (the surviving profile takes the other profile's name). */
    static void copyText(Node from, Node to) {
        if (from == null || to == null) {
            return;
        }
        to.chars = from.chars == null ? null : from.chars.clone();
    }

    /** Phase 1: the buffer of a screen that has just opened takes input and draws; the media of a story screen (kind 60) plays, shown. */
    static void enable(Component buffer) {
        if (buffer != null) {
            buffer.phase = 1;
            if (CityLogic.shownKind(buffer) == 17) {
                CityLogic.setShown(true, buffer);
            }
        }
    }

    /**
     * Pushes a step code onto the script stack of kind 71: slots[0] is the stack, counters[0] its
     * top (-1 = empty). The codes are pushed last-first (8, 7, 6, 5, 4, 2), so the top is 2.
     */
    static void pushStep(int step, Component script) {
        int[] steps = (int[]) script.slots[0];
        if (script.counters[0] + 1 < steps.length) {
            script.counters[0]++;
            steps[script.counters[0]] = step;
        }
    }

    /**
     * Pops the current step of the script and returns the next code (8 = end once the stack is
     * empty). The one-shot latch in mode is cleared, so the dialog of the next step runs once too.
     */
    static int nextStep(Component script) {
        script.mode = 0;
        // The bottom entry is the end code 8, so an emptied script stays on it.
        if (script.counters[0] > 0) {
            script.counters[0]--;
        }
        return ((int[]) script.slots[0])[script.counters[0]];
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
    static int getOriginX(Component c) {
        return c.flags != null && c.flags.length > 0 ? c.flags[0] : 0;
    }

    /**
     * A record of a save profile (kind 131) as a byte buffer (kind 187) whose read position is
     * counters[1]; null when the profile holds no such record. The records are loaded by
     * CityLogic.openProfile.
     */
    static Component getRecord(int record, Component profile) {
        if (profile == null) {
            return null;
        }
        Component[] records = CityLogic.recordsOf(profile);
        return records != null && record >= 0 && record < records.length ? records[record] : null;
    }

    /** The stage (kind 64): each new stage stores itself in the registry root's slots[3]. */
    static Component getStage() {
        return (Component) CityLogic.rootComponent.slots[3];
    }

    /**
     * Sets up the game root after its hub is built: its screen rectangle is the whole phone
     * screen (flags[0..3]) and its hint number (counters[1]) starts at 0. The stand-in screen does
     * not scroll, so there is no scroll offset to set.
     */
    static void initBounds(Component game) {
        game.flags[0] = 0;
        game.flags[1] = 0;
        game.flags[2] = (short) SCREEN_WIDTH;
        game.flags[3] = (short) SCREEN_HEIGHT;
        game.counters[1] = 0;
    }

    /** The screen manager is busy while a screen is opening or closing. */
    static boolean isBusy(Component manager) {
        return manager.slots[1] != null || manager.slots[3] != null;
    }

    /** A screen is loaded once it has been built (its parent buffer exists, see Component.initBuffer). */
    static boolean isLoaded(Component screen) {
        return screen.getParent() != null;
    }

    /** Whether the component is in the registry (registry root's slots[5]). */
    static boolean isRegistered(Component c) {
        return registered().contains(c);
    }

    /** A text holding the characters of a name written in the code ("a", "MG_Impl"). */
    static Node loadString(String name) {
        Node text = new Node(1);
        text.chars = new int[name.length()];
        for (int index = 0; index < name.length(); index++) {
            text.chars[index] = name.charAt(index);
        }
        return text;
    }

    /** Trims trailing zero characters (the unused end of a fixed text buffer). */
    static void normalize(Node text) {
        if (text.chars == null) {
            return;
        }
        int length = text.chars.length;
        while (length > 0 && text.chars[length - 1] == 0) {
            length--;
        }
        if (length != text.chars.length) {
            int[] chars = new int[length];
            System.arraycopy(text.chars, 0, chars, 0, length);
            text.chars = chars;
        }
    }

    /** Next byte (0..255) of a byte buffer (kind 187), or -1 at its end. */
    static int readByte(Component buffer) {
        byte[] data = (byte[]) buffer.slots[0];
        int position = buffer.counters[1];
        if (data == null || position >= data.length) {
            return -1;
        }
        buffer.counters[1] = position + 1;
        return data[position] & 0xff;
    }

    /**
     * Teardown on event -109: the screens of the screen manager are closed and released, the
     * registry is emptied and the game root drops its hub.
     */
    static void releaseAll(Component game) {
        Component manager = Engine.getScreenManager();
        if (manager != null) {
            Component[] screens = new Component[4];
            for (int index = 0; index < 4; index++) {
                screens[index] = (Component) manager.slots[index];
                manager.slots[index] = null;
            }
            for (int index = 0; index < 4; index++) {
                Component screen = screens[index];
                if (screen != null && CityLogic.getStage(screen) != 0) {
                    // An open one (stage 5) is reset first; then the manager releases it as it
                    // does a closing screen whose stage 2 is done.
                    if (CityLogic.getStage(screen) == 5) {
                        screen.reset();
                    }
                    CityLogic.setStage(2, screen);
                    manager.slots[3] = screen;
                    manager.update(0, 0);
                }
            }
        }
        // What is still registered (the track player, clocks, the toolbar, marker layers) is
        // released by its owner or holds nothing to release: the registry is only emptied.
        registered().removeAllElements();
        game.slots[10] = null;
    }

    /** Makes the level the current level id (the screen manager keys its cache by it). */
    static void selectLevel(short level) {
        CityLogic.levelId = level;
        // The level holder (hub slot 8) stores the chosen level, so the script's step 5 keeps it.
        ((Component) Engine.hub().slots[8]).phase = level;
    }

    /** Makes the stage the current stage of the level (read back from the saved profile). */
    static void selectStage(short stage) {
        CityLogic.stageId = stage;
    }

    /** Replaces the chars of the text by those of a slice (made by CityLogic.slice). */
    static void setContent(Object chars, Node text) {
        text.chars = (int[]) chars;
    }

    /** Puts the cursor of a screen on entry index (the screen's counters[2]). */
    static void setCursor(int index, Component screen) {
        if (screen.counters != null && screen.counters.length > 2) {
            screen.counters[2] = index;
        }
    }

    /** Input reached the game: its hint number (counters[1]) is cleared. */
    static void clearHint(Component game) {
        game.counters[1] = 0;
    }

    /** The world-view session (kind 55) in hub slot 17. */
    static Component getSession() {
        return (Component) hub().slots[17];
    }

    /** Adds a component to the registry once; registered components get update() every frame. */
    static void register(Component c) {
        Vector list = registered();
        if (!list.contains(c)) {
            list.addElement(c);
        }
    }

    /** Registers c again at a position of the update order (clamped to the list). */
    static void register(int position, Component c) {
        Vector list = registered();
        list.removeElement(c);
        list.insertElementAt(c, Math.max(0, Math.min(position, list.size())));
    }


    static void unregister(Component c) {
        registered().removeElement(c);
    }

    /** The player / city controller (kind 33) in hub slot 5. */
    static Component getPlayer() {
        return (Component) hub().slots[5];
    }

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
        if (manager.slots[0] != null && manager.slots[3] == null) {
            Object opening = manager.slots[1];
            CityLogic.transfer(screen, (Component) manager.slots[0], manager);
            // The new screen waits until the closing one is released.
            manager.slots[1] = opening;
            manager.slots[2] = screen;
            return;
        }
        CityLogic.setStage(0, screen);
        if (manager.slots[1] == null && manager.slots[3] == null) {
            manager.slots[1] = screen;
        } else {
            manager.slots[2] = screen;
        }
    }

    /** Components switched off with setEnabled(false, c): hidden from kind 33's run, locked. */
    static final IdentityHashMap<Component, Boolean> disabledParts = new IdentityHashMap<Component, Boolean>();
    /** The regions read from the marks of one area (Engine.getRegions), kept per area. */
    private static Component markedRegions, markedArea;

    /** Adds a region to the region list of a maps bundle, a map or a list. */
    static void addRegion(Region region, Component owner) {
        Component list = CityLogic.regionListOf(owner);
        if (list != null) {
            CityLogic.addSpecialRegion(region, list);
        }
    }

    /** A viewport layer (the view, kind 57, or another layer) advances with the frame time, through its own update. */
    static void advanceChild(int delta, Component layer) {
        if (layer != null) {
            layer.update(0, delta);
        }
    }

    /** The maps bundle (kind 85) takes its current map as its child, over its world and area. */
    static void attach(Component bundle) {
        Component map = (Component) bundle.slots[2];
        if (map != null) {
            map.slots[1] = bundle.slots[0];
            map.slots[4] = bundle.slots[1];
            Engine.attach(map, bundle);
        }
    }

    /** The view (kind 57) shows the map in its slots[2] (its release drops it again). */
    static void bind(Component map, Component view) {
        if (view != null) {
            view.slots[2] = map;
        }
    }

    /** The map of a district in the player's maps bundle; the current map for the level's own district. */
    static Component mapOf(int district) {
        Component bundle = (Component) Engine.getPlayer().slots[1];
        if (bundle == null || district < 0 || district > 2) {
            return null;
        }
        if (district == getIndex(CityLogic.getCurrentLevel())) {
            return (Component) bundle.slots[2];
        }
        return ((Component[]) bundle.slots[3])[district];
    }


    /**
     * Copies saved data into a component: a record (kind 187, byte[] in slots[0], read position
     * counters[1]) gives big-endian ints for the target's counters, then shorts for its flags,
     * then a short for the phase of the options' setting (kind 125; the player's phase is its
     * loader's step); any other component gives its counters and flags directly.
     */
    static void copyTo(Component source, Component target) {
        if (source == null || target == null) {
            return;
        }
        if (source.kind == 187) {
            byte[] data = (byte[]) source.slots[0];
            int at = source.counters[1];
            for (int i = 0; i < target.counters.length && at + 4 <= data.length; i++, at += 4) {
                target.counters[i] = (data[at] & 0xff) << 24 | (data[at + 1] & 0xff) << 16 | (data[at + 2] & 0xff) << 8 | data[at + 3] & 0xff;
            }
            for (int i = 0; i < target.flags.length && at + 2 <= data.length; i++, at += 2) {
                target.flags[i] = (short) ((data[at] & 0xff) << 8 | data[at + 1] & 0xff);
            }
            if (at + 2 <= data.length && target.kind == 125) {
                target.phase = (short) ((data[at] & 0xff) << 8 | data[at + 1] & 0xff);
                at += 2;
            }
            source.counters[1] = at;
            return;
        }
        System.arraycopy(source.counters, 0, target.counters, 0, Math.min(source.counters.length, target.counters.length));
        System.arraycopy(source.flags, 0, target.flags, 0, Math.min(source.flags.length, target.flags.length));
    }

    /** The number of levels in the district of a world (kind 140, counters[0]). */
    static int countLevels(Component world) {
        CityLogic.readLevels();
        int count = 0;
        for (int[] entry : CityLogic.levelSlots) {
            if (entry[0] == world.counters[0]) {
                count++;
            }
        }
        return count;
    }

    /**
     * The object a resource id stands for. The layout id that window 152's constructor takes builds
     * that window under the screen that is opening, else the current one (whose check routes keys
     * to it), with its parts run, and shows it. An id that the game's archive lists is its catalog
     * entry (CityLogic.catalogEntry); any other id is a blank placeholder that keeps the id
     * (counters[0]).
     */
    static Component create(int id) {
        if (id == 4718736) {
            Component window = new Component(152);
            Component manager = Engine.getScreenManager();
            Engine.attach(window, manager.slots[1] != null ? (Component) manager.slots[1] : Engine.getActive());
            window.run();
            CityLogic.setShown(true, window);
            return window;
        }
        Component entry = CityLogic.catalogEntry(id);
        if (entry != null) {
            return entry;
        }
        Component resource = blankPart();
        resource.counters[0] = id;
        return resource;
    }

    /** The tile that marks a placed region: high byte 0x7A (a free mark is 0x79), low byte its type. */
    static int encode(Region region) {
        return 0x7A00 | region.type & 0xff;
    }

    /** A laid-out component is drawn again: its rectangle (flags[0..3]) or, without one, the screen. */
    static void redraw(Component c) {
        if (c == null) {
            return;
        }
        if (c.flags != null && c.flags.length > 3 && c.flags[2] > 0 && c.flags[3] > 0) {
            invalidate(c.flags[0], c.flags[1], c.flags[2], c.flags[3], CityLogic.canvas);
        } else {
            invalidate((short) 0, (short) 0, (short) Engine.SCREEN_WIDTH, (short) Engine.SCREEN_HEIGHT, CityLogic.canvas);
        }
    }

    /** A running job (state 1) is finished when its owner goes: it counts as done and stops. */
    static void finishSession(Job job) {
        if (job != null) {
            job.done = true;
            job.state = 0;
        }
    }

    /** The camera is the scope of the player's area (area slots[0]). */
    static Scope getCamera() {
        return currentScope();
    }

    /** Regions in a region list: kind 146 keeps the count in mode; otherwise the filled entries of slots[1]. */
    static int getCount(Component list) {
        if (list == null) {
            return 0;
        }
        if (list.kind == 146) {
            return list.mode;
        }
        int count = 0;
        if (list.slots.length > 1 && list.slots[1] instanceof Region[]) {
            for (Region region : (Region[]) list.slots[1]) {
                if (region != null) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Index of a level (district 0..2), a world, or a map: counters[0] (a world's layout, a map's orientation: tile set and HUD ids). */
    static int getIndex(Component c) {
        return c == null ? 0 : c.counters[0];
    }

    /** The layer of a map is the area whose tiles it draws (map slots[4]). */
    static Object getLayer(Component map) {
        return map == null ? null : map.slots[4];
    }

    /** x offset of an entry of a frame layout: offsets hold (x, y) pairs. */
    static int getOffsetX(int entry, Config layout) {
        return layout.offsets != null && entry * 2 < layout.offsets.length ? layout.offsets[entry * 2] : 0;
    }

    /** y offset of an entry of a frame layout. */
    static int getOffsetY(int entry, Config layout) {
        return layout.offsets != null && entry * 2 + 1 < layout.offsets.length ? layout.offsets[entry * 2 + 1] : 0;
    }

    /** The regions marked in the player's area (tiles 0x79tt), as a region list (kind 146). */
    static Component getRegions() {
        Component area = (Component) Engine.getPlayer().slots[4];
        if (markedRegions == null || markedArea != area) {
            Component list = new Component(146);
            if (area != null) {
                int limit = CityLogic.getLimit(getIndex(CityLogic.getCurrentLevel()));
                for (int y = 83; y >= 19; y--) {
                    for (int x = 107; x >= 33; x--) {
                        short tile = CityLogic.getTile(x, y, area);
                        if ((tile & 0xff00) == 0x7900 && (byte) (tile & 0xff) < limit) {
                            CityLogic.createRegion((byte) (tile & 0xff), x, y, false, list);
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
    static int getRow(Scope scope) {
        return scope.centerY;
    }

    /** The selected slot of the selection: the player's slot, else the first marked one. */
    static int getSelection(Component selection) {
        boolean[] marks = (boolean[]) selection.slots[0];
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
    static int getSize(Scope scope) {
        return Math.max(1, Math.min(8, scope.region != null ? sizeOf(scope.region) : 1));
    }

    /** Top cell of an anchor (the area's start row, counters[4]). */
    static int getTop(Component anchor) {
        return anchor.counters[4];
    }

    /** The map shown for a player (its bundle's current map) or a maps bundle; any other component is its own view. */
    static Component getView(Component c) {
        if (c != null && c.kind == 33) {
            c = (Component) c.slots[1];
        }
        if (c != null && c.kind == 85) {
            return (Component) c.slots[2];
        }
        return c;
    }

    /** Bottom edge of a component's rectangle (flags[0..3] = x, y, width, height); the screen's without one. */
    static int getY(Component c) {
        return c.flags != null && c.flags.length > 3 ? c.flags[1] + c.flags[3] : Engine.SCREEN_HEIGHT;
    }

    /**
     * Setup of an actor (kinds 83 and 129): its sprite part in slots[5] (run, laid out, stepped and
     * released with it; no sprite data ships, so the part is blank), no rectangle drawn yet and no
     * frame (flags[4] = -1); a marker (129) also gets its progress part in slots[19].
     */
    static void initActor(Component actor) {
        actor.slots[5] = blankPart();
        if (actor.slots.length > 19) {
            actor.slots[19] = blankPart();
        }
        if (actor.flags.length > 4) {
            actor.flags[4] = -1;
        }
    }

    /** A part with no data of its own (kind 0, four empty slots): it runs, lays out and releases as a no-op. */
    private static Component blankPart() {
        Component part = new Component(0);
        CityLogic.initArrays((short) 0, 4, 0, 1, part);
        return part;
    }

    /** A rectangle of the screen is drawn again (an empty one draws nothing). */
    static void invalidate(short x, short y, short width, short height, Object canvas) {
        if (width > 0 && height > 0) {
            Phone.show("redraw " + x + " " + y + " " + width + " " + height);
        }
    }

    /** Hidden while switched off by setEnabled(false, c); a missing part counts as hidden. */
    static boolean isHidden(Component c) {
        return c == null || disabledParts.containsKey(c);
    }

    /**
     * Resources are created at once on the stand-in (create returns the object), so a component is
     * ready once it exists; the city map (16) once the world view its run reset (session step 0)
     * has been prepared again (steps 1 to 3 done).
     */
    static boolean isReady(Component c) {
        return c != null && (c.kind != 16 || getSession().flags[1] > 3);
    }


    /** The scope goes to cell (column, row) at once, with nothing pending. */
    static void moveScope(int column, int row, Scope scope) {
        scope.centerX = column;
        scope.centerY = row;
        scope.target = null;
        scope.state = 0;
    }

    /**
     * First step of the viewport (kind 4): its sprite part (slots[5]), the iso frame (kind 34 in
     * slots[7]) over the frame layout of levels.txt, the pending indicator
     * (slots[11]) and the tree root its parts are drawn under (slots[13]).
     */
    static void prepare(Component viewport) {
        viewport.slots[5] = blankPart();
        viewport.slots[7] = new Component(CityLogic.frameLayout(), 34);
        viewport.slots[11] = blankPart();
        viewport.slots[13] = blankPart();
    }

    /** The player's city or buffer (kind 82) is shown: the whole screen is drawn again. */
    static void present(Component c) {
        invalidate((short) 0, (short) 0, (short) Engine.SCREEN_WIDTH, (short) Engine.SCREEN_HEIGHT, CityLogic.canvas);
    }

    /** A job starts over: not done, no result (its state is kept). */
    static void reset(Job job) {
        job.done = false;
        job.result = null;
    }

    /** A one-character name (the path separators 47 and 46 of kind 155). */
    static Node resolveNode(byte character) {
        return loadString(String.valueOf((char) character));
    }

    /** A channel of a kind-65 value set: start value and current value. */
    static void setChannel(byte channel, int value, Component values) {
        int[] row = ((int[][]) values.slots[3])[channel];
        row[0] = value;
        row[1] = value;
    }

    /** Switches a component on or off (off: kind 33 skips it in run, isLocked holds). */
    static void setEnabled(boolean on, Component c) {
        if (c == null) {
            return;
        }
        if (on) {
            disabledParts.remove(c);
        } else {
            disabledParts.put(c, Boolean.TRUE);
        }
    }

    /** The tile layer (kind 156) draws the tiles of area (slots[0]). */
    static void setLayer(Object area, Component layer) {
        if (layer != null) {
            layer.slots[0] = area;
        }
    }

    /**
     * Moves a component's rectangle (flags[0..1]) to (x, y). Actors (kinds 4, 83, 129) pass the
     * frame clock (time, delta) instead: their sprite part (slots[5]) is stepped, as their own
     * rectangles follow their scopes.
     */
    static void setPosition(int x, int y, Component c) {
        if (c.kind == 4 || c.kind == 83 || c.kind == 129) {
            if (c.slots[5] != null) {
                ((Component) c.slots[5]).update(x, y);
            }
            return;
        }
        if (c.flags.length > 1) {
            c.flags[0] = (short) x;
            c.flags[1] = (short) y;
        }
    }

    /** Side length of a region's footprint. */
    static int sizeOf(Region region) {
        return region.size;
    }

    /**
     * Advances a tween by delta ms; true while it is still running (it moved this frame). A tween with
     * a target (the viewport's, kind 4 slots[9], which scrolls the tree in its target) shows the
     * world view's camera: it takes the cells and progress of the session's tween (slots[6]).
     */
    static boolean stepTween(int delta, Block tween) {
        if (tween != null && tween.target != null) {
            Block camera = (Block) Engine.getSession().slots[6];
            tween.content = camera.content;
            tween.start = camera.start;
            tween.end = camera.end;
            tween.current = camera.current;
            return tween.current < tween.end;
        }
        if (tween == null || tween.current >= tween.end) {
            return false;
        }
        tween.current = Math.min(tween.end, tween.current + delta);
        return true;
    }

    /** Screen position of a point given in screen coordinates (the stand-in screen does not scroll). */
    static short[] toScreen(int x, int y) {
        return new short[] { (short) x, (short) y };
    }

    /** A sprite bundle (kind 29) advances its animation clock (counters[0]). */
    static void updateSpecial(int delta, Component bundle) {
        bundle.counters[0] += delta;
    }

    /** The world of the player (slots[0]); any other component is its own world. */
    static Component getWorld(Component c) {
        return c != null && c.kind == 33 ? (Component) c.slots[0] : c;
    }

    // The marker (kind 129) starts on the player's cursor cell: settings = the player's area scope.
    static void applySettings(Object settings, Component marker) {
        Scope own = (Scope) marker.slots[13];
        if (settings instanceof Scope && own != null) {
            Scope from = (Scope) settings;
            own.centerX = CityLogic.getX(from);
            own.centerY = Engine.getY(from);
            own.target = null;
        }
    }

    // Number of regions an iterate() walk yields (kind 178 sizes its marker search with it).
    static int countOf(Component walk, Component regions) {
        int n = 0;
        while (CityLogic.hasMore(walk)) {
            if (CityLogic.nextRegion(walk) != null) {
                n++;
            }
        }
        return n;
    }


    // Title caption of a region type: entry `type` of the label resource (169.slots[12]). No label
    // data ships, so an entry without a text id becomes a blank placeholder keeping the resource id
    // (Engine.create keeps it in counters[0]).
    static Node getLabel(Component labels, int type) {
        if (labels == null || type < 0) {
            return null;
        }
        Object entry = Engine.getEntry(type, labels);
        if (entry instanceof Node && ((Node) entry).id != 0) {
            return (Node) entry;
        }
        return new Node(labels.counters.length > 0 ? labels.counters[0] : 0, 1);
    }

    // Price of building a region type up to the next level: levels.txt lists it after the type's
    // side and value, one price a level; a higher level costs the last one listed.
    static int getPrice(int type, int level) {
        CityLogic.readLevels();
        int[] entry = CityLogic.regionSizes[Math.max(0, Math.min(type, CityLogic.regionSizes.length - 1))];
        return entry[Math.min(2 + Math.max(0, level), entry.length - 1)];
    }

    // Row of a scope: its destination row while moving, else the row it stands on.
    static int getY(Scope s) {
        return s.target instanceof int[] ? ((int[]) s.target)[1] : s.centerY;
    }

    // A filled cell on the outer edge of the 141x103 grid: the city reaches the border there.
    static boolean hitsBorder(int x, int y, Component area) {
        boolean edge = x == 0 || x == 140 || y == 0 || y == 102;
        return edge && Engine.isFilled(x, y, area);
    }

    // Region kind 3 blocks building (owner bytes as Region describes them).
    static boolean isBlocked(Region r) {
        return r == null || r.kind == 3;
    }

    // Whether cell (x,y) of the area grid holds land: not empty (0) and not water (high byte 0x86
    // or 0xA6, the tiles kind 129 classes as terrain 4).
    static boolean isFilled(int x, int y, Component area) {
        int high = CityLogic.getTile(x, y, area) & 0xff00;
        return high != 0 && high != 0x8600 && high != 0xA600;
    }

    static boolean isLarge(Region r) {
        return Engine.sizeOf(r) >= 4;
    }

    static boolean isMedium(Region r) {
        return Engine.sizeOf(r) == 3;
    }

    static boolean isShared(Region r) {
        return r.kind == 2;
    }

    // Event regions (kinds 5 and 6, as the kind-43 record treats them).
    static boolean isSpecial(Region r) {
        return r.kind == 5 || r.kind == 6;
    }

    // The overview (65x75 cells at x 33, y 19) was rebuilt: remember it and redraw it.
    static void markDirty(boolean dirty, Component overview) {
        overview.phase = (short) (dirty ? 1 : 0);
        if (dirty) {
            invalidate((short) 33, (short) 19, (short) 75, (short) 65, CityLogic.canvas);
        }
    }

    // A marker (kind 112, region in slots[1]) stands for this region.
    static boolean matches(Region r, Component marker) {
        return marker.slots.length > 1 && marker.slots[1] == r;
    }

    // Height of a sprite (flags[3]); setRange takes it as the upper bound.
    static short maxOf(Component c) {
        return c != null && c.flags != null && c.flags.length > 3 ? c.flags[3] : 0;
    }

    // Sends the player (kind 33) to cell (x,y): its area scope moves there (kind 169 steps it), and
    // its anchor too, on which the world view centres the scope when the city opens again.
    static void moveTo(int x, int y, Component player) {
        Scope s = CityLogic.getOwnerTarget((Component) player.slots[4]);
        if (s == null) {
            return;
        }
        s.target = new int[] {Math.max(0, Math.min(140, x)), Math.max(0, Math.min(102, y))};
        s.anchor.counters[3] = ((int[]) s.target)[0] - (Engine.getSize(s) >> 1);
        s.anchor.counters[4] = ((int[]) s.target)[1] - (Engine.getSize(s) >> 1);
    }

    // Drops marker i of the layer (slots[7]); counters[0] counts the markers.
    static void removeItem(int i, Component layer) {
        Component[] markers = (Component[]) layer.slots[7];
        if (i >= 0 && i < markers.length && markers[i] != null) {
            markers[i].release();
            markers[i] = null;
        }
        if (layer.counters[0] > 0) {
            layer.counters[0]--;
        }
    }


    // Busy mark of the marker (kind 129 keeps nothing else in mode).
    static void setBusy(boolean busy, Component c) {
        c.mode = (short) (busy ? 1 : 0);
    }

    // Shows a number on a widget (the clock's hour and count, the toolbar's completion percentage).
    static void setCount(int count, Component widget) {
        setText(count, widget);
    }

    // Toolbar (kind 5) display time over (or the city is blocked): its tab bar is hidden; false
    // shows it again. setShown reports only a change, so repeated calls show nothing new.
    static void setFinished(boolean finished, Component bar) {
        bar.phase = (short) (finished ? 1 : 0);
        CityLogic.setShown(!finished, (Component) bar.slots[0]);
    }

    // Selected tab of the tab bar (kind 189).
    static void setIndex(int index, Component bar) {
        bar.flags[6] = (short) index;
    }


    // Speed of a scaled clock (kind 126 keeps it in counters[1], 16.16).
    static void setProgress(int value, Component clock) {
        if (clock != null && clock.counters.length > 1) {
            clock.counters[1] = value;
        }
    }

    // A text set on a widget (none when the widget slot is empty).
    static void setText(Object text, Component widget) {
        if (widget == null) {
            return;
        }
        Phone.show("text " + widget.kind + ": " + text);
    }

    // New toolbar (kind 5): 3 s on screen, level cache empty so the first updateLevel pushes all.
    // Its tab bar (189) gets what its runState needs and no constructor gives: the renderer for the
    // tab wrappers (slots[5]) and the framed object (slots[11], the toolbar, whose parent is the
    // screen the bar sits on).
    static void startup(Component bar) {
        Component tabs = (Component) bar.slots[0];
        if (tabs.slots[5] == null) {
            tabs.slots[5] = new SpriteRenderer();
        }
        if (tabs.slots[11] == null) {
            tabs.slots[11] = bar;
        }
        bar.counters[1] = 3000;
        bar.counters[0] = 0;
        CityLogic.setShown(true, tabs);
        int[] levels = (int[]) bar.slots[2];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = -1;
        }
    }

    // One cell in direction dir (0 up, 1 down, 2 left, 3 right) from where the scope is going.
    static void step(int dir, Scope s) {
        if (dir < 0 || dir > 3 || s == null) {
            return;
        }
        int x = CityLogic.getX(s);
        int y = Engine.getY(s);
        if (dir == 0) y--;
        else if (dir == 1) y++;
        else if (dir == 2) x--;
        else x++;
        s.target = new int[] {Math.max(0, Math.min(140, x)), Math.max(0, Math.min(102, y))};
    }

    // A number as a text: its decimal digits (numbers are not hidden texts).
    static Node toText(int n) {
        return loadString(Integer.toString(n));
    }

    // Takes child out of the chain of parent (first child in slots[2], last in slots[3], next in
    // each child's slots[0]).
    static void unlink(Component child, Component parent) {
        Component prev = null;
        Component at = (Component) parent.slots[2];
        while (at != null && at != child) {
            prev = at;
            at = (Component) at.slots[0];
        }
        if (at == null) {
            return;
        }
        Component next = (Component) child.slots[0];
        if (prev == null) {
            parent.slots[2] = next;
        } else {
            prev.slots[0] = next;
        }
        if (parent.slots[3] == child) {
            parent.slots[3] = prev;
        }
        child.slots[0] = null;
    }

    // Kind 150: keeps the level byte of the item (its only counter).
    static void applyKind(byte level, Component c) {
        c.counters[0] = level;
    }

    // Kind 150: the item's text node.
    static void bindNode(Node node, Component c) {
        c.slots[2] = node;
    }

    // Kind 21 timer: slots[2] is the clock it reads; an index >= 0 is the extra the timer reports
    // to slots[0] when it completes (counters[0]). Completion stays off (counters[1] = -1) until
    // the owner sets a target.
    static void bindTo(Component clock, int index, Component timer) {
        timer.slots[2] = clock;
        timer.counters[1] = -1;
        if (index >= 0) {
            timer.counters[0] = index;
        }
    }

    // Kind 21: the target is reached; the timer stops (target off), its clock starts again from 0
    // so the same timer can be armed again, and it leaves the frame list.
    static void complete(Component timer) {
        timer.counters[1] = -1;
        Component clock = (Component) timer.slots[2];
        if (clock != null) {
            clock.counters[0] = 0;
            clock.counters[2] = 0;
        }
        if (Engine.isRegistered(timer)) {
            Engine.unregister(timer);
        }
    }

    // Kind 75: a notification older than 3 s is hidden, once (phase 1 = shown), and stops
    // getting frames.
    static void expire(Component c) {
        if (c.phase != 0) {
            c.phase = 0;
            if (c.slots[0] != null) {
                CityLogic.setShown(false, (Component) c.slots[0]);
            }
            Phone.show("dialog " + c.kind + " hidden");
        }
        if (Engine.isRegistered(c)) {
            Engine.unregister(c);
        }
    }

    // Index (district 0..2) of the level being played.
    static int getCurrentIndex() {
        return getIndex(CityLogic.getCurrentLevel());
    }

    // Key-frame table of kind 190 (see CityLogic.readKey): keys[0] is the key count, key n wraps
    // round to n % count.
    static int getKeyIndex(int key, short[] keys) {
        int count = keys[0];
        if (count <= 0) {
            return 0;
        }
        int index = key % count;
        return index < 0 ? index + count : index;
    }

    // Kind 14: the list-screen base (Engine.setup: [4] doc, [5] commands, [6] indicator, [8] the
    // column list, the highlight [13], the choice [14], the frame point [25] and the timer [24]),
    // its buffer in slots[1] with the screen as handler (timers report there and reach the
    // screen's check), the transition timer [22] (armed by event -125) on its own clock, and the
    // two transition segments in slots[29].
    static void initCore(int layout, int variant, Component c) {
        Engine.setup(layout, variant, c);
        c.initBuffer();
        CityLogic.bindParent(c, (Component) c.slots[1]);
        c.slots[22] = new Component(new Component(126), 21);
        c.slots[29] = new short[8];
    }

    // Kind 1, the indicator: two key-frame players (kind 190, poses 0 and 1) animate the body
    // sprite in slots[6]; an active indicator also animates a second sprite in slots[5] with the
    // pair in slots[0]. slots[4]/slots[3] receive their clocks in runState. Both sprites hang
    // under one frame sprite, whose flags[3] marks it for redraw.
    static void initIndicator(boolean active, Component c) {
        Component frame = new Component(82);
        Component body = new Component(82);
        body.slots[1] = frame;
        setSpriteSize(INDICATOR, body);
        c.slots[6] = body;
        c.slots[1] = keyPlayers();
        c.slots[4] = new Component[2];
        c.slots[3] = new Component[2];
        c.slots[0] = new Component[2];
        c.slots[5] = null;
        if (active) {
            Component second = new Component(82);
            second.slots[1] = frame;
            setSpriteSize(INDICATOR, second);
            c.slots[5] = second;
            c.slots[0] = keyPlayers();
        }
    }

    // The indicator's resource (kind 1's run loads it into slots[2]): its sprite size and the key
    // tables of its two poses ship in keys.txt.
    static final int INDICATOR = 4915350;

    // A sprite takes the size (width flags[2], height phase) that keys.txt gives resource id.
    private static void setSpriteSize(int id, Component sprite) {
        for (int[] size : CityLogic.dataLines("/keys.txt", "size", id)) {
            sprite.flags[2] = (short) size[1];
            sprite.phase = (short) size[2];
        }
    }

    // Kind 67, the animation host: its emitter (slots[0], kind 133) hangs under it and so gets
    // frames as the host's owner runs its children. The host's animation, a sprite, takes the
    // events the host passes on (slots[1]) and is the emitter's target (slots[6]), shown and run
    // from the first spawn; its frame (slots[1]) and the emitter's slots[5] are the host it plays for.
    static void initHost(Component host) {
        Component emitter = (Component) host.slots[0];
        Component animation = new Component(82);
        host.slots[1] = animation;
        animation.slots[1] = host;
        emitter.slots[5] = host;
        emitter.slots[6] = animation;
        Engine.attach(emitter, host);
    }

    // Two kind-190 players for poses 0 (offset) and 1 (frame), keyed by their counters[0], each
    // with the key table of its pose in the indicator's resource where one ships.
    private static Component[] keyPlayers() {
        Component[] pair = new Component[2];
        for (int i = 0; i < 2; i++) {
            pair[i] = new Component(190);
            pair[i].counters[0] = i;
            short[] keys = CityLogic.keyFrames(INDICATOR, i);
            if (keys != null) {
                pair[i].slots[2] = keys;
            }
        }
        return pair;
    }

    // Kinds 190 (key-frame player) and 91 (label). A player starts with no target (slots[0]), a
    // value buffer of 12 (0..3 sampled, 8..11 last applied) and a blank key table until one is
    // read (one key at time 0, two channels, values 0). A label starts with no text shown.
    static void initLabel(Component c) {
        if (c.kind == 190) {
            c.slots[0] = null;
            c.slots[1] = new int[12];
            c.slots[2] = CityLogic.keyTable(1, 2, 0, 0, new short[] {0}, new short[] {0, 0});
            c.flags[0] = 0;
            c.phase = 0;
        } else {
            c.slots[0] = null;
            c.slots[1] = null;
            c.counters[0] = -1;
        }
    }

    // Kind 54 (spawner panel): a sprite with an empty handler in slots[4]; an active panel waits
    // out counters[3] and spawns every counters[2] ms (state flags[8] 0), an inactive one stays
    // idle (state 3) until started.
    static void initPanel(boolean active, Component c) {
        Engine.initSprite(c);
        c.flags[4] = -1;
        c.slots[4] = new Component(7);
        c.counters[2] = 75;
        c.counters[3] = 0;
        c.flags[8] = (short) (active ? 0 : 3);
    }

    // A level descriptor is full when its count reached 6 (getCountOf is the count).
    static boolean isFull(Component level) {
        return getCountOf(level) >= 6;
    }

    // Count of the level descriptor (counters[4], goals done).
    static int getCountOf(Component level) {
        if (level == null || level.counters.length < 5) {
            return 0;
        }
        return level.counters[4];
    }


    // Kind 5: the item shown for a tool level: a sprite whose frame (flags[4]) is the level and
    // whose text node comes from the tool's node table.
    static Component mapValue(Node table, int level) {
        Component item = new Component(82);
        item.flags[4] = (short) level;
        item.slots[2] = table;
        return item;
    }

    // Kind 34 (the viewport's frame) follows the map cursor: the player's area scope, whose state 1
    // (kind 16's sendCommand 5) blinks it and whose region sizes it; a fresh scope before any level.
    static Scope newScope() {
        Scope cursor = Engine.currentScope();
        return cursor != null ? cursor : new Scope(0);
    }

    // Kind 130: the animated target is done; it gets the same report a timer gives (event 1).
    static void notifyDone(Component target) {
        if (target != null) {
            target.check(null, 1, 0);
        }
    }

    // Kind 5: level of tool slot n in the selection (kind 97): 2 when selected (slots[0]),
    // 1 when switched on (slots[1]), else 0.
    static int readLevel(byte slot, Component selection) {
        if (selection == null) {
            return 0;
        }
        boolean[] selected = (boolean[]) selection.slots[0];
        boolean[] on = (boolean[]) selection.slots[1];
        if (selected != null && slot < selected.length && selected[slot]) {
            return 2;
        }
        if (on != null && slot < on.length && on[slot]) {
            return 1;
        }
        return 0;
    }

    // Screens 9/110/139/148/151 (run): build the buffer in slots[1] that the screen manager
    // enables on opening, with the screen as its handler (events on the buffer reach the screen);
    // the player (after the overview changed) redraws its city.
    static void reload(Component c) {
        if (c.kind == 33) {
            Engine.present(c);
            return;
        }
        if (c.slots[1] == null) {
            c.initBuffer();
            CityLogic.bindParent(c, (Component) c.slots[1]);
        }
    }

    // Sets state n of a component: flags[n] when it has that flag, else phase (0) / mode (1), else
    // counters[0] holds the index that is on (-1 = none).
    static void setState(int n, boolean on, Component c) {
        short value = (short) (on ? 1 : 0);
        if (n >= 0 && n < c.flags.length) {
            c.flags[n] = value;
        } else if (n == 0) {
            c.phase = value;
        } else if (n == 1) {
            c.mode = value;
        } else if (c.counters.length > 0) {
            if (on) {
                c.counters[0] = n;
            } else if (c.counters[0] == n) {
                c.counters[0] = -1;
            }
        }
    }

    // Kind 80: node, major index, offset and the flag.
    static void setupNode(Node node, byte major, int offset, boolean flag, Component c) {
        c.slots[0] = node;
        c.counters[0] = major;
        c.counters[1] = offset;
        c.counters[2] = flag ? 1 : 0;
    }

    // Spawners 54/133/167: one new particle from resource counters[0], its frame set from
    // counters[1], hung under the spawner.
    static void spawn(int resource, int frame, Component spawner) {
        Component particle = Engine.create(resource);
        if (particle == null) {
            return;
        }
        if (particle.flags.length > 4) {
            particle.flags[4] = (short) frame;
        }
        // A spawner keeps its 8 newest particles; the oldest one leaves the tree.
        Vector<Object> particles = Engine.childList(spawner);
        if (particles.size() >= 8) {
            Object oldest = particles.elementAt(0);
            if (oldest instanceof Component) {
                Engine.unlinkChild((Component) oldest);
            } else {
                particles.removeElementAt(0);
            }
        }
        Engine.attach(particle, spawner);
    }

    // Kind 29 release: the stand-in decodes no images, so a sprite holds no native data to free;
    // the bundle keeps its slot entries (the caller leaves them) and nothing else refers to them.
    static void unloadSprite(Object sprite) {
    }

    // Kinds other than 5: the status panel and its parts are redrawn.
    static void updateBranch(Component c) {
        CityLogic.refresh(c);
        if (c.slots[0] != null) {
            CityLogic.refresh((Component) c.slots[0]);
        }
    }

    // Kind 5: only the panel (slots[0], kind 189) is redrawn.
    static void updateLeaf(Component c) {
        if (c.slots[0] != null) {
            CityLogic.refresh((Component) c.slots[0]);
        }
    }

    private static final Hashtable<Component, Vector<Object>> childLists = new Hashtable<Component, Vector<Object>>();
    private static final Hashtable<Component, Component> parentLinks = new Hashtable<Component, Component>();
    /** Last line shown for a component and topic, so a line is printed only when it changes. */
    private static final Hashtable<Component, Hashtable<String, String>> shownLines = new Hashtable<Component, Hashtable<String, String>>();
    /** Codes entered on the code-entry screen (kind 41), newest last. */
    private static final int[] enteredCodes = new int[16];
    private static int enteredCount;
    /** The code set last by setCode, which applyCode enters. */
    private static short pendingCode = -1;
    /** Width and height of one column of the level-slot picker: a third of the 141x103 tile grid. */
    static final int COLUMN_WIDTH = 47, COLUMN_HEIGHT = 103;

    /** The children/entries of c in order (never null). */
    static Vector<Object> childList(Component c) {
        Vector<Object> v = childLists.get(c);
        if (v == null) {
            v = new Vector<Object>();
            childLists.put(c, v);
        }
        return v;
    }

    /** The component c is attached to, or null. */
    static Component parentOf(Component c) {
        return c == null ? null : parentLinks.get(c);
    }

    /** An empty list (a kind-12 placeholder sized to 4 slots, 8 flags, 4 counters) with this id. */
    static Component newList(int id) {
        Component list = new Component(12);
        CityLogic.initArrays((short) 12, 4, 8, 4, list);
        list.counters[2] = -1;
        list.counters[3] = id;
        return list;
    }

    /** A selectable row (kind 98) showing text textId, with command code `code` in flags[10]. */
    static Component newItem(int textId, int code) {
        Component item = new Component(98);
        Node text = new Node(textId, 1);
        text.id = textId;
        childList(item).addElement(text);
        item.flags[10] = (short) code;
        return item;
    }

    /** Adds a row at the end of a list. */
    static void addRow(Component list, Component row) {
        attach(row, list);
        list.counters[1] = childrenOf(list).length;
        if (list.counters[2] < 0) {
            list.counters[2] = 0;
        }
    }

    /** Prints line unless it is what was last shown for this component and topic. */
    static void showChanged(Component c, String topic, String line) {
        Hashtable<String, String> lines = shownLines.get(c);
        if (lines == null) {
            lines = new Hashtable<String, String>();
            shownLines.put(c, lines);
        }
        if (!line.equals(lines.get(topic))) {
            lines.put(topic, line);
            Phone.show(line);
        }
    }

    /** Forgets a released component: its children list and its link to its parent. */
    static void forget(Component c) {
        unlinkChild(c);
        childLists.remove(c);
    }

    /** A row index clamped to the rows of a list, -1 when it has none. */
    private static int clampRow(int row, Component list) {
        int count = list.counters[1];
        return count <= 0 ? -1 : Math.max(0, Math.min(row, count - 1));
    }

    // Starts a kind-21 timer (target, event and duration set): the registry runs it from now on.
    // The column switch of the current level-slot picker (its slots[22]) also starts the partner
    // timer slots[24], which ends the switch (event 1, extra 2) one segment after the switch point.
    static void activate(Component timer) {
        if (timer == null) {
            return;
        }
        Engine.register(timer);
        Component screen = Engine.getActive();
        if (screen != null && screen.kind == 14 && screen.slots[22] == timer && screen.slots[24] instanceof Component) {
            Component end = (Component) screen.slots[24];
            end.slots[0] = timer.slots[0];
            end.counters[0] = 2;
            end.counters[1] = timer.counters[1] * 2;
            Engine.register(end);
        }
    }

    // Enters the code set by setCode (kind 41); the codes entered so far are shown.
    static void applyCode(short code) {
        if (code < 0 || code != pendingCode) {
            return;
        }
        if (enteredCount == enteredCodes.length) {
            System.arraycopy(enteredCodes, 1, enteredCodes, 0, enteredCount - 1);
            enteredCount--;
        }
        enteredCodes[enteredCount++] = code;
        pendingCode = -1;
        StringBuilder line = new StringBuilder("text 41: code");
        for (int i = 0; i < enteredCount; i++) {
            line.append(' ').append(enteredCodes[i]);
        }
        Phone.show(line.toString());
    }

    /** Clears the entered code (the code-entry screen closed). */
    static void clearCodes() {
        enteredCount = 0;
        pendingCode = -1;
    }

    // A menu row takes the style (major, minor) of its Config; kept in mode/phase of the row.
    static void applyStyle(int major, int minor, Component row) {
        row.mode = (short) major;
        row.phase = (short) minor;
    }


    // Attaches a child to its parent (side table; a child has one parent).
    static void attach(Component child, Component parent) {
        if (child == null || parent == null) {
            return;
        }
        Component old = parentLinks.get(child);
        if (old == parent) {
            return;
        }
        if (old != null) {
            childList(old).removeElement(child);
        }
        childList(parent).addElement(child);
        parentLinks.put(child, parent);
    }

    // First layout step of a screen: its title (the layout id), its soft-key bars (kind 108) and
    // its indicator (kind 1: its players go on their clocks, once, as a layout runs again); kind 14
    // lays out its own bar (slots[19]).
    static void beginFrame(Component screen) {
        Object doc = screen.slots[4];
        if (doc instanceof Component && ((Component) doc).counters.length > 3) {
            showChanged(screen, "title", "caption " + screen.kind + ": #" + ((Component) doc).counters[3]);
        }
        Component[] parts = Engine.childrenOf(screen);
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].kind == 108 && screen.kind != 14 || parts[i].kind == 1 && ((Component[]) parts[i].slots[4])[0] == null) {
                parts[i].runState();
            }
        }
    }

    // Continuing or switching a game needs a loaded level: the player idle with an area.
    static boolean canAct() {
        Component player = Engine.getPlayer();
        return player != null && player.phase == 3 && player.slots[4] != null;
    }


    // Shows the setting (Sequence) chosen by the selected row of kind 41: it lights the indicator.
    static void dispatch(Object state, Component screen) {
        if (!(state instanceof Sequence)) {
            return;
        }
        Sequence setting = (Sequence) state;
        if (screen.slots[10] instanceof Component) {
            CityLogic.setShown(setting.enabled, (Component) screen.slots[10]);
        }
        showChanged(screen, "state", "text " + screen.kind + ": setting " + setting.id + " = " + (setting.enabled ? 1 : 0));
    }

    // Draws a cell variant into an Item; its rectangle is redrawn when the variant changes.
    static void drawCell(byte[] row, Item item) {
        if (item == null || item.cell == row) {
            return;
        }
        item.cell = row;
        invalidate((short) item.x, (short) item.y, (short) item.width, (short) item.height, CityLogic.canvas);
    }

    // Index of the row whose command code (flags[10]) is `code`, -1 when absent.
    static int findIndex(Component list, int code) {
        for (int i = 0; i < list.counters[1]; i++) {
            Component row = CityLogic.getChildArrayItem(i, list);
            if (row != null && row.flags.length > 10 && (byte) row.flags[10] == code) {
                return i;
            }
        }
        return -1;
    }

    // The screen now current in the screen manager (hub.slots[15].slots[0]).
    static Component getActive() {
        Component manager = Engine.getScreenManager();
        return manager == null ? null : (Component) manager.slots[0];
    }

    // Variant of a screen built by setup/setupShared (counters[0]); any other component: its kind.
    static int getKind(Component c) {
        boolean screen = c.slots.length > 4 && c.slots[4] instanceof Component
                && parentOf((Component) c.slots[4]) == c && c.counters.length > 0;
        return screen ? c.counters[0] : c.kind;
    }

    // Confirm (kind 63, ok): the selected row's command, else done (-56), which ends the list as
    // cancel does.
    static void handleConfirm(Component screen) {
        Component list = (Component) screen.slots[8];
        Component row = list == null ? null : CityLogic.getChildArrayItem(list.counters[2], list);
        int code = row != null && row.flags.length > 10 ? (byte) row.flags[10] : 0;
        if (code == 0) {
            code = -56;
        }
        Engine.fireCommand(code, screen);
    }

    // A slot is focused when the player has chosen one (9 = none).
    static boolean hasFocus() {
        int slot = Engine.getPlayer().counters[0];
        return slot >= 0 && slot < 9;
    }

    // Whether the soft-key bar holds anything pressed (a non-zero counter).
    static boolean hasNonZero(Component bar) {
        for (int i = 0; i < bar.counters.length; i++) {
            if (bar.counters[i] != 0) {
                return true;
            }
        }
        return false;
    }

    // The player's selected slot (0..8, 9 = none).
    static int indexOf(Component player) {
        return player.counters[0];
    }

    // Whether a level slot exists and is not locked (selection slots[0]).
    static boolean isSlotFree(int slot, Component selection) {
        boolean[] locked = (boolean[]) selection.slots[0];
        return slot >= 0 && slot < locked.length && !locked[slot];
    }

    // Copies a text Node (id, filled values and characters) into another.
    static void copyNode(Node from, Node to) {
        if (from == null || to == null) {
            return;
        }
        to.id = from.id;
        to.args = from.args == null ? null : from.args.clone();
        to.argCount = from.argCount;
        copyText(from, to);
    }

    // A pressed row of the code-entry screen (kind 98, event -128) enters its code like a key.
    static void enterCode(short code, Component screen) {
        Engine.setCode(code);
        Engine.applyCode(code);
    }

    // Row of the list in slots[8] for position x: the last row whose value (flags[4]) is <= x,
    // else x itself within the rows.
    static int locate(int x, Component screen) {
        Component list = (Component) screen.slots[8];
        int found = -1;
        for (int i = 0; i < list.counters[1]; i++) {
            Component row = CityLogic.getChildArrayItem(i, list);
            if (row != null && row.flags.length > 4 && row.flags[4] != -1 && row.flags[4] <= x) {
                found = i;
            }
        }
        return found >= 0 ? found : Math.max(0, clampRow(x, list));
    }

    // The owner of the player's choices: the slot selection (kind 97, player.slots[5]).
    static Component lookupOwner(Component c) {
        return (Component) c.slots[5];
    }

    // Resource ids: entry n of the archive whose first id is base.
    static int offset(int base, int n) {
        return base + n;
    }

    // The soft-key bar lets go of the key it held.
    static void releaseInput(Component bar) {
        if (bar != null && bar.counters.length > 1) {
            bar.counters[1] = 0;
        }
    }

    // Lays a node out again (its runState); null is ignored.
    static void resetNode(Component node) {
        if (node != null) {
            node.runState();
        }
    }

    // Default run (screen stage 0): loads what a kind needs, then runs the children.
    // Kind 14 gets its three column cells and the twelve cell variants (no data ships: blank rows
    // that keep their index).
    static void runDefault(Component c) {
        if (c.kind == 14) {
            Item[] cells = (Item[]) c.slots[15];
            for (int i = 0; i < cells.length; i++) {
                if (cells[i] == null) {
                    cells[i] = new Item(i * COLUMN_WIDTH, 0, COLUMN_WIDTH, COLUMN_HEIGHT);
                }
            }
            byte[][] variants = (byte[][]) c.slots[10];
            for (int i = 0; i < variants.length; i++) {
                if (variants[i] == null) {
                    variants[i] = new byte[] {(byte) i};
                }
            }
        }
        Component[] parts = Engine.childrenOf(c);
        for (int i = 0; i < parts.length; i++) {
            parts[i].run();
        }
    }

    // Scrolls a list so that row index is its top row.
    static void scrollTo(int index, boolean animate, boolean center, Component list) {
        list.counters[0] = Math.max(0, clampRow(index, list));
    }

    // Selects row index of the main menu (kind 180, list slots[13]); shown when lit.
    static void select(int index, boolean lit, Component screen) {
        Component list = (Component) screen.slots[13];
        int row = clampRow(index, list);
        list.counters[2] = row;
        if (lit && row >= 0) {
            showChanged(screen, "row", "text " + screen.kind + ": " + row);
        }
    }

    // Sets the choice (0..2) a choice part offers (kept in its mode).
    static void setChoice(int target, Component choice) {
        if (choice == null) {
            return;
        }
        choice.mode = (short) target;
        showChanged(choice, "choice", "text " + choice.kind + ": " + target);
    }

    // Stores the code a key was mapped to (kind 41); applyCode enters it.
    static void setCode(short code) {
        pendingCode = code;
    }


    // Positions a list at row y: it becomes the top row and the selection (x is always 0).
    static void setPosition(Component list, int x, int y) {
        int row = clampRow(y, list);
        list.counters[2] = row;
        list.counters[0] = Math.max(row, 0);
    }

    // Segment i of a column switch: start time and the (x, y) target, three shorts per segment.
    static void setSegment(int i, short start, int[] size, short[] segments) {
        if (segments == null || segments.length < i * 3 + 3) {
            return;
        }
        segments[i * 3] = start;
        segments[i * 3 + 1] = (short) size[0];
        segments[i * 3 + 2] = (short) size[1];
    }

    // Base of the menu screens 14 (through initCore), 41, 56, 60, 88, 106, 124, 141, 180: the shared
    // list-screen base (layout document, soft keys, list, variant), plus one blank row when
    // menu.txt lists none, so a selection exists (the row keeps the layout id), and per kind the parts
    // its code reads.
    static void setup(int layout, int variant, Component s) {
        Engine.setupShared(layout, variant, s);
        Component list = (Component) s.slots[8];
        switch (s.kind) {
            case 14:
                // Three columns; slots[13] the switch hint, [14] the choice, [25] the frame point,
                // [24] the timer that ends a column switch (armed by activate).
                for (int i = 0; i < 3; i++) {
                    addRow(list, newItem(layout, 0));
                }
                s.slots[24] = new Component(new Component(126), 21);
                s.slots[13] = new Component(68);
                s.slots[14] = new Component(68);
                s.slots[25] = new Component((short) 0, (short) 0, (byte) 0, (byte) 0);
                attach((Component) s.slots[13], s);
                attach((Component) s.slots[14], s);
                break;
            case 88:
                addRow(list, newItem(layout, 0));
                s.slots[15] = newItem(layout, 0);
                attach((Component) s.slots[15], s);
                break;
            case 180: {
                // slots[12]: the two shortcut rows (entries 5 and 6); slots[13]: the menu rows, as
                // many as the layout has places for (entries 12..15).
                // Entry 9 is the row count and entries 12.. the row names: one row for each name of
                // the hub's name list (hub.slots[13], the order the rows are shown in), at most four.
                Component doc = (Component) s.slots[4];
                Component order = (Component) Engine.hub().slots[13];
                Node[] names = (Node[]) order.slots[1];
                int count = names == null ? 0 : Math.min(4, Math.min(order.counters[2], names.length));
                Engine.getEntry(12 + 3, doc);
                childList(doc).setElementAt(Integer.valueOf(count), 9);
                Engine.getEntry(25 + 3, doc);
                for (int i = 0; i < count; i++) {
                    Node name = new Node(names[i], 1);
                    copyNode(names[i], name);
                    childList(doc).setElementAt(name, 12 + i);
                    // entry 25+i: the row's style part (slots[2], no style data ships)
                    childList(doc).setElementAt(newItem(layout, 0), 25 + i);
                }
                // The shortcut rows' key codes are their commands too, which the menu offers.
                Component shortcuts = newList(layout);
                for (int entry = 5; entry <= 6; entry++) {
                    Component shortcut = (Component) Engine.getEntry(entry, doc);
                    addRow(shortcuts, shortcut);
                    childList(s).addElement(Integer.valueOf(shortcut.flags[10]));
                }
                // Row i stands for name i and fires the command menu.txt gives that name.
                Component menu = newList(layout);
                for (int i = 0; i < 4; i++) {
                    int id = i < count ? names[i].id : layout;
                    List<int[]> row = CityLogic.dataLines("/menu.txt", "menu", id);
                    addRow(menu, newItem(id, i < count && !row.isEmpty() ? row.get(0)[1] : 0));
                }
                s.slots[12] = shortcuts;
                s.slots[13] = menu;
                attach(shortcuts, s);
                attach(menu, s);
                break;
            }
            default:
                if (list != null && list.counters[1] == 0) {
                    addRow(list, newItem(layout, 0));
                }
                break;
        }
    }

    // Sets the value a widget shows: a list selects that row, a row keeps it in flags[4].
    static void setValue(Component c, int value) {
        if (c == null) {
            return;
        }
        if (c.kind == 12 && c.counters.length > 3) {
            setPosition(c, 0, value);
        } else if (c.flags.length > 4) {
            c.flags[4] = (short) value;
        } else {
            c.mode = (short) value;
        }
        showChanged(c, "value", "text " + c.kind + ": " + value);
    }

    // Commits a placement on the player's area: the area is marked changed (kind 4 redraws it) and
    // the cursor scope goes back to idle.
    static void apply(Component player) {
        Component area = (Component) player.slots[4];
        area.mode = 1;
        CityLogic.getOwnerTarget(area).state = 0;
    }

    // The hint number (the game's counters[1]) shows on the viewport as its pending indicator.
    static void applyIndex(int index, Component viewport) {
        viewport.flags[8] = (short) index;
        viewport.flags[7] = (short) (index != 0 ? 1 : 0);
    }

    // Hands a sequence back: it stops being the running one and is refreshed.
    static void releaseSequence(Element sequence, Component owner) {
        if (owner.slots[12] == sequence) {
            owner.slots[12] = null;
        }
        sequence.refresh();
    }

    // The city state starts a step of its own (kind 16 key 6); mode 1 = a step is under way.
    static void beginUpdate(boolean unused, Component state) {
        state.mode = 1;
    }

    static boolean isDone(Component state) {
        return state.mode == 0;
    }

    // Lets the state's step run: it runs the state once and ends the step.
    static void waitFrames(int ms, Component state) {
        state.runState();
        state.mode = 0;
    }

    // A placement in progress (scope mode 2) is dropped: the cursor is idle again, the hint goes.
    static boolean cancelPlacement(Component city) {
        Scope s = Engine.currentScope();
        if (s == null || s.mode != 2) {
            return false;
        }
        s.mode = 1;
        s.state = 0;
        s.region = null;
        CityLogic.setShown(false, (Component) city.slots[10]);
        CityLogic.hideHints((Component) city.slots[10]);
        return true;
    }

    // A free lot of the player's map at (x,y) whose next level (layer) the city can pay for.
    static boolean canPlace(int x, int y, int layer, Component player) {
        Component map = Engine.getView(player);
        if (!CityLogic.isBuildable(x, y, map)) {
            return false;
        }
        Region lot = Engine.getRegion(x, y, map);
        return Engine.getState(player).counters[0] >= Engine.getPrice(lot.type, layer);
    }

    // The camera (the session's column and row) follows the scope.
    static void centerOn(Scope s) {
        Component session = Engine.getSession();
        session.counters[1] = CityLogic.getColumn(s);
        session.counters[2] = Engine.getRow(s);
    }

    // After a key: the region under the scope's cell becomes the scope's region.
    static void commit(Scope s) {
        Component map = Engine.getView(Engine.getPlayer());
        int x = CityLogic.getColumn(s);
        int y = Engine.getRow(s);
        s.region = CityLogic.hasRegion(x, y, map) ? Engine.getRegion(x, y, map) : null;
    }

    // The cursor scope of the city map: the scope of the player's area.
    static Scope currentScope() {
        Component area = (Component) Engine.getPlayer().slots[4];
        return area == null ? null : CityLogic.getOwnerTarget(area);
    }

    // The tool chosen in the selection: tab (selection counters[0]) * 9 + selected slot (9 = none).
    static Object currentTool() {
        Component player = Engine.getPlayer();
        int slot = player.counters[0];
        return Integer.valueOf(Engine.lookupOwner(player).counters[0] * 9 + (slot == 9 ? 0 : slot));
    }

    static byte getKind(Instruction instruction) {
        return instruction == null ? 0 : instruction.kind;
    }

    // The layer of the cursor: the built level of the lot under its cell (0 = nothing built).
    static int getLayer(Scope s) {
        Region lot = Engine.getRegion(CityLogic.getX(s), Engine.getY(s), Engine.getView(Engine.getPlayer()));
        return lot == null ? 0 : lot.level;
    }

    // The region of the map (its region list) whose footprint covers (column,row), or null.
    static Region getRegion(int column, int row, Component map) {
        Component list = CityLogic.regionListOf(map);
        if (list == null) {
            return null;
        }
        Region[] regions = (Region[]) list.slots[1];
        int count = Engine.getCount(list);
        for (int i = 0; i < count; i++) {
            Region r = regions[i];
            if (r != null && column >= r.left && column < r.left + r.size && row >= r.top && row < r.top + r.size) {
                return r;
            }
        }
        return null;
    }

    // The owner byte of a region; no region counts as 2 (sets no direction).
    static byte getRegionType(Region r) {
        return r == null ? 2 : r.kind;
    }

    // The goals of the city: its state's kind-62 child (mode = primary type, phase = secondary).
    static Component getStats(Component player) {
        return (Component) Engine.getState(player).slots[0];
    }

    // The instruction kind of the player's state: the value the label shows.
    static int getValue(Component city) {
        return Engine.getKind(CityLogic.getInstruction(Engine.getState((Component) city.slots[9])));
    }

    static void setValue(int value, Component label) {
        if (label.flags[2] != value) {
            label.flags[2] = (short) value;
            Engine.setText(value, label);
        }
    }

    static boolean hasQueued(byte action, Component city) {
        return action != 0;
    }

    static boolean isActive(Pointer p) {
        return p != null && !p.hidden && p.column >= 0 && p.row >= 0;
    }

    // A city whose money went below zero is dead.
    static boolean isDead(Component state) {
        return state.counters[0] < 0;
    }

    // The viewport runs while enabled (flags[10]).
    static boolean isRunning(Component viewport) {
        return viewport.flags[10] != 0;
    }

    // The track player (kind 147) plays the HUD resource's track; null gives back the stage's track.
    static void link(Component resource, Component player) {
        player.slots[0] = resource == null ? ((Track[]) Engine.getStage().slots[1])[0] : new Track(resource.counters[0]);
        player.phase = 1;
    }

    // The goal types of the city (stats = kind 62): phase holds the secondary one.
    static boolean matchesSecondary(byte type, Component stats) {
        return stats.phase == type;
    }

    // A key the city map has no case for is kept while a sequence runs.
    static boolean processSelf(Component city) {
        return city.slots[12] != null;
    }

    // Build mode of the player for a scheduled action: 2 while a level loads (phase != 3).
    static byte readMode(boolean clear, Component player) {
        byte mode = player.phase != 3 ? 2 : (byte) player.mode;
        if (clear) {
            player.mode = 0;
        }
        return mode;
    }

    // The tab of the player's selection (kind 97 counters[0]).
    static void selectTab(int index, Component player) {
        Engine.lookupOwner(player).counters[0] = index;
    }

    // The session plays an animation (flags[2]); mode 0 until its tween ends (kind 130 sets 1).
    static void setAnimation(byte animation, Component session) {
        session.flags[2] = animation;
        session.mode = 0;
    }

    // Kind 16 queues the action (flags[1]); other components keep a direction in mode.
    static void setDirection(int direction, Component c) {
        if (c.kind == 16) {
            c.flags[1] = (short) direction;
        } else {
            c.mode = (short) direction;
        }
    }

    // The toolbar's tab bar opens or closes.
    static void setExpanded(boolean expanded, Component toolbar) {
        short v = (short) (expanded ? 1 : 0);
        if (toolbar.mode != v) {
            toolbar.mode = v;
            Phone.show("dialog " + toolbar.kind + (expanded ? " shown" : " hidden"));
        }
    }

    // Messages 3/4/5 after a placement (primary goal, secondary goal, other).
    static void setMessage(byte message, Component city) {
        city.counters[2] = message;
        Phone.show("message " + message);
    }

    // Placement result (2 refused, 3 placed); the toolbar shows it for 2 s.
    static void setResult(int result, Component city) {
        city.counters[4] = result;
        Component toolbar = (Component) city.slots[8];
        toolbar.counters[1] = 2000;
        Engine.setFinished(false, toolbar);
    }

    // The selected tab of a tab bar (kind 189): counters[0], which kind 16 compares, and setIndex.
    static void setSelection(int index, Component tabs) {
        if (tabs.counters[0] != index) {
            tabs.counters[0] = index;
            Engine.setIndex(index, tabs);
            Engine.setText(index, tabs);
        }
    }

    // Shows an entry on the pointer (the world view, Engine.getSession): its slots[0].
    static void show(Component entry, Component pointer) {
        if (entry == null || pointer == null) {
            return;
        }
        if (pointer.slots.length > 0) {
            pointer.slots[0] = entry;
        }
        CityLogic.setShown(true, pointer);
    }

    // Starts an action of the city map: it becomes the current action (slots[18]).
    static void startAction(byte action, Object arg, Component city) {
        city.slots[18] = arg != null ? arg : Integer.valueOf(action);
        city.flags[1] = 0;
    }

    // Moves the state's current instruction on once it started (the state busy, 10); true when it
    // ended and the next one took its place (the state is free again).
    static boolean stepMovement(int step, Component state) {
        if (!(state.slots[3] instanceof Instruction) || (byte) state.flags[0] != 10) {
            return false;
        }
        Instruction current = (Instruction) state.slots[3];
        if (current.time <= 0) {
            return false;
        }
        current.time -= step;
        if (current.time > 0) {
            return false;
        }
        state.slots[3] = current.next;
        state.flags[0] = -1;
        return true;
    }

    // Ends the current action. reset also drops the running sequence and idles the cursor, dropQueue
    // drops the queued action (else the queued action starts), hideBar lets the toolbar hide.
    static void stop(boolean reset, boolean dropQueue, boolean hideBar, Component city) {
        city.slots[18] = null;
        if (dropQueue) {
            city.flags[1] = 0;
        } else if (city.flags[1] != 0) {
            Engine.startAction((byte) city.flags[1], null, city);
        }
        if (reset) {
            city.slots[12] = null;
            Scope s = Engine.currentScope();
            if (s != null) {
                s.state = 0;
            }
        }
        if (hideBar) {
            CityLogic.setPaused(false, (Component) city.slots[8]);
        }
    }

    // Command 5 (screen opened) selects the cursor scope (state 1, the frame blinks); others idle it.
    static void sendCommand(byte command, Scope s) {
        s.state = command == 5 ? 1 : 0;
    }

    /** Time and delta of the frame being run (set by the start with setFrameClock). */
    static int frameTime, frameDelta;
    /** Guards the shared key path against a command that leads back into it. */
    static int keyPathDepth;
    /** Serial of the key press being handled (0 = none), and the press and code last fired. */
    static int pressSerial, firedPress, firedCode;
    /** Components whose children are being updated right now. */
    static final IdentityHashMap<Component, Boolean> updatingParents = new IdentityHashMap<Component, Boolean>();
    /** Depth of the nested child updates (guards a tree that loops back). */
    static int childUpdateDepth;

    /** Records the frame's time and delta; children run by updateChildren get them. */
    static void setFrameClock(int time, int delta) {
        frameTime = time;
        frameDelta = delta;
    }

    /**
     * One key for the current screen: game action (handleEvent), else key code (accepts, which
     * falls back to acceptsKey), then the release (dispatchEvent). True when consumed.
     */
    static boolean pressKey(int code) {
        Component screen = Engine.getActive();
        if (screen == null) {
            return false;
        }
        pressSerial++;
        try {
            boolean used = screen.handleEvent(code);
            if (!used) {
                used = screen.accepts(code);
            }
            screen.dispatchEvent(code);
            return used;
        } finally {
            firedPress = 0;
        }
    }

    // ---- the shared key path ----

    /** The list a screen navigates: slots[13] for the main menu, else slots[8] when it is a list. */
    static Component menuListOf(Component screen) {
        int index = screen.kind == 180 ? 13 : 8;
        if (screen.slots != null && screen.slots.length > index && screen.slots[index] instanceof Component) {
            Component list = (Component) screen.slots[index];
            if (list.kind == 12 && list.counters.length > 3) {
                return list;
            }
        }
        return null;
    }

    /** True when the widget still offers the command code (an Integer entry of its list). */
    static boolean offers(Component widget, int code) {
        return widget != null && Engine.childList(widget).contains(Integer.valueOf(code));
    }

    /** The first command code a widget offers, or 0. */
    static int firstCommand(Component widget) {
        Object[] entries = Engine.childList(widget).toArray();
        for (int index = 0; index < entries.length; index++) {
            if (entries[index] instanceof Integer) {
                return ((Integer) entries[index]).intValue();
            }
        }
        return 0;
    }

    /**
     * The shared key fallback of the current screen: 1/2 move the list selection (-125 to the
     * screen), 5/11 activate the list (-111) and its selected row (-127), the soft keys -35/-36 fire the
     * first command of slots[5]/slots[6], and a command code the screen or its soft keys still
     * offer is fired. True when the key was used.
     */
    static boolean acceptsKey(int key) {
        Component screen = Engine.getActive();
        if (screen == null || keyPathDepth > 4) {
            return false;
        }
        keyPathDepth++;
        try {
            Component list = menuListOf(screen);
            // the level choice's row stays while its column switch (flags[0], flags[3]) is pending
            if (list != null && (key == 1 || key == 2) && list.counters[1] > 0
                    && (screen.kind != 14 || screen.flags[0] == 0 && screen.flags[3] == 0)) {
                int selected = list.counters[2] + (key == 1 ? -1 : 1);
                if (selected < 0) {
                    selected = list.counters[1] - 1;
                } else if (selected >= list.counters[1]) {
                    selected = 0;
                }
                list.counters[2] = selected;
                Engine.showChanged(screen, "row", "text " + screen.kind + ": " + selected);
                screen.check(list, -125, selected);
                return true;
            }
            if (list != null && (key == 5 || key == 11) && list.counters[1] > 0) {
                // -111 names the list (its selection), -127 the chosen row
                Component row = CityLogic.getChildArrayItem(list.counters[2], list);
                screen.check(list, -111, 1);
                if (row != null) {
                    screen.check(row, -127, 1);
                }
                return true;
            }
            if (key == -35 || key == -36) {
                int index = key == -35 ? 5 : 6;
                if (screen.slots.length > index && screen.slots[index] instanceof Component) {
                    int code = Engine.firstCommand((Component) screen.slots[index]);
                    if (code != 0) {
                        return Engine.fireCommand(code, screen);
                    }
                }
                return false;
            }
            if (key < 0) {
                boolean offered = offers(screen, key);
                for (int index = 5; !offered && index <= 6 && index < screen.slots.length; index++) {
                    offered = screen.slots[index] instanceof Component && offers((Component) screen.slots[index], key);
                }
                if (offered) {
                    return Engine.fireCommand(key, screen);
                }
            }
            return false;
        } finally {
            keyPathDepth--;
        }
    }

    /**
     * A command: the screen hears it first (check), else it goes to the hub's dispatcher. One key
     * press fires a command once (a message box asks for -56 twice on a soft key).
     */
    static boolean fireCommand(int code, Component screen) {
        if (pressSerial != 0 && firedPress == pressSerial && firedCode == code) {
            return true;
        }
        firedPress = pressSerial;
        firedCode = code;
        if (!screen.check(null, code, 1)) {
            ((Context) Engine.hub().slots[11]).post(code);
        }
        return true;
    }

    // ---- the widget tree ----


    /** The child components of a widget (a copy, so the caller may change the tree meanwhile). */
    static Component[] childrenOf(Component widget) {
        Object[] entries = Engine.childList(widget).toArray();
        int count = 0;
        for (int index = 0; index < entries.length; index++) {
            if (entries[index] instanceof Component) {
                count++;
            }
        }
        Component[] all = new Component[count];
        count = 0;
        for (int index = 0; index < entries.length; index++) {
            if (entries[index] instanceof Component) {
                all[count++] = (Component) entries[index];
            }
        }
        return all;
    }

    /** Takes a component out of its parent's children. */
    static void unlinkChild(Component c) {
        Component parent = c == null ? null : parentLinks.remove(c);
        if (parent != null) {
            Engine.childList(parent).removeElement(c);
        }
    }

    /** Releases a component's children and drops them from the tree (kind 37 release). */
    static void releaseChildren(Component c) {
        Component[] children = childrenOf(c);
        for (int index = 0; index < children.length; index++) {
            children[index].release();
            Engine.childList(c).removeElement(children[index]);
        }
    }

    /** Destroys a component: it is hidden (a media's player stops), leaves the tree and the registry and is released. */
    static void destroy(Component c) {
        if (c == null) {
            return;
        }
        CityLogic.releaseState(c);
        c.release();
    }

    /**
     * Runs one frame (the time and delta the start recorded) on each child of the component. A
     * child that is not a screen does not run its own children, so they are run here too; children
     * in the registry run from there and are skipped.
     */
    static void updateChildren(Component c) {
        if (updatingParents.containsKey(c)) {
            // reached again through a frame that forwards to its content: once a frame is enough
            return;
        }
        Component[] children = childrenOf(c);
        Vector registered = (Vector) CityLogic.root.slots[5];
        updatingParents.put(c, Boolean.TRUE);
        try {
            for (int index = 0; index < children.length; index++) {
                Engine.updateChild(children[index], registered);
            }
        } finally {
            updatingParents.remove(c);
        }
    }

    /** One child of updateChildren (children in the registry run from there). */
    static void updateChild(Component child, Vector registered) {
        if (registered.contains(child) || updatingParents.containsKey(child)) {
            return;
        }
        child.update(frameTime, frameDelta);
        if (!Engine.runsOwnChildren(child) && childUpdateDepth < 16) {
            childUpdateDepth++;
            try {
                Engine.updateChildren(child);
            } finally {
                childUpdateDepth--;
            }
        }
    }

    /** Screens whose update runs their children themselves (through updateChildren). */
    static boolean runsOwnChildren(Component screen) {
        switch (screen.kind) {
            case 9: case 14: case 16: case 23: case 41: case 50: case 51: case 56: case 60: case 63:
            case 88: case 106: case 121: case 124: case 139: case 141: case 143: case 149: case 160:
            case 169: case 176: case 180:
                return true;
            default:
                return false;
        }
    }

    /** A freshly built soft-key bar (kind 108) shows which of its three keys are on. */
    static void refresh(Component bar) {
        Component group = (Component) bar.slots[1];
        Component[] keys = (Component[]) group.slots[2];
        StringBuilder line = new StringBuilder("text ").append(bar.kind).append(':');
        for (int index = 0; index < keys.length; index++) {
            line.append(' ').append(keys[index] != null && CityLogic.isShown(keys[index]) ? 1 : 0);
        }
        Engine.showChanged(bar, "keys", line.toString());
    }

    /** Lays a kind-88 screen out again: its children run one frame and the row count shows. */
    static void layout(Component screen) {
        Engine.updateChildren(screen);
        Component list = (Component) screen.slots[8];
        if (list != null) {
            Engine.refreshList(list);
        }
    }

    /** Connects a part to a kind-126 clock (the clock runs it and is registered), else to a parent. */
    static void connect(Component part, Component owner) {
        if (owner.kind == 126) {
            Vector parts = (Vector) owner.slots[0];
            if (!parts.contains(part)) {
                parts.addElement(part);
            }
            Engine.register(owner);
        } else {
            Engine.attach(part, owner);
        }
    }

    /** A window made from an index (Component(N, 37/81/...), kind 100) keeps N in counters[0]. */
    static void bind(int index, Component window) {
        window.counters[0] = index;
        Engine.windowIndicator(window);
    }

    // ---- layout documents and texts ----

    /**
     * Entry n of a layout document (a screen's slots[4], an Engine.newList). No layout data ships,
     * so a missing entry becomes a placeholder of the type read there: texts are Nodes that keep
     * the document id, and the widget entries (rows, shortcut keys) are Engine.newItem rows.
     */
    static Object getEntry(int n, Component doc) {
        Vector entries = Engine.childList(doc);
        int id = doc.counters.length > 3 ? doc.counters[3] : 0;
        if (n < 0) {
            Node text = new Node(id, 1);
            text.id = id;
            return text;
        }
        while (entries.size() <= n) {
            entries.addElement(null);
        }
        if (entries.elementAt(n) == null) {
            Component owner = Engine.parentOf(doc);
            int kind = owner == null ? 0 : owner.kind;
            Object entry;
            if (kind == 169 && n == 12 || (kind == 23 || kind == 121) && n == 4
                    || (kind == 106 || kind == 180) && (n == 5 || n == 6)) {
                // a shortcut entry keeps its key code in flags[10] (menu.txt, entries 5 then 6)
                List<int[]> keys = CityLogic.dataLines("/menu.txt", "shortcut", kind);
                entry = Engine.newItem(id, n >= 5 && n - 5 < keys.size() ? keys.get(n - 5)[1] : 0);
            } else {
                Node text = new Node(id, 1);
                text.id = id;
                entry = text;
            }
            entries.setElementAt(entry, n);
        }
        return entries.elementAt(n);
    }

    /** Widget n of a document (kinds 23/121 read their message widget, entry 4). */
    static Component findChild(int n, Component doc) {
        Object entry = Engine.getEntry(n, doc);
        return entry instanceof Component ? (Component) entry : null;
    }

    /** Shows a text on a widget: `text <kind>: #<id>` when it changes. */
    static void showText(Node text, Component widget) {
        if (text == null || widget == null) {
            return;
        }
        Engine.showChanged(widget, "text", "text " + CityLogic.shownKind(widget) + ": " + text);
    }

    /** Takes a command away from what the widget offers (soft keys lose -44/-45 and the like). */
    static void removeAt(int command, Component widget) {
        if (widget != null) {
            Engine.childList(widget).removeElement(Integer.valueOf(command));
        }
    }

    /** Sets the title of a list (kind 149): shown as its caption when lit. */
    static void setLabel(Component list, Node title, boolean lit) {
        Engine.childList(list).removeElement(title);
        Engine.childList(list).insertElementAt(title, 0);
        if (lit) {
            Engine.showChanged(list, "label", "caption " + CityLogic.shownKind(list) + ": " + title);
        }
    }

    /** Counts a list's rows again (counters[1]); the selection stays inside them. */
    static void refreshList(Component list) {
        if (list == null) {
            return;
        }
        int count = childrenOf(list).length;
        list.counters[1] = count;
        if (list.counters[2] >= count || list.counters[2] < 0) {
            list.counters[2] = count > 0 ? 0 : -1;
        }
        Engine.showChanged(list, "rows", "text " + CityLogic.shownKind(list) + ": rows " + count);
    }

    // ---- construction ----

    /** A list widget of commands (Integer entries) for a soft key. */
    static Component commandList(int id, int[] codes) {
        Component list = Engine.newList(id);
        for (int index = 0; index < codes.length; index++) {
            Engine.childList(list).addElement(Integer.valueOf(codes[index]));
        }
        return list;
    }

    /**
     * The parts every screen reads: its layout document in slots[4] (Engine.getEntry reads it) and
     * the soft keys slots[5] (commands -44, -56) and slots[6] (-45, -56). Also for the setupBase
     * screens (9, 16, 50, 169), whose runState reads slots[4..6].
     */
    static void screenBase(int layout, Component screen) {
        Component doc = Engine.newList(layout);
        screen.slots[4] = doc;
        Engine.attach(doc, screen);
        screen.slots[5] = Engine.commandList(layout, new int[] {-44, -56});
        screen.slots[6] = Engine.commandList(layout, new int[] {-45, -56});
        Engine.attach((Component) screen.slots[5], screen);
        Engine.attach((Component) screen.slots[6], screen);
    }

    /**
     * Base of the list screens 51/149, 139, 160, 63, 176, 143 (layout id and variant): the
     * layout document in slots[4], soft keys slots[5] (commands -44, -56) and slots[6] (-45, -56),
     * the row list in slots[8] when the kind has one; the screen offers -56 (done).
     */
    static void setupShared(int layout, int variant, Component screen) {
        Engine.screenBase(layout, screen);
        if (screen.slots.length > 8) {
            Component list = Engine.newList(layout);
            screen.slots[8] = list;
            Engine.attach(list, screen);
            // the rows menu.txt lists for the kind: text id, command
            for (int[] row : CityLogic.dataLines("/menu.txt", "row", screen.kind)) {
                Engine.addRow(list, Engine.newItem(row[1], row[2]));
            }
        }
        if (screen.kind == 63) {
            // the page view (slots[13])
            screen.slots[13] = Engine.newList(layout);
            Engine.attach((Component) screen.slots[13], screen);
        }
        screen.counters[0] = variant;
        Engine.childList(screen).addElement(Integer.valueOf(-56));
    }

    /**
     * Grid windows 92/134/137: their layout document in slots[4], position (x, y) and size
     * (width, height) in flags[0..3], kept inside the 141x103 grid, indicator in slots[9]; offers -56 (close).
     * Kind 134 also gets the two parts its shake moves (slots[22], slots[23]).
     */
    static void setupGrid(int layout, int x, int y, int width, int height, Component window) {
        Engine.setupLayout(layout, window);
        window.flags[0] = (short) Math.max(0, Math.min(140, x));
        window.flags[1] = (short) Math.max(0, Math.min(102, y));
        window.flags[2] = (short) Math.max(0, Math.min(CityLogic.AREA_WIDTH - window.flags[0], width));
        window.flags[3] = (short) Math.max(0, Math.min(CityLogic.AREA_HEIGHT - window.flags[1], height));
        for (int index = 22; window.kind == 134 && index <= 23; index++) {
            // the lift (22) and shake (23) parts of 134's shake: sprites over the window's rectangle
            Component part = new Component(window, 19);
            System.arraycopy(window.flags, 0, part.flags, 0, 3);
            part.phase = window.flags[3];
            window.slots[index] = part;
            Engine.attach(part, window);
        }
    }

    /** The kind-1 indicator a window keeps in slots[9] (reset runs it again). */
    static void windowIndicator(Component window) {
        if (window.slots[9] == null) {
            window.slots[9] = new Component(false, 1);
            Engine.attach((Component) window.slots[9], window);
        }
    }

    /** Windows 31, 37, 81, 152: their layout document in slots[4], indicator in slots[9]; they offer -56 (close). */
    static void setupLayout(int layout, Component window) {
        Component doc = Engine.newList(layout);
        window.slots[4] = doc;
        Engine.attach(doc, window);
        Engine.windowIndicator(window);
        Engine.childList(window).addElement(Integer.valueOf(-56));
    }

    /** Last step of the window constructors: not static (flags[7] 0); kind 136 shows as its flags[8] says. */
    static void finishSetup(Component window) {
        window.flags[7] = 0;
        if (window.kind == 136) {
            CityLogic.setShown(window.flags[8] != 0, window);
        }
    }

    /** The end of every sprite's delegate chain: a kind-0 component that takes no update or event. */
    static Component spriteEnd;

    /**
     * New sprites start at the origin with no frame (flags[4] = -1); a sprite with a delegate slot
     * (slots[4], which its update and check forward to) gets the shared end of the chain.
     */
    static void initSprite(Component sprite) {
        for (int index = 0; index < sprite.flags.length; index++) {
            sprite.flags[index] = 0;
        }
        if (sprite.flags.length > 4) {
            sprite.flags[4] = -1;
        }
        if (sprite.slots.length > 4 && sprite.slots[4] == null) {
            if (spriteEnd == null) {
                spriteEnd = new Component(0);
            }
            sprite.slots[4] = spriteEnd;
        }
    }

    // ---- routing of widget events (check) ----

    /**
     * A widget event in a window (kinds 6, 31, 32, 37, 81, 92, 96, 100, 134, 136, 137, 152, 166):
     * a static window (flags[7]) takes none; its children hear it in order; a command the window
     * offers is taken (-56 closes it).
     */
    static boolean routeInput(Component target, int event, int extra, Component window) {
        if (window.flags.length > 7 && window.flags[7] != 0) {
            return false;
        }
        Component[] children = childrenOf(window);
        for (int index = 0; index < children.length; index++) {
            if (children[index] != target && Engine.routable(children[index]) && children[index].check(target, event, extra)) {
                return true;
            }
        }
        if (offers(window, event)) {
            if (event == -56) {
                CityLogic.setShown(false, window);
            }
            return true;
        }
        return false;
    }

    /**
     * A widget event on a screen (kinds 9, 16, 50, 110, 139, 148, 151, 169): its children hear it
     * first, then a command the screen offers goes to the hub's dispatcher.
     */
    static boolean routeEvent(Component target, int event, int extra, Component screen) {
        Component[] children = childrenOf(screen);
        for (int index = 0; index < children.length; index++) {
            if (children[index] != target && Engine.routable(children[index]) && children[index].check(target, event, extra)) {
                return true;
            }
        }
        if (event < 0 && offers(screen, event)) {
            ((Context) Engine.hub().slots[11]).post(event);
            return true;
        }
        return false;
    }

    /** Children that take widget events: the windows while shown, and the animation host (67). */
    static boolean routable(Component c) {
        switch (c.kind) {
            case 6: case 31: case 32: case 37: case 81: case 92: case 96: case 100:
            case 134: case 136: case 137: case 152: case 166:
                return CityLogic.isShown(c);
            case 67:
                return true;
            default:
                return false;
        }
    }

    // ---- others ----

    /** The state component (kind 78) of the player: its slots[3]. */
    static Component getState(Component player) {
        return (Component) player.slots[3];
    }

    /** Resource id of the detail of the selected item (kind 81): the entry after the window's layout. */
    static int resolveId(int item) {
        return Engine.offset(5210271, item);
    }
}
