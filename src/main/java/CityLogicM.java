import java.util.IdentityHashMap;
import java.util.Vector;

// Part M of CityLogic while it is written in parts; these parts are joined into CityLogic.java.
// Menus, dialogs and windows: shown state of widgets, the widget tree links, window life cycle.
class CityLogicM {
    /** Widgets that are shown (setActive2 true); every other widget is hidden. */
    static final IdentityHashMap<Component, Boolean> shownWidgets = new IdentityHashMap<Component, Boolean>();

    /** Whether setActive2 last made the widget active (shown). */
    static boolean isSetActive(Component a0) {
        return a0 != null && shownWidgets.containsKey(a0);
    }

    /** The kind a shown/hidden line names: a panel (list kind 12) speaks for the screen it sits in. */
    static int shownKind(Component a0) {
        Component parent = Engine.parentOf(a0);
        return a0.kind == 12 && parent != null ? parent.kind : a0.kind;
    }

    /** Shows or hides a widget; a dialog or window prints `dialog <kind> shown|hidden` when it changes. */
    static void setActive2(boolean a0, Component a1) {
        if (a1 == null || a0 == isSetActive(a1)) {
            return;
        }
        if (a0) {
            shownWidgets.put(a1, Boolean.TRUE);
        } else {
            shownWidgets.remove(a1);
        }
        if (a1.kind == 45) {
            // the loading dialog also keeps it in phase (CityLogic.isShown reads phase)
            a1.phase = (short) (a0 ? 1 : 0);
        }
        int kind = shownKind(a1);
        if (CityLogic.isDialogKind(kind)) {
            Phone.show("dialog " + kind + (a0 ? " shown" : " hidden"));
        }
    }

    /** Kinds whose showing is a dialog line: the dialogs 44/45, message boxes 23/121, the windows. */
    static boolean isDialogKind(int a0) {
        switch (a0) {
            case 6: case 23: case 31: case 32: case 37: case 44: case 45: case 81: case 92: case 96:
            case 100: case 121: case 134: case 136: case 137: case 152: case 166:
                return true;
            default:
                return false;
        }
    }

    /** Whether the option on the options screen is on (a -35 there deselects when it is off). */
    static boolean isActive() {
        return CityLogic.isOptionOn();
    }

    // ---- the widget tree (one link: attach / visitNode / setParent / attachNode) ----

    /** Attaches a1 under a0. */
    static void attachNode(Component a0, Component a1) {
        if (a0 != null && a1 != null) {
            Engine.attach(a1, a0);
        }
    }

    /** Puts a1 under a0; null takes it out of the tree. */
    static void visitNode(Component a0, Component a1) {
        if (a1 == null) {
            return;
        }
        if (a0 == null) {
            Engine.unlinkChild(a1);
        } else {
            Engine.attach(a1, a0);
        }
    }


    /**
     * Puts the components a screen holds in its slots under it in the tree (9/50/139, 16, 169), so
     * they run with it; shared objects (the player, objects that already have a parent or are
     * registered) stay where they are, and so does the toolbar (kind 5), which its owner runs.
     */
    static void linkChildren(Component a0) {
        Vector registered = (Vector) CityLogic.root.slots[5];
        for (int index = 0; index < a0.slots.length; index++) {
            // slots[1] is the screen's parent frame (getParent), never its child
            if (index != 1 && a0.slots[index] instanceof Component) {
                Component child = (Component) a0.slots[index];
                if (child != a0 && child.kind != 33 && child.kind != 5 && Engine.parentOf(child) == null
                        && !registered.contains(child)) {
                    Engine.attach(child, a0);
                }
            }
        }
    }

    /** Runs the children of a window (frames, bars, animation hosts make their parts). */
    static void resolveChildren(Component a0) {
        Component[] children = Engine.childrenOf(a0);
        for (int index = 0; index < children.length; index++) {
            if (children[index].kind != 12) {
                children[index].run();
            }
        }
    }

    /** Cuts a window's links: its children leave it and it leaves its parent (92, 134, 137). */
    static void clearLinks(Component a0) {
        Component[] children = Engine.childrenOf(a0);
        for (int index = 0; index < children.length; index++) {
            Engine.childList(a0).removeElement(children[index]);
        }
        Engine.unlinkChild(a0);
    }

    /** Removes a1 from the owner's list: a clock's parts or the tree (kind 60 release). */
    static void removeFromList(Component a0, Component a1) {
        if (a1 == null) {
            return;
        }
        if (a1.kind == 126) {
            // the clock leaves a hole that its next update fills (mode marks holes)
            Vector parts = (Vector) a1.slots[0];
            int index = parts.indexOf(a0);
            if (index >= 0) {
                parts.setElementAt(null, index);
                a1.mode = 1;
            }
        }
        Engine.childList(a0).removeElement(a1);
        Engine.childList(a1).removeElement(a0);
    }

    /** Releases slots[0] of a component (Component.dispose): it leaves the tree and is released. */
    static void dispatch(Component a0) {
        if (a0 != null) {
            Engine.unlinkChild(a0);
            a0.release();
        }
    }

    // ---- screens and windows ----

    /** Same as Engine.setupLayout (windows 31 and 152). */
    static void setupLayout(int a0, Component a1) {
        Engine.setupLayout(a0, a1);
    }

    /**
     * Message boxes 23 and 121 (p1 layout id, x, y, width, height in counters[0..4]): layout
     * document in slots[4], soft keys slots[5] (-44, -56) and slots[6] (-45, -56), the message
     * panel in slots[12] (shown while the box is open); the box offers -56 (done).
     */
    static void initGrid(int a0, int a1, int a2, int a3, int a4, Component a5) {
        Component doc = Engine.newList(a0);
        a5.slots[4] = doc;
        Engine.attach(doc, a5);
        a5.slots[5] = Engine.commandList(a0, new int[] {-44, -56});
        a5.slots[6] = Engine.commandList(a0, new int[] {-45, -56});
        Engine.attach((Component) a5.slots[5], a5);
        Engine.attach((Component) a5.slots[6], a5);
        a5.slots[12] = Engine.newList(a0);
        Engine.attach((Component) a5.slots[12], a5);
        a5.counters[0] = a0;
        a5.counters[1] = Math.max(0, Math.min(140, a1));
        a5.counters[2] = Math.max(0, Math.min(102, a2));
        a5.counters[3] = Math.max(0, a3);
        a5.counters[4] = Math.max(0, a4);
        Engine.childList(a5).addElement(Integer.valueOf(-56));
    }

    /**
     * Session windows 6 and 32: layout document a2 in slots[4], the token in flags[0], shown when
     * active; the window offers -56 (close).
     */
    static void initSession(byte a0, boolean a1, int a2, Component a3) {
        Component doc = Engine.newList(a2);
        a3.slots[4] = doc;
        Engine.attach(doc, a3);
        a3.flags[0] = a0;
        Engine.childList(a3).addElement(Integer.valueOf(-56));
        CityLogic.setActive2(a1, a3);
    }

    /** Message boxes 23/121 show their message: `message <layout id>`. */
    static void refreshScreen(Component a0) {
        Component doc = (Component) a0.slots[4];
        Engine.showChanged(a0, "message", "message " + doc.counters[3]);
    }

    /** Screens 60 and 124 show their view (the buffer in slots[1], made if missing). */
    static void prepareView(Component a0) {
        if (a0.slots[1] == null) {
            a0.initBuffer();
        }
        Engine.attach((Component) a0.slots[1], a0);
        CityLogic.setActive2(true, (Component) a0.slots[1]);
    }

    /** The story screen (60) in another cursor mode closes its view instead of playing it. */
    static void closeView(Component a0) {
        Component view = (Component) a0.slots[1];
        if (view != null) {
            CityLogic.setActive2(false, view);
            Engine.unlinkChild(view);
        }
    }

    /** List screen 176 enters its mode: mode 1 and its indicator (slots[9]) shown. */
    static void enterMode(Component a0) {
        a0.mode = 1;
        CityLogic.setActive2(true, (Component) a0.slots[9]);
    }

    /** List screen 143 leaves the mode: mode 0 and its indicator (slots[9]) hidden. */
    static void leaveMode(Component a0) {
        a0.mode = 0;
        CityLogic.setActive2(false, (Component) a0.slots[9]);
    }

    /** Arranges the three soft-key flags of a bar group side by side along the bottom row. */
    static void arrange(Component a0) {
        Component[] keys = (Component[]) a0.slots[2];
        for (int index = 0; index < keys.length; index++) {
            if (keys[index] != null && keys[index].flags.length > 1) {
                keys[index].flags[0] = (short) (index * 47);
                keys[index].flags[1] = 102;
            }
        }
    }

    /** Hands a screen's resources back: its children leave it and it leaves the registry. */
    static void releaseResources(Component a0) {
        Component[] children = Engine.childrenOf(a0);
        for (int index = 0; index < children.length; index++) {
            Engine.childList(a0).removeElement(children[index]);
        }
        Engine.unregister(a0);
    }

    /** A released window is hidden, leaves its parent and the registry. */
    static void releaseState(Component a0) {
        CityLogic.setActive2(false, a0);
        Engine.unlinkChild(a0);
        Engine.unregister(a0);
    }

    /** A released list screen comes back fresh (phase 1, as built) with its list at the top. */
    static void resetNode(Component a0) {
        a0.phase = 1;
        if (a0.slots.length > 8 && a0.slots[8] instanceof Component) {
            Component list = (Component) a0.slots[8];
            list.counters[0] = 0;
            list.counters[2] = list.counters[1] > 0 ? 0 : -1;
        }
    }

    // ---- texts and choices ----


    /** Text of the selected row of a list (its first Node), else the list's title. */
    static Node selectedText(Component a0) {
        Component row = CityLogic.getChildArrayItem(a0.counters[2], a0);
        Component from = row != null ? row : a0;
        Object[] entries = Engine.childList(from).toArray();
        for (int index = 0; index < entries.length; index++) {
            if (entries[index] instanceof Node) {
                return (Node) entries[index];
            }
        }
        Node text = new Node(a0.counters[3], 1);
        text.id = a0.counters[3];
        return text;
    }

    /** Id of the item selected in the player's choice (kind 81 shows its detail): the slot 0..8. */
    static int selectedId() {
        int slot = Engine.getPlayer().counters[0];
        return slot >= 0 && slot < 9 ? slot : 0;
    }

    /**
     * Record `type` of the newest save profile (the one with the higher counters[1]); null when
     * there is none.
     */
    static Component findByType(int a0, Component[] a1) {
        Component newest = null;
        for (int index = 0; index < a1.length; index++) {
            if (a1[index] != null && (newest == null || a1[index].counters[1] > newest.counters[1])) {
                newest = a1[index];
            }
        }
        return newest == null ? null : Engine.getSlot(a0, newest);
    }

    /** Offers a widget event to a child; true when the child took it. */
    static boolean handleEvent(Component a0, int a1, int a2, Component a3) {
        return a3 != null && a3.check(a0, a1, a2);
    }
}
