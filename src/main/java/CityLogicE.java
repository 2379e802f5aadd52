// Part E of CityLogic while it is written in parts; these parts are joined into CityLogic.java.
// Menus, dialogs and keys (kinds 14, 41, 63, 88, 106, 141, 180); lists as in part E of Engine.
class CityLogicE extends CityLogicK {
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

    // Disposes a timer of kind 14: it leaves its parent, and with `all` the registry too; it no
    // longer completes (counters[1] = -1) nor targets anything.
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
            if (row != null && row.slots.length > 1 && sameText((Node) row.slots[1], name)) {
                return row;
            }
        }
        return null;
    }

    /** Two texts are the same when they are one Node or have the same id, values and characters. */
    static boolean sameText(Node a, Node b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.id == b.id && java.util.Arrays.equals(a.args, b.args) && java.util.Arrays.equals(a.chars, b.chars);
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

    // The player's position for the code-entry list: its chosen slot (9 = none counts as 0).
    static int getPlayerX() {
        int slot = Engine.getPlayer().counters[0];
        return slot >= 0 && slot < 9 ? slot : 0;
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
        boolean[] locked = (boolean[]) selection.slots[0];
        int slot = computeOffset(i, selection);
        return slot < 0 || slot >= locked.length || locked[slot];
    }

    // The option of the options screen: the "checked" flag of the hub's player (hub.slots[9].phase).
    static boolean isOptionOn() {
        Component player = (Component) ((Component) Engine.getGame().slots[10]).slots[9];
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
        if (frame != null && frame.flags.length > 1) {
            frame.flags[0] = x;
            frame.flags[1] = y;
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
        Sequence[] table = (Sequence[]) ((Component) Engine.getGame().slots[10]).slots[10];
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
}
