import java.util.IdentityHashMap;
import java.util.Vector;

// Part M of Engine while it is written in parts; these parts are joined into Engine.java.
// Menus, dialogs, windows and the shared key path. Widgets use the model of part E: children and
// entries of a component in Engine.childList(c), lists made by Engine.newList (counters[1] rows,
// counters[2] selected), rows by Engine.newItem (flags[10] = command code), Integer entries = codes.
class EngineM {
    /** Time and delta of the frame being run (set by the start with setFrameClock). */
    static int menuTime, menuDelta;
    /** Guards the shared key path against a command that leads back into it. */
    static int menuDepth;
    /** Serial of the key press being handled (0 = none), and the press and code last fired. */
    static int menuPress, menuFired, menuFiredCode;
    /** Components whose children are being updated right now. */
    static final IdentityHashMap<Component, Boolean> menuUpdating = new IdentityHashMap<Component, Boolean>();
    /** Depth of the nested child updates (guards a tree that loops back). */
    static int menuTreeDepth;

    // ---- for the start (Main) ----

    /** Records the frame's time and delta; children run by updateChildren get them. */
    static void setFrameClock(int time, int delta) {
        menuTime = time;
        menuDelta = delta;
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
        menuPress++;
        try {
            boolean used = screen.handleEvent(code);
            if (!used) {
                used = screen.accepts(code);
            }
            screen.dispatchEvent(code);
            return used;
        } finally {
            menuFired = 0;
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
    static boolean acceptsKey(int a0) {
        Component screen = Engine.getActive();
        if (screen == null || menuDepth > 4) {
            return false;
        }
        menuDepth++;
        try {
            Component list = menuListOf(screen);
            if (list != null && (a0 == 1 || a0 == 2) && list.counters[1] > 0) {
                int selected = list.counters[2] + (a0 == 1 ? -1 : 1);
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
            if (list != null && (a0 == 5 || a0 == 11) && list.counters[1] > 0) {
                // -111 names the list (its selection), -127 the chosen row
                Component row = CityLogic.getChildArrayItem(list.counters[2], list);
                screen.check(list, -111, 1);
                if (row != null) {
                    screen.check(row, -127, 1);
                }
                return true;
            }
            if (a0 == -35 || a0 == -36) {
                int index = a0 == -35 ? 5 : 6;
                if (screen.slots.length > index && screen.slots[index] instanceof Component) {
                    int code = Engine.firstCommand((Component) screen.slots[index]);
                    if (code != 0) {
                        return Engine.fireCommand(code, screen);
                    }
                }
                return false;
            }
            if (a0 < 0) {
                boolean offered = offers(screen, a0);
                for (int index = 5; !offered && index <= 6 && index < screen.slots.length; index++) {
                    offered = screen.slots[index] instanceof Component && offers((Component) screen.slots[index], a0);
                }
                if (offered) {
                    return Engine.fireCommand(a0, screen);
                }
            }
            return false;
        } finally {
            menuDepth--;
        }
    }

    /**
     * A command: the screen hears it first (check), else it goes to the hub's dispatcher. One key
     * press fires a command once (a message box asks for -56 twice on a soft key).
     */
    static boolean fireCommand(int code, Component screen) {
        if (menuPress != 0 && menuFired == menuPress && menuFiredCode == code) {
            return true;
        }
        menuFired = menuPress;
        menuFiredCode = code;
        if (!screen.check(null, code, 1)) {
            Component hub = (Component) Engine.getGame().slots[10];
            Engine.sendEvent(code, (Context) hub.slots[11]);
        }
        return true;
    }

    // ---- the widget tree ----


    /** The child components of a widget (a copy, so the caller may change the tree meanwhile). */
    static Component[] childrenOf(Component a0) {
        Object[] entries = Engine.childList(a0).toArray();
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
    static void unlinkChild(Component a0) {
        Component parent = Engine.parentOf(a0);
        if (parent != null) {
            Engine.childList(parent).removeElement(a0);
        }
    }

    /** Takes a1 out of the tree (every caller passes null as the new parent). */
    static void detach(Object a0, Component a1) {
        if (a1 == null) {
            return;
        }
        Engine.unlinkChild(a1);
        if (a0 instanceof Component) {
            Engine.attach(a1, (Component) a0);
        }
    }

    /** Releases a component's children and drops them from the tree (kind 37 release). */
    static void releaseChildren(Component a0) {
        Component[] children = childrenOf(a0);
        for (int index = 0; index < children.length; index++) {
            children[index].release();
            Engine.childList(a0).removeElement(children[index]);
        }
    }

    /** Destroys a component: it leaves the tree and the registry and is released. */
    static void destroy(Component a0) {
        if (a0 == null) {
            return;
        }
        Engine.unlinkChild(a0);
        Engine.unregister(a0);
        a0.release();
    }

    /**
     * Runs one frame (the time and delta the start recorded) on each child of the component. A
     * child that is not a screen does not run its own children, so they are run here too; children
     * in the registry run from there and are skipped.
     */
    static void updateChildren(Component a0) {
        if (menuUpdating.containsKey(a0)) {
            // reached again through a frame that forwards to its content: once a frame is enough
            return;
        }
        Component[] children = childrenOf(a0);
        Vector registered = (Vector) CityLogic.root.slots[5];
        menuUpdating.put(a0, Boolean.TRUE);
        try {
            for (int index = 0; index < children.length; index++) {
                Engine.updateChild(children[index], registered);
            }
        } finally {
            menuUpdating.remove(a0);
        }
    }

    /** One child of updateChildren (children in the registry run from there). */
    static void updateChild(Component child, Vector registered) {
        if (registered.contains(child) || menuUpdating.containsKey(child)) {
            return;
        }
        child.update(menuTime, menuDelta);
        if (!Engine.runsOwnChildren(child) && menuTreeDepth < 16) {
            menuTreeDepth++;
            try {
                Engine.updateChildren(child);
            } finally {
                menuTreeDepth--;
            }
        }
    }

    /** Screens whose update runs their children themselves (through updateChildren). */
    static boolean runsOwnChildren(Component a0) {
        switch (a0.kind) {
            case 9: case 14: case 16: case 23: case 41: case 50: case 51: case 56: case 60: case 63:
            case 88: case 106: case 121: case 124: case 139: case 141: case 143: case 149: case 160:
            case 169: case 176: case 180:
                return true;
            default:
                return false;
        }
    }

    /** A freshly built soft-key bar (kind 108) shows which of its three keys are on. */
    static void refresh(Component a0) {
        Component group = (Component) a0.slots[1];
        Component[] keys = (Component[]) group.slots[2];
        StringBuilder line = new StringBuilder("text ").append(a0.kind).append(':');
        for (int index = 0; index < keys.length; index++) {
            line.append(' ').append(keys[index] != null && CityLogic.isSetActive(keys[index]) ? 1 : 0);
        }
        Engine.showChanged(a0, "keys", line.toString());
    }

    /** Lays a kind-88 screen out again: its children run one frame and the row count shows. */
    static void layout(Component a0) {
        Engine.updateChildren(a0);
        Component list = (Component) a0.slots[8];
        if (list != null) {
            Engine.refreshList(list);
        }
    }

    /** Connects a part to a kind-126 clock (the clock runs it and is registered), else to a parent. */
    static void connect(Component a0, Component a1) {
        if (a1.kind == 126) {
            Vector parts = (Vector) a1.slots[0];
            if (!parts.contains(a0)) {
                parts.addElement(a0);
            }
            Engine.register(a1);
        } else {
            Engine.attach(a0, a1);
        }
    }

    /** A window made from an index (Component(N, 37/81/...), kind 100) keeps N in counters[0]. */
    static void bind(int a0, Component a1) {
        a1.counters[0] = a0;
        Engine.windowIndicator(a1);
    }

    /** The kind-1 indicator of a window comes back to its first state: its parts run again. */
    static void refreshSlot(Component a0) {
        a0.runState();
    }

    // ---- layout documents and texts ----

    /**
     * Entry n of a layout document (a screen's slots[4], an Engine.newList). No layout data ships,
     * so a missing entry becomes a placeholder of the type read there: texts are Nodes that keep
     * the document id, and the widget entries (rows, shortcut keys) are Engine.newItem rows.
     */
    static Object getTop(int a0, Component a1) {
        Vector entries = Engine.childList(a1);
        int id = a1.counters.length > 3 ? a1.counters[3] : 0;
        if (a0 < 0) {
            Node text = new Node(id, 1);
            text.id = id;
            return text;
        }
        while (entries.size() <= a0) {
            entries.addElement(null);
        }
        if (entries.elementAt(a0) == null) {
            Component owner = Engine.parentOf(a1);
            int kind = owner == null ? 0 : owner.kind;
            Object entry;
            if (kind == 169 && a0 == 12 || (kind == 23 || kind == 121) && a0 == 4
                    || (kind == 106 || kind == 180) && (a0 == 5 || a0 == 6)) {
                Component item = Engine.newItem(id, 0);
                item.flags[4] = -1;
                entry = item;
            } else {
                Node text = new Node(id, 1);
                text.id = id;
                entry = text;
            }
            entries.setElementAt(entry, a0);
        }
        return entries.elementAt(a0);
    }

    /** Widget n of a document (kinds 23/121 read their message widget, entry 4). */
    static Component findChild(int a0, Component a1) {
        Object entry = Engine.getTop(a0, a1);
        return entry instanceof Component ? (Component) entry : null;
    }

    /** Shows a text on a widget: `text <kind>: #<id>` when it changes. */
    static void copyTo(Node a0, Component a1) {
        if (a0 == null || a1 == null) {
            return;
        }
        Engine.showChanged(a1, "text", "text " + CityLogic.shownKind(a1) + ": " + a0);
    }

    /** Takes command a0 away from what the widget offers (soft keys lose -44/-45 and the like). */
    static void removeAt(int a0, Component a1) {
        if (a1 != null) {
            Engine.childList(a1).removeElement(Integer.valueOf(a0));
        }
    }

    /** Sets the title of a list (kind 149): shown as its caption when a2 (lit). */
    static void setLabel(Component a0, Node a1, boolean a2) {
        Engine.childList(a0).removeElement(a1);
        Engine.childList(a0).insertElementAt(a1, 0);
        if (a2) {
            Engine.showChanged(a0, "label", "caption " + CityLogic.shownKind(a0) + ": " + a1);
        }
    }

    /** Counts a list's rows again (counters[1]); the selection stays inside them. */
    static void refreshList(Component a0) {
        if (a0 == null) {
            return;
        }
        int count = childrenOf(a0).length;
        a0.counters[1] = count;
        if (a0.counters[2] >= count || a0.counters[2] < 0) {
            a0.counters[2] = count > 0 ? 0 : -1;
        }
        Engine.showChanged(a0, "rows", "text " + CityLogic.shownKind(a0) + ": rows " + count);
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
     * The parts every screen reads: layout document a0 in slots[4] (Engine.getTop reads it) and
     * the soft keys slots[5] (commands -44, -56) and slots[6] (-45, -56). Also for the setupBase
     * screens (9, 16, 50, 169), whose runState reads slots[4..6].
     */
    static void screenBase(int a0, Component a1) {
        Component doc = Engine.newList(a0);
        a1.slots[4] = doc;
        Engine.attach(doc, a1);
        a1.slots[5] = Engine.commandList(a0, new int[] {-44, -56});
        a1.slots[6] = Engine.commandList(a0, new int[] {-45, -56});
        Engine.attach((Component) a1.slots[5], a1);
        Engine.attach((Component) a1.slots[6], a1);
    }

    /**
     * Base of the list screens 51/149, 139, 160, 63, 176, 143 (p1 layout id, p2 variant): the
     * layout document in slots[4], soft keys slots[5] (commands -44, -56) and slots[6] (-45, -56),
     * the row list in slots[8] when the kind has one; the screen offers -56 (done).
     */
    static void setupShared(int a0, int a1, Component a2) {
        Engine.screenBase(a0, a2);
        if (a2.slots.length > 8) {
            Component list = Engine.newList(a0);
            a2.slots[8] = list;
            Engine.attach(list, a2);
        }
        if (a2.kind == 63) {
            // the page view (slots[13]) and the page text it carries (slots[14], set by showPage)
            a2.slots[13] = Engine.newList(a0);
            Engine.attach((Component) a2.slots[13], a2);
        }
        a2.counters[0] = a1;
        Engine.childList(a2).addElement(Integer.valueOf(-56));
    }

    /**
     * Grid windows 92/134/137: layout document a0 in slots[4], position (a1, a2) and size
     * (a3, a4) in flags[0..3], kept inside the 141x103 grid, indicator in slots[9]; offers -56 (close).
     */
    static void setupGrid(int a0, int a1, int a2, int a3, int a4, Component a5) {
        Component doc = Engine.newList(a0);
        a5.slots[4] = doc;
        Engine.attach(doc, a5);
        a5.flags[0] = (short) Math.max(0, Math.min(140, a1));
        a5.flags[1] = (short) Math.max(0, Math.min(102, a2));
        a5.flags[2] = (short) Math.max(0, Math.min(141 - a5.flags[0], a3));
        a5.flags[3] = (short) Math.max(0, Math.min(103 - a5.flags[1], a4));
        Engine.windowIndicator(a5);
        Engine.childList(a5).addElement(Integer.valueOf(-56));
    }

    /** The kind-1 indicator a window keeps in slots[9] (release2 runs it again). */
    static void windowIndicator(Component a0) {
        if (a0.slots[9] == null) {
            a0.slots[9] = new Component(false, 1);
            Engine.attach((Component) a0.slots[9], a0);
        }
    }

    /** Windows 31, 37, 81, 152: layout document a0 in slots[4], indicator in slots[9]; they offer -56 (close). */
    static void setupLayout(int a0, Component a1) {
        Component doc = Engine.newList(a0);
        a1.slots[4] = doc;
        Engine.attach(doc, a1);
        Engine.windowIndicator(a1);
        Engine.childList(a1).addElement(Integer.valueOf(-56));
    }

    /** Last step of the window constructors: not static (flags[7] 0); kind 136 shows as its flags[8] says. */
    static void finishSetup(Component a0) {
        a0.flags[7] = 0;
        if (a0.kind == 136) {
            CityLogic.setActive2(a0.flags[8] != 0, a0);
        }
    }

    /** The end of every sprite's delegate chain: a kind-0 component that takes no update or event. */
    static Component spriteEnd;

    /**
     * New sprites start at the origin with no frame (flags[4] = -1); a sprite with a delegate slot
     * (slots[4], which its update and check forward to) gets the shared end of the chain.
     */
    static void initSprite(Component a0) {
        for (int index = 0; index < a0.flags.length; index++) {
            a0.flags[index] = 0;
        }
        if (a0.flags.length > 4) {
            a0.flags[4] = -1;
        }
        if (a0.slots.length > 4 && a0.slots[4] == null) {
            if (spriteEnd == null) {
                spriteEnd = new Component(0);
            }
            a0.slots[4] = spriteEnd;
        }
    }

    // ---- routing of widget events (check) ----

    /**
     * A widget event in a window (kinds 6, 31, 32, 37, 81, 92, 96, 100, 134, 136, 137, 152, 166):
     * a static window (flags[7]) takes none; its children hear it in order; a command the window
     * offers is taken (-56 closes it).
     */
    static boolean routeInput(Component a0, int a1, int a2, Component a3) {
        if (a3.flags.length > 7 && a3.flags[7] != 0) {
            return false;
        }
        Component[] children = childrenOf(a3);
        for (int index = 0; index < children.length; index++) {
            if (children[index] != a0 && Engine.routable(children[index]) && children[index].check(a0, a1, a2)) {
                return true;
            }
        }
        if (offers(a3, a1)) {
            if (a1 == -56) {
                CityLogic.setActive2(false, a3);
            }
            return true;
        }
        return false;
    }

    /**
     * A widget event on a screen (kinds 9, 16, 50, 110, 139, 148, 151, 169): its children hear it
     * first, then a command the screen offers goes to the hub's dispatcher.
     */
    static boolean routeEvent(Component a0, int a1, int a2, Component a3) {
        Component[] children = childrenOf(a3);
        for (int index = 0; index < children.length; index++) {
            if (children[index] != a0 && Engine.routable(children[index]) && children[index].check(a0, a1, a2)) {
                return true;
            }
        }
        if (a1 < 0 && offers(a3, a1)) {
            Component hub = (Component) Engine.getGame().slots[10];
            Engine.sendEvent(a1, (Context) hub.slots[11]);
            return true;
        }
        return false;
    }

    /** Children that take widget events: the windows and the animation host (67). */
    static boolean routable(Component a0) {
        switch (a0.kind) {
            case 6: case 31: case 32: case 37: case 67: case 81: case 92: case 96: case 100:
            case 134: case 136: case 137: case 152: case 166:
                return true;
            default:
                return false;
        }
    }

    // ---- others ----

    /** The state component (kind 78) of the player: its slots[3]. */
    static Component getState(Component a0) {
        return (Component) a0.slots[3];
    }

    /** Resource id of the detail of selected item a0 (kind 81): the entry after the window's layout. */
    static int resolveId(int a0) {
        return Engine.offset(5210271, a0);
    }
}
