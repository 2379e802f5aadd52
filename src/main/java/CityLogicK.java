// Part K of CityLogic while it is written in parts; these parts are joined into CityLogic.java.
// City map (kind 16); its layout is described at the top of EngineK.
class CityLogicK extends CityLogicM {
    // After a dispatched key the icons follow the cursor.
    static void afterInput(Component city) {
        CityLogic.updateIconIds(city);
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
        for (int i = 0; i < sprite.flags.length; i++) {
            sprite.flags[i] = 0;
        }
        sprite.flags[4] = -1;
        sprite.mode = 0;
        sprite.phase = 0;
    }

    // The track player (kind 147) stops playing.
    static void clearTarget(Component player) {
        player.phase = 0;
    }

    // What event 5 shows outside placement: the player's maps bundle (its view is the current map).
    static Component currentKey() {
        return (Component) Engine.getPlayer().slots[1];
    }

    // Op 0 of key 4: the op starts as the city map's action.
    static void executeOp(byte op, Component city) {
        Engine.startAction(op, null, city);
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
        viewport.flags[7] = 0;
        viewport.flags[8] = 0;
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
    // and the state counts it (counters[1], and per type in its kind-173 int[27]).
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
    }

    static void refreshStatus(Component city) {
        Engine.updateNode((Component) city.slots[8]);
        CityLogic.updateIconIds(city);
    }

    // Key handlers of the city map go (slots[13], and slots[15] through releaseBuffer15).
    static void releaseAux(Component city) {
        releaseBuffer15(city);
        if (city.slots[13] != null) {
            ((Element) city.slots[13]).refresh();
            city.slots[13] = null;
        }
    }

    static void releaseBuffer15(Component city) {
        if (city.slots[15] != null) {
            ((Element) city.slots[15]).refresh();
            city.slots[15] = null;
        }
    }

    static void releaseBuffers(Component city) {
        if (city.slots[1] != null) {
            ((Component) city.slots[1]).release();
            city.slots[1] = null;
        }
    }

    // The running sequence goes.
    static void releaseLists(Component city) {
        if (city.slots[12] != null) {
            ((Element) city.slots[12]).refresh();
            city.slots[12] = null;
        }
    }

    static void releaseTimer(Component city) {
        city.counters[6] = 0;
    }

    // The music stops (the game's track player, hub slots[9]).
    static void resetAudio(Component city) {
        clearTarget((Component) ((Component) Engine.getGame().slots[10]).slots[9]);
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
        city.counters[3] = state;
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
}
