// Part K of Engine while it is written in parts; these parts are joined into Engine.java.
// City map (kind 16): slots[1] buffer (82), [8] toolbar (5), [9] player (33), [10] viewport (4),
// [12] running sequence, [13..15] key elements ([14] also the instruction's sequence), [16] HUD
// resource, [17] handler list (30), [18] current action (Integer); flags[0] active, flags[1] queued
// action; counters[0] layout id, [1] variant, [2] message, [3] state, [4] result, [6] timeout ms,
// [7]/[8] shown icon ids; phase latches the direction.
class EngineK extends EngineM {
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
    static void attach(Element sequence, Component owner) {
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
        CityLogic.setActive2(false, (Component) city.slots[10]);
        CityLogic.hideHints((Component) city.slots[10]);
        return true;
    }

    // A free lot of the player's map at (x,y) whose next level (layer) the city can pay for.
    static boolean canPlace(int x, int y, int layer, Component player) {
        if (x < 0 || x > 140 || y < 0 || y > 102) {
            return false;
        }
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
            Phone.show("text " + label.kind + ": " + value);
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

    // The toolbar is no longer held: its display time counts down again.
    static void resetAnimation(Component toolbar) {
        CityLogic.setPaused(false, toolbar);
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
            Phone.show("text " + tabs.kind + ": " + index);
        }
    }

    // Shows an entry on the cursor component (its slots[0]).
    static void show(Component entry, Component pointer) {
        if (entry == null || pointer == null) {
            return;
        }
        if (pointer.slots.length > 0) {
            pointer.slots[0] = entry;
        }
        CityLogic.setActive2(true, pointer);
    }

    // Starts an action of the city map: it becomes the current action (slots[18]).
    static void startAction(byte action, Object arg, Component city) {
        city.slots[18] = arg != null ? arg : Integer.valueOf(action);
        city.flags[1] = 0;
    }

    // Moves the state's current instruction on; true when it ended and the next one took its place
    // (the state is free again).
    static boolean stepMovement(int step, Component state) {
        if (!(state.slots[3] instanceof Instruction)) {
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
            Engine.resetAnimation((Component) city.slots[8]);
        }
    }

    // After run: the children are brought up to date once.
    static void update(Component c) {
        Engine.updateChildren(c);
    }

    // The toolbar's gauges are pushed again.
    static void updateNode(Component toolbar) {
        toolbar.updateLevel();
    }

    // Command 5 (screen opened) selects the cursor scope (state 1, the frame blinks); others idle it.
    static void sendCommand(byte command, Scope s) {
        s.state = command == 5 ? 1 : 0;
    }
}
