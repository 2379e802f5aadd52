// Part D of CityLogic while it is written in parts; these parts are joined into CityLogic.java.
import java.util.Vector;

class CityLogicD extends CityLogicE {
    // Kind 133, first spawn: the animated target is shown ...
    static void activate(Component target) {
        CityLogic.setActive2(true, target);
    }

    // ... and gets frames from then on.
    static void start(Component target) {
        if (!Engine.isRegistered(target)) {
            Engine.register(target);
        }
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
            CityLogic.setActive2(keep, target);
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

    // Kind 130: column of the cell the owner scope is centred on (Engine.getSpan gives the row).
    static int computeTimer(Scope scope) {
        return scope.centerX;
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
        c.counters[11] = 0;
        for (int i = 22; i <= 23; i++) {
            Component part = (Component) c.slots[i];
            if (part != null) {
                part.flags[5] = 0;
                part.flags[6] = 0;
                CityLogic.refresh(part);
            }
        }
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

    // Kind 130: a sprite-like widget with an empty input handler in slots[4] (check forwards there).
    static void resetState2(Component c) {
        Engine.initSprite(c);
        c.flags[4] = -1;
        c.flags[8] = 0;
        c.slots[4] = new Component(7);
    }

    // Kind 5: number of tools switched on in the selection (an array of 9).
    static int getGroupIndex(Object group) {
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
    static Object getSecondaryNode() {
        Component selection = Engine.lookupOwner(Engine.getPlayer());
        return selection == null ? null : selection.slots[1];
    }

    // hasPending default: the widget's fourth parameter (flags[4]; 5 means done).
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

    // Kinds 133 and 167: an emitter sprite with an empty input handler in slots[4].
    static void initView(Component c) {
        Engine.initSprite(c);
        c.flags[4] = -1;
        c.slots[4] = new Component(7);
    }

    // Kind 149: the same screen setup as the other list screens.
    static void initView(int layout, int variant, Component c) {
        Engine.setupShared(layout, variant, c);
    }

    // Kinds 130/188: a widget sprite with an empty input handler in slots[4].
    static void initWidget(Component c) {
        Engine.initSprite(c);
        c.flags[4] = -1;
        c.slots[4] = new Component(7);
    }

    // The part's handler (slots[4], where update and check of sprite kinds forward) is the owner:
    // kinds 55, 75, 170 link themselves to their sprite, kind 133 takes a new kind 7 as handler.
    static void link(Component owner, Component part) {
        part.slots[4] = owner;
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
        int done = block.current - block.start;
        int fromColumn = cells[0];
        int fromRow = cells[1];
        if (span != 0) {
            fromColumn = cells[0] + (cells[2] - cells[0]) * done / span;
            fromRow = cells[1] + (cells[3] - cells[1]) * done / span;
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
            CityLogic.setActive2(first, toggles[0]);
        }
        if (toggles[1].mode != (second ? 1 : 0)) {
            toggles[1].mode = (short) (second ? 1 : 0);
            CityLogic.setActive2(second, toggles[1]);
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
            Phone.show("redraw " + (c.flags[0] + c.flags[5]) + " " + (c.flags[1] + c.flags[6]) + " " + c.flags[2] + " " + c.phase);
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
        Vector registered = CityLogic.root == null ? null : (Vector) CityLogic.root.slots[5];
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
        c.flags[0] = minX;
        c.flags[1] = minY;
        c.flags[2] = maxX;
        c.flags[3] = maxY;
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
    static void setStyle(Context2 style, Component c) {
        c.slots[3] = style;
    }

    // Kind 5: the completion percentage shown on its tab bar (kind 189). The toolbar keeps it (its
    // counters[0]); the bar's one counter is its selected tab, which kind 16 compares.
    static void updateScale(int percent, Component panel) {
        Phone.show("text " + panel.kind + ": " + percent);
    }
}
