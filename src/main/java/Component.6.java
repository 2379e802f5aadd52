/**
 * A widget whose behaviour depends on its kind.
 */
public class Component {

    /**
     * Integer state read by index, with meaning per kind: kind 30 uses counters[0] as the number
     * of handlers to try, kind 163 passes counters[5] to Engine.create, and kind 93 offsets its id
     * by counters[1]. The constructor writes counters[5] and counters[6] right after
     * CityLogic.init, so init has to leave this array at least seven long.
     */
    public int[] counters;
    /**
     * Set to 1 by handleEvent for kind 169 after a movement event. Kind 16's run reads it on the
     * screen component to decide whether slots 1, 7 and 5 are released or only dropped.
     */
    public short phase;
    /**
     * Short flags read by index: flags[7] non-zero makes kinds 31, 37 and 81 skip their setup,
     * flags[8] on the owner picks the branch of event 18 for kind 169, and flags[0] on the overlay
     * blocks input for kind 16.
     */
    public short[] flags;
    /**
     * Child objects by index; what each index holds depends on kind. The code casts entries to
     * Component, Job, InputHandler or arrays, so a wrong type or a missing entry fails at the cast
     * or the call.
     */
    public Object[] slots;
    /**
     * Chooses the branch in run, handleEvent and dispatchEvent; kinds not listed fall to each
     * switch's default.
     */
    public short kind;

    /**
     * For most kinds this creates a child with Engine.create and stores it in a fixed slot. Other
     * kinds run children, reload, or resolve children. Kinds with no case get Engine.runDefault.
     */
    public void run() {
        switch (kind) {

            // These three kinds do nothing at all; listing them keeps them out of the default
            // branch, which would call Engine.runDefault.
            case 67:
            case 104:
            case 179:            {
                break;
            }
            // Runs the default behaviour first and then fills slot 11. Engine.runDefault therefore
            // cannot see the new child.
            case 63:            {
                Engine.runDefault(this);
                slots[11] = Engine.create(
                        Engine.offset(1343529, 1));
                break;
            }
            // Includes the three kinds the constructor can produce (151, 148, 110), so a freshly
            // built component is reloaded rather than run by default.
            case 139: case 151: case 110: case 148: case 9: {
                Engine.reload(this);
                break;
            }
            case 44: {
                slots[3] = Engine.create(0x8001);
                break;
            }
            case 1: {
                slots[2] = Engine.create(4915350);
                break;
            }
            // Order matters: slot 5 runs before slot 8 takes the root view's orientation and
            // before slot 6 is attached. Slot 12 runs last, before slot 10 is created. Slots 5, 8,
            // 6 and 12 must already be set or the casts and calls fail.
            case 4: {
                ((Component) slots[5]).run();
                Component target = (Component) slots[8];
                Engine.applyOrientation(Engine.getOrientation(Engine.getView(Engine.root())), target);
                Component view = (Component) slots[6];
                Engine.attachView(Engine.getView(Engine.root()), view);
                ((Component) slots[12]).run();
                slots[10] = Engine.create(4718736);
                break;
            }
            // Creates slot 2 only when it is empty, so running again keeps the first choice. A
            // layout of 0 or 2 picks its own id, and any other layout value, for example 1, gets
            // the third id.
            case 140: {
                if (slots[2] == null) {
                    int k = Engine.getLayout(this);
                    if (k == 0) {
                        slots[2] = Engine.create(458766);
                        break;
                    }
                    if (k == 2) {
                        slots[2] = Engine.create(524304);
                        break;
                    }
                    slots[2] = Engine.create(491535);
                }
                break;
            }
            case 17: {
                slots[0] = Engine.create(4882581);
                break;
            }
            // Tears down the root screen stored in root slot 6 before building new content. Slots
            // 4 and 2 are released whenever slot 5 is set, and slots 1, 7 and 5 are released only
            // when phase is non-zero.
            case 16: {
                Component session = Engine.session();
                Component screen = (Component) Engine.root().slots[6];
                if (screen.slots[5] != null) {
                    ((Component) screen.slots[4]).release();
                    ((Component) screen.slots[2]).release();
                    if (screen.phase != 0) {
                        ((Component) screen.slots[1]).release();
                        screen.slots[1] = null;
                        ((Component) screen.slots[7]).release();
                        screen.slots[7] = null;
                        ((Component) screen.slots[5]).release();
                        screen.slots[5] = null;
                    }
                }
                // Slots 1, 7 and 5 are nulled here on every path, so with phase 0 they are dropped
                // without a release call. flags[1] is reset as well.
                CityLogic.clear((Component) screen.slots[3]);
                screen.slots[1] = null;
                screen.slots[7] = null;
                screen.slots[5] = null;
                screen.flags[1] = 0;
                // Orientation 0 and 2 each map to their own id, and every other value uses the
                // third. The same three-way choice appears in kinds 169, 31 and 37.
                int t = Engine.getOrientation(Engine.getView(Engine.root()));
                slots[16] = Engine.create(t == 0 ? 262152 : t == 2 ? 327690 : 294921);
                // Links the new slot 16 to child 9 of the session's slot 10, so the session must
                // already have that child.
                Engine.link((Component) slots[16], (Component) ((Component) session.slots[10]).slots[9]);
                ((Component) slots[10]).run();
                Component content = (Component) slots[10];
                Engine.applyIndex(CityLogic.indexOf(session), content);
                CityLogic.setLinked(this, (Component) slots[10]);
                ((Component) slots[8]).refresh();
                Engine.update(this);
                break;
            }
            case 134: case 166: case 32: case 96: case 92: case 6: case 100: case 136: case 152: case 137: {
                CityLogic.resolveChildren(this);
                break;
            }
            // Updates this component first, then runs and links slot 13. Slot 12 is created last
            // from the current orientation.
            case 169: {
                Engine.update(this);
                ((Component) slots[13]).run();
                CityLogic.setLinked(this, (Component) slots[13]);
                int t = Engine.getOrientation(Engine.getView(Engine.root()));
                slots[12] = Engine.create(t == 0 ? -2140078060
                        : t == 2 ? -2139750378 : -2139914219);
                break;
            }
            case 129: {
                ((Component) slots[5]).run();
                slots[14] = Engine.create(5144733);
                break;
            }
            case 50: {
                Engine.update(this);
                break;
            }
            case 97: {
                // Slot 2 may still be empty here, so it is run only when set.
                if (slots[2] != null) ((Component) slots[2]).run();
                break;
            }
            // When flags[7] is non-zero, the break inside the inner block leaves the whole switch,
            // so no children are resolved and slots 23 and 22 stay as they were.
            case 31: {
                {
                    if (flags[7] != 0) break;
                    CityLogic.resolveChildren(this);
                    int t = Engine.getOrientation(Engine.getView(
                            Engine.root()));
                    // Same three-way id choice as kind 169 uses for slot 12, paired here with a
                    // second id for slot 22.
                    int hSize = t == 0 ? -2140078060 : t == 2 ? -2139750378 : -2139914219;
                    slots[23] = Engine.create(hSize);
                    int vSize = t == 0 ? 557073 : t == 2 ? 622611 : 589842;
                    slots[22] = Engine.create(vSize);
                    break;
                }
            }
            // Same guard and resolution as kind 31, but only slot 25 is filled.
            case 37: {
                {
                    if (flags[7] != 0) break;
                    CityLogic.resolveChildren(this);
                    int t = Engine.getOrientation(Engine.getView(
                            Engine.root()));
                    int s = t == 0 ? -2140078060 : t == 2 ? -2139750378 : -2139914219;
                    slots[25] = Engine.create(s);
                    break;
                }
            }
            case 29: {
                slots[0] = Engine.create(4358277);
                break;
            }
            case 61: {
                slots[5] = Engine.create(1769526);
                break;
            }
            case 107: {
                slots[2] = Engine.create(5111964);
                break;
            }
            case 108: {
                slots[6] = Engine.create(7307487);
                slots[5] = Engine.create(1802295);
                break;
            }
            case 83: {
                ((Component) slots[5]).run();
                break;
            }
            case 43: {
                slots[2] = Engine.create(393228);
                break;
            }
            case 33: {
                // run the children that are still active
                if (slots[0] != null && !Engine.isHidden((Component) slots[0])) ((Component) slots[0]).run();
                if (slots[4] != null && !Engine.isHidden((Component) slots[4])) ((Component) slots[4]).run();
                if (!Engine.isHidden((Component) slots[5])) ((Component) slots[5]).run();
                if (slots[1] != null && !Engine.isHidden((Component) slots[1])) ((Component) slots[1]).run();
                if (slots[3] != null && !Engine.isHidden((Component) slots[3])) ((Component) slots[3]).run();
                CityLogic.setActive2(true, (Component) ((Component) Engine.session().slots[10]).slots[6]);
                Engine.present((Component) slots[2]);
                break;
            }
            case 85: {
                Engine.getView(this).run();
                break;
            }
            case 112: {
                slots[2] = Engine.create(393228);
                break;
            }
            case 93: {
                // The created object is read as a Component whose slot 0 becomes this component's
                // slot 1, so the id offset by counters[1] must yield a component with slots.
                slots[0] = Engine.create(Engine.offset(4063356, counters[1]));
                slots[1] = (Component) ((Component) slots[0]).slots[0];
                break;
            }
            case 163: {
                // The constructor sets counters[5] to 1, so a component built by it and given kind
                // 163 creates from id 1.
                slots[1] = Engine.create(counters[5]);
                break;
            }
            case 168: {
                slots[0] = Engine.create(4784274);
                break;
            }
            case 189: {
                slots[10] = Engine.create(4718736);
                break;
            }
            case 191: {
                slots[8] = Engine.create(4751505);
                break;
            }
            case 45: {
                slots[0] = Engine.create(0);
                break;
            }
            case 78: {
                // Each of jobs 1 and 2 is checked on its own. An unreadable job whose state is not
                // 1 is only reset. In state 1 and not done, it is reset and given a fresh result.
                // In state 1 and done, it is left unchanged.
                if (!CityLogic.isReadable((Job) slots[1])) {
                    Job job = (Job) slots[1];
                    if (job.state != 1) {
                        Engine.reset(job);
                    } else if (!job.done) {
                        Engine.reset(job);
                        job.result = Engine.create(2818134);
                    }
                }
                if (!CityLogic.isReadable((Job) slots[2])) {
                    Job job = (Job) slots[2];
                    if (job.state != 1) {
                        Engine.reset(job);
                    } else if (!job.done) {
                        Engine.reset(job);
                        job.result = Engine.create(2818134);
                    }
                }
                break;
            }
            case 81: {
                {
                    // Same flags[7] guard as kinds 31 and 37; the created id comes from resolving
                    // the currently selected id.
                    if (flags[7] != 0) break;
                    CityLogic.resolveChildren(this);
                    slots[18] = Engine.create(Engine.resolveId(CityLogic.selectedId()));
                    break;
                }
            }
            default: {
                Engine.runDefault(this);
                break;
            }
        }
    }

    /**
     * Type 151 or 148 passes that same kind to CityLogic.init, and any other type, for example 0,
     * initialises as kind 110. Every path then sets the position and stores value in counters[6]
     * and 1 in counters[5].
     */
    public Component(int x, int y, int value, int type) {
        if (type != 151) {
            if (type != 148) {
                CityLogic.init((short) 110, 8, 0, 8, this);
                CityLogic.setPosition(x, y, this);
                this.counters[6] = value;
                this.counters[5] = 1;
                return;
            }
            CityLogic.init((short) 148, 8, 0, 8, this);
            CityLogic.setPosition(x, y, this);
            this.counters[6] = value;
            this.counters[5] = 1;
            return;
        }
        CityLogic.init((short) 151, 8, 0, 8, this);
        CityLogic.setPosition(x, y, this);
        this.counters[6] = value;
        this.counters[5] = 1;
    }

    /**
     * Returns true when the event was consumed. Only kinds 169, 16 and 30 consume anything here;
     * every other kind returns false.
     */
    public boolean handleEvent(int eventType) {
        switch (kind) {
            case 169:                        {
                // Slot 14 gets the event first; if it consumes it, the owner is neither moved nor
                // changed.
                if (((Component) slots[14]).handleEvent(eventType)) {
                    return true;
                }
                // Starts at 1, so every listed event counts as consumed even when its branch does
                // nothing, such as event 5 on a blocked region. Only the default branch clears it.
                int trigger = 1;
                Scope u = CityLogic.getOwnerTarget((Component) slots[13]);
                switch (eventType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // Events 1 to 4 step the owner target through CityLogic.mapIndex, then
                        // disable slot 13 and set phase to 1, which kind 16's teardown later
                        // checks.
                        Engine.step(CityLogic.mapIndex(eventType), u);
                        Engine.setEnabled(false, (Component) slots[13]);
                        phase = 1;
                        break;
                    case 5: {
                        Scope uSelf = CityLogic.getOwnerTarget((Component) slots[13]);
                        Component tree = Engine.getView(Engine.root());
                        int x = CityLogic.getX(uSelf);
                        int y = Engine.getY(uSelf);
                        // A handler is installed only when the spot is buildable and slot 11 is
                        // empty; once set, slot 11 sends later presses to the move branch below. A
                        // blocked region ends the event with no action.
                        if (CityLogic.isBuildable(x, y, tree) && slots[11] == null) {
                            Region dir = Engine.regionAt(x, y, tree);
                            if (!Engine.isBlocked(dir)) {
                                CityLogic.setTimer(24, this);
                                slots[11] = new InputHandler(this, (byte) 4, dir, 8);
                                CityLogic.attachHandler((InputHandler) slots[11], (Component) slots[14]);
                            }
                            break;
                        }
                        // Taken when the spot is not buildable or a handler already exists: slot 8
                        // moves to the owner's position and event -45 is posted.
                        Scope target = CityLogic.getOwnerTarget((Component) slots[13]);
                        Component destination = (Component) slots[8];
                        Engine.moveTo(CityLogic.getX(target), Engine.getY(target), destination);
                        postEvent(-45);
                        break;
                    }
                    case 18: {
                        // Toggles on the owner's flags[8]. Non-zero sets direction -1, offset 800
                        // and owner counters[0] to 4500, while zero sets direction 1 and offset 0.
                        // The inner checks repeat the outer one.
                        if (((Component) slots[13]).flags[8] != 0) {
                            Component owner = (Component) slots[13];
                            if (owner.flags[8] != 0) {
                                Engine.setDirection(-1, (Component) owner.slots[19]);
                                CityLogic.setOffset(800, (Component) owner.slots[19]);
                                owner.counters[0] = 4500;
                            }
                            break;
                        }
                        Component owner = (Component) slots[13];
                        if (owner.flags[8] == 0) {
                            Engine.setDirection(1, (Component) owner.slots[19]);
                            CityLogic.setOffset(0, (Component) owner.slots[19]);
                        }
                        break;
                    }
                    default:
                        trigger = 0;
                        break;
                }
                return trigger != 0;
            }
            case 16:                        {
                Component front = Engine.getOverlay(Engine.root());
                // The flag is compared as a byte, so a stored 255 also reads as -1. Any other
                // value makes the overlay swallow every event.
                if ((byte) front.flags[0] != -1) {
                    return true;
                }

                // Slot 12's handler is asked only when present, and slot 17 only if that handler
                // declines; the || stops at the first one that accepts.
                boolean handled = slots[12] != null && ((InputHandler) slots[12]).handleInput(eventType)
                        || ((Component) slots[17]).handleEvent(eventType);
                if (!handled) {
                    Component selector = (Component) slots[8];
                    handled = CityLogic.hasSelection((Component) selector.slots[0]);
                    if (handled && !CityLogic.isBusy(Engine.getOverlay(Engine.root()))) {
                        switch (eventType) {
                            case 8:
                            case 9:
                            case 10: {
                                // Events 8, 9 and 10 pick tabs 0, 1 and 2; event 9 gives index 1.
                                // Choosing the current tab toggles expansion, while another tab
                                // collapses the selector, selects it and switches the root tab.
                                int index = eventType - 8;
                                if (index != ((Component) selector.slots[0]).counters[0]) {
                                    Engine.setExpanded(false, selector);
                                    Engine.setSelection(index, (Component) selector.slots[0]);
                                    Engine.selectTab(index, Engine.root());
                                } else {
                                    Engine.setExpanded(!CityLogic.isExpanded(selector), selector);
                                }
                                // A collapsed selector puts slot 1 into state 8, whichever way it
                                // became collapsed.
                                if (!CityLogic.isExpanded(selector)) {
                                    CityLogic.setState((byte) 8, (Component) selector.slots[1]);
                                }
                                break;
                            }
                            default:
                                // Any other event while a selection exists is passed on. When the
                                // overlay is busy, handled stays true from hasSelection, so the
                                // event is consumed with no action.
                                handled = false;
                                break;
                        }
                    }
                }
                if (handled || CityLogic.isLocked(front)) {
                    return true;
                }
                Component map = (Component) slots[9];
                Scope s = Engine.currentScope();
                boolean result = true;
                switch (eventType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // Movement steps the map's owner target only when the overlay is neither
                        // busy nor paused, and input is reset after each step.
                        if (!CityLogic.isBusy(front) && !CityLogic.isPaused(front)) {
                            Engine.step(CityLogic.mapIndex(eventType), CityLogic.getOwnerTarget((Component) map.slots[4]));
                            Engine.resetInput(false, false, false, this);
                        }
                        break;
                    case 5:
                        if (!CityLogic.isBusy(front) && !CityLogic.isPaused(front)) {
                            Scope cursor = Engine.currentScope();
                            // Cursor modes 1 and 2 try a placement, while other modes show the
                            // current key's entry on the pointer and put this component into state
                            // 0.
                            if (1 != cursor.mode && 2 != cursor.mode) {
                                Component pointer = Engine.getCursor();
                                Engine.show(Engine.lookup(CityLogic.currentKey()), pointer);
                                CityLogic.setState((byte) 0, this);
                            } else {
                                int x = CityLogic.getX(cursor);
                                int y = Engine.getY(cursor);
                                int layer = Engine.getLayer(cursor);
                                Component grid = (Component) slots[9];
                                // A valid spot places the current tool's type, applies the grid
                                // and sets result 3. The message is 3 for a primary match, 4 for a
                                // secondary match and 5 otherwise, and a refused spot sets result
                                // 2.
                                if (Engine.canPlace(x, y, layer, grid)) {
                                    CityLogic.prepare(grid);
                                    byte type = CityLogic.toolType(Engine.currentTool());
                                    CityLogic.place(type, x, y, grid);
                                    Engine.apply(grid);
                                    Engine.setVisible(false, (Component) slots[10]);
                                    CityLogic.refreshStatus(this);
                                    Component stats = Engine.getStats(Engine.root());
                                    if (CityLogic.matchesPrimary(type, stats)) {
                                        Engine.setMessage((byte) 3, this);
                                    } else if (Engine.matchesSecondary(type, stats)) {
                                        Engine.setMessage((byte) 4, this);
                                    } else {
                                        Engine.setMessage((byte) 5, this);
                                    }
                                    Engine.setResult(3, this);
                                } else {
                                    Engine.setResult(2, this);
                                }
                            }
                            // Reached after either cursor branch: hints are hidden and the
                            // session's counters[1] is cleared.
                            CityLogic.hideHints((Component) slots[10]);
                            Engine.session().counters[1] = 0;
                        }
                        break;
                    case 6:
                        // Mode 1 applies the map directly. Otherwise cancelPlacement decides the
                        // return value, and counters[1] is cleared only when it reports success.
                        if (1 == s.mode) {
                            Engine.apply(map);
                            Engine.setVisible(false, (Component) slots[10]);
                            CityLogic.hideHints((Component) slots[10]);
                            CityLogic.refreshStatus(this);
                        } else {
                            result = Engine.cancelPlacement(this);
                        }
                        if (result) {
                            Engine.session().counters[1] = 0;
                        }
                        break;
                    case 17:
                        // Marks the map's slot 3 with flag value 10 when toggling is allowed; the
                        // event counts as consumed either way.
                        if (CityLogic.canToggle(this)) {
                            ((Component) map.slots[3]).flags[0] = 10;
                        }
                        break;
                    default:
                        result = false;
                        break;
                }
                return result;
            }
            case 30:                        {
                boolean e = false;
                // Tries the handlers in slots[0] in order and stops at the first that accepts.
                // counters[0] must not exceed the array length, and with a count of 0 nothing is
                // tried and false is returned.
                for (int i = 0; i < counters[0]; i++) {
                    if (((InputHandler[]) slots[0])[i].handleInput(eventType)) {
                        e = true;
                        break;
                    }
                }
                return e;
            }
            default:
                return false;
        }
    }

    /**
     * Dispatches the event by kind, mostly to child handlers. Unlike handleEvent, some kinds act
     * here and still return false.
     */
    public boolean dispatchEvent(int eventType) {
        switch (kind) {
            case 30:                        {
                boolean e = false;
                for (int i = 0; i < counters[0]; i++) {
                    if (((InputHandler[]) slots[0])[i].dispatchInput(eventType)) {
                        e = true;
                        break;
                    }
                }
                return e;
            }
            case 16:                        {
                // The map owner's target is committed before any handler sees the event.
                // CityLogic.afterInput runs whether or not the event was taken.
                Engine.commit(CityLogic.getOwnerTarget((Component) ((Component) slots[9]).slots[4]));
                boolean e = false;
                if (!(slots[12] != null && ((InputHandler) slots[12]).dispatchInput(eventType))
                        && !((Component) slots[17]).dispatchEvent(eventType)) {
                    e = false;
                } else {
                    e = true;
                }
                CityLogic.afterInput(this);
                return e;
            }
            case 63:                        {
                Component rt = Engine.session();
                // Only setting 18 of the session's settings array in slot 10 enables confirm
                // (event 11) and cancel (event 13). This kind always returns false, so callers
                // never treat the event as consumed.
                boolean active = ((Setting[]) ((Component) rt.slots[10]).slots[10])[18].enabled;
                if (active) {
                    switch (eventType) {
                        case 11:
                            if (kind == 63) {
                                Engine.handleConfirm(this);
                            } else {
                                Engine.confirm(this);
                            }
                            break;
                        case 13:
                            if (kind == 63) {
                                CityLogic.handleCancel(this);
                            } else {
                                CityLogic.cancel(this);
                            }
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
            case 148: case 110: case 151: {
                // Kinds made by the constructor never consume dispatched events.
                return false;
            }
            case 169:                        {
                // Slot 14 gets first chance; when it declines, the owner's target is committed and
                // false is returned.
                if (((Component) slots[14]).dispatchEvent(eventType)) {
                    return true;
                }
                Engine.commit(CityLogic.getOwnerTarget((Component) slots[13]));
                return false;
            }
            default:
                return false;
        }
    }
}
