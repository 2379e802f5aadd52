/*
 * Advances one game object by a single frame, choosing what to do by its numeric kind. State lives
 * in three parallel arrays whose meaning depends on the kind: flags holds 16-bit values such as
 * coordinates and stage markers, counters holds int timers and caches, and slots holds child
 * components, tweens and scopes. Many kinds are small state machines that move one step per call
 * through phase, flags or a stage value, and call into Engine and CityLogic along the way. Several
 * branches update their children by calling update again, so a whole tree advances from one root
 * call per frame.
 */
import java.util.Vector;

public class Component {

    /**
     * Selects the branch of update that runs; a kind with no case falls to the default and does
     * nothing.
     */
    public short kind;
    /**
     * Its meaning depends on the kind: a loading step for 33, a redraw marker for 169 and 190, a
     * one-shot direction latch for 16, and the stored height of the frame rectangle that kind 4
     * computes.
     */
    public short phase;

    /**
     * Values are shorts, so any coordinate stored here is cut to 16 bits by the casts in update.
     */
    public short[] flags;       // Component flags
    /**
     * Branches that subtract delta from these entries use them as millisecond timers; other
     * entries cache the last value shown so a widget is only touched on change.
     */
    public int[] counters;      // Component counters

    /**
     * Entries are cast to the type each kind expects at the given index, so a slot holding any
     * other type makes update throw ClassCastException.
     */
    public Object[] slots;      // Objects stored at the component

    /**
     * A small toggle or one-shot flag: the blink state of the kind 4 frame, the "children have
     * holes" mark for 126, and the build mode for 33.
     */
    public short mode;

    /**
     * time is passed down to children and to sequences, and delta is the milliseconds since the
     * previous call. Every branch returns at its end, so at most one kind's logic runs per call,
     * plus whatever the children run through their own update.
     */
    public void update(int time, int delta) {
        switch (kind) {
            // Recomputes the on-screen rectangle of the frame in slots[7] from the scope's grid
            // cell and the tween offset, and redraws only when that rectangle changed.
            case 4: {
                // The position is set only once the object in slots[6] reports ready, so nothing
                // moves while it is still loading.
                if (Engine.isReady((Component) slots[6])) {
                    Engine.setPosition(time, delta, this);
                }
                // When flags[10] is zero, the child, the tween and the frame are left alone for
                // this frame, but flags[9] and the indicator below are still updated.
                if (flags[10] != 0) {
                    Engine.advanceChild(delta, (Component) slots[6]);
                    Engine.stepTween(delta, (Tween) slots[9]);
                    Component frame = (Component) slots[7];
                    int tweenX = CityLogic.getTweenX((Tween) slots[9]);
                    int tweenY = CityLogic.getTweenY((Tween) slots[9]);
                    Scope scope = (Scope) frame.slots[1];
                    int column = CityLogic.getColumn(scope);
                    int row = Engine.getRow(scope);
                    // Each column step moves x right by 8 and y down by 2, and each row step moves
                    // x left by 4 and y down by 8. For example, column 3, row 2 and a zero tween
                    // give baseX = 24 - 8 - 56 = -40 and baseY = 6 + 16 - 141 = -119.
                    int baseX = column * 8 - row * 4 - tweenX - 56;
                    int baseY = column * 2 + row * 8 - tweenY - 141;
                    Layout layout = (Layout) frame.slots[0];
                    short[] xs = (short[]) frame.slots[2];
                    short[] ys = (short[]) frame.slots[3];
                    // xs and ys are read as rows of 8 entries. left takes entry (last, 0), top
                    // takes (last, last), the right edge takes (0, last) and the bottom edge takes
                    // (0, 0).
                    int last = Engine.getSize(scope) - 1;
                    short left = (short) (baseX + xs[last * 8 + 0] + Engine.getOffsetX(2, layout));
                    short top = (short) (baseY + ys[last * 8 + last] + Engine.getOffsetY(1, layout));
                    // width and height are extents measured from left and top, not edges. All four
                    // values pass through a short cast, so results outside the 16-bit range wrap.
                    short width = (short) (baseX + xs[0 + last] + Engine.getOffsetX(0, layout) + layout.offsets[2] - left);
                    short height = (short) (baseY + ys[0] + Engine.getOffsetY(3, layout) + layout.offsets[27] - top);
                    // The current rectangle is kept in flags[0], flags[1], flags[2] and phase, and
                    // the one drawn last time is kept in flags[4], flags[5], flags[6] and
                    // flags[3]; the comparison below depends on this pairing.
                    frame.flags[0] = left;
                    frame.flags[1] = top;
                    frame.flags[2] = width;
                    frame.phase = height;
                    // Redraw the old and the new area when the frame moved
                    if (frame.flags[4] != frame.flags[0] || frame.flags[5] != frame.flags[1] || frame.flags[6] != frame.flags[2] || frame.flags[3] != frame.phase) {
                        // The old rectangle is invalidated as well as the new one so the pixels
                        // the frame just left get repainted.
                        Engine.invalidate(frame.flags[4], frame.flags[5], frame.flags[6], frame.flags[3], CityLogic.canvas);
                        Engine.invalidate(frame.flags[0], frame.flags[1], frame.flags[2], frame.phase, CityLogic.canvas);
                        // Copying the current rectangle into the previous one means the next frame
                        // redraws only if the frame moves again.
                        frame.flags[4] = frame.flags[0];
                        frame.flags[5] = frame.flags[1];
                        frame.flags[6] = frame.flags[2];
                        frame.flags[3] = frame.phase;
                    }
                    // In scope state 1 the frame blinks. counters[0] collects delta, and at 250 ms
                    // or more it resets to 0 and mode flips. With 100 ms frames the flip happens
                    // on the third frame (300 ms), and the extra 50 ms are dropped by the reset.
                    if (1 == ((Scope) frame.slots[1]).state) {
                        frame.counters[0] = frame.counters[0] + delta;
                        if (frame.counters[0] >= 250) {
                            frame.counters[0] = 0;
                            int blink;
                            if (frame.mode == 0) {
                                blink = 1;
                            } else {
                                blink = 0;
                            }
                            frame.mode = (short) blink;
                            Engine.invalidate(frame.flags[0], frame.flags[1], frame.flags[2], frame.phase, CityLogic.canvas);
                        }
                    }
                    // A child of kind 29 takes the special update path; every other kind takes the
                    // default one.
                    Component child = (Component) slots[12];
                    if (child.kind != 29) {
                        Engine.updateDefault(delta, child);
                    } else {
                        Engine.updateSpecial(delta, child);
                    }
                    // The player status mode works as a one-shot change mark: it is cleared here,
                    // and slots[13] is refreshed once for each time it was set.
                    Component status = (Component) Engine.getPlayer().slots[4];
                    if (status.mode != 0) {
                        status.mode = 0;
                        CityLogic.refresh((Component) slots[13]);
                    }
                }
                // flags[9] is cleared every frame whatever flags[10] holds.
                flags[9] = 0;
                Component indicator = (Component) slots[11];
                boolean shown;
                // Because of short-circuit evaluation, hasPending is not called at all while
                // flags[7] is zero.
                if (flags[7] != 0 && hasPending()) {
                    shown = true;
                } else {
                    shown = false;
                }
                CityLogic.setShown(shown, indicator);
                return;
            }
            case 5:
                // counters[1] counts down only while the object is not held. Once it reaches zero
                // or below, setFinished(true) is called again on every later frame that is not
                // held, since nothing here resets the counter.
                if (!CityLogic.isHeld(this)) {
                    counters[1] = counters[1] - delta;
                    if (counters[1] <= 0) {
                        Engine.setFinished(true, this);
                    }
                }
                return;
            case 9:
            case 50:
            case 139:
                // These kinds have no logic of their own beyond updating their children.
                Engine.updateChildren(this);
                return;
            case 11:
            case 13:
            case 58:
            case 74:
            case 128:
            case 153: {
                // These kinds follow an owner: when one exists they move to the owner's screen
                // position, and then they lay out their parts from bounds[2] and bounds[3]. Every
                // inner case returns, so control never falls into case 14 below.
                Component owner = getOwner();
                if (owner != null) {
                    short[] pos = Engine.toScreen(CityLogic.getX(owner), Engine.getY(owner));
                    Engine.setPosition(pos[0], pos[1], this);
                }
                switch (kind) {
                    case 58: {
                        // Example with bounds[2] = 100: flags[6] becomes 92, and flags[5] becomes
                        // 92 - 9 = 83, read back after the store.
                        short x = (short) (CityLogic.getBounds(this)[2] - 8);
                        flags[6] = x;
                        short y = (short) (flags[6] - 9);
                        flags[5] = y;
                        return;
                    }
                    case 128: {
                        // Example with bounds 100 and 200: flags[12], [6] and [10] become 90,
                        // flags[13] and [7] become 80, flags[5] and [8] become 152, and flags[9]
                        // and [11] become 144.
                        short[] bounds = CityLogic.getBounds(this);
                        short x = bounds[2];
                        short y = bounds[3];
                        flags[12] = (short) (x - 10);
                        flags[13] = (short) (x - 20);
                        flags[5] = (short) (y - 48);
                        flags[6] = (short) (x - 10);
                        flags[7] = (short) (x - 20);
                        flags[8] = (short) (y - 48);
                        flags[9] = (short) (flags[5] - 8);
                        flags[10] = (short) (x - 10);
                        flags[11] = (short) (flags[8] - 8);
                        return;
                    }
                    case 153: {
                        // Example with bounds 100 and 200: flags[7] = 92, flags[6] = 182, flags[8]
                        // = 96 and flags[5] = 191. The later two are derived from the earlier two,
                        // so the order of these stores matters.
                        short[] bounds = CityLogic.getBounds(this);
                        short x = bounds[2];
                        short y = bounds[3];
                        flags[7] = (short) (x - 4 - 4);
                        flags[6] = (short) (y - 9 - 9);
                        flags[8] = (short) (4 + flags[7]);
                        flags[5] = (short) (9 + flags[6]);
                        return;
                    }
                    case 11: {
                        // flags[5] is x - 1 + 1, which equals x. With x = 50, flags[6] = 49 and
                        // flags[5] = 50.
                        short x = CityLogic.getBounds(this)[2];
                        flags[6] = (short) (x - 1);
                        flags[5] = (short) (x - 1 + 1);
                        return;
                    }
                    // Only kinds 13 and 74 reach here. Example with bounds 100 and 200: flags[12],
                    // [6] and [10] become 96, flags[13] and [7] become 92, flags[5] and [8] become
                    // 196, and flags[9] and [11] become 192.
                    default: {
                        short[] bounds = CityLogic.getBounds(this);
                        short x = bounds[2];
                        short y = bounds[3];
                        flags[12] = (short) (x - 4);
                        flags[13] = (short) (x - 8);
                        flags[5] = (short) (y - 4);
                        flags[6] = (short) (x - 4);
                        flags[8] = (short) (y - 4);
                        flags[7] = (short) (x - 8);
                        flags[9] = (short) (flags[5] - 4);
                        flags[10] = (short) (x - 4);
                        flags[11] = (short) (flags[8] - 4);
                        return;
                    }
                }
            }
            case 14:
            case 23:
            case 41:
            case 51:
            case 56:
            case 60:
            case 63:
            case 88:
            case 106:
            case 121:
            case 124:
            case 141:
            case 143:
            case 149:
            case 160:
            case 176:
            case 180:
                // These kinds have no logic of their own beyond updating their children.
                Engine.updateChildren(this);
                return;
            case 16: {
                // Drives the player's active action. It handles timeouts, running sequences, and
                // the start of a new instruction when its cursor allows, then movement, label and
                // direction updates, and finally the children. flags[0] zero skips everything;
                // kind 170 sets it to 1 when this object opens.
                int step = delta;
                if (flags[0] == 0) {
                    return;
                }
                // process long frames in steps of at most 500 ms
                if (delta > 500) {
                    // The step is capped once rather than split up: a 1200 ms delta advances
                    // everything here by 500 ms only, and the other 700 ms are not replayed.
                    step = 500;
                }
                // The timeout fires once, on the frame counters[6] drops from positive to zero or
                // below. After that the guard keeps it from firing again until something else
                // makes the counter positive.
                if (counters[6] > 0) {
                    counters[6] = counters[6] - step;
                    if (counters[6] <= 0) {
                        CityLogic.timeout(this);
                    }
                }
                // A running sequence in slots[12] that reports completion ends this frame's work
                // early. The check on slots[17] below also cancels slots[8] when it completes.
                if (slots[12] != null && ((Sequence) slots[12]).step(time, step)) {
                    CityLogic.setDone(true, this);
                    return;
                }
                if (((Component) slots[17]).advance(time, step)) {
                    CityLogic.setDone(true, this);
                    CityLogic.cancel((Component) slots[8]);
                    return;
                }
                ((Component) slots[8]).update(time, step);
                // state and instruction both come from the player's current state. The block below
                // reacts only when the low byte of state.flags[0] is all ones, so a stored 255 and
                // a stored -1 both pass.
                Component state = Engine.getState(Engine.getPlayer());
                Instruction instruction = CityLogic.getInstruction(Engine.getState(Engine.getPlayer()));
                if ((byte) state.flags[0] == -1) {
                    byte type = instruction.type;
                    boolean ready;
                    // Instruction types 30, 11 and 20 wait for the main cursor to be active, and
                    // types 3, 15 and 19 wait for the secondary cursor. Every other type is ready
                    // at once.
                    if (type != 30 && type != 11 && type != 20) {
                        if (type != 3 && type != 15 && type != 19) {
                            ready = true;
                        } else {
                            ready = Engine.isActive(CityLogic.getSecondaryCursor());
                        }
                    } else {
                        ready = Engine.isActive(CityLogic.getCursor());
                    }
                    if (ready) {
                        if (CityLogic.isBlocked(state)) {
                            Engine.setFinished(true, (Component) slots[8]);
                        }
                        // The kind of the state's own instruction in slots[3] decides the route:
                        // kinds 2, 8 and 25 stop the action, and any other kind can start a
                        // sequence or an action.
                        byte stateKind = Engine.getKind((Instruction) state.slots[3]);
                        if (stateKind != 2 && stateKind != 8 && stateKind != 25) {
                            if (CityLogic.isTransforming(state)) {
                                Sequence sequence = null;
                                // Maps the instruction kind to a sequence variant; for example,
                                // kind 12 gives new Sequence(this, 3) and kind 26 gives variant 2.
                                switch (Engine.getKind(CityLogic.getInstruction(Engine.getState(Engine.getPlayer())))) {
                                    case 3:
                                        sequence = new Sequence(this, 7);
                                        break;
                                    case 4:
                                    case 7:
                                    case 18:
                                    case 20:
                                    case 21:
                                    case 22:
                                    case 23:
                                    case 24:
                                    case 27:
                                    case 28:
                                        sequence = new Sequence(this, 10);
                                        break;
                                    case 9:
                                        sequence = new Sequence(this, 0);
                                        break;
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15:
                                    case 16:
                                    case 17:
                                        sequence = new Sequence(this, 3);
                                        break;
                                    case 26:
                                        sequence = new Sequence(this, 2);
                                        break;
                                    // Unlisted kinds leave sequence null, and that null is still
                                    // stored in slots[14] and passed to startSequence.
                                    default:
                                        break;
                                }
                                slots[14] = sequence;
                                CityLogic.startSequence((Sequence) slots[14], this);
                            } else if (Engine.getKind(instruction) == 5) {
                                Engine.setAnimation((byte) 3, (Component) ((Component) slots[9]).slots[6]);
                                Engine.startAction((byte) 1, null, this);
                            } else if (Engine.getKind(instruction) == 19) {
                                Engine.setAnimation((byte) 4, (Component) ((Component) slots[9]).slots[6]);
                                Engine.startAction((byte) 2, null, this);
                            }
                        } else {
                            Engine.stop(false, true, true, this);
                        }
                        // Runs after every branch taken once ready is true, including the stop
                        // branch.
                        CityLogic.notifyChanged(this);
                    }
                }
                // While transforming, the camera follows the owner's scope. Otherwise the action
                // is wound down when slots[17] has run out or the player is dead, as long as
                // nothing is queued under the low byte of flags[1].
                Component owner = (Component) slots[9];
                Component playerState = Engine.getState(Engine.getPlayer());
                if (CityLogic.isTransforming(playerState)) {
                    Engine.centerOn(CityLogic.getScope((Component) owner.slots[4]));
                } else if ((((Component) slots[17]).counters[0] <= 0 || Engine.isDead(playerState)) && !Engine.hasQueued((byte) flags[1], this)) {
                    // On death the level is also updated and the owner's slots[3] is hidden before
                    // the done flag is cleared.
                    if (Engine.isDead(playerState)) {
                        ((Component) slots[8]).updateLevel();
                        Engine.setVisible(false, (Component) owner.slots[3]);
                    }
                    CityLogic.setDone(false, this);
                    Engine.resetAnimation((Component) slots[8]);
                }
                // The instruction kind is captured before movement is stepped, so a change caused
                // by this frame's movement is caught below and refreshes the label in slots[10].
                byte previousKind = Engine.getKind(CityLogic.getInstruction(playerState));
                if (Engine.stepMovement(step, (Component) owner.slots[3])) {
                    ((Component) slots[8]).updateLevel();
                }
                if (Engine.getKind(CityLogic.getInstruction(playerState)) != previousKind) {
                    Component label = (Component) slots[10];
                    Engine.setValue(Engine.getValue(this), label);
                    CityLogic.updateLabel(this);
                }
                // When the owner's scope reports arrival, the action is stopped with all three
                // options off.
                if (CityLogic.stepScope(step, CityLogic.getScope((Component) owner.slots[4]))) {
                    Engine.stop(false, false, false, this);
                }
                // phase latches the direction. While the instruction kind is 1, a direction is set
                // once, on the first frame whose region type is not 2. Any other kind clears the
                // latch so that a later kind 1 can set it again.
                if (Engine.getKind(CityLogic.getInstruction(playerState)) == 1) {
                    byte regionType;
                    // Only instruction type 22 looks at the region under the cursor. A hidden
                    // cursor, or a column or row of -1, counts as region type 2, which never sets
                    // a direction.
                    if (CityLogic.getInstruction(playerState).type != 22) {
                        regionType = 2;
                    } else {
                        Pointer pointer = CityLogic.getCursor();
                        if (pointer.hidden) {
                            regionType = 2;
                        } else if (pointer.column != -1 && pointer.row != -1) {
                            Component map = Engine.getMap(Engine.getPlayer());
                            regionType = Engine.getRegionType(Engine.getRegion(pointer.column, pointer.row, map));
                        } else {
                            regionType = 2;
                        }
                    }
                    // Region type 0 selects direction 5, and any other type except 2 selects
                    // direction 4.
                    if (phase == 0 && regionType != 2) {
                        int direction;
                        if (regionType == 0) {
                            direction = 5;
                        } else {
                            direction = 4;
                        }
                        Engine.setDirection(direction, this);
                        phase = 1;
                    }
                } else {
                    phase = 0;
                }
                // Children are updated last, after this object's own state for the frame is
                // settled.
                Engine.updateChildren(this);
                return;
            }
            case 21: {
                // The timer in slots[2] is updated with time 0. counters[1] = -1 turns completion
                // off entirely.
                Component timer = (Component) slots[2];
                timer.update(0, delta);
                if (-1 != counters[1]) {
                    // Completion happens when the remaining time is negative and timer.counters[2]
                    // is zero or less, or when the remaining time is zero or more and
                    // timer.counters[2] has reached counters[1]. With a target of 3 and remaining
                    // 10, a count of 2 returns and a count of 3 completes.
                    if (CityLogic.getRemaining(timer) >= 0 || timer.counters[2] > 0) {
                        boolean negative = CityLogic.getRemaining(timer) < 0;
                        if (negative || timer.counters[2] < counters[1]) {
                            return;
                        }
                    }
                    // Nothing here clears the condition, so complete and the check on slots[0] run
                    // again on every frame the condition still holds.
                    Engine.complete(this);
                    if (slots[0] != null) {
                        ((Component) slots[0]).check(null, 1, counters[0]);
                    }
                }
                return;
            }
            case 33: {
                // Builds a level in three frames once this object is ready: phase 0 swaps in a new
                // world and area, phase 1 builds blocks, flash and regions, and phase 2 loads them
                // and finishes. Phase 3 and above does nothing further.
                if (Engine.isReady(this)) {
                    if ((byte) phase == 0) {
                        Component level = CityLogic.getCurrentLevel();
                        // An old world that is still the session's current one is not released;
                        // slots[6].phase is set to 1 instead and only the reference is dropped.
                        // Any other old world is released first.
                        if (slots[0] != null) {
                            Component session = Engine.getSession();
                            if (session.slots[1] != null && (Component) session.slots[1] == Engine.getWorld(Engine.getPlayer())) {
                                ((Component) slots[6]).phase = 1;
                                slots[0] = null;
                            } else {
                                ((Component) slots[0]).release();
                                slots[0] = null;
                            }
                        }
                        // The new world is built from the current level's index with kind 140, and
                        // the area below from the level's attribute 1 with kind 163.
                        Component world = new Component(Engine.getIndex(level), 140);
                        slots[0] = world;
                        if (slots[4] != null) {
                            Component session = Engine.getSession();
                            if (session.slots[5] != null && session.slots[5] == Engine.getPlayer().slots[4]) {
                                ((Component) slots[6]).phase = 1;
                                slots[4] = null;
                            } else {
                                ((Component) slots[4]).release();
                                slots[4] = null;
                            }
                        }
                        Component area = new Component(CityLogic.getAttribute(1, level), 163);
                        slots[4] = area;
                        run();
                        phase = 1;
                        return;
                    }
                    // phase is compared through a byte cast in every step, so only its low 8 bits
                    // select the step.
                    if (1 == (byte) phase) {
                        CityLogic.load((Component) slots[0]);
                        if (slots[1] != null) {
                            ((Component) slots[1]).release();
                        }
                        slots[1] = null;
                        // Any previous blocks and flash are released before they are replaced, so
                        // each rebuild owns exactly one of each.
                        Component blocks = new Component((Component) slots[4], 85);
                        slots[1] = blocks;
                        if (slots[3] != null) {
                            ((Component) slots[3]).release();
                        }
                        slots[3] = null;
                        Component flash = new Component(78);
                        slots[3] = flash;
                        Component flashSource = CityLogic.findByType(5, (Component[]) ((Component) Engine.getGame().slots[10]).slots[3]);
                        // The flash source is copied only when it is valid and either mode is set
                        // or slots[5].counters[0] equals 3.
                        if (CityLogic.isValid(flashSource) && (mode != 0 || ((Component) slots[5]).counters[0] == 3)) {
                            Engine.copyTo(flashSource, (Component) slots[3]);
                        }
                        Component target = (Component) slots[1];
                        // The block source is linked into the first three entries of the new
                        // blocks' slots[3], so that array must hold at least three components.
                        Component blockSource = CityLogic.findByType(1, (Component[]) ((Component) Engine.getGame().slots[10]).slots[3]);
                        if (CityLogic.isValid(blockSource)) {
                            for (int index = 0; index < 3; index++) {
                                CityLogic.link(blockSource, false, ((Component[]) target.slots[3])[index]);
                            }
                        }
                        // With mode set, the type 0 source is linked into the existing slots[2] of
                        // the blocks. Otherwise slots[6] is disabled and slots[2] is replaced by a
                        // kind 61 component built from the entry selected by the current level's
                        // index.
                        if (mode != 0) {
                            Component result = (Component) slots[1];
                            CityLogic.link(CityLogic.findByType(0, (Component[]) ((Component) Engine.getGame().slots[10]).slots[3]), true, (Component) result.slots[2]);
                        } else {
                            Engine.setEnabled(false, (Component) slots[6]);
                            Component result = (Component) slots[1];
                            result.slots[2] = null;
                            Component chosen = new Component(((Component[]) result.slots[3])[Engine.getIndex(CityLogic.getCurrentLevel())], 61);
                            result.slots[2] = chosen;
                            Engine.attach((Component) slots[1]);
                        }
                        CityLogic.prepare((Component) slots[1]);
                        CityLogic.load((Component) slots[4]);
                        Component result = (Component) slots[1];
                        Component regions = Engine.getRegions();
                        // Every region known to Engine is added. Blocks of kind 146 take the
                        // special add path.
                        int count = Engine.getCount(regions);
                        for (int index = 0; index < count; index++) {
                            Region region = ((Region[]) regions.slots[1])[index];
                            if (result.kind != 146) {
                                Engine.addRegion(region, result);
                            } else {
                                CityLogic.addSpecialRegion(region, result);
                            }
                        }
                        // run is called at the end of each build step before phase advances, so
                        // the next step starts on the next ready frame.
                        run();
                        phase = 2;
                        return;
                    }
                    if (2 == (byte) phase) {
                        CityLogic.load((Component) slots[3]);
                        CityLogic.load((Component) slots[1]);
                        ((Component) slots[1]).runState();
                        // The area's scope is moved to the anchor's cell stored in counters[3] and
                        // counters[4].
                        Scope scope = CityLogic.getScope((Component) slots[4]);
                        Component anchor = scope.anchor;
                        Engine.moveScope(anchor.counters[3], anchor.counters[4], scope);
                        Component selection = (Component) slots[5];
                        // The selection value is stored only in build mode 0 and only when
                        // slots[5].counters[0] is not 3.
                        boolean store;
                        if (mode == 0) {
                            store = ((Component) slots[5]).counters[0] != 3;
                        } else {
                            store = false;
                        }
                        // The current selection entry is cleared, and the display shows attribute
                        // 6 of the selected item clamped to 0..99999. For example, 123456 shows as
                        // 99999 and -5 shows as 0.
                        if (selection.slots[2] != null && store) {
                            ((boolean[]) selection.slots[0])[Engine.getSelection(selection)] = false;
                            Component panel = (Component) ((Component) Engine.getGame().slots[10]).slots[5];
                            int value = CityLogic.getAttribute(6, (Component) selection.slots[2]);
                            Component display = (Component) panel.slots[3];
                            int clamped = value;
                            if (99999 < value) {
                                clamped = 99999;
                            }
                            if (clamped < 0) {
                                clamped = 0;
                            }
                            display.counters[0] = clamped;
                        }
                        // Blocks are applied only in mode 1 and only if slots[6] is not locked.
                        // mode is cleared afterwards, so the next build starts in mode 0 unless it
                        // is set again.
                        if (mode != 0 && !CityLogic.isLocked((Component) slots[6])) {
                            CityLogic.apply((Component) slots[1]);
                        }
                        mode = 0;
                        ((Component) slots[3]).runState();
                        phase = 3;
                        // On finishing, slots[2] is removed, the game dialog in slot 6 is hidden
                        // and event -54 is sent.
                        CityLogic.remove((Component) slots[2]);
                        Component game = Engine.getGame();
                        CityLogic.setShown(false, (Component) ((Component) game.slots[10]).slots[6]);
                        Engine.sendEvent(-54, (Dispatcher) ((Component) game.slots[10]).slots[11]);
                    }
                }
                return;
            }
            case 52:
            case 82:
            case 189:
            case 191:
                ((Component) slots[4]).update(time, delta);
                return;
            case 54:
            case 133:
            case 167:
                // Spawner. The low byte of flags[8] is the state: 0 and 1 wait out the first delay
                // in counters[3], 2 spawns, and any other value does nothing.
                switch ((byte) flags[8]) {
                    case 0:
                    case 1:
                        // When the delay is no longer than delta, the state becomes 2 and control
                        // falls to the spawn loop in the same frame. For example, a delay of 40
                        // with delta 50 leaves -10, which spawns at once.
                        if (counters[3] <= delta) {
                            flags[8] = 2;
                            break;
                        }
                        counters[3] = counters[3] - delta;
                        return;
                    case 2:
                        break;
                    default:
                        return;
                }
                // Each pass spawns and adds the interval in counters[2] until the counter is
                // positive again. Example: 30 left, interval 100, delta 250 runs -220, -120 and
                // -20, giving three spawns and ending at 80. The interval has to be positive for
                // the loop to end.
                counters[3] = counters[3] - delta;
                while (counters[3] <= 0) {
                    Engine.spawn(counters[0], counters[1], this);
                    counters[3] = counters[3] + counters[2];
                    // Only kind 133 does more than spawn: on the first spawn it activates and
                    // starts slots[6], and flags[9] stops that from happening twice.
                    if (kind != 133 || slots[6] == null || flags[9] != 0) {
                        continue;
                    }
                    Component target = (Component) slots[6];
                    CityLogic.activate(target);
                    CityLogic.start(target);
                    flags[9] = 1;
                }
                return;
            case 55: {
                // Prepares a world view over several frames, with flags[1] as the step. The locals
                // are read before the switch, so step 2 and step 3 see the world, area and map
                // that step 1 stored in an earlier frame. A nonzero phase means fresh objects are
                // built rather than the player's current ones reused.
                Component player = Engine.getPlayer();
                short fresh = this.phase;
                Component world = (Component) slots[1];
                Component area = (Component) slots[5];
                Component map = (Component) slots[7];
                Component layer = (Component) slots[4];
                Component view = (Component) slots[2];
                switch ((byte) flags[1]) {
                    case 1:
                        if (fresh != 0) {
                            // A fresh world, area and map all share the same random seed, so they
                            // always belong to one level.
                            int seed = CityLogic.random(0, 2);
                            Component newWorld = new Component(seed, 140);
                            slots[1] = newWorld;
                            Component newArea = new Component(seed, 163);
                            slots[5] = newArea;
                            Component newMap = new Component(seed, (Component) slots[1], (Component) slots[5], false);
                            slots[7] = newMap;
                        } else {
                            Component currentWorld = Engine.getWorld(Engine.getPlayer());
                            slots[1] = currentWorld;
                            slots[5] = (Component) player.slots[4];
                            Component currentMap = Engine.getMap(Engine.getPlayer());
                            slots[7] = currentMap;
                        }
                        // Each step returns after advancing flags[1], so only one step runs per
                        // frame.
                        flags[1] = 2;
                        return;
                    case 2:
                        if (fresh != 0) {
                            world.run();
                            map.run();
                            area.run();
                        }
                        // The map is bound to the view, and the map's layer is copied into
                        // slots[4], before step 3 waits for loading.
                        Engine.bind(map, view);
                        Engine.setLayer(Engine.getLayer((Component) slots[7]), layer);
                        flags[1] = 3;
                        return;
                    case 3:
                        // Step 3 waits until all five objects report ready; until then it breaks
                        // out and tries again on the next frame.
                        if (Engine.isReady(area) && Engine.isReady(map) && Engine.isReady(layer) && Engine.isReady(view) && Engine.isReady(world)) {
                            if (fresh != 0) {
                                CityLogic.load(world);
                                CityLogic.load(map);
                                map.runState();
                                CityLogic.merge((Component) slots[7], area);
                                // The scan covers rows 83 down to 19 and columns 107 down to 33.
                                // Each tile whose high byte matches the constant becomes a region,
                                // created from its low byte and placed on the area, with its
                                // encoded handle written back into the map.
                                int limit = CityLogic.getLimit(Engine.getIndex(world));
                                for (int y = 83; y >= 19; y--) {
                                    for (int x = 107; x >= 33; x--) {
                                        short tile = CityLogic.getTile(x, y, area);
                                        if ((tile & 0xff00) == 30976) {
                                            // The low byte goes through a signed cast, so tile
                                            // values from 128 upward give negative types, and
                                            // those pass the limit check whenever the limit is
                                            // positive.
                                            byte type = (byte) (tile & 0xff);
                                            if (type < limit) {
                                                Region region = CityLogic.createRegion(type, x, y, false, map);
                                                CityLogic.placeRegion(region, area);
                                                CityLogic.setTile(x, y, Engine.encode(region), map);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A reused world keeps the camera's current column and row in
                                // counters[1] and counters[2].
                                Scope camera = Engine.getCamera();
                                int column = CityLogic.getColumn(camera);
                                counters[1] = column;
                                int row = Engine.getRow(camera);
                                counters[2] = row;
                            }
                            Scope scope = CityLogic.getScope(area);
                            // The scope centre is the anchor's top-left corner plus half the size,
                            // rounded down by the shift; size 9 gives an offset of 4.
                            int half = Engine.getSize(scope) >> 1;
                            Component anchor = scope.anchor;
                            scope.centerX = CityLogic.getLeft(anchor) + half;
                            scope.centerY = Engine.getTop(anchor) + half;
                            scope.target = null;
                            scope.state = 0;
                            CityLogic.merge(world, view);
                            CityLogic.load(layer);
                            Scope areaScope = CityLogic.getScope(area);
                            Tween tween = (Tween) slots[6];
                            // The tween starts from the area scope's cell, and step 4 follows.
                            CityLogic.startTween(CityLogic.getColumn(areaScope), Engine.getRow(areaScope), 1, true, true, false, tween);
                            flags[1] = 4;
                            return;
                        }
                        break;
                    // Step 4 removes slots[3] on every frame it stays in this step.
                    case 4:
                        CityLogic.remove((Component) slots[3]);
                        break;
                    default:
                        break;
                }
                return;
            }
            case 59:
                // Clock display. counters[0], counters[2] and counters[1] cache the last day, hour
                // and count shown, and each widget is updated only when its value changes.
                if (Engine.isReady((Component) slots[0])) {
                    int day = CityLogic.getDay(Engine.getState(Engine.getPlayer()));
                    if (day != counters[0]) {
                        Component text = (Component) ((Component) slots[0]).slots[9];
                        Engine.setText(Engine.formatNumber(day), text);
                        counters[0] = day;
                    }
                    Component state = Engine.getState(Engine.getPlayer());
                    // The hour is reduced modulo 12, so a stored 15 shows as 3 and 12 shows as 0.
                    int hour = state.counters[2] % 12;
                    int count = state.counters[1];
                    if (hour != counters[2]) {
                        CityLogic.setHour(hour, (Component) slots[0]);
                        counters[2] = hour;
                    }
                    if (count != counters[1]) {
                        Engine.setCount(count, (Component) slots[0]);
                        counters[1] = count;
                    }
                }
                return;
            case 75:
                // counters[0] is the object's age. Once it reaches 3000 ms, expire is called on
                // this and on every later frame, since the age keeps growing; with 1000 ms frames
                // that starts on the third frame.
                counters[0] = counters[0] + delta;
                if (counters[0] >= 3000) {
                    Engine.expire(this);
                }
                return;
            case 83:
                Engine.setPosition(time, delta, this);
                return;
            case 102:
                // Exactly three children in slots[0] are updated, so that array must hold at least
                // three non-null components.
                CityLogic.prepareChildren(this);
                for (int index = 0; index < 3; index++) {
                    ((Component[]) slots[0])[index].update(time, delta);
                }
                return;
            case 110:
            case 148:
            case 151:
                // counters[7] collects elapsed time. Once it is strictly greater than the limit in
                // counters[6], slots[1] is removed and event -56 is finished.
                counters[7] = counters[7] + delta;
                if (counters[7] > counters[6]) {
                    CityLogic.remove((Component) slots[1]);
                    finish(-56);
                }
                return;
            case 126: {
                int step = delta;
                if (!CityLogic.isPaused(this)) {
                    // counters[1] is the speed in 16.16 fixed point, counters[0] keeps the fraction
                    if (counters[1] != 65536) {
                        // Example at half speed (32768): a delta of 16 gives a step of 8 with no
                        // fraction, and a delta of 17 gives a step of 8 and keeps 32768. The next
                        // frame of 17 then yields 9. At exactly 65536 the step equals delta and
                        // the fraction is left alone.
                        int scaled = (int) ((long) (delta << 16) * counters[1] >> 16) + counters[0];
                        counters[0] = scaled - ((step = scaled >> 16) << 16);
                    }
                    // counters[2] is the scaled clock, and it is passed to children as their time.
                    counters[2] = counters[2] + step;
                    int elapsed = counters[2];
                    // The size is taken before the loop, so children added during it are still
                    // visited this frame but get a step of 0. Null entries are removed children
                    // and are skipped.
                    int size = ((Vector) slots[0]).size();
                    for (int index = 0; index < ((Vector) slots[0]).size(); index++) {
                        Component child = (Component) ((Vector) slots[0]).elementAt(index);
                        if (child != null) {
                            if (index >= size) {
                                step = 0;
                            }
                            child.update(elapsed, step);
                        }
                    }
                }
                if (mode != 0) {
                    // fill the holes left by removed children with the last element
                    Vector children = (Vector) slots[0];
                    // Each hole is filled by moving the last element into it, which changes child
                    // order. [A, null, B, null] becomes [A, null, B] and then [A, B], and the
                    // vector shrinks on every pass, so the loop ends.
                    while (true) {
                        int hole = children.indexOf(null);
                        if (hole == -1) {
                            break;
                        }
                        children.setElementAt((Component) children.elementAt(children.size() - 1), hole);
                        children.removeElementAt(children.size() - 1);
                    }
                    mode = 0;
                    return;
                }
                return;
            }
            case 129:
                Engine.setPosition(time, delta, this);
                // While flags[8] is zero, counters[0] counts down. At zero or below, the progress
                // and mode of slots[19] are set on every such frame.
                if (flags[8] == 0) {
                    counters[0] = counters[0] - delta;
                    if (counters[0] <= 0 && flags[8] == 0) {
                        Engine.setProgress(1, (Component) slots[19]);
                        CityLogic.setMode(0, (Component) slots[19]);
                    }
                }
                // flags[7] is cleared each frame and is set only on the frame the scope in
                // slots[13] reports arrival.
                flags[7] = 0;
                if (CityLogic.stepScope(delta, (Scope) slots[13])) {
                    Engine.setBusy(false, this);
                    flags[7] = 1;
                }
                // When the tween in slots[11] finishes, the object stops being busy and is
                // refreshed.
                if (Engine.stepTween(delta, (Tween) slots[11])) {
                    Engine.setBusy(false, this);
                    CityLogic.refresh(this);
                }
                return;
            case 130:
                // Animates the progress of slots[6] while it is attached, following the session
                // tween. When the holder's tween stops, the holder's mode is set to 1 and the
                // target is removed, detached and reported done.
                if (CityLogic.isAttached(this, (Component) slots[6])) {
                    Component holder = (Component) Engine.getPlayer().slots[6];
                    boolean running;
                    if (Engine.stepTween(delta, (Tween) holder.slots[6])) {
                        running = true;
                    } else {
                        holder.mode = 1;
                        running = false;
                    }
                    if (running) {
                        int endValue = counters[1];
                        int startValue = counters[0];
                        Tween tween = (Tween) Engine.getSession().slots[6];
                        int span = tween.end - tween.start;
                        int total;
                        if (span < 0) {
                            total = -span;
                        } else {
                            total = span;
                        }
                        // remaining fraction of the tween in 16.16 fixed point
                        int remaining;
                        if (total != 0) {
                            int left = tween.end - tween.current;
                            if (left < 0) {
                                left = -left;
                            }
                            // remaining is |end - current| / |end - start| in 16.16 form, and a
                            // zero-length tween counts as finished with remaining 0.
                            remaining = (int) (((long) left << 16) / total);
                        } else {
                            remaining = 0;
                        }
                        // The result is counters[1] * (1 - remaining) + counters[0] * remaining.
                        // Example: values 0 to 200 with the tween at 25 of 0..100 give remaining
                        // 49152 and progress 16384 * 200 >> 16 = 50.
                        Engine.setProgress((int) ((long) (65536 - remaining) * endValue >> 16) + (int) ((long) startValue * remaining >> 16), (Component) slots[6]);
                        CityLogic.refresh(this);
                    } else {
                        CityLogic.remove((Component) slots[6]);
                        CityLogic.detach(this, (Component) slots[6]);
                        Engine.notifyDone((Component) slots[5]);
                    }
                }
                // flags[8] is cleared every frame, attached or not.
                flags[8] = 0;
                return;
            case 134:
                // Shake effect while counters[11] is positive. The offsets shrink in proportion to
                // the time left over 1500. With 750 ms left, a random 8 becomes 8 * 750 / 1500 =
                // 4.
                if (counters[11] > 0) {
                    counters[11] = counters[11] - delta;
                    if (counters[11] > 0) {
                        short offsetX = (short) (CityLogic.random(-8, 8) * counters[11] / 1500);
                        short offsetY = (short) (CityLogic.random(-8, 8) * counters[11] / 1500);
                        Component shake = (Component) slots[23];
                        shake.flags[5] = offsetX;
                        shake.flags[6] = offsetY;
                        CityLogic.refresh(shake);
                        // The lift part only moves up and left, using a range of -16 to 0, while
                        // the shake part moves both ways.
                        short liftX = (short) (CityLogic.random(-16, 0) * counters[11] / 1500);
                        short liftY = (short) (CityLogic.random(-16, 0) * counters[11] / 1500);
                        Component lift = (Component) slots[22];
                        lift.flags[5] = liftX;
                        lift.flags[6] = liftY;
                        CityLogic.refresh(lift);
                    } else {
                        // When the timer runs out, the effect is finished instead of moved.
                        // slots[4] still gets onIdle on that last active frame, and after it the
                        // guard skips the block.
                        CityLogic.finishEffect(this);
                    }
                    ((Component) slots[4]).onIdle();
                }
                return;
            case 154: {
                // Steps through a script. script.slots[0] is an int array of step codes indexed by
                // script.counters[0], and nextStep advances that index and returns the new code,
                // which is chained through current.
                Component script = (Component) ((Component) slots[10]).slots[0];
                Component game = Engine.getGame();
                int step = ((int[]) script.slots[0])[script.counters[0]];
                int current = step;
                if (step == 2) {
                    Component dialog = (Component) ((Component) game.slots[10]).slots[6];
                    // script.mode makes sure dialog.run is called only once per script. Step 6
                    // uses the same latch, so its dialog runs only if mode is still 0 when step 6
                    // is reached.
                    if (script.mode == 0) {
                        dialog.run();
                        script.mode = 1;
                    }
                    // Here the value nextStep returns is not kept in current, so the steps after 2
                    // start on a later frame.
                    if (Engine.isReady(dialog)) {
                        CityLogic.setShown(true, dialog);
                        Engine.nextStep(script);
                    }
                } else if (step == 4) {
                    Component[] players = (Component[]) ((Component) game.slots[10]).slots[3];
                    CityLogic.setFlag(0, players[0]);
                    CityLogic.setFlag(0, players[1]);
                    Component first = players[0];
                    Component second = players[1];
                    // The entry with the higher counters[1] is kept in players[0], and a tie keeps
                    // the first. The other name text is copied over, and players[1] is cleared
                    // either way.
                    if (second.counters[1] > first.counters[1]) {
                        Engine.copyText((Caption) first.slots[1], (Caption) second.slots[1]);
                        players[0] = second;
                        players[1] = null;
                    } else {
                        Engine.copyText((Caption) second.slots[1], (Caption) first.slots[1]);
                        players[1] = null;
                    }
                    for (int index = 3; index < 6; index++) {
                        Component winner = players[0];
                        Component scope = Engine.getGame();
                        switch (index) {
                            case 3: {
                                Component shelf = (Component) ((Component) scope.slots[10]).slots[2];
                                // The winner's data in slot 3 is read in a fixed order: a byte
                                // that marks checked when it equals 1, skipped fields and bytes,
                                // then two ints that select the level and the stage. Each read
                                // moves the read position, so this order has to match how the data
                                // was written.
                                Component data = Engine.getSlot(3, winner);
                                if (CityLogic.isValid(data)) {
                                    boolean checked;
                                    if (Engine.readByte(data) == 1) {
                                        checked = true;
                                    } else {
                                        checked = false;
                                    }
                                    CityLogic.skip(data);
                                    Engine.readByte(data);
                                    Engine.readByte(data);
                                    CityLogic.skip(data);
                                    CityLogic.skip(data);
                                    Engine.readByte(data);
                                    int primary = CityLogic.readInt(data);
                                    int secondary = CityLogic.readInt(data);
                                    Engine.copyTo(data, shelf);
                                    CityLogic.setChecked(checked, (Component) ((Component) Engine.getGame().slots[10]).slots[9]);
                                    Engine.selectLevel((short) primary);
                                    Engine.selectStage((short) secondary);
                                }
                                break;
                            }
                            case 4: {
                                Component shelf = (Component) ((Component) scope.slots[10]).slots[16];
                                Engine.copyTo(Engine.getSlot(4, winner), shelf);
                                break;
                            }
                            case 5: {
                                Component shelf = (Component) ((Component) scope.slots[10]).slots[5];
                                Engine.copyTo(Engine.getSlot(5, winner), shelf);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    // Step 4 advances and chains into the checks below in the same frame.
                    current = Engine.nextStep(script);
                }
                if (current == 5) {
                    short level;
                    // A stored level of 2 is replaced by the default level. The level is then
                    // selected only if it is neither 2 nor 1 and differs from the current one.
                    if ((level = ((Component) ((Component) game.slots[10]).slots[8]).phase) == 2) {
                        level = Engine.getDefaultLevel();
                    }
                    if (level != 2 && level != 1 && level != CityLogic.getCurrentLevelId()) {
                        Engine.selectLevel(level);
                    }
                    current = Engine.nextStep(script);
                }
                if (current == 6) {
                    Component dialog = (Component) ((Component) game.slots[10]).slots[13];
                    if (script.mode == 0) {
                        dialog.run();
                        script.mode = 1;
                    }
                    if (Engine.isReady(dialog)) {
                        dialog.runState();
                        current = Engine.nextStep(script);
                    }
                }
                // Step 7 sends event -55 and moves on at once.
                if (current == 7) {
                    Engine.sendEvent(-55, (Dispatcher) ((Component) game.slots[10]).slots[11]);
                    current = Engine.nextStep(script);
                }
                // Step 8 ends the script: this object is removed and the script reference in
                // slots[10] is cleared.
                if (current == 8) {
                    CityLogic.remove(this);
                    ((Component) slots[10]).slots[0] = null;
                }
                return;
            }
            case 169: {
                // If slots[14] reports true from advance, the rest of this frame is skipped.
                if (((Component) slots[14]).advance(time, delta)) {
                    return;
                }
                Component marker = (Component) slots[13];
                if (CityLogic.stepScope(delta, CityLogic.getScope((Component) ((Component) slots[8]).slots[4]))) {
                    Engine.setBusy(false, marker);
                }
                // The region under the marker is looked up again only when phase is set or
                // marker.flags[7] is set, and phase is cleared afterwards.
                if (phase != 0 || marker.flags[7] != 0) {
                    Scope scope = CityLogic.getScope(marker);
                    int column = CityLogic.getColumn(scope);
                    int row = Engine.getRow(scope);
                    Component map = Engine.getMap(Engine.getPlayer());
                    Region region;
                    if (CityLogic.hasRegion(column, row, map)) {
                        region = Engine.getRegion(column, row, map);
                    } else {
                        region = null;
                    }
                    // Captions are rebuilt only when the region differs from the one cached in
                    // slots[9]; an empty cell clears both labels.
                    if (region != (Region) slots[9]) {
                        if (region != null) {
                            Caption title = Engine.getLabel((Component) slots[12], region.type);
                            // Style 0 is used for owned regions, 1 for shared ones and 2 for all
                            // others. The details caption is copied from the template of that
                            // style and filled with the region value first and the price second.
                            int style;
                            if (CityLogic.isOwned(region)) {
                                style = 0;
                            } else if (Engine.isShared(region)) {
                                style = 1;
                            } else {
                                style = 2;
                            }
                            Caption details = new Caption(((Caption[]) slots[10])[style], 1);
                            short value = region.value;
                            int price = Engine.getPrice(region.type, region.level);
                            CityLogic.format(details, (byte) 37, value);
                            CityLogic.format(details, (byte) 37, price);
                            CityLogic.setLabels(title, details, marker);
                        } else {
                            CityLogic.setLabels((Caption) null, (Caption) null, marker);
                        }
                        slots[9] = region;
                    }
                    // Frame 33 is used when the scope is highlighted, and frame 24 otherwise.
                    if (CityLogic.isHighlighted(scope)) {
                        CityLogic.setFrame(33, this);
                    } else {
                        CityLogic.setFrame(24, this);
                    }
                    phase = 0;
                }
                Engine.updateChildren(this);
                return;
            }
            case 170: {
                // Moves between screens. slots[3] is the screen closing, slots[1] the one opening,
                // slots[2] the one queued next and slots[0] the current one. Stage numbers on each
                // screen record how far it has got, and each frame moves them on by at most a few
                // stages.
                Component game = Engine.getGame();
                Component dialog = (Component) ((Component) game.slots[10]).slots[6];
                if (slots[3] != null) {
                    Component closing = (Component) slots[3];
                    Component remaining = closing;
                    // A closing screen goes 5 to 6 when reset, 6 to 2 once it is loaded and the
                    // dialog is shown, and from 2 it is released once stage 1 reports done.
                    if (CityLogic.getStage(closing) == 5) {
                        closing.reset();
                        CityLogic.setStage(6, closing);
                    }
                    if (CityLogic.getStage(closing) == 6 && Engine.isLoaded(closing) && !CityLogic.isShown(dialog)) {
                        CityLogic.setShown(true, dialog);
                        CityLogic.setStage(2, closing);
                    } else if (CityLogic.getStage(closing) == 2 && CityLogic.isStageDone(1, closing)) {
                        Component finished = (Component) slots[3];
                        CityLogic.setHost((Component) null, finished);
                        finished.release();
                        CityLogic.setStage(0, finished);
                        finished.slots[1] = null;
                        slots[3] = null;
                        remaining = null;
                    }
                    // A queued screen becomes the opening one only after the closing one has been
                    // fully released.
                    if (remaining == null && slots[2] != null) {
                        slots[1] = (Component) slots[2];
                        slots[2] = null;
                    }
                }
                // The opening screen is handled only when nothing is closing.
                if (Engine.canStart(this)) {
                    if (slots[3] == null) {
                        Component opening = (Component) slots[1];
                        if (CityLogic.getStage(opening) == 0) {
                            Component pauseTarget = (Component) ((Component) game.slots[10]).slots[4];
                            // setPaused returns the previous state, which is restored after the
                            // opening screen has been run, so the pause lasts only for this setup.
                            boolean paused = CityLogic.setPaused(true, pauseTarget);
                            int changed = 0;
                            short levelId = CityLogic.getCurrentLevelId();
                            // The cache in slots[5] is keyed by the current level id. When the
                            // level changes, the cache is cleared, all seven overlays are
                            // released, and the cache is refilled with 8 entries.
                            if (((Component) slots[5]).counters[0] != levelId) {
                                changed = 1;
                                ((Component) slots[5]).counters[0] = levelId;
                            }
                            if (changed > 0) {
                                CityLogic.clearSlots((Component) slots[5]);
                                Component cache = (Component) slots[5];
                                Overlay[] overlays = (Overlay[]) ((Component) Engine.getGame().slots[10]).slots[12];
                                for (int index = 0; index < 7; index++) {
                                    if (overlays[index] != null) {
                                        overlays[index].release();
                                    }
                                }
                                CityLogic.fill((Component[]) cache.slots[0], 8, cache);
                            }
                            Component[] items = (Component[]) ((Component) slots[5]).slots[0];
                            // The base items are created, and the overlays run, only while
                            // items[0] is still empty; this happens again after a level change
                            // clears the cache.
                            if (items[0] == null) {
                                items[0] = Engine.createItem(-2139586394);
                                items[1] = Engine.createItem(7307487);
                                Overlay[] overlays = (Overlay[]) ((Component) Engine.getGame().slots[10]).slots[12];
                                for (int index = 0; index < 7; index++) {
                                    if (overlays[index] != null) {
                                        overlays[index].run();
                                    }
                                }
                            }
                            // Screens with flag 4 clear the cache slots. Other screens create the
                            // four extra items once, attaching the third as a child and the fourth
                            // as an overlay of game slot 9.
                            if (CityLogic.hasFlag(4, opening)) {
                                CityLogic.clearSlots((Component) slots[5]);
                            } else {
                                Component[] extras = (Component[]) ((Component) slots[5]).slots[1];
                                if (extras[0] == null) {
                                    extras[0] = Engine.createItem(65538);
                                    extras[1] = Engine.createItem(-2139258712);
                                    Component third = Engine.createItem(196614);
                                    Engine.addChild(third, (Component) ((Component) Engine.getGame().slots[10]).slots[9]);
                                    extras[2] = third;
                                    Component fourth = Engine.createItem(131076);
                                    CityLogic.addOverlay(fourth, (Component) ((Component) Engine.getGame().slots[10]).slots[9]);
                                    extras[3] = fourth;
                                }
                            }
                            Engine.setCursor(0, opening);
                            Component icon = (Component) ((Component) Engine.getGame().slots[10]).slots[7];
                            // The icon is 1 for flag 4, 3 for flag 1 and 2 otherwise; flag 4 wins
                            // when both are set.
                            if (CityLogic.hasFlag(4, opening)) {
                                CityLogic.setIcon(1, icon);
                            } else if (CityLogic.hasFlag(1, opening)) {
                                CityLogic.setIcon(3, icon);
                            } else {
                                CityLogic.setIcon(2, icon);
                            }
                            opening.run();
                            CityLogic.setStage(1, opening);
                            CityLogic.setPaused(paused, pauseTarget);
                        }
                        // These checks follow one another, so a single frame can take a screen
                        // from stage 0 through stage 3. The work of stage 3 is in an else-if and
                        // so waits for the next frame.
                        if (CityLogic.getStage(opening) == 1 && Engine.isReady(opening)) {
                            CityLogic.setStage(2, opening);
                        }
                        if (CityLogic.getStage(opening) == 2 && CityLogic.isStageDone(0, opening)) {
                            CityLogic.setStage(3, opening);
                        } else if (CityLogic.getStage(opening) == 3) {
                            // The parent is built and sized to the game's bounds only the first
                            // time, while getParent is still null.
                            if (opening.getParent() == null) {
                                opening.build();
                                Component parent = opening.getParent();
                                CityLogic.bindParent(opening, parent);
                                CityLogic.setBounds(Engine.getOriginX(game), CityLogic.getOriginY(game), CityLogic.getX(game), Engine.getY(game), parent);
                                CityLogic.load(opening);
                            }
                            CityLogic.setHost(Engine.getGame(), opening);
                            opening.runState();
                            Overlay[] overlays = (Overlay[]) ((Component) Engine.getGame().slots[10]).slots[12];
                            for (int index = 0; index < 7; index++) {
                                if (overlays[index] != null) {
                                    overlays[index].runState();
                                }
                            }
                            CityLogic.setShown(false, dialog);
                            CityLogic.setStage(4, opening);
                            CityLogic.show(opening);
                        } else if (CityLogic.getStage(opening) == 4 && CityLogic.isOpen(opening)) {
                            game.counters[1] = 0;
                            slots[0] = opening;
                            slots[1] = null;
                            CityLogic.setStage(5, opening);
                            if (slots[2] != null) {
                                CityLogic.transfer((Component) slots[2], opening, this);
                                slots[2] = null;
                            } else {
                                switch (opening.kind) {
                                    case 9:
                                    case 110:
                                    case 139:
                                    case 148:
                                    case 151:
                                        Engine.enable((Component) opening.slots[1]);
                                        break;
                                    case 14:
                                        // Kind 14 is resumed only when flags[0] and flags[3] are
                                        // both zero, but its timer is always set from counters[7].
                                        if (opening.flags[0] == 0 && opening.flags[3] == 0) {
                                            CityLogic.resume(opening);
                                        }
                                        CityLogic.setTimer(opening.counters[7], opening);
                                        break;
                                    case 16:
                                        // Setting flags[0] to 1 is what lets kind 16 do its work
                                        // in update; kind 180 sets the same flag below.
                                        Engine.enable((Component) opening.slots[1]);
                                        opening.flags[0] = 1;
                                        break;
                                    case 23:
                                    case 121:
                                        CityLogic.resume(opening);
                                        CityLogic.setShown(true, (Component) opening.slots[12]);
                                        break;
                                    case 50:
                                    case 169:
                                        Engine.enable((Component) opening.slots[1]);
                                        break;
                                    case 51:
                                    case 63:
                                    case 143:
                                    case 149:
                                    case 176:
                                        CityLogic.restore(opening);
                                        Engine.enable((Component) opening.slots[8]);
                                        break;
                                    case 60:
                                        CityLogic.resume(opening);
                                        CityLogic.rewind(opening);
                                        Engine.play((Component) ((Component) opening.slots[10]).slots[1]);
                                        break;
                                    case 160:
                                        CityLogic.restore(opening);
                                        break;
                                    case 180:
                                        CityLogic.resume(opening);
                                        // Kind 180 enables slots[13] only while
                                        // slots[12].counters[1] is zero or less.
                                        if (((Component) opening.slots[12]).counters[1] <= 0) {
                                            Engine.enable((Component) opening.slots[13]);
                                        }
                                        opening.flags[0] = 1;
                                        break;
                                    default:
                                        CityLogic.resume(opening);
                                        break;
                                }
                            }
                        }
                    }
                }
                // slots[4] is removed on every frame this object is not busy.
                if (!Engine.isBusy(this)) {
                    CityLogic.remove((Component) slots[4]);
                }
                return;
            }
            case 188:
                // Only clears flags[8], once per frame.
                flags[8] = 0;
                return;
            case 190: {
                // Keyframe player. keys[1] gives the channel count, keys[4] the interpolation
                // mode, keys[5] the loop length and keys[7] onward the key times. The sampled
                // values go to slots[1], and the pose is applied to slots[0] only when it changed.
                if (slots[0] == null) {
                    return;
                }
                short[] keys = (short[]) slots[2];
                int[] values = (int[]) slots[1];
                int position = time;
                short channels = keys[1];
                short length = keys[5];
                int[] buffer = CityLogic.scratch;
                // The time is wrapped into 0..length-1. With length 1000, 2300 becomes 300 and
                // -250 becomes 750; a length of 0 leaves the time as it is.
                if (length != 0) {
                    int wrapped = time % length;
                    if (wrapped < 0) {
                        wrapped += length;
                    }
                    position = wrapped;
                }
                int key = CityLogic.findKey(position, keys);
                CityLogic.readKey(key, buffer, 0, keys);
                // interpolate linearly between this key and the next one
                if (keys[4] == 1) {
                    // The next key's values go to buffer[4] onward, so at most four channels fit
                    // before the two sets overlap.
                    CityLogic.readKey(key + 1, buffer, 4, keys);
                    int fromIndex = Engine.getKeyIndex(key, keys);
                    int toIndex = Engine.getKeyIndex(key + 1, keys);
                    short fromTime = keys[7 + fromIndex];
                    int toTime = keys[7 + toIndex];
                    // When the next key wraps to the start, its time is moved one loop later.
                    // Example: length 1000, keys at 900 and 100, position 50: position becomes
                    // 1050 and the next time 1100, giving span 200 and weights 50 and 150.
                    if (fromIndex > toIndex) {
                        if (position < toTime) {
                            position += length;
                        }
                        toTime += length;
                    }
                    int span = toTime - fromTime;
                    if (span != 0) {
                        // Half the span is added before dividing so the result rounds to the
                        // nearest value. With span 200, 300 gives 2; on the negative side the bias
                        // is one smaller, so -300 gives -1 and -301 gives -2.
                        int half = span >> 1;
                        int rounding = half;
                        if (half < 0) {
                            rounding = -half;
                        }
                        for (int channel = 0; channel < channels; channel++) {
                            int weighted = (toTime - position) * buffer[channel] + (position - fromTime) * buffer[4 + channel];
                            int bias;
                            if (weighted < 0) {
                                bias = -rounding + 1;
                            } else {
                                bias = rounding;
                            }
                            buffer[channel] = (weighted + bias) / span;
                        }
                    }
                }
                for (int channel = 0; channel < channels; channel++) {
                    values[channel] = buffer[channel];
                }
                if (slots[0] == null) {
                    return;
                }
                // The pose is applied once without the update option, on the first frame that has
                // a target; flags[0] then records that this has been done.
                if ((byte) flags[0] == 0) {
                    CityLogic.applyPose(counters[0], false, this, (Component) slots[0]);
                    flags[0] = 1;
                }
                boolean changed;
                // After the first apply, the first four values are compared with the copy kept at
                // indexes 8 to 11, so only a change sends the pose again. Phase 0 always applies.
                if ((byte) phase != 0) {
                    changed = false;
                    for (int index = 0; index < 4; index++) {
                        if (((int[]) slots[1])[8 + index] != ((int[]) slots[1])[index]) {
                            changed = true;
                            break;
                        }
                    }
                } else {
                    changed = true;
                }
                // The values just applied are saved into indexes 8 to 11 for the next comparison,
                // and phase marks that a copy now exists.
                if (changed) {
                    CityLogic.applyPose(counters[0], true, this, (Component) slots[0]);
                    for (int index = 0; index < 4; index++) {
                        ((int[]) slots[1])[8 + index] = ((int[]) slots[1])[0 + index];
                    }
                    phase = 1;
                }
                return;
            }
            // Kinds with no case here have no per-frame logic.
            default:
                return;
        }
    }
}
