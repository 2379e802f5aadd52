import java.util.Hashtable;
import java.util.Vector;

// Part E of Engine while it is written in parts; these parts are joined into Engine.java.
// Menus, dialogs and their keys (kinds 14, 41, 56, 63, 88, 106, 141, 180), and the widget model
// shared with part M: the children and entries of a component live in a side table (childList /
// parentOf), so no slot of any kind is taken. A list (newList) keeps counters[0] = top row,
// [1] = row count, [2] = selected row (-1 none), [3] = id; its rows are the Components of its
// childList (newItem: flags[10] = command code, text = the first Node of the item's childList).
class EngineE extends EngineK {
    private static final Hashtable<Component, Vector<Object>> childLists = new Hashtable<Component, Vector<Object>>();
    private static final Hashtable<Component, Component> parentLinks = new Hashtable<Component, Component>();
    /** Last line shown for a component and topic, so a line is printed only when it changes. */
    private static final Hashtable<String, String> shownLines = new Hashtable<String, String>();
    /** Codes entered on the code-entry screen (kind 41), newest last. */
    private static final int[] enteredCodes = new int[16];
    private static int enteredCount;
    /** The code set last by setCode, which applyCode enters. */
    private static short pendingCode = -1;
    /** Width and height of one column of the level-slot picker: a third of the 141x103 screen. */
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
        int count = 0;
        for (Object o : childList(list)) {
            if (o instanceof Component) {
                count++;
            }
        }
        list.counters[1] = count;
        if (list.counters[2] < 0) {
            list.counters[2] = 0;
        }
    }

    /** Prints line unless it is what was last shown for this component and topic. */
    static void showChanged(Component c, String topic, String line) {
        String key = System.identityHashCode(c) + "/" + topic;
        if (!line.equals(shownLines.get(key))) {
            shownLines.put(key, line);
            Phone.show(line);
        }
    }

    /** Forgets a released component: its children list and its link to its parent. */
    static void forget(Component c) {
        Component parent = parentLinks.remove(c);
        if (parent != null) {
            childList(parent).removeElement(c);
        }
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
        if (!Engine.isRegistered(timer)) {
            Engine.register(timer);
        }
        Component screen = Engine.getActive();
        if (screen != null && screen.kind == 14 && screen.slots[22] == timer && screen.slots[24] instanceof Component) {
            Component end = (Component) screen.slots[24];
            end.slots[0] = timer.slots[0];
            end.counters[0] = 2;
            end.counters[1] = timer.counters[1] * 2;
            if (!Engine.isRegistered(end)) {
                Engine.register(end);
            }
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

    // First layout step of a screen: its title (the layout id) and its soft-key bars (kind 108);
    // kind 14 lays out its own bar (slots[19]).
    static void beginFrame(Component screen) {
        Object doc = screen.slots[4];
        if (doc instanceof Component && ((Component) doc).counters.length > 3) {
            showChanged(screen, "title", "caption " + screen.kind + ": #" + ((Component) doc).counters[3]);
        }
        if (screen.kind == 14) {
            return;
        }
        Component[] parts = Engine.childrenOf(screen);
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].kind == 108) {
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
            CityLogic.setActive2(setting.enabled, (Component) screen.slots[10]);
        }
        showChanged(screen, "state", "text " + screen.kind + ": setting " + setting.id + " = " + (setting.enabled ? 1 : 0));
    }

    // Draws a cell variant into an Item; its rectangle is redrawn when the variant changes.
    static void drawCell(byte[] row, Item item) {
        if (item == null || item.cell == row) {
            return;
        }
        item.cell = row;
        Phone.show("redraw " + item.x + " " + item.y + " " + item.width + " " + item.height);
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

    // Confirm (kind 63, soft1): the selected row's command, else the first command of soft key slots[5].
    static void handleConfirm(Component screen) {
        Component list = (Component) screen.slots[8];
        Component row = list == null ? null : CityLogic.getChildArrayItem(list.counters[2], list);
        int code = row != null && row.flags.length > 10 ? (byte) row.flags[10] : 0;
        if (code == 0) {
            code = screen.slots[5] == null ? 0 : Engine.firstCommand((Component) screen.slots[5]);
        }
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
    static void linkNodes(Node from, Node to) {
        if (from == null || to == null) {
            return;
        }
        to.id = from.id;
        to.args = from.args == null ? null : (int[]) from.args.clone();
        to.chars = from.chars == null ? null : (int[]) from.chars.clone();
    }

    // A pressed row of the code-entry screen (kind 98, event -128) enters its code like a key.
    static void linkSlot(short code, Component screen) {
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

    // The owner of the player's choices: the slot selection (kind 97, player.slots[5]); any other
    // component: its parent in the widget tree.
    static Component lookupOwner(Component c) {
        if (c.kind == 33) {
            return (Component) c.slots[5];
        }
        return parentOf(c);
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
    // list-screen base (layout document p1, soft keys, list, variant p2), plus one blank row so a
    // selection exists (no layout data ships; the row keeps the layout id), and per kind the parts
    // its code reads.
    static void setup(int p1, int p2, Component s) {
        Engine.setupShared(p1, p2, s);
        Component list = (Component) s.slots[8];
        switch (s.kind) {
            case 14:
                // Three columns; slots[13] the switch hint, [14] the choice, [25] the frame point,
                // [24] the timer that ends a column switch (armed by activate).
                for (int i = 0; i < 3; i++) {
                    addRow(list, newItem(p1, 0));
                }
                s.slots[24] = new Component(new Component(126), 21);
                s.slots[13] = new Component(68);
                s.slots[14] = new Component(68);
                s.slots[25] = new Component((short) 0, (short) 0, (byte) 0, (byte) 0);
                attach((Component) s.slots[13], s);
                attach((Component) s.slots[14], s);
                break;
            case 88:
                addRow(list, newItem(p1, 0));
                s.slots[15] = newItem(p1, 0);
                attach((Component) s.slots[15], s);
                break;
            case 180: {
                // slots[12]: the two shortcut rows (entries 5 and 6); slots[13]: the menu rows, as
                // many as the layout has places for (entries 12..15).
                // Entry 9 is the row count and entries 12.. the row names: one row for each name of
                // the hub's name list (hub.slots[13], the order the rows are shown in), at most four.
                Component doc = (Component) s.slots[4];
                Component order = (Component) ((Component) Engine.getGame().slots[10]).slots[13];
                Node[] names = (Node[]) order.slots[1];
                int count = names == null ? 0 : Math.min(4, Math.min(order.counters[2], names.length));
                Engine.getTop(12 + 3, doc);
                childList(doc).setElementAt(Integer.valueOf(count), 9);
                Engine.getTop(25 + 3, doc);
                for (int i = 0; i < count; i++) {
                    Node name = new Node(names[i], 1);
                    linkNodes(names[i], name);
                    childList(doc).setElementAt(name, 12 + i);
                    // entry 25+i: the row's style part (slots[2], no style data ships)
                    childList(doc).setElementAt(newItem(p1, 0), 25 + i);
                }
                Component shortcuts = newList(p1);
                addRow(shortcuts, (Component) Engine.getTop(5, doc));
                addRow(shortcuts, (Component) Engine.getTop(6, doc));
                Component menu = newList(p1);
                for (int i = 0; i < 4; i++) {
                    addRow(menu, newItem(p1, 0));
                }
                s.slots[12] = shortcuts;
                s.slots[13] = menu;
                attach(shortcuts, s);
                attach(menu, s);
                break;
            }
            default:
                if (list != null) {
                    addRow(list, newItem(p1, 0));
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
}
