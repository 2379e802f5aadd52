/*
 * Advances one game object by a single frame, choosing what to do by its numeric kind. State lives
 * in three parallel arrays whose meaning depends on the kind: flags holds 16-bit values such as
 * coordinates and stage markers, counters holds int timers and caches, and slots holds child
 * components, tweens and scopes. Many kinds are small state machines that move one step per call
 * through phase, flags or a stage value, and call into Engine and CityLogic along the way. Several
 * branches update their children by calling update again, so a whole tree advances from one root
 * call per frame.
 */
import java.io.InputStream;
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
                    Engine.stepTween(delta, (Block) slots[9]);
                    Component frame = (Component) slots[7];
                    int tweenX = CityLogic.getTweenX((Block) slots[9]);
                    int tweenY = CityLogic.getTweenY((Block) slots[9]);
                    Scope scope = (Scope) frame.slots[1];
                    int column = CityLogic.getColumn(scope);
                    int row = Engine.getRow(scope);
                    // Each column step moves x right by 8 and y down by 2, and each row step moves
                    // x left by 4 and y down by 8. For example, column 3, row 2 and a zero tween
                    // give baseX = 24 - 8 - 56 = -40 and baseY = 6 + 16 - 141 = -119.
                    int baseX = column * 8 - row * 4 - tweenX - 56;
                    int baseY = column * 2 + row * 8 - tweenY - 141;
                    Config layout = (Config) frame.slots[0];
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
                        Engine.advanceChild(delta, child);
                    } else {
                        Engine.updateSpecial(delta, child);
                    }
                    // The player area mode works as a one-shot change mark: it is cleared here,
                    // and slots[13] is refreshed once for each time it was set.
                    Component area = (Component) Engine.getPlayer().slots[4];
                    if (area.mode != 0) {
                        area.mode = 0;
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
                if (!CityLogic.isPaused(this)) {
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
                        flags[6] = (short) (CityLogic.getBounds(this)[2] - 8);
                        flags[5] = (short) (flags[6] - 9);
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
                if (slots[12] != null && ((Element) slots[12]).handles(time, step)) {
                    CityLogic.setDone(true, this);
                    return;
                }
                if (((Component) slots[17]).handles(time, step)) {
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
                                Element sequence = null;
                                // Maps the instruction kind to a sequence variant; for example,
                                // kind 12 gives new Element(this, 3) and kind 26 gives variant 2.
                                switch (Engine.getKind(CityLogic.getInstruction(Engine.getState(Engine.getPlayer())))) {
                                    case 3:
                                        sequence = new Element(this, 7);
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
                                        sequence = new Element(this, 10);
                                        break;
                                    case 9:
                                        sequence = new Element(this, 0);
                                        break;
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15:
                                    case 16:
                                    case 17:
                                        sequence = new Element(this, 3);
                                        break;
                                    case 26:
                                        sequence = new Element(this, 2);
                                        break;
                                    // Unlisted kinds leave sequence null, and that null is still
                                    // stored in slots[14] and passed to startSequence.
                                    default:
                                        break;
                                }
                                slots[14] = sequence;
                                CityLogic.startSequence((Element) slots[14], this);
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
                    Engine.centerOn(CityLogic.getOwnerTarget((Component) owner.slots[4]));
                } else if ((((Component) slots[17]).counters[0] <= 0 || Engine.isDead(playerState)) && !Engine.hasQueued((byte) flags[1], this)) {
                    // On death the level is also updated and the owner's slots[3] is hidden before
                    // the done flag is cleared.
                    if (Engine.isDead(playerState)) {
                        ((Component) slots[8]).updateLevel();
                        CityLogic.setShown(false, (Component) owner.slots[3]);
                    }
                    CityLogic.setDone(false, this);
                    CityLogic.setPaused(false, (Component) slots[8]);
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
                if (CityLogic.stepScope(step, CityLogic.getOwnerTarget((Component) owner.slots[4]))) {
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
                            Component map = Engine.getView(Engine.getPlayer());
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
                        if (CityLogic.getRemaining(timer) < 0 || timer.counters[2] < counters[1]) {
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
                        slots[0] = new Component(Engine.getIndex(level), 140);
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
                        slots[4] = new Component(CityLogic.getAttribute(1, level), 163);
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
                        slots[1] = new Component((Component) slots[4], 85);
                        if (slots[3] != null) {
                            ((Component) slots[3]).release();
                        }
                        slots[3] = null;
                        slots[3] = new Component(78);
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
                            Component blocks = (Component) slots[1];
                            CityLogic.link(CityLogic.findByType(0, (Component[]) ((Component) Engine.getGame().slots[10]).slots[3]), true, (Component) blocks.slots[2]);
                        } else {
                            Engine.setEnabled(false, (Component) slots[6]);
                            Component blocks = (Component) slots[1];
                            blocks.slots[2] = null;
                            blocks.slots[2] = new Component(((Component[]) blocks.slots[3])[Engine.getIndex(CityLogic.getCurrentLevel())], 61);
                            Engine.attach((Component) slots[1]);
                        }
                        CityLogic.prepare((Component) slots[1]);
                        CityLogic.load((Component) slots[4]);
                        Component blocks = (Component) slots[1];
                        Component regions = Engine.getRegions();
                        // Every region known to Engine is added. Blocks of kind 146 take the
                        // special add path.
                        int count = Engine.getCount(regions);
                        for (int index = 0; index < count; index++) {
                            Region region = ((Region[]) regions.slots[1])[index];
                            if (blocks.kind != 146) {
                                Engine.addRegion(region, blocks);
                            } else {
                                CityLogic.addSpecialRegion(region, blocks);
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
                        Scope scope = CityLogic.getOwnerTarget((Component) slots[4]);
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
                        ((Context) ((Component) game.slots[10]).slots[11]).post(-54);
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
                    CityLogic.setShown(true, target);
                    Engine.register(target);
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
                            Component currentMap = Engine.getView(Engine.getPlayer());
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
                                counters[1] = CityLogic.getColumn(camera);
                                counters[2] = Engine.getRow(camera);
                            }
                            Scope scope = CityLogic.getOwnerTarget(area);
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
                            Scope areaScope = CityLogic.getOwnerTarget(area);
                            Block tween = (Block) slots[6];
                            // The tween starts from the area scope's cell, and step 4 follows.
                            CityLogic.moveTowardTarget(CityLogic.getColumn(areaScope), Engine.getRow(areaScope), 1, true, true, false, tween);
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
                        Engine.setText(Engine.toText(day), text);
                        counters[0] = day;
                    }
                    Component state = Engine.getState(Engine.getPlayer());
                    // The hour is reduced modulo 12, so a stored 15 shows as 3 and 12 shows as 0.
                    int hour = state.counters[2] % 12;
                    int count = state.counters[1];
                    if (hour != counters[2]) {
                        Engine.setCount(hour, (Component) slots[0]);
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
                if (Engine.stepTween(delta, (Block) slots[11])) {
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
                    if (Engine.stepTween(delta, (Block) holder.slots[6])) {
                        running = true;
                    } else {
                        holder.mode = 1;
                        running = false;
                    }
                    if (running) {
                        int endValue = counters[1];
                        int startValue = counters[0];
                        Block tween = (Block) Engine.getSession().slots[6];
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
                    Component[] profiles = (Component[]) ((Component) game.slots[10]).slots[3];
                    CityLogic.openProfile(0, profiles[0]);
                    CityLogic.openProfile(0, profiles[1]);
                    Component first = profiles[0];
                    Component second = profiles[1];
                    // The entry with the higher counters[1] is kept in profiles[0], and a tie keeps
                    // the first. The other name text is copied over, and profiles[1] is cleared
                    // either way.
                    if (second.counters[1] > first.counters[1]) {
                        Engine.copyText((Node) first.slots[1], (Node) second.slots[1]);
                        profiles[0] = second;
                        profiles[1] = null;
                    } else {
                        Engine.copyText((Node) second.slots[1], (Node) first.slots[1]);
                        profiles[1] = null;
                    }
                    for (int index = 3; index < 6; index++) {
                        Component newest = profiles[0];
                        Component root = Engine.getGame();
                        switch (index) {
                            case 3: {
                                Component shelf = (Component) ((Component) root.slots[10]).slots[2];
                                // The newest profile's record 3 is read in a fixed order: a byte
                                // that marks checked when it equals 1, skipped fields and bytes,
                                // then two ints that select the level and the stage. Each read
                                // moves the read position, so this order has to match how the data
                                // was written.
                                Component data = Engine.getRecord(3, newest);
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
                                    int level = CityLogic.readInt(data);
                                    int stage = CityLogic.readInt(data);
                                    Engine.copyTo(data, shelf);
                                    CityLogic.setChecked(checked, (Component) ((Component) Engine.getGame().slots[10]).slots[9]);
                                    Engine.selectLevel((short) level);
                                    Engine.selectStage((short) stage);
                                }
                                break;
                            }
                            case 4: {
                                Component shelf = (Component) ((Component) root.slots[10]).slots[16];
                                Engine.copyTo(Engine.getRecord(4, newest), shelf);
                                break;
                            }
                            case 5: {
                                Component shelf = (Component) ((Component) root.slots[10]).slots[5];
                                Engine.copyTo(Engine.getRecord(5, newest), shelf);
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
                    ((Context) ((Component) game.slots[10]).slots[11]).post(-55);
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
                // If slots[14] reports true from handles, the rest of this frame is skipped.
                if (((Component) slots[14]).handles(time, delta)) {
                    return;
                }
                Component marker = (Component) slots[13];
                if (CityLogic.stepScope(delta, CityLogic.getOwnerTarget((Component) ((Component) slots[8]).slots[4]))) {
                    Engine.setBusy(false, marker);
                }
                // The region under the marker is looked up again only when phase is set or
                // marker.flags[7] is set, and phase is cleared afterwards.
                if (phase != 0 || marker.flags[7] != 0) {
                    Scope scope = CityLogic.getOwnerTarget(marker);
                    int column = CityLogic.getColumn(scope);
                    int row = Engine.getRow(scope);
                    Component map = Engine.getView(Engine.getPlayer());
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
                            Node title = Engine.getLabel((Component) slots[12], region.type);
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
                            Node details = new Node(((Node[]) slots[10])[style], 1);
                            short value = region.value;
                            int price = Engine.getPrice(region.type, region.level);
                            CityLogic.format(details, (byte) 37, value);
                            CityLogic.format(details, (byte) 37, price);
                            CityLogic.setLabels(title, details, marker);
                        } else {
                            CityLogic.setLabels(null, null, marker);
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
                        CityLogic.setHost(null, finished);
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
                                items[0] = Engine.create(-2139586394);
                                items[1] = Engine.create(7307487);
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
                                    extras[0] = Engine.create(65538);
                                    extras[1] = Engine.create(-2139258712);
                                    Component third = Engine.create(196614);
                                    Engine.attach(third, (Component) ((Component) Engine.getGame().slots[10]).slots[9]);
                                    extras[2] = third;
                                    Component fourth = Engine.create(131076);
                                    Engine.attach(fourth, (Component) ((Component) Engine.getGame().slots[10]).slots[9]);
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
                                opening.initBuffer();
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
                                            CityLogic.setPaused(false, opening);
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
                                        CityLogic.setPaused(false, opening);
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
                                        CityLogic.setPaused(false, opening);
                                        Engine.enable((Component) opening.slots[8]);
                                        break;
                                    case 60:
                                        CityLogic.setPaused(false, opening);
                                        CityLogic.rewind(opening);
                                        Engine.enable((Component) ((Component) opening.slots[10]).slots[1]);
                                        break;
                                    case 160:
                                        CityLogic.setPaused(false, opening);
                                        break;
                                    case 180:
                                        CityLogic.setPaused(false, opening);
                                        // Kind 180 enables slots[13] only while
                                        // slots[12].counters[1] is zero or less.
                                        if (((Component) opening.slots[12]).counters[1] <= 0) {
                                            Engine.enable((Component) opening.slots[13]);
                                        }
                                        opening.flags[0] = 1;
                                        break;
                                    default:
                                        CityLogic.setPaused(false, opening);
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

    // Constructor that sets up a component for the given kind code; every kind sizes its
    // arrays and fills its slots with its own child components.
	/**
	 * `slots` mixes element types by index: child Components, Component arrays and Node arrays.
	 * Code reading a slot must know the kind to cast it correctly.
	 */
	/**
	 * `type` selects the kind, while `layout` and `variant` are only forwarded to one base setup routine:
	 * Engine.setup, Engine.setupShared or CityLogic.setupBase.
	 */
	public Component(int layout, int variant, int type) {
		switch(type) {
		case 14:
		case 23:
		case 56:
		case 121:
			CityLogic.initArrays((short)56, 10, 0, 7, this); Engine.setup(layout, variant, this); break;
		case 16:
			CityLogic.initArrays((short)16, 19, 2, 9, this);
			CityLogic.setupBase(layout, variant, this);
			// This stores a reference to a Component that already exists two levels inside the
			// Engine instance; no new object is built. The casts throw ClassCastException unless
			// the instance's slot 10 and that object's slot 5 hold Components.
			slots[9] = ((Component)((Component)Engine.getGame().slots[10]).slots[5]);
			slots[10] = new Component(this, 4);
			slots[8] = new Component(this, 5);
			// Kinds 16 and 169 build children without passing them to Engine.attach, unlike the
			// other kinds that create children.
			slots[17] = new Component(30);
			counters[6] = 1;
			// This kind sets counters 7 and 8 to -1 and counter 5 to 4; kind 169 also sets counter
			// 5 to 4.
			flags[1] = 0; counters[8] = -1; counters[7] = -1; counters[5] = 4;
			break;
		case 50:
			CityLogic.initArrays((short)50, 8, 0, 6, this);
			CityLogic.setupBase(layout, variant, this);
			break;
		case 149:
		case 51:
			CityLogic.initArrays((short)51, 9, 0, 6, this); 	Engine.setupShared(layout, variant, this); phase = 1; break;
		case 139:
			CityLogic.initArrays((short)139, 8, 0, 6, this);
			Engine.setupShared(layout, variant, this);
			break;				
		case 41:
			CityLogic.initArrays((short)41, 12, 0, 7, this);
			Engine.setup(layout, variant, this);
			slots[11] = new Component(false, true); 	Engine.attach((Component)slots[11], this);
			// getKind is evaluated twice, and both checks agree. With variant 12, slot 10 gets
			// an attached child and phase becomes 1; otherwise slot 10 keeps whatever initArrays
			// left and phase is 0.
			if(Engine.getKind(this) == 12){
				slots[10] = new Component(false, 1);	Engine.attach((Component)slots[10], this);}
			phase = (short)(Engine.getKind(this) == 12 ? 1 : 0);
			break;				
		case 160:
			CityLogic.initArrays((short)160, 8, 0, 6, this);
			Engine.setupShared(layout, variant, this);
			phase = 1;
			break;				
		case 63:
			CityLogic.initArrays((short)63, 16, 0, 7, this);
			Engine.setupShared(layout, variant, this);
			phase = 1;
			slots[9] = new Component(false, 1);
			slots[10] = new Component(67);
			slots[12] = new Component(true, true);
			Engine.attach((Component)slots[9], this);
			Engine.attach((Component)slots[10], this);
			Engine.attach((Component)slots[12], this);
			break;
		case 176:
			CityLogic.initArrays((short)176, 11, 0, 6, this);
			Engine.setupShared(layout, variant, this);
			// Each kind calls CityLogic.initArrays first and writes its slots only after that
			// call. The kind code it passes is not always `type`: 14, 23, 56 and 121 all pass 56,
			// and 149 passes 51.
			phase = 1;
			slots[10] = new Component(true, true);
			Engine.attach((Component)slots[10], this);
			slots[9] = new Component(false, 1);
			Engine.attach((Component)slots[9], this);
			break;
		case 169:
			CityLogic.initArrays((short)169, 15, 0, 6, this);
			CityLogic.setupBase(layout, variant, this);
			slots[10] = null;
			slots[8] = ((Component)((Component)Engine.getGame().slots[10]).slots[5]);
			slots[13] = new Component(129);
			slots[14] = new Component(30);
			slots[10] = new Node[3];
			counters[5] = 4;
			break;
		case 124:
			CityLogic.initArrays((short)124, 10, 0, 7, this);
			Engine.setup(layout, variant, this);
			break;
		case 60:
			CityLogic.initArrays((short)60, 13, 0, 7, this);
			Engine.setup(layout, variant, this);
			slots[12] = new Component(false, true); 	Engine.attach((Component)slots[12], this);
			// The first argument of the child in slot 11 depends on the current Engine object's
			// mode at construction time, so the same kind can get different children.
			boolean active = Engine.getSession().mode == 0;
			slots[11] = new Component(active, 1);	Engine.attach((Component)slots[11], this);
			slots[10] = new Component(17);	Engine.attach((Component)slots[10], this);
			break;	
		case 180:
			CityLogic.initArrays((short)180, 15, 1, 9, this);
			Engine.setup(layout, variant, this);
			slots[11] = null;
			slots[14] = new Component(true, true);
			Engine.attach((Component)slots[14], this);
			slots[10] = new Component(false, 1);
			Engine.attach((Component)slots[10], this);
			break;
		case 88:
			CityLogic.initArrays((short)88, 19, 1, 8, this);
			Engine.setup(layout, variant, this);
			slots[14] = null;
			slots[13] = null;
			slots[12] = null; 
			slots[18] = null;
			slots[17] = null;
			// Only the slot 14 array is filled, with six Node(1) objects by the loop below. The
			// slot 13 Node array and the three Component arrays keep null elements, so code
			// reading them must handle nulls.
			slots[14] = new Node[6];	
			slots[13] = new Node[6];
			counters[7] = -1;	
			slots[12] = new Component[5];
			slots[18] = new Component[5];	
			slots[17] = new Component[7];
			slots[16] = new Component(true, true);
			slots[10] = new Component(1);
		 	for(int i = 0; i < ((Node[])slots[14]).length; i++) ((Node[])slots[14])[i] = new Node(1);
			Engine.attach((Component)slots[16], this);
			Engine.attach((Component)slots[10], this);
			break;	
		case 141:
			CityLogic.initArrays((short)141, 11, 0, 7, this); 
			Engine.setup(layout, variant, this);
			slots[10] = new Component(true, true);
			Engine.attach((Component)slots[10], this);
			break;
		case 143:
			CityLogic.initArrays((short)143, 11, 0, 6, this);
			Engine.setupShared(layout, variant, this);
			phase = 1;
			slots[10] = new Component(true, true);
			Engine.attach((Component)slots[10], this);
			slots[9] = new Component(false, 1);
			Engine.attach((Component)slots[9], this);
			break;
		case 106:
			CityLogic.initArrays((short)106, 12, 0, 7, this);
			Engine.setup(layout, variant, this);
			slots[11] = new Component(true, true);
			Engine.attach((Component)slots[11], this);
			slots[10] = new Component(false, 1);
			Engine.attach((Component)slots[10], this);
			break;
		// Any code not listed, including negative ones, gets kind 9 with 8 slots and only the base
		// setup.
		default: CityLogic.initArrays((short)9, 8, 0, 6, this); 	CityLogic.setupBase(layout, variant, this);
		}
	}


    /*
 * Builds a game component whose contents are chosen by an integer type code. The constructor
 * switches on the code and first calls CityLogic.initArrays, which the class comment says
 * allocates the counters, flags and slots arrays. It then fills in starting values, and for many
 * codes it builds further Component objects into slots, so one construction can create a whole
 * tree of children. Several codes share one setup by passing the same first number to initArrays,
 * and any code without its own case gets the default setup. Some cases reach outside the new
 * object: they pass it or its children to Engine, write into other components such as
 * CityLogic.rootComponent or the game component, or read slots of components returned by Engine,
 * so those components must already exist.
 */
    /**
 * All data sits in public fields that other code indexes directly, so a reader must know which
 * case built an instance before casting or indexing its arrays.
 */
    /**
     * Per-type integers. Some cases start entries at -1 (types 8, 53, 55, 99, 133, 138) and others
     * at fixed starting numbers (22, 78, 87, 126, 133).
     */
    /**
     * Set explicitly only by types 46, 62, 125, 132 and 147. Every other type leaves it as the
     * earlier calls in its case left it.
     */
    /**
     * Set explicitly by types 55, 62, 64, 78, 87, 125, 132 and 147. Type 64 also copies it into
     * flags[0].
     */
    /**
     * Short values per type. Many sprite-like cases overwrite index 4 with -1 after
     * Engine.initSprite, and some also set index 7 or 11.
     */
    /**
     * Holds different things per type: child Components, arrays of Component, Node, Tile or
     * other element types, int, byte, boolean and short arrays, a Vector or a String. A reader
     * must cast each entry to exactly what its case stored, or the cast throws ClassCastException.
     */
    /**
     * No branch of this constructor assigns this field directly.
     */

    /**
     * Sets up a component of the given type: allocates its arrays and fills in
     * the type's starting values and child components.
     */
    public Component(int type) {
        // In every case, the indices written after initArrays stay below the counts passed to it:
        // slots below the second argument, flags below the third, counters below the fourth. For
        // example, case 31 passes 40 and writes up to slots[38], and case 138 passes 10 and writes
        // up to counters[9]. A new write past those counts would need a larger count.
        switch (type) {
            case 0:
                CityLogic.initArrays((short) 0, 0, 0, 0, this);
                return;
            case 1:
                CityLogic.initArrays((short) 1, 7, 0, 0, this);
                // Every Engine or CityLogic call that receives this comes after initArrays in its
                // case, so the arrays already exist when that call runs.
                Engine.initIndicator(false, this);
                return;
            case 2:
                CityLogic.initArrays((short) 2, 0, 0, 0, this);
                return;
            case 4:
            case 83:
                // Codes 4 and 83 both pass 83, so new Component(4) runs exactly the same setup as
                // new Component(83).
                CityLogic.initArrays((short) 83, 6, 7, 0, this);
                Engine.initActor(this);
                return;
            case 5:
            case 7:
            case 9:
            case 14:
            case 16:
            case 23:
            case 33:
            case 41:
            case 50:
            case 51:
            case 56:
            case 59:
            case 60:
            case 63:
            case 88:
            case 106:
            case 110:
            case 121:
            case 124:
            case 139:
            case 141:
            case 143:
            case 148:
            case 149:
            case 151:
            case 160:
            case 169:
            case 176:
            case 180:
                // All 29 codes in this group pass 7 and do nothing else, so new Component(180) and
                // new Component(5) end with identical calls.
                CityLogic.initArrays((short) 7, 0, 0, 0, this);
                return;
            case 6:
            case 32:
            case 82:
            case 92:
            case 96:
            case 100:
            case 134:
            case 136:
            case 137:
            case 166:
                // flags[4] is written after Engine.initSprite, so -1 is what the component holds
                // when the constructor returns, whatever that call stored there. The same holds in
                // the other cases with this pattern.
                CityLogic.initArrays((short) 82, 5, 7, 0, this);
                Engine.initSprite(this);
                flags[4] = -1;
                return;
            case 8:
            case 21:
                CityLogic.initArrays((short) 8, 1, 0, 1, this);
                // Codes 8 and 21 share this setup and both start counters[0] at -1.
                counters[0] = -1;
                return;
            case 10:
                CityLogic.initArrays((short) 10, 0, 0, 0, this);
                return;
            case 11:
            case 13:
            case 58:
            case 74:
            case 128:
            case 153:
            case 172:
                CityLogic.initArrays((short) 172, 3, 5, 0, this);
                Engine.initSprite(this);
                return;
            case 12:
                CityLogic.initArrays((short) 12, 0, 0, 0, this);
                return;
            case 15:
                CityLogic.initArrays((short) 15, 0, 0, 0, this);
                return;
            case 17:
                CityLogic.initArrays((short) 17, 3, 0, 0, this);
                return;
            case 18:
                CityLogic.initArrays((short) 18, 0, 0, 1, this);
                counters[0] = 2;
                return;
            case 19:
                CityLogic.initArrays((short) 19, 4, 7, 0, this);
                Engine.initSprite(this);
                flags[4] = -1;
                return;
            case 20:
                CityLogic.initArrays((short) 20, 2, 0, 1, this);
                return;
            case 22:
                CityLogic.initArrays((short) 22, 1, 0, 2, this);
                // slots[0] is left null, and counters[0] starts at 32.
                slots[0] = null;
                counters[0] = 32;
                return;
            case 24:
                CityLogic.initArrays((short) 24, 0, 0, 0, this);
                return;
            case 25:
                CityLogic.initArrays((short) 25, 0, 0, 0, this);
                return;
            case 26:
                CityLogic.initArrays((short) 26, 3, 3, 0, this);
                Engine.initSprite(this);
                // Slot 2 is the last index the slot count of 3 allows. It gets a short[3] whose
                // entries Java sets to 0.
                slots[2] = new short[3];
                return;
            case 27:
                CityLogic.initArrays((short) 27, 1, 0, 0, this);
                return;
            case 28:
                CityLogic.initArrays((short) 28, 0, 0, 1, this);
                counters[0] = 0;
                return;
            case 29:
                CityLogic.initArrays((short) 29, 2, 0, 1, this);
                return;
            case 30:
                CityLogic.initArrays((short) 30, 1, 0, 1, this);
                // Creating the Element[5] array makes no Element objects; all five entries are null
                // until other code fills them.
                slots[0] = new Element[5];
                return;
            case 31:
                {
                    // This case writes the highest slot index in the switch, slots[38], under a
                    // slot count of 40. It builds two type-107 children, a type-54 component and a
                    // component from another constructor.
                    CityLogic.initArrays((short) 31, 40, 8, 3, this);
                    Engine.setupLayout(5013657, this);
                    slots[18] = null;
                    slots[38] = null;
                    slots[12] = null;
                    slots[17] = null;
                    slots[16] = null;
                    slots[30] = null;
                    slots[24] = null;
                    slots[21] = null;
                    // The Component arrays created here hold only nulls. The two type-107 children
                    // are built separately into slots 10 and 11.
                    slots[18] = new Component[32];
                    Component first = new Component(107);
                    slots[10] = first;
                    Component second = new Component(107);
                    slots[11] = second;
                    slots[38] = new Component[4];
                    slots[12] = new Component[4];
                    slots[17] = new Component[3];
                    slots[16] = new Component[3];
                    slots[30] = new Component[5];
                    slots[24] = new Component[6];
                    slots[21] = new Node[45];
                    Component third = new Component(true, false);
                    slots[26] = third;
                    // Each attach call casts a slot that the preceding lines have just filled
                    // with a Component. The children are added in the order 26, 10, 11.
                    Engine.attach((Component) slots[26], this);
                    Engine.attach((Component) slots[10], this);
                    Engine.attach((Component) slots[11], this);
                    // The type-54 component is kept in slot 29 but is not passed to attach,
                    // unlike the three components above.
                    Component panel = new Component(54);
                    slots[29] = panel;
                    // register comes last, after every slot and child of this case is in place.
                    // The same holds in each other case that calls it.
                    Engine.register(this);
                    return;
                }
            case 35:
                CityLogic.initArrays((short) 35, 18, 0, 0, this);
                return;
            case 36:
                CityLogic.initArrays((short) 36, 0, 0, 0, this);
                return;
            case 37:
                {
                    // The slot count of 34 covers the highest index written here, slots[33]. Note
                    // that this case calls Engine.setupLayout, as case 31 does.
                    CityLogic.initArrays((short) 37, 34, 9, 8, this);
                    Engine.setupLayout(5177502, this);
                    slots[17] = null;
                    slots[32] = null;
                    slots[24] = null;
                    slots[33] = null;
                    slots[20] = null;
                    slots[19] = null;
                    slots[29] = null;
                    slots[18] = null;
                    slots[28] = null;
                    slots[17] = new Component[24];
                    slots[32] = new Component[24];
                    slots[24] = new Node[7];
                    slots[33] = new Component[12];
                    slots[20] = new Component[12];
                    slots[19] = new Component[8];
                    slots[29] = new Component[8];
                    slots[18] = new Component[8];
                    slots[28] = new Component[4];
                    Component panel = new Component(true, 54);
                    slots[27] = panel;
                    // Only slot 15 is added as a child; the component in slot 27 is stored without
                    // attach. Building type 67 also builds a type-133 component, which in turn
                    // builds a type-7 component.
                    Component host = new Component(67);
                    slots[15] = host;
                    Engine.attach((Component) slots[15], this);
                    Engine.register(this);
                    return;
                }
            case 38:
                CityLogic.initArrays((short) 38, 0, 0, 0, this);
                return;
            case 39:
                CityLogic.initArrays((short) 39, 2, 0, 1, this);
                return;
            case 42:
                CityLogic.initArrays((short) 42, 0, 0, 0, this);
                return;
            case 44:
                {
                    // counters has 6 entries here, and only counters[4] is set explicitly. Slots 1
                    // and 2 stay null.
                    CityLogic.initArrays((short) 44, 4, 0, 6, this);
                    slots[1] = null;
                    slots[2] = null;
                    counters[4] = 0;
                    Node archive = new Node(1);
                    slots[0] = archive;
                    return;
                }
            case 45:
                CityLogic.initArrays((short) 45, 1, 0, 0, this);
                return;
            case 46:
                CityLogic.initArrays((short) 46, 5, 0, 6, this);
                mode = 0;
                return;
            case 49:
                CityLogic.initArrays((short) 49, 0, 0, 0, this);
                return;
            case 52:
                CityLogic.initArrays((short) 52, 5, 7, 0, this);
                Engine.initSprite(this);
                flags[4] = -1;
                return;
            case 53:
                // counters 2 and 3 start at -1 and flags[11] at 1. flags[7] ends at 0, because its
                // last write in this case is 0.
                CityLogic.initArrays((short) 53, 8, 12, 4, this);
                Engine.initSprite(this);
                flags[4] = -1;
                flags[7] = 1;
                counters[2] = -1;
                counters[3] = -1;
                flags[11] = 1;
                flags[7] = 0;
                return;
            case 54:
                CityLogic.initArrays((short) 54, 7, 11, 4, this);
                Engine.initPanel(true, this);
                return;
            case 55:
                {
                    // One new Component(55) creates seven components in all: itself, 156, 57, the
                    // 178 and 171 that type 57 builds, 82 and 22. The type-178 component registers
                    // itself with Engine during this construction.
                    CityLogic.initArrays((short) 55, 9, 3, 3, this);
                    slots[8] = null;
                    flags[1] = 0;
                    Component tileLayer = new Component(156);
                    slots[4] = tileLayer;
                    Component view = new Component(57);
                    slots[2] = view;
                    phase = 1;
                    Block block = new Block(null, 2);
                    slots[6] = block;
                    Component sprite = new Component(82);
                    slots[3] = sprite;
                    counters[1] = -1;
                    counters[2] = -1;
                    flags[2] = -1;
                    // slots[8] is set to null above and stays null until this int[6] replaces it.
                    slots[8] = new int[6];
                    slots[0] = new Component(22);
                    // bindParent runs only after slot 3 holds the type-82 child, so the cast to
                    // Component succeeds.
                    CityLogic.bindParent(this, (Component) slots[3]);
                    return;
                }
            case 57:
                {
                    CityLogic.initArrays((short) 57, 3, 0, 0, this);
                    Component markerLayer = new Component(178);
                    slots[0] = markerLayer;
                    slots[1] = new Component(171);
                    return;
                }
            case 62:
                CityLogic.initArrays((short) 62, 0, 0, 0, this);
                // Both mode and phase start at -1 for this type. Type 78 builds one of these as
                // its slot-0 child.
                phase = -1;
                mode = -1;
                return;
            case 64:
                {
                    CityLogic.initArrays((short) 64, 2, 1, 0, this);
                    slots[1] = null;
                    // The value 255 fits a short without wrapping, so flags[0] receives 255
                    // unchanged.
                    phase = 255;
                    slots[0] = new Component(77);
                    flags[0] = phase;
                    // This writes into the static CityLogic.rootComponent. That component must
                    // exist and have at least four slots, or this line throws. Each new type-64
                    // component replaces whatever slot 3 held before.
                    CityLogic.rootComponent.slots[3] = this;
                    // The Track array has exactly one entry, built with Track(0). Type 147 reads
                    // entry 0 of a Track[] taken from the stage's slot 1.
                    Track[] tracks = new Track[1];
                    for (int k = 0; k < 1; k++) {
                        tracks[k] = new Track(0);
                    }
                    slots[1] = tracks;
                    return;
                }
            case 65:
                CityLogic.initArrays((short) 65, 4, 0, 0, this);
                slots[3] = null;
                slots[1] = null;
                slots[2] = null;
                // Each row of the int[12][] is null until the next loop gives it an int[2].
                slots[3] = new int[12][];
                slots[1] = new Node[5];
                slots[2] = new Node[4];
                for (int k = 0; k < 12; k++) {
                    ((int[][]) slots[3])[k] = new int[2];
                }
                // channels 0 to 4 and 6 start at 100, the rest at 0
                for (int k = 0; k < 12; k++) {
                    // The byte cast does not change k, since k runs from 0 to 11. For example, k =
                    // 5 is outside 0 to 4 and is not 6, so it gets 0. k = 6 is also outside 0 to
                    // 4, but the k != 6 test sends it to 100.
                    byte channel = (byte) k;
                    int inRange;
                    if (channel >= 0 && channel <= 4) {
                        inRange = 1;
                    } else {
                        inRange = 0;
                    }
                    if (inRange == 0 && k != 6) {
                        Engine.setChannel((byte) k, 0, this);
                    } else {
                        Engine.setChannel((byte) k, 100, this);
                    }
                }
                return;
            case 66:
                CityLogic.initArrays((short) 66, 2, 2, 0, this);
                // flags[1] starts at 255; flags[0] keeps whatever initArrays gave it.
                flags[1] = 255;
                return;
            case 67:
                {
                    CityLogic.initArrays((short) 67, 2, 0, 0, this);
                    // The type-133 child builds its own type-7 component and links it; initHost
                    // adds the animation the emitter shows.
                    Component emitter = new Component(133);
                    slots[0] = emitter;
                    Engine.initHost(this);
                    return;
                }
            case 68:
                {
                    CityLogic.initArrays((short) 68, 3, 0, 0, this);
                    // slots[1] holds an empty, non-null String, and slots[0] is null.
                    String text = new String();
                    slots[1] = text;
                    slots[0] = null;
                    return;
                }
            case 70:
                CityLogic.initArrays((short) 70, 0, 0, 0, this);
                return;
            case 71:
                CityLogic.initArrays((short) 71, 1, 0, 1, this);
                slots[0] = null;
                counters[0] = -1;
                // The int[9] starts as nine zeros. pushStep is called for 8, 7, 6, 5, 4 and 2
                // only; 3, 1 and 0 are not passed here.
                slots[0] = new int[9];
                Engine.pushStep(8, this);
                Engine.pushStep(7, this);
                Engine.pushStep(6, this);
                Engine.pushStep(5, this);
                Engine.pushStep(4, this);
                Engine.pushStep(2, this);
                return;
            case 75:
                {
                    CityLogic.initArrays((short) 75, 3, 0, 4, this);
                    slots[1] = null;
                    slots[2] = null;
                    // The bindParent call needs slot 0 to hold the type-82 child first. Slot 1 stays
                    // null, and slot 2 gets an int[13].
                    Component sprite = new Component(82);
                    slots[0] = sprite;
                    CityLogic.bindParent(this, (Component) slots[0]);
                    slots[2] = new int[13];
                    return;
                }
            case 77:
                CityLogic.initArrays((short) 77, 2, 0, 1, this);
                // Both arrays have one entry: a null Component and a 0 int.
                slots[0] = new Component[1];
                slots[1] = new int[1];
                return;
            case 78:
                {
                    // Both flags start at -1 and counters[0] at 25000. Jobs 2 and 1 go to slots
                    // 1 and 2, and children of types 62, 173 and 138 go to slots 0, 4 and 5.
                    CityLogic.initArrays((short) 78, 6, 2, 4, this);
                    flags[1] = -1;
                    flags[0] = -1;
                    Job firstJob = new Job(2);
                    slots[1] = firstJob;
                    Component stats = new Component(62);
                    slots[0] = stats;
                    Job secondJob = new Job(1);
                    slots[2] = secondJob;
                    slots[5] = new Component(138);
                    slots[4] = new Component(173);
                    counters[0] = 25000;
                    phase = 1;
                    return;
                }
            case 80:
            case 105:
            case 155:
                // Codes 80, 105 and 155 all pass 105 and get no further setup.
                CityLogic.initArrays((short) 105, 0, 0, 0, this);
                return;
            case 81:
                {
                    // Slot 17 is nulled and stays null. Slots 15 and 16 hold the type-67 and
                    // type-107 children.
                    CityLogic.initArrays((short) 81, 26, 9, 8, this);
                    Engine.setupLayout(5210271, this);
                    slots[17] = null;
                    Component host = new Component(67);
                    slots[15] = host;
                    slots[16] = new Component(107);
                    // Children are added in the order 16 then 15, the reverse of the order in
                    // which the slots were filled.
                    Engine.attach((Component) slots[16], this);
                    Engine.attach((Component) slots[15], this);
                    Engine.register(this);
                    return;
                }
            case 86:
                CityLogic.initArrays((short) 86, 0, 0, 0, this);
                return;
            case 87:
                CityLogic.initArrays((short) 87, 1, 0, 2, this);
                // counters[0] starts at 225 and phase at 6.
                counters[0] = 225;
                phase = 6;
                return;
            case 89:
            case 102:
                CityLogic.initArrays((short) 89, 0, 0, 0, this);
                return;
            case 91:
                CityLogic.initArrays((short) 91, 2, 1, 1, this);
                // Types 91 and 190 both use Engine.initLabel, with slot counts of 2 and 3.
                Engine.initLabel(this);
                return;
            case 94:
                CityLogic.initArrays((short) 94, 5, 5, 1, this);
                Engine.initSprite(this);
                // slots[4] is the last slot the count of 5 allows, and it holds a single-int
                // array.
                slots[4] = new int[1];
                return;
            case 97:
                CityLogic.initArrays((short) 97, 3, 0, 1, this);
                slots[0] = null;
                slots[1] = null;
                // Both boolean[9] arrays start with all nine entries false.
                slots[0] = new boolean[9];
                slots[1] = new boolean[9];
                counters[0] = 0;
                return;
            case 98:
                CityLogic.initArrays((short) 98, 5, 12, 0, this);
                Engine.initSprite(this);
                // Both flags[4] and flags[11] start at -1, and 11 is the last index the flag count
                // of 12 allows.
                flags[4] = -1;
                flags[11] = -1;
                return;
            case 99:
                CityLogic.initArrays((short) 99, 1, 0, 5, this);
                slots[0] = null;
                // The int[3] is then filled with -1. Of the five counters, all but counters[2] are
                // set to -1.
                slots[0] = new int[3];
                counters[0] = -1;
                counters[4] = -1;
                counters[3] = -1;
                counters[1] = -1;
                for (int k = 0; k < 3; k++) {
                    ((int[]) slots[0])[k] = -1;
                }
                return;
            case 101:
                CityLogic.initArrays((short) 101, 0, 0, 0, this);
                return;
            case 103:
                CityLogic.initArrays((short) 103, 0, 0, 0, this);
                return;
            case 104:
            case 108:
            case 168:
            case 179:
                CityLogic.initArrays((short) 104, 0, 0, 0, this);
                return;
            case 107:
                CityLogic.initArrays((short) 107, 4, 0, 0, this);
                return;
            case 111:
                CityLogic.initArrays((short) 111, 0, 0, 1, this);
                return;
            case 113:
                CityLogic.initArrays((short) 113, 0, 0, 0, this);
                return;
            case 114:
                CityLogic.initArrays((short) 114, 0, 0, 0, this);
                return;
            case 115:
                CityLogic.initArrays((short) 115, 0, 0, 0, this);
                return;
            case 117:
                CityLogic.initArrays((short) 117, 1, 0, 0, this);
                return;
            case 119:
                CityLogic.initArrays((short) 119, 5, 7, 0, this);
                Engine.initSprite(this);
                flags[4] = -1;
                return;
            case 120:
                CityLogic.initArrays((short) 120, 0, 0, 0, this);
                return;
            case 123:
                CityLogic.initArrays((short) 123, 3, 0, 0, this);
                return;
            case 125:
                CityLogic.initArrays((short) 125, 1, 0, 0, this);
                slots[0] = null;
                slots[0] = new boolean[9];
                phase = 0;
                mode = 10;
                return;
            case 126:
                {
                    CityLogic.initArrays((short) 126, 1, 0, 3, this);
                    // counters[1] starts at 65536 and counters[0] at 0.
                    counters[1] = 65536;
                    counters[0] = 0;
                    // The Vector starts with capacity 0 and, per java.util.Vector, grows by 32
                    // elements each time it fills.
                    Vector vector = new Vector<>(0, 32);
                    slots[0] = vector;
                    return;
                }
            case 127:
                CityLogic.initArrays((short) 127, 0, 0, 0, this);
                return;
            case 129:
                {
                    CityLogic.initArrays((short) 129, 23, 9, 1, this);
                    Engine.initActor(this);
                    slots[12] = null;
                    slots[6] = null;
                    slots[7] = null;
                    // Engine.getPlayer() must already return a component whose slot 4 holds a
                    // Component or null; anything else throws ClassCastException here.
                    Component area = (Component) Engine.getPlayer().slots[4];
                    slots[10] = area;
                    Component map = Engine.getView(Engine.getPlayer());
                    slots[15] = map;
                    slots[12] = new Tile[9];
                    // Both byte arrays have 4875 entries, all zero at creation.
                    slots[6] = new byte[4875];
                    slots[7] = new byte[4875];
                    Block block = new Block(0);
                    slots[11] = block;
                    Scope scope = new Scope(0);
                    slots[13] = scope;
                    // Settings are applied last, after the Block and Scope are in slots 11 and
                    // 13.
                    Engine.applySettings(CityLogic.getAreaScope(Engine.getGame()), this);
                    return;
                }
            case 130:
            case 188:
                // Codes 130 and 188 share this setup, which uses CityLogic.initView and no
                // Engine call.
                CityLogic.initArrays((short) 188, 5, 9, 0, this);
                CityLogic.initView(this);
                return;
            case 132:
                {
                    CityLogic.initArrays((short) 132, 1, 0, 0, this);
                    slots[0] = null;
                    mode = 6;
                    phase = 2;
                    // slots[0] gets its own short[5] copy of 5, 6, 7, 9, 11, so later changes to
                    // slots[0] don't touch the local values array.
                    short[] values = new short[5];
                    values[0] = 5;
                    values[1] = 6;
                    values[2] = 7;
                    values[3] = 9;
                    values[4] = 11;
                    slots[0] = new short[5];
                    for (int k = 0; k < 5; k++) {
                        ((short[]) slots[0])[k] = values[k];
                    }
                    return;
                }
            case 133:
                CityLogic.initArrays((short) 133, 7, 10, 4, this);
                CityLogic.initView(this);
                // Here the new type-7 component is passed first and this second, the reverse of
                // the bindParent calls in types 55, 75 and 170.
                CityLogic.bindParent(new Component(7), this);
                counters[2] = 75;
                counters[0] = 0;
                counters[1] = -1;
                flags[7] = 0;
                return;
            case 135:
                CityLogic.initArrays((short) 135, 4, 0, 0, this);
                slots[3] = null;
                // slots[0] is a byte[15] of zeros. Slots 1 and 3 are null, and slot 2 is not
                // written in this case.
                slots[0] = new byte[15];
                slots[1] = null;
                for (int k = 0; k < 15; k++) {
                    ((byte[]) slots[0])[k] = 0;
                }
                return;
            case 138:
                CityLogic.initArrays((short) 138, 2, 0, 10, this);
                slots[1] = null;
                slots[0] = null;
                // Both arrays start empty: twelve zeros and forty null SpriteSlot entries. counters 0
                // and 3 are the only ones not set to -1.
                slots[1] = new int[12];
                slots[0] = new SpriteSlot[40];
                counters[4] = -1;
                counters[6] = -1;
                counters[1] = -1;
                counters[8] = -1;
                counters[5] = -1;
                counters[7] = -1;
                counters[2] = -1;
                counters[9] = -1;
                return;
            case 142:
                CityLogic.initArrays((short) 142, 0, 0, 0, this);
                return;
            case 144:
                CityLogic.initArrays((short) 144, 0, 0, 0, this);
                return;
            case 145:
                CityLogic.initArrays((short) 145, 0, 0, 0, this);
                return;
            case 146:
                {
                    CityLogic.initArrays((short) 146, 9, 0, 2, this);
                    slots[1] = null;
                    // The Region[300] holds only nulls. The Unit arguments 5, 3, 0, 1, 7, 2, 6 go
                    // to slots 2 through 8 in that order, and 4 is not used.
                    slots[1] = new Region[300];
                    slots[2] = new Unit(5);
                    slots[3] = new Unit(3);
                    slots[4] = new Unit(0);
                    slots[5] = new Unit(1);
                    slots[6] = new Unit(7);
                    slots[7] = new Unit(2);
                    slots[8] = new Unit(6);
                    Component iterator = new Component(20);
                    slots[0] = iterator;
                    return;
                }
            case 147:
                {
                    CityLogic.initArrays((short) 147, 2, 0, 0, this);
                    slots[1] = new Component(123);
                    // Engine.getStage() must already exist with a Track[] of at least one entry in
                    // slot 1. If slot 1 is null, the cast succeeds and indexing throws
                    // NullPointerException.
                    Track track = ((Track[]) Engine.getStage().slots[1])[0];
                    slots[0] = track;
                    phase = 1;
                    mode = 0;
                    Engine.register(this);
                    return;
                }
            case 150:
                {
                    CityLogic.initArrays((short) 150, 6, 9, 1, this);
                    Engine.initSprite(this);
                    // flags[5] starts at 0 and flags[7] at 1. Slot 2 gets its own Node(1).
                    flags[5] = 0;
                    Node textNode = new Node(1);
                    slots[2] = textNode;
                    flags[7] = 1;
                    return;
                }
            case 152:
                {
                    CityLogic.initArrays((short) 152, 12, 8, 2, this);
                    // Slot 11 is the last index the slot count of 12 allows, and it holds the
                    // child passed to attach.
                    Engine.setupLayout(4718736, this);
                    slots[11] = new Component(false, true);
                    Engine.attach((Component) slots[11], this);
                    Engine.register(this);
                    return;
                }
            case 154:
                {
                    CityLogic.initArrays((short) 154, 11, 12, 2, this);
                    CityLogic.initScreen(this);
                    Component hub = new Component(35);
                    slots[10] = hub;
                    ((Component) slots[10]).runState();
                    Engine.initBounds(this);
                    flags[11] = 0;
                    Engine.register(this);
                    return;
                }
            case 156:
                CityLogic.initArrays((short) 156, 4, 0, 0, this);
                slots[1] = null;
                // Slot 1 is nulled and then replaced by a Tile[9] of nulls. Slots 0, 2 and 3 are
                // not written.
                slots[1] = new Tile[9];
                return;
            case 157:
                CityLogic.initArrays((short) 157, 0, 0, 0, this);
                return;
            case 159:
                {
                    CityLogic.initArrays((short) 159, 2, 0, 1, this);
                    slots[1] = null;
                    // counters[0] starts at 2719827, and slot 1 is null until the Component[225]
                    // below.
                    counters[0] = 2719827;
                    Node archive = new Node(1);
                    // The Node(1) is passed to CityLogic.openArchive with the "gamelib" path,
                    // and that call's result goes to the constructor taking 76.
                    Component first = new Component(CityLogic.openArchive(Engine.archivePath("gamelib"), archive), 76);
                    slots[0] = first;
                    slots[1] = new Component[225];
                    short variant = CityLogic.getVariant();
                    // Engine.getGame() must return a component with at least ten slots, because
                    // slot 9 is written below.
                    Component game = Engine.getGame();
                    // each variant gets its own extra component in the game's slot 9
                    Component extra;
                    if (6 == variant) {
                        extra = new Component(144);
                    } else if (9 == variant) {
                        extra = new Component(114);
                    } else if (5 == variant) {
                        extra = new Component(120);
                    } else if (11 == variant) {
                        extra = new Component(86);
                    } else if (7 == variant) {
                        extra = new Component(103);
                    } else {
                        extra = null;
                    }
                    // For example, variant 9 stores a new type-114 component, while variant 3, or
                    // any value other than 5, 6, 7, 9 or 11, stores null, so slot 9 never keeps a
                    // component from earlier. These are the same five numbers that type 132
                    // stores.
                    game.slots[9] = null;
                    game.slots[9] = extra;
                    return;
                }
            case 162:
                CityLogic.initArrays((short) 162, 9, 11, 2, this);
                // Types 154 and 162 both use CityLogic.initScreen, but only 154 adds a child, a
                // scroller and registration.
                CityLogic.initScreen(this);
                return;
            case 164:
                CityLogic.initArrays((short) 164, 0, 0, 0, this);
                return;
            case 165:
                CityLogic.initArrays((short) 165, 8, 10, 2, this);
                Engine.initSprite(this);
                flags[4] = -1;
                // flags[4] starts at -1 and flags[7] at 1. There are 8 slots and 10 flags.
                flags[7] = 1;
                return;
            case 167:
                CityLogic.initArrays((short) 167, 6, 9, 4, this);
                CityLogic.initView(this);
                return;
            case 170:
                {
                    CityLogic.initArrays((short) 170, 6, 0, 0, this);
                    // The type-183 child allocates two Component arrays of 8 and 4 entries. bindParent
                    // ties this to the type-82 child in slot 4.
                    Component sprite = new Component(82);
                    slots[4] = sprite;
                    Component itemCache = new Component(183);
                    slots[5] = itemCache;
                    CityLogic.bindParent(this, (Component) slots[4]);
                    return;
                }
            case 171:
                CityLogic.initArrays((short) 171, 7, 0, 0, this);
                return;
            case 173:
                CityLogic.initArrays((short) 173, 1, 0, 2, this);
                slots[0] = null;
                // Slot 0 becomes an int[27] of zeros.
                slots[0] = new int[27];
                return;
            case 175:
                CityLogic.initArrays((short) 175, 0, 0, 0, this);
                return;
            case 177:
                CityLogic.initArrays((short) 177, 2, 3, 0, this);
                Engine.initSprite(this);
                return;
            case 178:
                CityLogic.initArrays((short) 178, 13, 0, 2, this);
                slots[1] = null;
                slots[5] = null;
                slots[12] = null;
                slots[9] = null;
                slots[8] = null;
                slots[11] = null;
                slots[7] = null;
                // Each array holds only nulls at first. The two Component[300] arrays in slots 7
                // and 11 are the largest, and Joint[45] fills slot 1.
                slots[1] = new Joint[45];
                slots[5] = new Component[6];
                slots[12] = new Component[4];
                slots[9] = new Component[4];
                slots[8] = new Component[4];
                slots[11] = new Component[300];
                slots[7] = new Component[300];
                Engine.register(this);
                return;
            case 181:
                {
                    CityLogic.initArrays((short) 181, 7, 0, 1, this);
                    // Slot 5 gets a Vector that starts at capacity 0 and grows by 32 elements when
                    // it fills. The other six slots are not written.
                    Vector vector = new Vector<>(0, 32);
                    slots[5] = vector;
                    return;
                }
            case 182:
                {
                    CityLogic.initArrays((short) 182, 4, 0, 0, this);
                    // Archives from the "static", "wap", "wapstatic" and "NULL" paths go to slots
                    // 1, 3, 2 and 0 respectively, not in path order.
                    Node staticArchive = new Node(Engine.archivePath("static"), 1);
                    slots[1] = staticArchive;
                    Node wapArchive = new Node(Engine.archivePath("wap"), 1);
                    slots[3] = wapArchive;
                    Node wapStaticArchive = new Node(Engine.archivePath("wapstatic"), 1);
                    slots[2] = wapStaticArchive;
                    new Node(Engine.archivePath(""), 1);
                    Node nullArchive = new Node(Engine.archivePath("NULL"), 1);
                    slots[0] = nullArchive;
                    return;
                }
            case 183:
                CityLogic.initArrays((short) 183, 2, 0, 1, this);
                slots[0] = null;
                slots[1] = null;
                // Both arrays hold only nulls: 8 entries in slot 0 and 4 in slot 1.
                slots[0] = new Component[8];
                slots[1] = new Component[4];
                return;
            case 184:
                CityLogic.initArrays((short) 184, 0, 0, 0, this);
                return;
            case 185:
                CityLogic.initArrays((short) 185, 0, 0, 0, this);
                return;
            case 186:
                CityLogic.initArrays((short) 186, 0, 0, 0, this);
                return;
            case 189:
                // The slot count of 17 covers slots[16]. flags[4] starts at -1 and flags[7] at 1.
                CityLogic.initArrays((short) 189, 17, 8, 1, this);
                Engine.initSprite(this);
                flags[4] = -1;
                slots[16] = null;
                slots[8] = null;
                slots[7] = null;
                slots[15] = null;
                slots[8] = new Component[9];
                flags[7] = 1;
                slots[7] = new Component[10];
                slots[15] = new Component[10];
                slots[16] = new Component[3];
                return;
            case 190:
                CityLogic.initArrays((short) 190, 3, 1, 1, this);
                Engine.initLabel(this);
                return;
            default:
                // Every code without its own case lands here, including negatives and values above
                // 190. For example, new Component(3) and new Component(191) both pass 191 and get
                // an Node[12] of nulls in slot 7.
                CityLogic.initArrays((short) 191, 14, 7, 0, this);
                Engine.initSprite(this);
                flags[4] = -1;
                slots[7] = null;
                slots[7] = new Node[12];
                return;
        }
    }

    /*
 * Tears down and builds Component objects whose behaviour depends on a numeric kind. release()
 * switches on kind and, for each kind, empties entries of the untyped slots array, recursively
 * releases child components, and hands subtrees or the component itself to CityLogic and Engine
 * helpers. The constructor switches on a mode, calls CityLogic.initArrays with a kind number and
 * three counts, then fills mode-specific slots with arrays and objects. Because slots holds many
 * types, each access casts to whatever that kind keeps at that index, so a mismatched kind and
 * index fails with ClassCastException. Many kinds return early while flags[7] is nonzero, leaving
 * every reference in place.
 */
    // The per-kind release method and the constructor.
    // Used here, declared elsewhere in this class:
    //   public void update(int value, int code)
    //   public void refresh()
  /**
   * Per-kind integer values: kind 32 reads counters[2] as its used entry count, kind 180 reads
   * counters[7], and the constructor stores value in counters[0] for modes 140 and 187.
   */
  /**
   * Kind 178 releases only while mode is 0, and kind 46 always resets it to 0.
   */
  /**
   * A nonzero flags[7] makes kinds 6, 31, 32, 37, 81, 92, 134, 136, 152 and 166 skip their release
   * work.
   */
  /**
   * Untyped per-kind storage whose element type and meaning at each index depend on kind, so every
   * read casts before use.
   */

  // Drops the references held for this component's kind and hands its parts back to the engine.
  public void release()
  {
    // Kinds without a case fall to default, which visits this component with null and clears
    // slots[3]; kinds 104 and 179 do nothing.
    switch (this.kind)
    {
    case 1:
    {
      // Read before anything is cleared, because the loop below nulls the slots[4] entries. It is
      // taken from index 1 only but governs the slots[3] handling at both indexes.
      boolean hasSecondPair = ((Component[])this.slots[3])[1] != null;
      // Index 1 of each pair has counters[2] zeroed and update(0, 0) called while it is still
      // referenced, before the loop unlinks it.
      if (((Component[])this.slots[4])[1] != null)
      {
        ((Component[])this.slots[4])[1].counters[2] = 0;
        ((Component[])this.slots[4])[1].update(0, 0);
      }
      if (hasSecondPair)
      {
        ((Component[])this.slots[3])[1].counters[2] = 0;
        ((Component[])this.slots[3])[1].update(0, 0);
      }
      // Both indexes of slots[0] and slots[1] are cleared unconditionally. A slots[3] entry is
      // unlinked only where the slots[4] entry at the same index is non-null.
      for (int x = 0; x < 2; x++)
      {
        ((Component[])this.slots[1])[x] = null;
        ((Component[])this.slots[0])[x] = null;
        if (((Component[])this.slots[4])[x] != null)
        {
          CityLogic.linkToRoot(((Component[])this.slots[4])[x]);
          ((Component[])this.slots[4])[x] = null;
          if (hasSecondPair)
          {
            CityLogic.linkToRoot(((Component[])this.slots[3])[x]);
            ((Component[])this.slots[3])[x] = null;
          }
        }
      }
      this.slots[6] = null;
      // The subtree in slots[2] is released only when present, then the reference is dropped.
      if ((Component)this.slots[2] != null)
      {
        CityLogic.releaseTree((Component)this.slots[2]);
        this.slots[2] = null;
      }
      break;
    }
    // Children in slots 5, 8, 6 and 12 are cast and released with no null check, so this kind
    // needs all four present. slots[5] is released before this component is linked to root.
    case 4:
      ((Component)this.slots[5]).release();
      CityLogic.linkToRoot(this);
      ((Component)this.slots[8]).release();
      ((Component)this.slots[6]).release();
      ((Component)this.slots[12]).release();
      this.slots[13] = null;
      this.slots[11] = null;
      ((Block)this.slots[9]).content = null;
      // The Block in slots[9] keeps its identity but loses its content.
      this.slots[7] = null;
      if (((Component)this.slots[10]) != null)
      {
        CityLogic.releaseTree((Component)this.slots[10]);
        this.slots[10] = null;
      }
      break;
    case 6:
      // With flags[7] set, nothing of this kind is released.
      if (this.flags[7] != 0) {
          break;
      }
      this.slots[13] = null;
      // Checked again after slots[13] is cleared; leaving here keeps slots[10] and the state in
      // place.
      if (this.flags[7] != 0) {
          break;
      }
      this.slots[10] = null;
      CityLogic.releaseState(this);
      break;
    // These four kinds only hand their resources back.
    case 9:
    case 110:
    case 148:
    case 151:
      CityLogic.releaseResources(this);
      break;
    case 14:
      // Each of the three components is disposed with true only when present, then dropped.
      if ((Component)this.slots[22] != null)
      {
        CityLogic.dispose(true, (Component)this.slots[22]);
        this.slots[22] = null;
      }
      if ((Component)this.slots[24] != null)
      {
        CityLogic.dispose(true, (Component)this.slots[24]);
        this.slots[24] = null;
      }
      if ((Component)this.slots[23] != null)
      {
        CityLogic.dispose(true, (Component)this.slots[23]);
        this.slots[23] = null;
      }
      // The arrays in slots 10, 15 and 16 are emptied entry by entry but kept, so their lengths
      // stay readable. The arrays must be non-null.
      for (int x = 0; x < ((byte[][])this.slots[10]).length; x++) {
        ((byte[][])this.slots[10])[x] = null;
      }
      for (int x = 0; x < ((Item[])this.slots[15]).length; x++) {
        ((Item[])this.slots[15])[x] = null;
      }
      for (int x = 0; x < ((Node[])this.slots[16]).length; x++) {
        ((Node[])this.slots[16])[x] = null;
      }
      this.slots[14] = null;
      this.slots[29] = null;
      this.slots[25] = null;
      this.slots[13] = null;
      this.slots[20] = null;
      this.slots[21] = null;
      this.slots[18] = null;
      this.slots[26] = null;
      // Runs only after every slot above has been cleared.
      CityLogic.updateLink(this);
      break;
    case 16:
    {
        if (((Component)this.slots[10]) != null)
        {
            // The component is disabled only when the slots[10] child is running and every child
            // of slots[9] is valid. This happens before that child is linked to root, released and
            // visited with null.
            if ((Engine.isRunning((Component)this.slots[10])) && (CityLogic.allChildrenValid((Component)this.slots[9])))
            {
                CityLogic.setEnabled(false, this);
            }
            CityLogic.linkToRoot((Component)this.slots[10]);
            ((Component)this.slots[10]).release();
            CityLogic.visitNode(null, (Component)this.slots[10]);
        }
        CityLogic.releaseBuffers(this);
        CityLogic.releaseAux(this);
        CityLogic.dropHandler(12, this);
        ((Component)this.slots[17]).refresh();
        if (((Element)this.slots[14]) != null)
        {
            // The Element is handed to Engine.attach together with this component before the
            // reference is dropped.
            Engine.releaseSequence((Element)this.slots[14], this);
            this.slots[14] = null;
        }
        CityLogic.releaseTimer(this);
        ((Component)this.slots[8]).refresh();
        Engine.unregister((Component)this.slots[8]);
        this.slots[18] = null;
        // Reached in two hops from the game root, through its slots[10] and then that
        // component's slots[9]. It is computed even when slots[16] is null, so both hops must be
        // non-null.
        Component trackPlayer = (Component)((Component)Engine.getGame().slots[10]).slots[9];
        if (((Component)this.slots[16]) != null)
        {
            // The track player is unregistered only while its mode is 0, but it is always stopped
            // and given back the stage's track.
            if (trackPlayer.mode == 0)
            {
                Engine.unregister(trackPlayer);
            }
            CityLogic.clearTarget(trackPlayer);
            Engine.link(null, trackPlayer);
            CityLogic.releaseTree((Component)this.slots[16]);
        }
        CityLogic.releaseResources(this);
        break;
    }
    case 17:
    	// Each of the three references is destroyed, visited or released only when present, and
    	// cleared afterwards.
    	if ((Component)this.slots[1] != null)
        {
            Engine.destroy((Component)this.slots[1]);
            this.slots[1] = null;
        }
        if ((Component)this.slots[2] != null)
        {
            CityLogic.visitNode(null, (Component)this.slots[2]);
            this.slots[2] = null;
        }
        if ((Component)this.slots[0] != null)
        {
            CityLogic.releaseTree((Component)this.slots[0]);
            this.slots[0] = null;
        }
        break;
    case 23:
    case 121:
    	// Drops slots[12] before the link is updated.
    	this.slots[12] = null;
        CityLogic.updateLink(this);
        break;
    case 29:
    {
        // The bundle is looked up through the player's state, not through this component.
        Component bundle = (Component)Engine.getState(Engine.getPlayer()).slots[5];
        if (bundle != null){
	        // Only the first counters[3] sprite entries are unloaded. For example, counters[3] = 3
	        // unloads entries 0 to 2 and leaves the rest untouched. The bundle itself is not
	        // cleared.
	        for (int x = 0; x < bundle.counters[3]; x++){
	        	Engine.unloadSprite(((SpriteSlot[])bundle.slots[0])[x].sprite);
	        }
        }
        this.slots[1] = null;
        if ((Component)this.slots[0] != null)
        {
            CityLogic.releaseTree((Component)this.slots[0]);
            this.slots[0] = null;
        }
        break;
    }
    case 31:
      // With flags[7] set, nothing of this kind is released.
      if (this.flags[7] != 0) {
        break;
      }
      Engine.unlinkChild((Component)this.slots[29]);
      this.slots[29] = null;
      // Parent links of slots 10 and 11 are cut while the references are still held, and only then
      // cleared.
      CityLogic.visitNode(null, (Component)this.slots[10]);
      this.slots[10] = null;
      CityLogic.visitNode(null, (Component)this.slots[11]);
      this.slots[11] = null;
      this.slots[33] = null;
      this.slots[35] = null;
      this.slots[28] = null;
      this.slots[18] = null;
      this.slots[34] = null;
      this.slots[37] = null;
      this.slots[27] = null;
      this.slots[14] = null;
      // Exactly four children are expected in slots[12]; each present one is released and then
      // dropped.
      for (int j = 0; j < 4; j++) {
        if (((Component[])this.slots[12])[j] != null)
        {
          ((Component[])this.slots[12])[j].release();
          ((Component[])this.slots[12])[j] = null;
        }
      }
      // These arrays are emptied by their own lengths but kept.
      for (int j = 0; j < ((Component[])this.slots[38]).length; j++) {
        ((Component[])this.slots[38])[j] = null;
      }
      for (int j = 0; j < ((Component[])this.slots[17]).length; j++) {
        ((Component[])this.slots[17])[j] = null;
      }
      for (int j = 0; j < ((Component[])this.slots[16]).length; j++) {
        ((Component[])this.slots[16])[j] = null;
      }
      for (int j = 0; j < ((Component[])this.slots[30]).length; j++) {
        ((Component[])this.slots[30])[j] = null;
      }
      this.slots[19] = null;
      this.slots[20] = null;
      if ((Component)this.slots[31] != null)
      {
          Engine.destroy((Component)this.slots[31]);
        this.slots[31] = null;
      }
      this.slots[39] = null;
      this.slots[32] = null;
      if ((Component)this.slots[13] != null)
      {
          // The linked component loses its slots[3] and is registered again under its counters[0]
          // before this reference is dropped.
          Component linked = (Component)this.slots[13];
        linked.slots[3] = null;
        Engine.register(linked.counters[0], linked);
        this.slots[13] = null;
      }
      this.slots[15] = null;
      this.slots[36] = null;
      // slots 23 and 22 are released with no null check, so this kind needs both present.
      CityLogic.releaseTree((Component)this.slots[23]);
      this.slots[23] = null;
      CityLogic.releaseTree((Component)this.slots[22]);
      this.slots[22] = null;
      CityLogic.releaseState(this);
      break;
    case 32:
    	// With flags[7] set, nothing of this kind is released.
    	if (this.flags[7] != 0) {
    		break;
    	}
    	// Only the first counters[2] entries are visited. For example, counters[2] = 2 covers
    	// indexes 0 and 1. The paired slots[19] entry is cleared only where the slots[14] entry is
    	// non-null.
    	for (int j = 0; j < this.counters[2]; j++) {
    		if (((Component[])this.slots[14])[j] != null)
    		{
    			((Component[])this.slots[14])[j].release();
    			((Component[])this.slots[14])[j] = null;
    			((Component[])this.slots[19])[j] = null;
    		}
    	}
    	this.slots[15] = null;
    	this.slots[16] = null;
    	this.slots[13] = null;
    	// Checked again after slots 13, 15 and 16 are cleared; leaving here keeps slots[10] and
    	// the state in place.
    	if (this.flags[7] != 0) {
    		break;
    	}
      this.slots[10] = null;
      CityLogic.releaseState(this);
      break;
    case 37:
      if (this.flags[7] != 0) {
          break;
        }
      Engine.unlinkChild((Component)this.slots[27]);
      // A fixed 24 entries are visited, so slots[17] must hold at least 24.
      for (int ii = 0; ii<24; ii++)
      {
          if (((Component[])this.slots[17])[ii] != null)
          { 
              ((Component[])this.slots[17])[ii].release();
              (((Component[])this.slots[17])[ii]) = null;
          }
      }
      // Children and the slots[25] tree go before the registry is cleared.
      Engine.releaseChildren(this);
      CityLogic.releaseTree((Component)this.slots[25]);
      this.slots[25] = null;
      Engine.unregister(this);
      break;
    case 41:
    case 56:
    case 106:
    case 141:
        // These four kinds only update their link.
        CityLogic.updateLink(this);
        break;
    case 43:
    	// slots[0] is always dropped, and the slots[2] tree only when present.
    	this.slots[0] = null;
        if ((Component)this.slots[2] != null)
        {
          CityLogic.releaseTree((Component)this.slots[2]);
          this.slots[2] = null;
        }
        break;
    case 46:
      // A registered component is removed from the Vector in CityLogic.root.slots[5], which drops
      // only its first occurrence, and it keeps slots[3]. An unregistered one loses slots[3]. Both
      // paths set mode to 0.
      if (Engine.isRegistered(this))
      {
        ((Vector)CityLogic.root.slots[5]).removeElement(this);
        this.mode = 0;
        break;
      }
      this.slots[3] = null;
      this.mode = 0;
      break;
    case 50:
    case 139:
      CityLogic.releaseResources(this);
      break;
    case 51:
    case 143:
    case 149:
    case 176:
      // Drops slots[8] before the node is reset.
      this.slots[8] = null;
      CityLogic.resetNode(this);
      break;
    case 57:
    	((Component)this.slots[0]).release();
    	((Component)this.slots[1]).release();
      this.slots[2] = null;
      break;
    case 58:
      // It is unregistered before the component is visited with null and its slots[3]
      // dropped.
      Engine.unregister(this);
      CityLogic.visitNode(null, this);
      this.slots[3] = null;
      break;
    case 60:
      // The owner's slots[6] is linked to root and removed from the owner's list, but the owner
      // keeps that reference.
      if ((Component)this.slots[1] != null)
      {
        Component owner=(Component)this.slots[1];
        CityLogic.linkToRoot((Component)owner.slots[6]);
        CityLogic.removeFromList(owner, (Component)owner.slots[6]);
      }
      CityLogic.updateLink(this);
      break;
    case 61:
    {
      // The component in slots[3] must hold Node arrays of at least five entries in slots[1] and
      // four in slots[2]. It is emptied here, but this component keeps it.
      Component valueSet = (Component)this.slots[3];
      for (int x = 0; x < 5; x++) {
          ((Node[])valueSet.slots[1])[x] = null;
      }
      valueSet.slots[0] = null;
      for (int x = 0; x < 4; x++) {
          ((Node[])valueSet.slots[2])[x] = null;
      }
      // The slots[5] tree is released with no null check.
      CityLogic.releaseTree((Component)this.slots[5]);
      this.slots[5] = null;
      break;
    }
    case 63:
      // slots[13] is visited with null and slots[11] released as a tree, each only when present.
      if ((Component)this.slots[13] != null)
      {
        CityLogic.visitNode(null, (Component)this.slots[13]);
        this.slots[13] = null;
      }
      this.slots[14] = null;
      if ((Component)this.slots[11] != null)
      {
        CityLogic.releaseTree((Component)this.slots[11]);
        this.slots[11] = null;
      }
      this.slots[15] = null;
      this.slots[8] = null;
      // The node is reset only after its slots are cleared.
      CityLogic.resetNode(this);
      break;
    case 67:
    {
      Component target = (Component)this.slots[0];
      // The target in slots[0] is detached and loses its slots[6], yet this component keeps
      // slots[0].
      Engine.unlinkChild(target);
      target.slots[6] = null;
      this.slots[1] = null;
      break;
    }
    case 78:
    {
      Job firstSession = (Job)this.slots[1];
      // A session in state 1 is finished through Engine; any other state is closed through
      // CityLogic. Both sessions must be non-null.
      if (firstSession.state != 1)
      {
        CityLogic.release(firstSession);
      }
      else
      {
        Engine.finishSession(firstSession);
      }
      Job secondSession = (Job)this.slots[2];
      if (secondSession.state != 1)
      {
        CityLogic.release(secondSession);
      }
      else
      {
        Engine.finishSession(secondSession);
      }
      break;
    }
    case 81:
      // With flags[7] set, nothing of this kind is released.
      if (this.flags[7] != 0) {
        break;
      }  
      // The slots[16] parent link is cut before that slot is cleared.
      CityLogic.visitNode(null, (Component)this.slots[16]);
      this.slots[19] = null;
      this.slots[22] = null;
      this.slots[24] = null;
      this.slots[16] = null;
      this.slots[15] = null;
      this.slots[21] = null;
      CityLogic.releaseTree((Component)this.slots[18]);
      this.slots[18] = null;
      Engine.unregister(this);
      break;
    case 83:
      ((Component)this.slots[5]).release();
      break;
    case 85:
    {
      Component session = Engine.getSession();
      boolean focused;
      // focused is true only when the session component's slots[7] is the same object as the
      // component at the current index. Identity is compared, not equality.
      if ((Component)session.slots[7] != null && (Component)session.slots[7] == Engine.mapOf(Engine.getCurrentIndex()))
      {
        focused = true;
      }
      else {
        focused = false; }
      // The looked-up component is released only when focus is elsewhere.
      if (!focused) {
        Engine.getView(this).release();
      }
      break;
    }
    case 88:
      this.slots[8] = null;
      this.slots[15] = null;
      // The first five children in slots[12] are released with their slots[18] partners. The loop
      // below then empties all of slots[18], including entries beyond five.
      for (int x = 0; x < 5; x++) {
        if (((Component[])this.slots[12])[x] != null)
        {
          ((Component[])this.slots[12])[x].release();
          ((Component[])this.slots[12])[x] = null;
          ((Component[])this.slots[18])[x] = null;
        }
      }
      for (int x = 0; x < ((Component[])this.slots[18]).length; x++) {
        ((Component[])this.slots[18])[x] = null;
      }
      for (int x = 0; x < ((Component[])this.slots[17]).length; x++) {
        ((Component[])this.slots[17])[x] = null;
      }
      CityLogic.updateLink(this);
      break;
    case 92:
      // With flags[7] set, nothing of this kind is released.
      if (this.flags[7] != 0) {
        break;
      }
      this.slots[24]=null;
      // The child in slots[25] is released only when present, and the links are cleared last.
      if ((Component)this.slots[25] != null)
      {
        ((Component)this.slots[25]).release();
        this.slots[25] = null;
      }
      this.slots[27]=null;
      this.slots[28]=null;
      this.slots[26]=null;
      CityLogic.clearLinks(this);
      break;
    case 93:
      // The tree is released only when present, but both slots are cleared either way.
      if ((Component)this.slots[0] != null)
      {
        CityLogic.releaseTree((Component)this.slots[0]);
      }
      this.slots[1] = null;
      this.slots[0] = null;
      break;
    case 96:
      // Kind 96 is also what the constructor's default mode passes to initArrays.
      CityLogic.releaseState(this);
      break;
    case 100:
    	// Only the registry is cleared.
    	Engine.unregister(this);
      break;
    case 102:
      // Three pairs are handled: the child in slots[0] is released and the entry in slots[2]
      // visited with null. Each entry is cleared only if it was non-null.
      for (int x = 0; x < 3; x++)
      {
        Component child=((Component[])this.slots[0])[x];
        if (child != null)
        {
          child.release();
          ((Component[])this.slots[0])[x] = null;
        }
        Component visited=((Component[])this.slots[2])[x];
        if (visited != null)
        {
          CityLogic.visitNode(null, visited);
          ((Component[])this.slots[2])[x] = null;
        }
      }
      break;
    case 104:
    case 179:
    	break;
    case 107:
      // The child in slots[1] is released only when present. The slots[2] tree is released with no
      // null check.
      if ((Component)this.slots[1] != null)
      {
        ((Component)this.slots[1]).release();
        this.slots[1] = null;
      }
      this.slots[0] = null;
      CityLogic.releaseTree((Component)this.slots[2]);
      this.slots[2] = null;
      break;
    case 108:
      // The child in slots[1] is released first. The trees in slots 6 and 5 are released only when
      // present.
      if ((Component)this.slots[1] != null)
      {
        ((Component)this.slots[1]).release();
        this.slots[1] = null;
      }
      this.slots[0] = null;
      this.slots[4] = null;
      this.slots[8] = null;
      this.slots[7] = null;
      this.slots[2] = null;
      this.slots[3] = null;
      if ((Component)this.slots[6] != null)
      {
        CityLogic.releaseTree((Component)this.slots[6]);
        this.slots[6] = null;
      }
      if ((Component)this.slots[5] != null)
      {
        CityLogic.releaseTree((Component)this.slots[5]);
        this.slots[5] = null;
      }
      break;
    case 112:
      // Drops slots[0], and releases the slots[2] tree only when present.
      this.slots[0] = null;
      if ((Component)this.slots[2] != null)
      {
        CityLogic.releaseTree((Component)this.slots[2]);
        this.slots[2] = null;
      }
      break;
    case 124:
        // Only updates the link.
        CityLogic.updateLink(this);
        break;
    case 129:
      // The component links itself to root and clears its slots before the individual references
      // are dropped.
      CityLogic.linkToRoot(this);
      CityLogic.clearSlots(this);
      this.slots[8] = null;
      this.slots[17] = null;
      this.slots[16] = null;
      if ((Component)this.slots[9] != null)
      {
          CityLogic.linkToRoot((Component)this.slots[9]);
        this.slots[9] = null;
      }
      CityLogic.releaseTree((Component)this.slots[14]);
      this.slots[14] = null;
      // The slots[19] component is destroyed only when present.
      if ((Component)this.slots[19] != null)
      {
        Engine.destroy((Component)this.slots[19]);
        this.slots[19] = null;
      }
      this.slots[21] = null;
      this.slots[22] = null;
      ((Component)this.slots[5]).release();
      break;
    case 134:
      // With flags[7] set, nothing of this kind is released.
      if (this.flags[7] != 0) {
        break;
      }
      CityLogic.resetState(this);
      CityLogic.clearLinks(this);
      break;
    case 136:
      // With flags[7] set, nothing of this kind is released.
      if (this.flags[7] != 0) {
          break;
        }
      // The component array in slots[10] is emptied but kept; the slots[11] component is destroyed
      // only when present.
      for (int x = 0; x < ((Component[])this.slots[10]).length; x++) {
        ((Component[])this.slots[10])[x] = null;
      }
      this.slots[9] = null;
      if ((Component)this.slots[11] != null)
      {
          Engine.destroy((Component)this.slots[11]);
        this.slots[11] = null;
      }
      CityLogic.releaseState(this);
      break;
    case 137:
      // Only the links are cleared.
      CityLogic.clearLinks(this);
      break;
    case 140:
      // The Node array built by the constructor for mode 140 is emptied but kept.
      for (int x = 0; x < ((Node[])this.slots[1]).length; x++) {
          ((Node[])this.slots[1])[x] = null;
      }
      if ((Component)this.slots[2] != null)
      {
        CityLogic.releaseTree((Component)this.slots[2]);
        this.slots[2] = null;
      }
      this.slots[0] = null;
      break;
    case 152:
      // With flags[7] set, nothing of this kind is released.
      if (this.flags[7] != 0) {
          break;
        }
      this.slots[9] = null;
      this.slots[10] = null;
      CityLogic.releaseState(this);
      break;
    case 156:
      // The Tile array is emptied but kept. The slots[2] tree is released only when present, yet
      // the slot is always cleared.
      for (int x = 0; x < ((Tile[])this.slots[1]).length; x++) {
          ((Tile[])this.slots[1])[x] = null;
      }
      if ((Component)this.slots[2] != null) {
          CityLogic.releaseTree((Component)this.slots[2]);
      }
      this.slots[2] = null;
      this.slots[3] = null;
      this.slots[0] = null;
      break;
    case 160: 
    	// Only resets the node.
    	CityLogic.resetNode(this);
    	break;
    case 163:
      // The short array the constructor allocates for mode 163 is zeroed in place rather than
      // dropped.
      for (int x = 0; x < ((short[])this.slots[4]).length; x++) {
        ((short[])this.slots[4])[x] = 0;
      }
      if((Component)this.slots[1] != null)
      {
        CityLogic.releaseTree((Component)this.slots[1]);
        this.slots[1] = null;
      }
      break;
    case 166:
      if (this.flags[7] != 0) {
          break;
        }
      this.slots[10] = null;
      CityLogic.releaseState(this);
      break;
    case 168:
      // slots[2] is visited only when present but always cleared; the slots[0] tree is released
      // only when present.
      if ((Component)this.slots[2] != null)
      {
        CityLogic.visitNode(null, (Component)this.slots[2]);
      }
      this.slots[2] = null;
      this.slots[1] = null;
      if ((Component)this.slots[0] != null)
      {
        CityLogic.releaseTree((Component)this.slots[0]);
        this.slots[0] = null;
      }
      break;
    case 169:
      ((Component)this.slots[13]).release();
      CityLogic.visitNode(null, (Component)this.slots[13]);
      ((Component)this.slots[14]).refresh();
      for (int x = 0; x < ((Node[])this.slots[10]).length; x++) {
        ((Node[])this.slots[10])[x] = null;
      }
      CityLogic.releaseTree((Component)this.slots[12]);
      this.slots[12] = null;
      this.slots[9] = null;
      CityLogic.releaseResources(this);
      break;
    case 171:
      // Five plain references are dropped, then the slots[5] tree is released only when present.
      this.slots[3] = null;
      this.slots[0] = null;
      this.slots[1] = null;
      this.slots[2] = null;
      this.slots[4] = null;
      if ((Component)this.slots[5] != null)
      {
        CityLogic.releaseTree((Component)this.slots[5]);
        this.slots[5] = null;
      }
      break;
    case 178:
      // A nonzero mode makes this kind skip its release entirely.
      if (this.mode != 0){
    	  break;
      }
      this.slots[2] = null;

      // The first four children of slots[8] and the first 300 of slots[7] are released, so the
      // arrays must be at least that long. Their references stay in the arrays.
      for (int x = 0; x < 4; x++)
        if (((Component[])this.slots[8])[x] != null)
        {  
        	((Component[])this.slots[8])[x].release();
        }
      for (int x = 0; x < 300; x++)
        if (((Component[])this.slots[7])[x] != null)
        {
          ((Component[])this.slots[7])[x].release();
        }
      if ((Component)this.slots[3] != null)
      {
    	  CityLogic.releaseTree((Component)this.slots[3]);
        this.slots[3] = null;
      }
      this.slots[0] = null;
      // The cache is cleared between the two subtree releases.
      CityLogic.clearCache(this);
      this.slots[10] = null; 
      if ((Component)this.slots[4] != null)
      {
        CityLogic.releaseTree((Component)this.slots[4]);
        this.slots[4] = null;
      } 
      this.slots[6] = null;
      Engine.unregister(this);
      break;
    case 180:
	      // The first counters[7] entries are cleared, then the array is dropped and the counter
	      // zeroed, so a later release skips the loop.
	      if ((Component[])this.slots[11] != null)
	      {
	          for (int x = 0; x<this.counters[7]; x++)
	          {
	            ((Component[])this.slots[11])[x] = null;
	          }
	        }
		  this.slots[11] = null;
	      this.counters[7] = 0;
	      CityLogic.updateLink(this);
	      break;
    case 189:
      // Ten children in slots[7] are released with their slots[15] partners, each only where
      // present.
      for (int x = 0; x < 10; x++) {
        if (((Component[])this.slots[7])[x] != null) {
          ((Component[])this.slots[7])[x].release();
          ((Component[])this.slots[7])[x] = null;
          ((Component[])this.slots[15])[x] = null;
        }
      }
      if ((Component)this.slots[6] != null)
      {
        ((Component)this.slots[6]).release();
        this.slots[6] = null;
        this.slots[6] = null;
      }
      this.slots[5] = null;
      // The array in slots[8] is emptied but kept, and the slots[10] tree is released only when
      // present.
      for (int x = 0; x < ((Component[])this.slots[8]).length; x++) {
        ((Component[])this.slots[8])[x] = null;
      }
      this.slots[9] = null;
      this.slots[11] = null;
      this.slots[12] = null;
      if ((Component)this.slots[10] != null)
      {
          CityLogic.releaseTree((Component)this.slots[10]);
	      this.slots[10] = null;
      }
      this.slots[14] = null;
      break;
    case 191:
      // Plain references go first; slots[11] is destroyed and slots[13] visited only when present.
      this.slots[10] = null;
      this.slots[5] = null;
      this.slots[6] = null;
      this.slots[12] = null;
      if ((Component)this.slots[11] != null)
      {
          Engine.destroy((Component)this.slots[11]);
        this.slots[11] = null;
      }
      if ((Component)this.slots[13] != null)
      {
        CityLogic.visitNode(null, (Component)this.slots[13]);
        this.slots[13] = null;
      }
      // The Node array is emptied but kept, then the slots[8] tree is released only when present.
      for (int ii = 0; ii < ((Node[])this.slots[7]).length; ii++)
      {
        ((Node[])this.slots[7])[ii] = null;
      }
      if ((Component)this.slots[8] != null)
      {
        CityLogic.releaseTree((Component)this.slots[8]);
        this.slots[8] = null;
      }
      break;
    default:
      // Any kind without its own case is visited with null and loses slots[3].
      CityLogic.visitNode(null, this);
      this.slots[3] = null;
    }
  }

/**
 * Builds a component for _mode by calling CityLogic.initArrays with a kind number and three
 * counts, then filling mode-specific slots; value supplies a size, a counter value or a binding
 * argument depending on the mode.
 */
public Component(int value, int _mode)
{
	switch (_mode)
    {
	    // All six modes pass the kind number 100 to initArrays and bind the component to value
	    // through Engine.
	    case 100:
	    case 37:
	    case 81:
    	case 137:
		case 92:
		case 134:
	      CityLogic.initArrays((short)100, 15, 9, 8, this);
	      Engine.bind(value, this);
	      break;
	    case 163:
	      CityLogic.initArrays((short)163, 5, 0, 6, this);
	      this.slots[4] = null;
	      // Mode 163 gets a 14523-entry short array, which its release zeroes, two 454-entry int
	      // arrays and a Scope built over this component.
	      this.slots[4] = new short[14523];
	      this.slots[2] = new int[454];
	      this.slots[3] = new int[454];
	      this.slots[0] = new Scope(this, 1);
	      // counters 1 to 4 start at -1, and counters[5] holds the key Engine.offset derives
	      // from the constant and value.
	      this.counters[1] = -1;
	      this.counters[2] = -1;
	      this.counters[3] = -1;
	      this.counters[4] = -1;
	      this.counters[5] = Engine.offset(2162754, value);
	      break;
	    case 140:
	      CityLogic.initArrays((short)140, 3, 0, 1, this);
	      this.slots[1] = null;
	      // value is stored before countLevels is called with this component. The Node array is
	      // then sized by getStateOffset of that count.
	      this.counters[0] = value;
	      int levelCount = Engine.countLevels(this);
	      this.slots[1] = new Node[CityLogic.getStateOffset(levelCount)];
	      break;
	    case 187:
	      CityLogic.initArrays((short)187, 1, 0, 2, this);
	      this.slots[0] = null;
	      this.counters[0] = value;
	      // The buffer holds value bytes, so a negative value throws NegativeArraySizeException.
	      this.slots[0] = new byte[value];
	      break;
	    default:
      	// Any other mode passes kind number 96 to initArrays, which matches release's case 96, and
      	// then has slots allocated from value.
      	CityLogic.initArrays((short)96, 9, 8, 2, this);
      	CityLogic.allocateSlots(value, this);
    }
}

    /**
 * Runs one step of behaviour chosen by kind: some kinds build child components into the untyped
 * slots slots, some refresh screens or lists, and some compute values into counters and flags. Each
 * kind expects particular types at particular slots indexes, and a wrong layout fails at the cast.
 * Shared context comes from static helpers on Engine and CityLogic, such as focus, cursor, root
 * and registry. Many branches call runState on child components, so what those calls do depends on
 * each child's own kind. Kinds with no case fall back to update(0, 0).
 */
    /**
     * Integer slots whose meaning depends on kind. Branches use them as indexes, counts, bounds
     * and timers, and several use -1 to mean "not yet found".
     */
    /**
     * Short flag slots whose meaning depends on kind. Branches compare them with zero or -1, or
     * narrow them to byte first.
     */
    /**
     * Heterogeneous slots read through casts: child components, arrays, nodes, renderers and
     * configs. The type at each index is fixed per kind and is never checked before the cast.
     */

    /**
     * Dispatches on kind. The cases listed together share one body, and cases with an empty body
     * do nothing at all instead of reaching update(0, 0).
     */
    public void runState() {
        switch (kind) {
        case 1:
            // Attaches both entries of slots[1] to slots[6] and flags the owner's parent (flags[3]
            // = 1). Each entry gets a fresh kind-126 component in slots[4], which is then connected
            // to it, so slots[1] and slots[4] must hold at least two entries.
            for (int i = 0; i < 2; i++) {
                Component owner = (Component) slots[6];
                Component child = ((Component[]) slots[1])[i];
                // The child's own counters[0] is the key it is attached under.
                CityLogic.attachChild(owner, child.counters[0], child);
                ((Component) slots[6]).getParent().flags[3] = 1;
                ((Component[]) slots[4])[i] = new Component(126);
                Engine.connect(((Component[]) slots[1])[i], ((Component[]) slots[4])[i]);
            }
            ((Component[]) slots[4])[0].update(0, 0);
            // The second group (slots[5] with slots[0]/slots[3]) is optional. When slots[5] is null
            // the method returns after the first group has been built and updated.
            if ((Component) slots[5] == null) {
                return;
            }
            // Same steps as the first group, applied to slots[0] under owner slots[5], with the new
            // components stored in slots[3].
            for (int i = 0; i < 2; i++) {
                Component owner = (Component) slots[5];
                Component child = ((Component[]) slots[0])[i];
                CityLogic.attachChild(owner, child.counters[0], child);
                ((Component) slots[5]).getParent().flags[3] = 1;
                ((Component[]) slots[3])[i] = new Component(126);
                Engine.connect(((Component[]) slots[0])[i], ((Component[]) slots[3])[i]);
            }
            ((Component[]) slots[3])[0].update(0, 0);
            break;
        case 4: {
            ((Component) slots[5]).runState();
            // slots[5] is run before the focus's slots[4] is linked to slots[8], and slots[6] is run
            // after. The binds below then hook slots[8], slots[6] and slots[12] onto slots[13].
            Component layer = (Component) slots[8];
            Engine.setLayer((Component) Engine.getPlayer().slots[4], layer);
            ((Component) slots[6]).runState();
            // slots[9] must be a Block. Its target is set to slots[13] before slots[12] is bound.
            Engine.attach((Component) slots[8], (Component) slots[13]);
            Engine.attach((Component) slots[6], (Component) slots[13]);
            ((Block) slots[9]).target = (Component) slots[13];
            Engine.attach((Component) slots[12], (Component) slots[13]);
            // The tree is redrawn only when the cursor has a position. finish runs either way.
            if (CityLogic.hasPosition(Engine.getSession())) {
                Engine.present(Engine.getPlayer());
            }
            Engine.redraw(this);
            break;
        }
        // These three kinds share the same child-linking step.
        case 9:
        case 50:
        case 139:
            CityLogic.linkChildren(this);
            break;
        case 14: {
            // Fills slots[27] and slots[28] with the x and y of three column positions, indexed
            // 0..2. counters[7] later picks one of them for setSize.
            Engine.beginFrame(this);
            ((int[]) slots[27])[0] = -41;
            ((int[]) slots[28])[0] = -31;
            ((int[]) slots[27])[1] = 0;
            ((int[]) slots[28])[1] = -38;
            ((int[]) slots[27])[2] = -17;
            ((int[]) slots[28])[2] = 0;
            // Builds the component that is registered further down only when chosenActive ends true. It
            // is stored in slots[23] every time regardless.
            Component timer = new Component(new Component(126), 21);
            slots[23] = timer;
            CityLogic.setShown(false, (Component) slots[13]);
            Component player = Engine.getPlayer();
            boolean chosenActive = false;
            // A new column is chosen only while flags[2] is set, and flags[2] is cleared below,
            // so the choice happens once per request. Otherwise counters[6] and counters[7] keep their old
            // values.
            if (flags[2] != 0 && CityLogic.hasLinkedData(player)) {
                // Position of the focus within its group of three. For example, focus index 7 with
                // master counters[0] = 2 gives 7 - 6 = 1. Values outside 0..2 are reset to column 0.
                int i = Engine.indexOf(player) - Engine.lookupOwner(Engine.getPlayer()).counters[0] * 3;
                if (i < 0 || i >= 3) {
                    i = 0;
                }
                int column = i;
                Component master = Engine.lookupOwner(Engine.getPlayer());
                // The column counts as active only when flags[1] is set and the master's slots[1]
                // flag at this column's offset is true. That result also decides chosenActive.
                boolean columnActive = flags[1] != 0
                        && ((boolean[]) master.slots[1])[CityLogic.computeOffset(column, master)];
                chosenActive = columnActive;
                // pick the first free column when the current one is blocked
                if (!columnActive && CityLogic.isBlocked(column, this)) {
                    i = 0;
                    while (i < 3) {
                        if (!CityLogic.isBlocked(i, this))
                            break;
                        i++;
                    }
                    // If all three columns are blocked, i ends at 3 and column falls back to
                    // 0.
                    column = i >= 3 ? 0 : i;
                }
                // Both counters[7] and counters[6] take the chosen column. counters[6] drives Engine.setState and
                // counters[7] the size lookup, so each must stay within 0..2.
                counters[7] = column;
                counters[6] = counters[7];
            }
            ((Component) slots[19]).runState();
            Engine.setState(counters[6], false, (Component) slots[8]);
            Engine.hasNonZero((Component) slots[19]);
            flags[2] = 0;
            // For example, counters[7] = 1 gives size (0, -38) from the tables filled above.
            CityLogic.setSize((short) (((int[]) slots[27])[counters[7]]), (short) (((int[]) slots[28])[counters[7]]), (Component) slots[25]);

            Component master = Engine.lookupOwner(Engine.getPlayer());
            int page = master.counters[0];
            int variant = 0;
            for (int i = 0; i < 3; i++) {
                // A blocked column draws cell variant 3 unless it is the chosen column and chosenActive
                // holds. Each column owns four variants, i*4 .. i*4+3.
                if (CityLogic.isBlocked(i, this) && (i != counters[7] || !chosenActive)) {
                    variant = i * 4 + 3;
                } else {
                    int offset = CityLogic.computeOffset(i, master);
                    boolean toggled = ((boolean[]) master.slots[1])[offset];
                    // The master's page picks the variant. Page 0 gives 0, or 1 when toggled. Page
                    // 1 gives 1, or 2 when toggled. Pages 2 and 3 always give 2. For example,
                    // column 2 on page 1 with the toggle on gives 2*4 + 2 = 10. Any other page
                    // leaves variant as the previous column set it (0 at first).
                    switch (page) {
                    case 0:
                        variant = i * 4 + (toggled ? 1 : 0);
                        break;
                    case 1:
                        variant = i * 4 + (toggled ? 2 : 1);
                        break;
                    case 2:
                    case 3:
                        variant = i * 4 + 2;
                        break;
                    }
                }
                // slots[10] must hold at least twelve byte rows, and slots[15] at least three items.
                Engine.drawCell(((byte[][]) slots[10])[variant], ((Item[]) slots[15])[i]);
            }
            // Only on the active path: the root is updated, flags[3] is flagged, and slots[23] is
            // registered with counters[1] = 3000, slots[0] = slots[1] and counters[0] = 0.
            if (chosenActive) {
                Engine.clearHint(Engine.getGame());
                flags[3] = 1;
                ((Component) slots[23]).counters[1] = 3000;
                Component storedTimer = ((Component) slots[23]);
                storedTimer.slots[0] = ((Component) slots[1]);
                storedTimer.counters[0] = 0;
                Engine.register((Component) slots[23]);
            }

            if (Engine.hasFocus()) {
                master = Engine.lookupOwner(Engine.getPlayer());
                int focusIdx = Engine.indexOf(Engine.getPlayer());
                for (int i = 0; i < 3; i++) {
                    int offset = CityLogic.computeOffset(i, master);
                    // The choice is offered only for the column whose offset equals the focus
                    // index, when that column is not blocked and the master's slots[0] flag there
                    // is false.
                    if (focusIdx == offset && !CityLogic.isBlocked(i, this) && !((boolean[]) master.slots[0])[offset]) {
                        Component choice = (Component) slots[14];
                        // Columns map to choice targets 0→1, 1→0 and 2→2.
                        int target = (i == 0) ? 1 : (i == 1) ? 0 : 2;
                        Engine.setChoice(target, choice);
                        CityLogic.setShown(true, (Component) slots[14]);
                    }
                }
            }
            CityLogic.updateTile(this);
            break;
        }
        case 16: {
            // The focus target is read before any of the changes below, and the later solid and
            // carry checks use this same value.
            Component focusOwner = Engine.getState(Engine.getPlayer());
            Engine.startup((Component) slots[8]);
            flags[0] = 0;
            CityLogic.linkChildren(this);
            // slots[10] is run first, then attached under slots[1] and given its screen, and is
            // finished only near the end of this branch.
            Component screen = (Component) slots[10];
            screen.runState();
            Engine.attach(screen, (Component) slots[1]);
            CityLogic.setHost(Engine.getGame(), screen);
            Engine.stop(true, true, CityLogic.isReadyOrActive(focusOwner), this);
            Engine.sendCommand((byte) 5, CityLogic.getOwnerTarget((Component) ((Component) slots[9]).slots[4]));
            ((Component) slots[8]).restart();
            // The component is enabled when the focus owner has something in slots[2]. Otherwise
            // only slots[8] is updated.
            if ((Component) Engine.lookupOwner(Engine.getPlayer()).slots[2] != null) {
                CityLogic.setEnabled(true, this);
            } else {
                ((Component) slots[8]).updateLevel();
            }
            Component root = CityLogic.getRoot();
            byte b;
            // 10 works as a "no change" marker. b takes the root's mode (narrowed to byte) only
            // when needsReset holds, so a root mode of exactly 10 is never copied into flags[1].
            if (CityLogic.needsReset(root)) {
                b = (byte) root.mode;
            } else {
                b = 10;
            }
            if (b != 10) {
                flags[1] = b;
            }
            Engine.redraw(screen);
            if (!CityLogic.isSolidKind(focusOwner))
                CityLogic.resetAudio(this);
            if (CityLogic.isCarryable(focusOwner))
                CityLogic.setShown(true, (Component) slots[8]);
            // Both indexes go back to -1 before the icon ids are refreshed.
            counters[8] = -1;
            counters[7] = -1;
            CityLogic.updateIconIds(this);
            break;
        }
        // These kinds are deliberate no-ops, listed so that they skip the default update.
        case 17:
        case 67:
        case 104:
        case 168:
        case 179:
            break;
        case 23: {
            CityLogic.refreshScreen(this);
            // Entry 15 of slots[4] is copied into slots[5], and entry -44 is then removed from
            // slots[5].
            Node text = (Node) Engine.getEntry(15, (Component) slots[4]);
            Engine.showText(text, (Component) slots[5]);
            Engine.removeAt(-44, (Component) slots[5]);
            break;
        }
        case 35: {
            // Builds the whole child set for this kind. slots[13] is created last, after slots[1]
            // and the sequence table have been filled.
            slots[8] = new Component(132);
            slots[9] = new Component(147);
            slots[2] = new Component(125);
            slots[16] = new Component(99);
            slots[4] = new Component(159);
            slots[6] = new Component(45);

            // arrPair is handed to listOf while it is still being filled, so when arrPair[0] is
            // built, arrPair[1] is still null.
            Component[] arrPair = new Component[2];
            Node n1 = new Node(1);
            Node n2 = new Node(CityLogic.append(Engine.loadString("a"), n1), 1);
            arrPair[0] = new Component(CityLogic.append(new Node(1, 1), n2), CityLogic.listOf(arrPair), 6, 131);
            arrPair[1] = new Component(CityLogic.append(new Node(2, 1), n2), CityLogic.listOf(arrPair), 6, 131);
            slots[3] = arrPair;

            slots[0] = new Component(71);
            slots[17] = new Component(55);
            slots[5] = new Component((Component) slots[17], 33);
            slots[7] = new Component(18);
            slots[15] = new Component(170);
            slots[14] = new Component(39);
            // The context holds slots[15] as primary and slots[14] as secondary, so both must exist
            // before this point.
            Context context = new Context(1);
            slots[11] = context;
            Component child = (Component) slots[15];
            context.primary = child;

            child = (Component) slots[14];
            context.secondary = child;

            // Only slots 2, 3 and 4 of the seven markers are filled. The rest stay null.
            slots[12] = new Overlay[7];
            ((Overlay[]) slots[12])[2] = new Overlay(0);
            ((Overlay[]) slots[12])[3] = new Overlay(3);
            ((Overlay[]) slots[12])[4] = new Overlay(2);

            // Each sequence is stored at the slot named by its own id, so every id must fall
            // within 0..20. The order in which they are built does not affect where they land.
            slots[10] = new Sequence[21];

            slots[1] = new Component(75);
            // slots[1] gets a four-entry int array copied from arr, and counters[2] = 4 records its
            // length.
            int[] arr = new int[] {7, 8, 9, 10};
            child = (Component) slots[1];
            child.slots[1] = null;
            child.slots[1] = new int[4];
            child.counters[2] = 4;
            for (int i = 0; i < 4; i++)
                ((int[]) child.slots[1])[i] = arr[i];
            int[] frames = new int[4];
            frames[0] = 8;
            frames[1] = 9;
            frames[2] = 8;
            frames[3] = 9;
            // Each block follows the same pattern: four values, a new Sequence, initSequence with
            // a slot number, length 4 and one extra argument, then storage by id. A new array is
            // allocated for every sequence rather than reusing one.
            Sequence sequence = new Sequence(7);
            CityLogic.initSequence(0, frames, 4, 0, sequence);
            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 11;
            frames[1] = 12;
            frames[2] = 13;
            frames[3] = 8;
            sequence = new Sequence(1);
            CityLogic.initSequence(1, frames, 4, 0, sequence);
            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 10;
            frames[1] = 11;
            frames[2] = 10;
            frames[3] = 11;
            sequence = new Sequence(1);
            CityLogic.initSequence(2, frames, 4, 0, sequence);
            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 15;
            frames[1] = 14;
            frames[2] = 15;
            frames[3] = 16;
            sequence = new Sequence(3);
            CityLogic.initSequence(3, frames, 4, 2, sequence);
            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 13;
            frames[1] = 13;
            frames[2] = 12;
            frames[3] = 11;
            sequence = new Sequence(7);
            CityLogic.initSequence(4, frames, 4, 3, sequence);
            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 11;
            frames[1] = 11;
            frames[2] = 12;
            frames[3] = 13;
            sequence = new Sequence(7);
            CityLogic.initSequence(5, frames, 4, 3, sequence);
            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 16;
            frames[1] = 16;
            frames[2] = 16;
            frames[3] = 16;
            sequence = new Sequence(5);
            CityLogic.initSequence(6, frames, 4, 0, sequence);
            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 15;
            frames[1] = 14;
            frames[2] = 15;
            frames[3] = 8;
            sequence = new Sequence(5);
            // Slot 8 is initialised before slot 7. Storage by id makes this order irrelevant to
            // the table.
            CityLogic.initSequence(8, frames, 4, 0, sequence);
            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 15;
            frames[1] = 14;
            frames[2] = 15;
            frames[3] = 9;
            sequence = new Sequence(5);
            CityLogic.initSequence(7, frames, 4, 0, sequence);
            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 15;
            frames[1] = 14;
            frames[2] = 15;
            frames[3] = 11;
            sequence = new Sequence(2);
            CityLogic.initSequence(9, frames, 4, 1, sequence);
            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 15;
            frames[1] = 14;
            frames[2] = 15;
            frames[3] = 12;
            sequence = new Sequence(2);
            CityLogic.initSequence(10, frames, 4, 1, sequence);
            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 15;
            frames[1] = 14;
            frames[2] = 15;
            frames[3] = 13;
            sequence = new Sequence(2);
            CityLogic.initSequence(11, frames, 4, 1, sequence);
            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 15;
            frames[1] = 14;
            frames[2] = 15;
            frames[3] = 14;
            sequence = new Sequence(2);
            CityLogic.initSequence(12, frames, 4, 1, sequence);
            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 15;
            frames[1] = 14;
            frames[2] = 16;
            frames[3] = 9;
            sequence = new Sequence(2);
            CityLogic.initSequence(13, frames, 4, 0, sequence);
            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 14;
            frames[1] = 14;
            frames[2] = 14;
            frames[3] = 14;
            sequence = new Sequence(1);
            CityLogic.initSequence(14, frames, 4, 0, sequence);
            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 10;
            frames[1] = 12;
            frames[2] = 10;
            frames[3] = 12;
            sequence = new Sequence(1);
            CityLogic.initSequence(15, frames, 4, 0, sequence);

            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 13;
            frames[1] = 13;
            frames[2] = 13;
            frames[3] = 13;
            sequence = new Sequence(0);
            CityLogic.initSequence(16, frames, 4, 1, sequence);

            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 14;
            frames[1] = 15;
            frames[2] = 16;
            frames[3] = 13;
            sequence = new Sequence(6);
            CityLogic.initSequence(17, frames, 4, 1, sequence);
            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 15;
            frames[1] = 12;
            frames[2] = 9;
            frames[3] = 7;
            sequence = new Sequence(1);
            CityLogic.initSequence(18, frames, 4, 0, sequence);
            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 8;
            frames[1] = 9;
            frames[2] = 10;
            frames[3] = 9;
            sequence = new Sequence(4);
            CityLogic.initSequence(19, frames, 4, 1, sequence);
            ((Sequence[]) slots[10])[sequence.id] = sequence;
            frames = new int[4];
            frames[0] = 12;
            frames[1] = 12;
            frames[2] = 12;
            frames[3] = 12;
            sequence = new Sequence(1);
            CityLogic.initSequence(20, frames, 4, 0, sequence);
            ((Sequence[]) slots[10])[sequence.id] = sequence;
            slots[13] = new Component(44);
            break;
        }
        case 41:
            Engine.beginFrame(this);
            // The row located for the player's slot is kept in counters[6] and used for the position of
            // slots[8].
            counters[6] = Engine.locate(CityLogic.selectedId(), this);
            Engine.setPosition((Component) slots[8], 0, counters[6]);
            Engine.showText(CityLogic.textAt((Component) slots[8], 0), (Component) slots[11]);
            // The entry removed from slots[5] depends on the kind Engine reports: -45 when it is
            // 12, -44 otherwise.
            if (Engine.getKind(this) == 12) {
                Engine.removeAt(-45, (Component) slots[5]);
            } else
                Engine.removeAt(-44, (Component) slots[5]);
            // The selected child of slots[8] (its index is in slots[8].counters[2]) supplies flags[10],
            // narrowed to byte, which picks the state to dispatch.
            Engine.dispatch(CityLogic.stateFor((byte) CityLogic.getChildArrayItem
                (((Component) slots[8]).counters[2], (Component) slots[8])
                    .flags[10]), this);
            break;
        case 43:
            counters[4] = 0;
            break;
        case 44: {
            // The registry's slots[2] is created on first use as a kind-182 component and then
            // reused.
            Component registry = CityLogic.registry;
            if ((Component) registry.slots[2] == null) {
                registry.slots[2] = new Component(182);
            }
            Component m = (Component) registry.slots[2];
            Node text = new Node(CityLogic.lookupText(Engine.loadString("MG_Impl")), 1);
            new Node(CityLogic.lookupText(Engine.loadString("MG_Impl")), 1);
            // trim spaces and tabs on both ends
            int len = CityLogic.lengthOf(text.chars);
            // Example: "  ab " (length 5) gives start 2 and k 3, so the slice is (2, 2) = "ab". An
            // all-blank text of length 5 gives start 5 and k 4, so the length is 0. Empty text
            // gives start 0 and k -1, also length 0.
            int start = 0;
            int end = len - 1;
            while (start < len) {
                if (text.chars[start] == 32 || text.chars[start] == 9)
                    start++;
                else
                    break;
            }
            int k = end;
            // k stops at start, so a one-character remainder is kept and k never crosses below
            // start.
            while ((k > start) && (text.chars[k] == 32 || text.chars[k] == 9))
                k--;
            Engine.setContent(CityLogic.slice(start, (k - start) + 1, text), text);
            Engine.normalize(text);
            int choice;
            // The trimmed text is compared with m's slots in the order 0, 1, 3, 2, giving choices
            // 0, 1, 2, 3. A text that matches nothing falls back to 0, the same as the first slot.
            if (CityLogic.textEquals((Node) m.slots[0], text)) {
                choice = 0;
            } else if (CityLogic.textEquals((Node) m.slots[1], text)) {
                choice = 1;
            } else if (CityLogic.textEquals((Node) m.slots[3], text)) {
                choice = 2;
            } else if (CityLogic.textEquals((Node) m.slots[2], text)) {
                choice = 3;
            } else
                choice = 0;
            CityLogic.applyChoice(choice, this);
            break;
        }
        case 51:
            Engine.beginFrame(this);
            Engine.refreshList((Component) slots[8]);
            break;
        case 56:
        case 160:
            Engine.beginFrame(this);
            break;
        case 57:
            ((Component) slots[0]).runState();
            break;
        case 60: {
            CityLogic.prepareView(this);
            Component widget = (Component) slots[12];
            Engine.showText(CityLogic.textAt((Component) slots[8], 0), widget);
            // With cursor mode 0, m's slots[6] is connected to m and finished. Any other mode
            // closes the view instead.
            if (Engine.getSession().mode == 0) {
                Component m = (Component) slots[1];
                Engine.connect(m, (Component) m.slots[6]);
                Engine.redraw((Component) m.slots[6]);
            } else
                CityLogic.closeView(this);
            break;
        }
        case 61:
            // slots[2] is optional for this kind, and a null slot is skipped.
            if ((Component) slots[2] != null)
                ((Component) slots[2]).runState();
            break;
        case 63:
            Engine.beginFrame(this);
            Engine.refreshList((Component) slots[8]);
            Engine.attach((Component) slots[13], (Component) slots[14]);
            // The page shown is the focus owner's counters[0].
            CityLogic.showPage(Engine.lookupOwner(Engine.getPlayer()).counters[0],
                    this);
            break;
        case 78: {
            // Both input events are released before slots[5] runs.
            CityLogic.release((Job) slots[1]);
            CityLogic.release((Job) slots[2]);
            ((Component) slots[5]).runState();
            boolean idle = CityLogic.isIdle(CityLogic.getCurrentLevel());
            // An idle first child cancels any pending screen in flags[1].
            if (idle)
                flags[1] = -1;
            // A pending screen (flags[1] as a byte, not -1) is switched to and then cleared. With
            // nothing pending the screen becomes 0 when idle and 22 otherwise. For example,
            // flags[1] = 5 with a busy child switches to 5. The same value with an idle child is
            // cancelled above and gives 0.
            if ((byte) flags[1] != -1) {
                CityLogic.switchScreen((byte) flags[1], this);
                flags[1] = -1;
            } else {
                if (!idle) {
                    CityLogic.switchScreen((byte) 22, this);
                } else {
                    CityLogic.switchScreen((byte) 0, this);
                }
            }
            break;
        }
        case 83:
            ((Component) slots[5]).runState();
            break;
        case 85:
            // Runs whatever component Engine holds as this one's content, so the behaviour comes
            // from that component's kind.
            Engine.getView(this).runState();
            break;
        case 88:
            Engine.beginFrame(this);
            // Flag 0 of slots[8] is cleared, slots[15].flags[9] is set to 13 and slots[6] is made
            // inactive before the layout pass.
            Engine.setState(0, false, (Component) slots[8]);
            ((Component) slots[15]).flags[9] = 13;
            ((Component) slots[6]).setActive(false);
            Engine.layout(this);
            break;
        case 106: {
            Engine.beginFrame(this);
            Component sectionNode = (Component) slots[0];
            // Entry -30 is removed only when slots[0] is non-null and of kind 13, and only if
            // findIndex reports it present (a non-negative index).
            if (sectionNode != null && Engine.getKind(sectionNode) == 13) {
                int i = Engine.findIndex((Component) slots[8], -30);
                if (i >= 0) {
                    CityLogic.removeEntry((Component) slots[8], i);
                }
            }
            // Two slots of the root's slots[10] drive this branch: slots[10].slots[2] supplies phase
            // for the sixth entry of slots[4].
            Component sectionGroup = ((Component) ((Component) Engine.getGame().slots[10]).slots[2]);
            Component optionEntry = ((Component) Engine.getEntry(5, (Component) slots[4]));
            boolean optionOn = CityLogic.isOptionOn();
            // The fifth entry of slots[4] gets 1 or 0 from the option.
            Engine.setValue(optionEntry, (optionOn ? 1 : 0));
            // The cast keeps only the low byte of phase, with sign. For example, phase 200 is
            // written as -56.
            Engine.setValue((Component) Engine.getEntry(6, (Component) slots[4]),
                    (byte) sectionGroup.phase);
            Engine.setPosition((Component) slots[8], 0, counters[6]);
            Engine.showText(CityLogic.textAt((Component) slots[8], 0), (Component) slots[11]);
            Component selected = CityLogic.getChildArrayItem(((Component) slots[8])
                    .counters[2], (Component) slots[8]);
            // slots[6] stays active only while the selected child's flags[4], as a byte, is -1.
            boolean stillWorking = (byte) selected.flags[4] == -1;
            ((Component) slots[6]).setActive(stillWorking);
            break;
        }
        case 107: {
            // slots[3] is wrapped with the renderer in slots[0] as a kind-13 component, which is
            // then stored in slots[1] and run at once.
            Component wrapper = new Component((Component) slots[3],
                    (SpriteRenderer) slots[0], 13);
            slots[1] = wrapper;
            ((Component) slots[1]).runState();
            break;
        }
        case 108:
            // Builds only when slots[1] is still null, so calls after the first do nothing.
            if ((Component) slots[1] == null) {
                Component newGroup = new Component((Component) slots[8], phase != 0, mode != 0);
                slots[1] = newGroup;
                Component group = (Component) slots[1];
                SpriteRenderer sr = (SpriteRenderer) slots[0];
                // The component built just above must supply arrays in slots[2] and slots[0] (at
                // least three slots each) and a component in slots[1].
                Component[] flagSlots = (Component[]) group.slots[2];
                Component[] wrappers = (Component[]) group.slots[0];
                Component target = (Component) group.slots[1];
                // Three kind-19 flags. The first takes its active state from group.phase and the
                // second from group.mode. The third is left unmarked.
                Component firstFlag = new Component(19);
                CityLogic.setShown(group.phase != 0, firstFlag);
                flagSlots[0] = firstFlag;
                Component secondFlag = new Component(19);
                CityLogic.setShown(group.mode != 0, secondFlag);
                flagSlots[1] = secondFlag;
                Component thirdFlag = new Component(19);
                flagSlots[2] = thirdFlag;
                // arrange runs after the flags are stored and before the wrappers (kinds 58, 11
                // and 128) are built around them.
                CityLogic.arrange(group);
                wrappers[0] = new Component(firstFlag, sr, 58);
                wrappers[1] = new Component(secondFlag, sr, 11);
                wrappers[2] = new Component(thirdFlag, sr, 128);
                // Each wrapper is run before its flag is attached under slots[1] of group and
                // given its screen.
                for (int i = 0; i < 3; i++) {
                    wrappers[i].runState();
                    Component flag = flagSlots[i];
                    Engine.attach(flag, target);
                    CityLogic.setHost(Engine.getGame(), flag);
                }
                Engine.refresh(this);
            }
            break;
        case 110:
            CityLogic.resetView(this);
            // Clears state 0 of the root's slots[10].slots[9] after resetting the view.
            Engine.setState(0, false, (Component) ((Component) Engine.getGame().slots[10]).slots[9]);
            break;
        case 112: {
            // Resets counters and the mode, and sets the counters[1] and counters[2] indexes to -1.
            counters[0] = 0;
            counters[5] = 0;
            mode = 0;
            counters[1] = -1;
            counters[2] = -1;
            int size = Engine.sizeOf((Region) slots[1]);
            // Two ints per cell of a size×size grid. For example, size 8 clears 128 entries, so
            // slots[3] must be at least that long.
            int nEntries = size * size * 2;
            for (int i = 0; i < nEntries; i++)
                ((int[]) slots[3])[i] = 0;
            break;
        }
        case 121:
            CityLogic.refreshScreen(this);
            break;
        case 124:
            CityLogic.prepareView(this);
            break;
        case 129:
            ((Component) slots[5]).runState();
            // counters[0] is set to 4500 after slots[5] has run.
            counters[0] = 4500;
            // classify every map cell into a terrain code and an edge direction
            for (int i = 0; i < 65; i++) {
                // The grid is 65 rows by 75 columns. It maps to x 33..107 and y 19..83 through the
                // offsets below.
                int j = 0;
                while (j < 75) {
                    int x = j + 33;
                    int y = i + 19;
                    int terrain;
                    int dir = 0;
                    Region region = Engine.getRegion(x, y, (Component) slots[15]);
                    // For a region that is occupied, the first size test that holds sets the
                    // terrain. Large is checked first, and a region matching none of the tests
                    // gets 0.
                    if (region != null && CityLogic.isOccupied(region)) {
                        terrain = 5;
                        if (CityLogic.isOccupied(region)) {
                            if (Engine.isLarge(region)) {
                                terrain = 5;
                            } else if (Engine.isMedium(region)) {
                                terrain = 3;
                            } else if (CityLogic.isSmall(region)) {
                                terrain = 1;
                            } else if (Engine.isSpecial(region)) {
                                terrain = 2;
                            } else {
                                terrain = 0;
                            }
                        }
                        // The direction marks where the cell sits relative to the region's origin.
                        // Cells on both the origin column and row get 2, the column only 3, the
                        // row only 1, and neither 0.
                        boolean onX = x == region.originX;
                        boolean onY = y == region.originY;
                        if (onX) {
                            dir = onY ? 2 : 3;
                        } else {
                            dir = onY ? 1 : 0;
                        }
                    } else {
                        // Cells without an occupied region are classed by their tile value. The
                        // mask keeps bits 8-15, and any value not listed becomes terrain 5 with
                        // direction 0.
                        int raw = CityLogic.getTile(x, y, (Component) slots[10]) & 0xff00;
                        if (raw == 34304 || raw == 42496) {
                            terrain = 4;
                        } else if (raw == 8960 || raw == 10240) {
                            terrain = 8;
                        } else if (raw == 9984 || raw == 26368 || raw == 8704
                                || raw == 1792 || raw == 18176) {
                            terrain = 7;
                        } else if (raw == 17408) {
                            terrain = 6;
                        } else
                            terrain = 5;
                    }
                    ((byte[]) slots[6])[j + i * 75] = (byte) terrain;
                    ((byte[]) slots[7])[j + i * 75] = (byte) dir;
                    j++;
                }
            }
            // Runs only after both byte maps (4875 entries each, row-major) are fully written.
            Engine.redraw((Component) slots[9]);
            Engine.reload(Engine.getPlayer());
            Engine.markDirty(true, this);
            Engine.redraw(this);
            break;
        case 138: {
            // The scans below cover the same window as the terrain grid, rows 19..83 and columns
            // 33..107, on the focus's slots[4].
            Component area = (Component) Engine.getPlayer().slots[4];
            int done = 0;
            // The border hits at x = 0 and x = 140 record only into slots still at -1, so the
            // caller must preset counters[8] and counters[1] to -1. The loop stops once both are found.
            // For example, hits at rows 25 (right) and 30 (left) give counters[1] = 25 and counters[8] =
            // 31.
            for (int row = 19; row < 84 && done == 0; row++) {
                if (counters[8] == -1 && Engine.hitsBorder(0, row, area)) {
                    done = (counters[1] != -1) ? 1 : 0;
                    counters[8] = row + 1;
                }
                if (counters[1] == -1 && Engine.hitsBorder(140, row, area)) {
                    done = (counters[8] != -1) ? 1 : 0;
                    counters[1] = row;
                }
            }

            done = 0;
            // Same scan on columns against y = 0 and y = 102. It fills counters[4] with the column and
            // counters[6] with the column plus one.
            for (int column = 33; column < 108 && done == 0; column++) {
                if (counters[4] == -1 && Engine.hitsBorder(column, 0, area)) {
                    done = (counters[6] != -1) ? 1 : 0;
                    counters[4] = column;
                }
                if (counters[6] == -1 && Engine.hitsBorder(column, 102, area)) {
                    done = (counters[4] != -1) ? 1 : 0;
                    counters[6] = column + 1;
                }
            }

            done = 0;
            // The first filled row from the top gives counters[5] = row - 21. For example, row 40
            // gives 19. If nothing is filled, counters[5] keeps its old value.
            for (int row = 19; row < 84 && done == 0; row++) {
                for (int j = 33; j < 108 && done == 0; j++) {
                    if (Engine.isFilled(j, row, area)) {
                        done = 1;
                        counters[5] = row - 21;
                    }
                }
            }
            int doneFromBottom = 0;
            // The first filled row from the bottom gives counters[7] = row + 21.
            for (int row = 83; row >= 19 && doneFromBottom == 0; row--) {
                for (int j = 33; j < 108 && doneFromBottom == 0; j++) {
                    if (Engine.isFilled(j, row, area)) {
                        doneFromBottom = 1;
                        counters[7] = row + 21;
                    }
                }
            }
            done = 0;
            // The first filled column from the left gives counters[9] = column - 21. The scan from the
            // right below gives counters[2] = column + 21.
            for (int column = 33; column < 108 && done == 0; column++) {
                for (int j = 19; j < 84 && done == 0; j++) {
                    if (Engine.isFilled(column, j, area)) {
                        done = 1;
                        counters[9] = column - 21;
                    }
                }
            }
            done = 0;
            for (int column = 107; column >= 33 && done == 0; column--) {
                for (int j = 19; j < 84 && done == 0; j++) {
                    if (Engine.isFilled(column, j, area)) {
                        done = 1;
                        counters[2] = column + 21;
                    }
                }
            }
            break;
        }
        case 141: {
            Engine.beginFrame(this);
            Engine.setPosition((Component) slots[8], 0, counters[6]);
            // Copies entry 0 of slots[8] into slots[10] after positioning slots[8] at row counters[6].
            Component widget = (Component) slots[10];
            Engine.showText(CityLogic.textAt((Component) slots[8], 0), widget);
            break;
        }
        case 143:
            Engine.beginFrame(this);
            Engine.refreshList((Component) slots[8]);
            if (kind != 176) {
                CityLogic.leaveMode(this);
            } else
                CityLogic.enterMode(this);
            break;
        case 146: {
            Component iterator = CityLogic.iterate((byte) 2, (byte) 6, this);

            // counters[1] is not reset here, so it caps the total steps across calls at 4. For
            // example, with counters[1] = 2 at most two more regions are stepped.
            while (CityLogic.hasMore(iterator) && counters[1] < 4) {
                CityLogic.nextRegion(iterator);
                counters[1]++;
            }
            counters[0] = 0;
            break;
        }
        case 148:
            CityLogic.resetView(this);
            break;
        case 149: {
            Engine.beginFrame(this);
            Engine.refreshList((Component) slots[8]);
            Component doc = (Component) slots[4];

            // counters[11], counters[8], counters[10] and counters[7] index the entries of slots[4] used as texts.
            // counters[9] and counters[6] name the entries then removed from slots[6] and slots[5].
            Engine.showText((Node) Engine.getEntry(counters[11], doc), (Component) slots[10]);
            Node title = (Node) Engine.getEntry(counters[8], doc);
            // The label is set before the selected text is read, so slots[10] ends with the
            // selected text rather than the entry copied just above.
            Engine.setLabel((Component) slots[8], title, true);
            Engine.showText(CityLogic.selectedText((Component) slots[8]), (Component) slots[10]);
            Engine.showText((Node) Engine.getEntry(counters[10], doc),
                    (Component) slots[6]);
            Engine.removeAt(counters[9], (Component) slots[6]);
            Engine.showText((Node) Engine.getEntry(counters[7], doc),
                    (Component) slots[5]);
            Engine.removeAt(counters[6], (Component) slots[5]);

            break;
        }
        case 151:
            CityLogic.resetView(this);
            break;
        case 169: {
            CityLogic.linkChildren(this);
            ((Component) slots[13]).runState();
            Engine.attach((Component) slots[13], (Component) slots[7]);
            Component mapStart = (Component) Engine.getEntry(12, (Component) slots[4]);
            Component tile = (Component) slots[13];
            Component bookLink = (Component) tile.slots[1];

            // The tile is moved to the head of mapStart's chain only when bookLink's slots[2] and
            // slots[3] differ and the tile is not already mapStart.
            if ((Component) bookLink.slots[2] != (Component) bookLink.slots[3] &&
                tile != mapStart) {
                Engine.unlink(tile, bookLink);
                Component oldHead = (Component) mapStart.slots[0];
                // When the chain was empty, the tile also becomes bookLink's slots[2].
                if (oldHead == null) {
                    bookLink.slots[2] = tile;
                }
                // Push to the front: the tile points at the old head, and mapStart's slots[0] then
                // points at the tile.
                tile.slots[0] = oldHead;
                mapStart.slots[0] = tile;
            }
            CityLogic.relayout(tile);
            phase = 1;
            Node text = (Node) Engine.getEntry(33, (Component) slots[4]);
            Engine.showText(text, (Component) slots[6]);
            Engine.removeAt(-45, (Component) slots[6]);
            text = (Node) Engine.getEntry(30, (Component) slots[4]);
            Engine.showText(text, (Component) slots[5]);
            Engine.removeAt(-45, (Component) slots[5]);
            break;
        }
        case 176:
            Engine.beginFrame(this);
            Engine.refreshList((Component) slots[8]);
            if (kind != 176) {
                CityLogic.leaveMode(this);
            } else
                CityLogic.enterMode(this);
            break;
        case 178:
            // A nonzero mode skips the whole branch.
            if (mode != 0)
                break;
            if (Engine.getSession().flags[0] == 0) {
                CityLogic.clearAll((Component) Engine.getPlayer().slots[1]);
                int i = counters[0];
                while (counters[0] > 0) {
                    i--;
                    Engine.removeItem(i, this);
                }
                Component regions = Engine.getRegions();
                // slots[7] must hold at least as many slots as there are regions counted here,
                // because k runs up to that count.
                int count = Engine.countOf(CityLogic.iterate(
                        (byte) 2, (byte) 6, regions), regions);
                Component iterator = CityLogic.iterate(
                        (byte) 2, (byte) 6, regions);
                while (CityLogic.hasMore(iterator)) {
                    Region region = CityLogic.nextRegion(iterator);
                    int matched = 0;
                    // The first non-null entry of slots[7] that matches the region is run,
                    // highlighted and stepped. Later entries are not checked.
                    for (int k = 0; k < count &&
                            matched == 0; k++) {
                        if (((Component[]) slots[7])[k] != null &&
                                Engine.matches(region,
                                        ((Component[]) slots[7])[k])) {
                            ((Component[]) slots[7])[k].run();
                            CityLogic.highlight(((Component[]) slots[7])[k]);
                            ((Component[]) slots[7])[k].
                                    runState();
                            matched = 1;
                        }
                    }
                    if (matched == 0) {
                        // Regions with no match get a marker at (8x - 4y, 2x + 8y) from the
                        // region's origin. For example, origin (3, 2) places it at (16, 22).
                        CityLogic.placeMarker((region.originX << 3) - (region.originY <<
                                        2),
                                (region.originX << 1) + (region.originY <<
                                        3), region, this);
                    }
                }
            }
            break;
        case 180: {
            Engine.beginFrame(this);
            flags[0] = 0;
            Component container = (Component) slots[4];
            // The entry count comes from entry 9 of slots[4] as an Integer, and counters[7] first
            // records it as the size of slots[11].
            int rowCount = (Integer) Engine.getEntry(9, container);
            slots[11] = new Component[rowCount];
            counters[7] = rowCount;
            Node blank = new Node(1);
            // Each row takes its texts from entries 12+i, 16+i and 20+i and its config from
            // slots[2] of entry 25+i. One blank node is shared by all rows.
            for (int i = 0; i < rowCount; i++) {
                Node name =
                        (Node) Engine.getEntry(12 + i, container);
                Node mid =
                        (Node) Engine.getEntry(16 + i, container);
                Node shortcut =
                        (Node) Engine.getEntry(20 + i, container);
                Config config =
                        (Config) ((Component) Engine.getEntry(25 + i, container)).slots[2];

                ((Component[]) slots[11])[i] = new Component(
                        name,
                        blank,
                        shortcut,
                        blank,
                        mid,
                        config,
                        161);
            }
            // The desired order comes from the root's slots[10].slots[13]: counters[2] names held in its
            // slots[1].
            Component windowMgr = (Component) Engine.getGame().slots[10];
            Component vp = (Component) windowMgr.slots[13];
            Node[] names = (Node[]) vp.slots[1];
            int count = vp.counters[2];
            Component[] mapped = new Component[counters[7]];
            int pos = 0;
            // mapped follows the order of that name list, and names with no built row are skipped.
            // For example, rows A, B, C with the list [C, X, A] give [C, A, null] and pos 2.
            for (int i = 0; i < count; i++) {
                Component item = CityLogic.findByName((Component[]) slots[11],
                                counters[7], names[i], this);
                if (item != null) {
                    mapped[pos++] = item;
                }
            }
            for (int i = 0; i < counters[7]; i++) {
                Node key = (Node) ((Component[]) slots[11])[i].slots[1];
                Component match = CityLogic.findByName(
                        mapped, counters[7], key, this);
                if (match == null) {
                    ((Component[]) slots[11])[i] = null;
                }
            }
            slots[11] = null;
            // The reordered array replaces slots[11], and counters[7] becomes the number of rows that
            // matched.
            slots[11] = mapped;
            counters[7] = pos;
            container = (Component) slots[13];
            Component[] finalArr = (Component[]) slots[11];
            int newCount = counters[7];
            // The loop covers the larger of the new and old row counts, so existing rows are
            // updated and any surplus is removed.
            int oldCount = container.counters[1];
            int maxCount = oldCount;
            if (newCount > oldCount)
                maxCount = newCount;
            int removed = 0;
            for (int i = 0; i < maxCount; i++) {
                if (i < newCount) {
                    Component child =
                            CityLogic.slotOf(0, CityLogic.getChildArrayItem(i, container));
                    // Each kept row receives the config from slots[0] of its built row. A style is
                    // applied only when that config is non-null and the row's flags[3] and
                    // flags[4] are both zero.
                    child.slots[2] =
                            (Config) finalArr[i].slots[0];
                    Config config = (Config) child.slots[2];
                    if (config != null && child.flags[3] == 0 &&
                            child.flags[4] == 0) {
                        Engine.applyStyle(
                                ((Config) child.slots[2]).major, ((Config) child.slots[2]).minor,
                                child);
                    }

                } else {
                    // drop the surplus rows from the end
                    CityLogic.removeEntry(container, oldCount - removed - 1);
                    removed++;
                }
            }
            container.counters[1] = newCount;
            Engine.setPosition((Component) slots[12], 0, 0);
            Engine.setValue(container, counters[6]);
            // The list is scrolled to counters[8] both before and after the selection.
            Engine.scrollTo(counters[8], true, true, (Component) slots[13]);
            Engine.select(counters[8], flags[0] != 0, this);
            Engine.scrollTo(counters[8], true, true, (Component) slots[13]);
            break;
        }
        case 189: {
            CityLogic.setMode(Engine.getSession().counters[0], this);
            CityLogic.setShown(true, this);
            // The two loops clear slots 0..4 and then 5..7 (i - 1 for i = 6..8), leaving slots
            // 0..7 cleared.
            for (int i = 0; i < 5; i++) {
                CityLogic.clearSlot((Component[]) slots[8], i, 0);
            }

            for (int i = 6; i < 9; i++) {
                CityLogic.clearSlot((Component[]) slots[8], i - 1, 0);
            }
            CityLogic.setPage(0, this);
            Engine.setIndex(0, this);
            CityLogic.rebuild(this);
            // Ten kind-153 wrappers are built from slots[15] with the renderer in slots[5] and run
            // one by one. slots[7] and slots[15] need at least ten slots.
            for (int i = 0; i < 10; i++) {
                ((Component[]) slots[7])[i] = new Component(((Component[]) slots[15])[i],
                                (SpriteRenderer) slots[5],
                                153);
                ((Component[]) slots[7])[i].runState();
            }
            // slots[13] becomes the parent of slots[11], and a kind-153 wrapper around it is stored
            // in slots[6] and run.
            Component stored = ((Component) slots[11]).getParent();
            slots[13] = stored;
            stored = new Component((Component) slots[13],
                            (SpriteRenderer) slots[5], 153);
            slots[6] = stored;
            stored = (Component) slots[6];
            stored.runState();
            break;
        }
        case 191: {
            CityLogic.setRange((short) 0, (short) 0,
                    CityLogic.minOf((Component) slots[13]), Engine.maxOf((Component) slots[13]),
                    this);
            Component state = Engine.getState(Engine.getPlayer());
            // Java's remainder keeps the sign of counters[2]. For example, 26 shows period 2, and -1
            // would show -1.
            Engine.setCount(state.counters[2] % 12, this);
            Engine.setCount(state.counters[1], this);
            int gold = CityLogic.totalOf(state);
            Component widget = (Component) slots[9];
            Engine.showText(Engine.toText(gold), widget);
            break;
        }
        default:
            // Kinds with no case of their own fall back to update(0, 0).
            update(0, 0);
            break;
        }
    }

    /**
 * A widget whose behaviour depends on its kind.
 */

    /**
     * Integer state read by index, with meaning per kind: kind 30 uses counters[0] as the number
     * of handlers to try, kind 163 passes counters[5] to Engine.create, and kind 93 offsets its id
     * by counters[1]. The constructor writes counters[5] and counters[6] right after
     * CityLogic.init, so init has to leave this array at least seven long.
     */
    /**
     * Set to 1 by handleEvent for kind 169 after a movement event. Kind 16's run reads it on the
     * screen component to decide whether slots 1, 7 and 5 are released or only dropped.
     */
    /**
     * Short flags read by index: flags[7] non-zero makes kinds 31, 37 and 81 skip their setup,
     * flags[8] on the owner picks the branch of event 18 for kind 169, and flags[0] on the player's state
     * blocks input for kind 16.
     */
    /**
     * Child objects by index; what each index holds depends on kind. The code casts entries to
     * Component, Job, Element or arrays, so a wrong type or a missing entry fails at the cast
     * or the call.
     */
    /**
     * Chooses the branch in run, handleEvent and dispatchEvent; kinds not listed fall to each
     * switch's default.
     */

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
                slots[2] = Engine.create(Engine.INDICATOR);
                break;
            }
            // Order matters: slot 5 runs before slot 8 takes the root view's orientation and
            // before slot 6 is attached. Slot 12 runs last, before slot 10 is created. Slots 5, 8,
            // 6 and 12 must already be set or the casts and calls fail.
            case 4: {
                ((Component) slots[5]).run();
                Component target = (Component) slots[8];
                CityLogic.setMode(Engine.getIndex(Engine.getView(Engine.getPlayer())), target);
                Component view = (Component) slots[6];
                Engine.bind(Engine.getView(Engine.getPlayer()), view);
                ((Component) slots[12]).run();
                slots[10] = Engine.create(4718736);
                break;
            }
            // Creates slot 2 only when it is empty, so running again keeps the first choice. A
            // layout of 0 or 2 picks its own id, and any other layout value, for example 1, gets
            // the third id.
            case 140: {
                if (slots[2] == null) {
                    int layout = Engine.getIndex(this);
                    if (layout == 0) {
                        slots[2] = Engine.create(458766);
                        break;
                    }
                    if (layout == 2) {
                        slots[2] = Engine.create(524304);
                        break;
                    }
                    slots[2] = Engine.create(491535);
                }
                break;
            }
            case 17: {
                slots[0] = Engine.create(4882581);
                // the media's player (slots[1]), a part of it: keeps the media's id, phase 1 while it plays
                slots[1] = Engine.create(((Component) slots[0]).counters[0]);
                Engine.attach((Component) slots[1], this);
                break;
            }
            // Tears down the root screen stored in root slot 6 before building new content. Slots
            // 4 and 2 are released whenever slot 5 is set, and slots 1, 7 and 5 are released only
            // when phase is non-zero.
            case 16: {
                Component game = Engine.getGame();
                Component screen = (Component) Engine.getPlayer().slots[6];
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
                int orientation = Engine.getIndex(Engine.getView(Engine.getPlayer()));
                slots[16] = Engine.create(orientation == 0 ? 262152 : orientation == 2 ? 327690 : 294921);
                // Links the new slot 16 to child 9 of the game's slot 10, so the game must
                // already have that child.
                Engine.link((Component) slots[16], (Component) ((Component) game.slots[10]).slots[9]);
                ((Component) slots[10]).run();
                Component content = (Component) slots[10];
                Engine.applyIndex(CityLogic.indexOf(game), content);
                CityLogic.setLinked(this, (Component) slots[10]);
                ((Component) slots[8]).refresh();
                ((Component) slots[8]).flush();
                Engine.updateChildren(this);
                break;
            }
            case 134: case 166: case 32: case 96: case 92: case 6: case 100: case 136: case 152: case 137: {
                CityLogic.resolveChildren(this);
                break;
            }
            // Updates this component first, then runs and links slot 13. Slot 12 is created last
            // from the current orientation.
            case 169: {
                Engine.updateChildren(this);
                ((Component) slots[13]).run();
                CityLogic.setLinked(this, (Component) slots[13]);
                int orientation = Engine.getIndex(Engine.getView(Engine.getPlayer()));
                slots[12] = Engine.create(orientation == 0 ? -2140078060
                        : orientation == 2 ? -2139750378 : -2139914219);
                break;
            }
            case 129: {
                ((Component) slots[5]).run();
                slots[14] = Engine.create(5144733);
                break;
            }
            case 50: {
                Engine.updateChildren(this);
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
                    int orientation = Engine.getIndex(Engine.getView(
                            Engine.getPlayer()));
                    // Same three-way id choice as kind 169 uses for slot 12, paired here with a
                    // second id for slot 22.
                    int hSize = orientation == 0 ? -2140078060 : orientation == 2 ? -2139750378 : -2139914219;
                    slots[23] = Engine.create(hSize);
                    int vSize = orientation == 0 ? 557073 : orientation == 2 ? 622611 : 589842;
                    slots[22] = Engine.create(vSize);
                    break;
                }
            }
            // Same guard and resolution as kind 31, but only slot 25 is filled.
            case 37: {
                {
                    if (flags[7] != 0) break;
                    CityLogic.resolveChildren(this);
                    int orientation = Engine.getIndex(Engine.getView(
                            Engine.getPlayer()));
                    int s = orientation == 0 ? -2140078060 : orientation == 2 ? -2139750378 : -2139914219;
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
                CityLogic.setShown(true, (Component) ((Component) Engine.getGame().slots[10]).slots[6]);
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
                CityLogic.initArrays((short) 110, 8, 0, 8, this);
                CityLogic.setPosition(x, y, this);
                this.counters[6] = value;
                this.counters[5] = 1;
                return;
            }
            CityLogic.initArrays((short) 148, 8, 0, 8, this);
            CityLogic.setPosition(x, y, this);
            this.counters[6] = value;
            this.counters[5] = 1;
            return;
        }
        CityLogic.initArrays((short) 151, 8, 0, 8, this);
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
                int consumed = 1;
                Scope ownerTarget = CityLogic.getOwnerTarget((Component) slots[13]);
                switch (eventType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // Events 1 to 4 step the owner target through CityLogic.mapIndex, then
                        // disable slot 13 and set phase to 1, which kind 16's teardown later
                        // checks.
                        Engine.step(CityLogic.mapIndex(eventType), ownerTarget);
                        Engine.setEnabled(false, (Component) slots[13]);
                        phase = 1;
                        break;
                    case 5: {
                        Scope spot = CityLogic.getOwnerTarget((Component) slots[13]);
                        Component map = Engine.getView(Engine.getPlayer());
                        int x = CityLogic.getX(spot);
                        int y = Engine.getY(spot);
                        // A handler is installed only when the spot is buildable and slot 11 is
                        // empty; once set, slot 11 sends later presses to the move branch below. A
                        // blocked region ends the event with no action.
                        if (CityLogic.isBuildable(x, y, map) && slots[11] == null) {
                            Region lot = Engine.getRegion(x, y, map);
                            if (!Engine.isBlocked(lot)) {
                                CityLogic.setTimer(24, this);
                                slots[11] = new Element(this, (byte) 4, lot, 8);
                                CityLogic.attachHandler((Element) slots[11], (Component) slots[14]);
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
                        consumed = 0;
                        break;
                }
                return consumed != 0;
            }
            case 16:                        {
                Component state = Engine.getState(Engine.getPlayer());
                // The flag is compared as a byte, so a stored 255 also reads as -1. Any other
                // value makes kind 16 swallow every event.
                if ((byte) state.flags[0] != -1) {
                    return true;
                }

                // Slot 12's handler is asked only when present, and slot 17 only if that handler
                // declines; the || stops at the first one that accepts.
                boolean handled = slots[12] != null && ((Element) slots[12]).handleInput(eventType)
                        || ((Component) slots[17]).handleEvent(eventType);
                if (!handled) {
                    Component selector = (Component) slots[8];
                    handled = CityLogic.hasSelection((Component) selector.slots[0]);
                    if (handled && !CityLogic.isBusy(Engine.getState(Engine.getPlayer()))) {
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
                                    Engine.selectTab(index, Engine.getPlayer());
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
                                // state is busy, handled stays true from hasSelection, so the
                                // event is consumed with no action.
                                handled = false;
                                break;
                        }
                    }
                }
                if (handled || CityLogic.isLocked(state)) {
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
                        // Movement steps the map's owner target only when the state is neither
                        // busy nor paused, and input is reset after each step.
                        if (!CityLogic.isBusy(state) && !CityLogic.isPaused(state)) {
                            Engine.step(CityLogic.mapIndex(eventType), CityLogic.getOwnerTarget((Component) map.slots[4]));
                            Engine.stop(false, false, false, this);
                        }
                        break;
                    case 5:
                        if (!CityLogic.isBusy(state) && !CityLogic.isPaused(state)) {
                            Scope cursor = Engine.currentScope();
                            // Cursor modes 1 and 2 try a placement, while other modes show the
                            // current key's entry on the pointer and put this component into state
                            // 0.
                            if (1 != cursor.mode && 2 != cursor.mode) {
                                Component pointer = Engine.getSession();
                                Engine.show(Engine.getView(CityLogic.getPlayerMaps()), pointer);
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
                                    CityLogic.setShown(false, (Component) slots[10]);
                                    CityLogic.refreshStatus(this);
                                    Component stats = Engine.getStats(Engine.getPlayer());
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
                            // game's counters[1] is cleared.
                            CityLogic.hideHints((Component) slots[10]);
                            Engine.getGame().counters[1] = 0;
                        }
                        break;
                    case 6:
                        // Mode 1 applies the map directly. Otherwise cancelPlacement decides the
                        // return value, and counters[1] is cleared only when it reports success.
                        if (1 == s.mode) {
                            Engine.apply(map);
                            CityLogic.setShown(false, (Component) slots[10]);
                            CityLogic.hideHints((Component) slots[10]);
                            CityLogic.refreshStatus(this);
                        } else {
                            result = Engine.cancelPlacement(this);
                        }
                        if (result) {
                            Engine.getGame().counters[1] = 0;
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
                boolean consumed = false;
                // Tries the handlers in slots[0] in order and stops at the first that accepts.
                // counters[0] must not exceed the array length, and with a count of 0 nothing is
                // tried and false is returned.
                for (int i = 0; i < counters[0]; i++) {
                    if (((Element[]) slots[0])[i].handleInput(eventType)) {
                        consumed = true;
                        break;
                    }
                }
                return consumed;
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
                boolean consumed = false;
                for (int i = 0; i < counters[0]; i++) {
                    if (((Element[]) slots[0])[i].dispatchInput(eventType)) {
                        consumed = true;
                        break;
                    }
                }
                return consumed;
            }
            case 16:                        {
                // The map owner's target is committed before any handler sees the event.
                // CityLogic.updateIconIds runs whether or not the event was taken.
                Engine.commit(CityLogic.getOwnerTarget((Component) ((Component) slots[9]).slots[4]));
                boolean consumed = false;
                if (!(slots[12] != null && ((Element) slots[12]).dispatchInput(eventType))
                        && !((Component) slots[17]).dispatchEvent(eventType)) {
                    consumed = false;
                } else {
                    consumed = true;
                }
                CityLogic.updateIconIds(this);
                return consumed;
            }
            case 63:                        {
                Component game = Engine.getGame();
                // Only setting 18 of the game's settings array in slot 10 enables confirm
                // (event 11) and cancel (event 13). This kind always returns false, so callers
                // never treat the event as consumed.
                boolean active = ((Sequence[]) ((Component) game.slots[10]).slots[10])[18].enabled;
                if (active) {
                    switch (eventType) {
                        case 11:
                            if (kind == 63) {
                                Engine.handleConfirm(this);
                            } else {
                                Engine.handleConfirm(this);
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

    /*
 * Builds components from a single class whose behaviour is picked by a type number, and routes key
 * events, release, pending checks and refresh for each kind. Each constructor fills the generic
 * `counters`, `flags` and `slots` slots through CityLogic.initArrays and then stores its own arguments,
 * subcomponents and buffers in fixed slots. The event and lifecycle methods then switch on
 * `kind` and cast those slots back to the types that kind's constructor stored. Many branches
 * reach the shared root through `Engine.getGame().slots[10]`, so those paths rely on that root
 * layout being in place before events arrive.
 */

	/**
	 * Untyped slots whose meaning depends on the component kind; every cast in the methods below
	 * assumes the layout that the matching constructor created, so a slot moved in a constructor
	 * must be moved in every switch case that reads it.
	 */
	/**
	 * Selects the branch in each switch below; every constructor passes a type number as the first
	 * argument to CityLogic.initArrays, and those numbers match the case labels used here.
	 */

	/**
	 * Returns whether key code `key` was consumed; kinds without a case of their own fall through to
	 * the shared `Engine.acceptsKey` check at the end.
	 */
	public boolean accepts(final int key)
	{
		switch (kind)
		{
			case 9:
			case 50:
			case 110:
			case 148:
			case 151:
			{
				return Engine.acceptsKey(key);
			}

			case 14:
			{
				boolean handled = false;

				// Only key 11 triggers the slot logic; any other key goes straight to the
				// `acceptsKey` check below.
				if (key == 11) {
					final Component player = Engine.getPlayer();
					final Component selection = Engine.lookupOwner(Engine.getPlayer());
					final Context ctx = (Context) ((Component) Engine.getGame().slots[10]).slots[11];
					boolean changed = true;
					handled = true;
					// The target slot is derived from this component's `counters[7]` relative to the
					// selection, and it is written into the current component before any command is
					// sent.
					final int slot = CityLogic.computeOffset(counters[7], selection);

					// A selection in mode 3 takes the slot without the free-slot checks and always
					// sends command -48.
					if (selection.counters[0] == 3)
					{
						player.counters[0] = slot;
						ctx.post(-48);
					}
					else if (Engine.isSlotFree(slot, selection) && !((boolean[]) selection.slots[1])[slot])
					{
						player.counters[0] = slot;
						final int index = Engine.indexOf(player);

						// When acting is allowed, command -50 is sent if the player's index equals
						// the slot and that index is unmarked in `slots[0]`, and command 8 if the
						// index is unmarked and not 9; otherwise command -48 is sent.
						if (Engine.canAct())
						{
							if (index == slot && !((boolean[]) selection.slots[0])[index])
							{
								ctx.post(-50);
							}
							else if (index != 9 && !((boolean[]) selection.slots[0])[index])
							{
								ctx.post(8);
							}
							else
							{
								ctx.post(-48);
							}
						}
						else
						{
							ctx.post(-48);
						}
					}
					else
					{
						// A taken or blocked slot clears flag 1 on the shared root child and skips
						// the root update, although the key still counts as handled because `handled`
						// is already true.
						Engine.setState(1, false, (Component) ((Component) Engine.getGame().slots[10]).slots[9]);
						changed = false;
					}

					if (changed)
					{
						Engine.clearHint(Engine.getGame());
					}
				}

				if (!handled && !Engine.acceptsKey(key))
				{
					return false;
				}

				return true;
			}

			case 16:
			{
				boolean handled = false;

				// The three optional elements in `slots[13]` to `slots[15]` get the key in order,
				// and the first that accepts it stops the rest and the built-in key switch.
				if (((Element) slots[13]) != null && ((Element) slots[13]).accepts(key))
				{
					handled = true;
				}

				if (!handled && (((Element) slots[14]) != null && ((Element) slots[14]).accepts(key)))
				{
					handled = true;
				}

				if (!handled && (((Element) slots[15]) != null && ((Element) slots[15]).accepts(key)))
				{
					handled = true;
				}

				if (!handled)
				{
					switch (key)
					{
						case 2:
						{
							CityLogic.dropHandler(15, this);
							// Read mode 2 schedules nothing; mode 0 schedules action 5 and any
							// other mode schedules action 4, and the flags are cleared in every
							// case.
							final byte mode = Engine.readMode(false, (Component) slots[9]);

							if (mode != 2)
							{
								int action;

								if (mode == 0)
								{
									action = 5;
								}
								else
								{
									action = 4;
								}

								Engine.setDirection(action, this);
							}

							Engine.stop(false, false, false, this);
						}

						break;

						case 5:
						{
							CityLogic.dropHandler(15, this);
							final Component child = (Component) slots[9];
							final Scope scope = CityLogic.getOwnerTarget((Component) child.slots[4]);
							final Region region = scope.region;
							scope.region = region;
							scope.limit = region.top;
							scope.scale = region.left;
							scope.state = 2;
							Engine.setAnimation((byte) 5, (Component) child.slots[6]);
							Engine.startAction((byte) 0, null, this);
						}

						break;

						case 4:
						{
							CityLogic.dropHandler(15, this);
							Engine.startAction((byte) 0, null, this);
						}

						break;

						case 6:
						{
							final Component child =  (Component) ((Component) slots[9]).slots[3];
							child.phase = 0;
							Engine.beginUpdate(false, child);

							// Blocks in steps of `waitFrames(2000, ...)` until the child is done,
							// with `phase` held at 0 for the whole wait and set back to 1
							// afterwards.
							while (!Engine.isDone(child))
							{
								Engine.waitFrames(2000, child);
							}

							child.phase = 1;
						}

						break;

						case 7:
						{
							CityLogic.dropHandler(15, this);

							// The detach is skipped when `counters[1]` is 24; `counters[3]` and `mode`
							// are set either way.
							if (24 != counters[1])
							{
								Engine.unlinkChild((Component) slots[1]);
							}

							counters[3] = 6;
							CityLogic.setShown(true, (Component) ((Component) Engine.getGame().slots[10]).slots[6]);
							mode = 1;
						}

						break;

						default:
						{
							// Unlisted keys are consumed only if `processSelf` reports so, which
							// also decides whether the final `acceptsKey` fallback runs.
							handled = Engine.processSelf(this);
						}
					}
				}

				// Runs for every key, whether or not one of the elements took it.
				CityLogic.updateIconIds(this);

				if (!handled && !Engine.acceptsKey(key))
				{
					return false;
				}

				return true;
			}

			case 23:
			{
				boolean handled = false;

				if (Engine.acceptsKey(key))
				{
					handled = true;
				}

				// For keys -35 and -36 the earlier result is discarded and replaced by whether key
				// -56 is accepted.
				if (key == -35 || key == -36)
				{
					if (Engine.acceptsKey(-56))
					{
						handled = true;
					}
					else
					{
						handled = false;
					}
				}

				return handled;
			}

			case 41:
			{
				boolean handled = false;

				if (Engine.acceptsKey(key))
				{
					handled = true;
				}

				// Codes from -90 to -64 inclusive, when not accepted directly, refresh the root,
				// are mapped and applied as a code, and count as handled only if key -56 is then
				// accepted.
				if (!handled && (key <= -64 && key >= -90))
				{
					Engine.clearHint(Engine.getGame());
					final short code = CityLogic.mapCode(key);
					Engine.setCode(code);
					Engine.applyCode(code);

					if (Engine.acceptsKey(-56))
					{
						handled = true;
					}
				}

				return handled;
			}

			case 106:
			{
				boolean handled = false;
				boolean deselect = false;

				// The deselect decision is taken before `acceptsKey` runs, so that call cannot
				// change it; the flag is cleared afterwards.
				if (key == -35)
				{
					if (!CityLogic.isOptionOn())
					{
						deselect = true;
					}
					else
					{
						deselect = false;
					}
				}

				if (Engine.acceptsKey(key))
				{
					handled = true;
				}

				final Component child = (Component) ((Component) Engine.getGame().slots[10]).slots[9];

				if (deselect)
				{
					Engine.setState(1, false, child);
				}

				return handled;
			}

			case 169:
			{
				boolean handled = false;

				if ((Element) slots[11] != null && ((Element) slots[11]).accepts(key))
				{
					handled = true;
				}

				if (!handled && !Engine.acceptsKey(key))
				{
					return false;
				}

				return true;
			}

			case 180:
			{
				boolean handled = false;
				final Component firstShortcut = (Component) Engine.getEntry(5, (Component) slots[4]);
				final Component secondShortcut = (Component) Engine.getEntry(6, (Component) slots[4]);

				// The shortcut values are compared after narrowing to byte, and the `key != 0` guard
				// stops a zero shortcut from matching key 0.
				if (key != 0 && (key == -32 || key == (byte) firstShortcut.flags[10] || key == (byte) secondShortcut.flags[10]))
				{
					final Node node = (Node) ((Component) ((Component) Engine.getGame().slots[10]).slots[13]).slots[0];
					Engine.copyNode((Node) (((Component[]) slots[11])[((Component) slots[13]).counters[2]]).slots[1], node);

					if (((Component) slots[12]).counters[1] > 0)
					{
						// The result comes from accepting the shortcut of the selected child of
						// `slots[12]`; when that component's count in `counters[1]` is 0, the key is
						// reported as not handled.
						if (Engine.acceptsKey((byte) CityLogic.getChildArrayItem(((Component) slots[12]).counters[2], (Component) slots[12]).flags[10]))
						{
							handled = true;
						}
						else
						{
							handled = false;
						}
					}
				}
				else if (Engine.acceptsKey(key))
				{
					handled = true;
				}

				return handled;
			}
		}

		if (Engine.acceptsKey(key))
		{
			return true;
		}

		return false;
	}

	/**
	 * Kinds in the first group do nothing; the others mostly end in `Engine.updateChildren`, with
	 * extra unlinking done per kind.
	 */
	public void reset()
	{
		Component child;

		switch (kind)
		{
			case 6:
			case 31:
			case 32:
			case 96:
			case 136:
			case 152:
			case 166:
			{
				return;
			}

			case 14:
			{
				// Each present child in `slots[22]`, `slots[24]` and `slots[23]` loses its back
				// reference and gets index -1 before the children are updated.
				if ((Component) slots[22] != null)
				{
					child = (Component) slots[22];
					child.slots[0] = null;
					child.counters[0] = -1;
				}

				if ((Component) slots[24] != null)
				{
					child = (Component) slots[24];
					child.slots[0] = null;
					child.counters[0] = -1;
				}

				if ((Component) slots[23] != null)
				{
					child = (Component) slots[23];
					child.slots[0] = null;
					child.counters[0] = -1;
				}

				Engine.updateChildren(this);
			}

			break;

			case 121:
			case 23:
			{
				Engine.updateChildren(this);
				CityLogic.setShown(false, (Component) slots[12]);
			}

			break;

			case 37:
			case 81:
			case 92:
			case 100:
			case 134:
			case 137:
			{
				// Only refreshes when `flags[7]` is 0 and the child in `slots[9]` is of kind 1;
				// otherwise it returns without updating the children.
				if (flags[7] != 0)
				{
					return;
				}

				child = (Component) slots[9];

				if (child.kind != 1)
				{
					return;
				}

				Engine.resetNode(child);
			}

			break;

			case 180:
			{
				Engine.updateChildren(this);
				CityLogic.visitNode(null, (Component) ((Component) slots[10]).slots[2]);
			}

			break;

			default:
			{
				Engine.updateChildren(this);
			}
		}
	}

	/**
	 * Replaces `slots[1]` with a new component whose kind depends on this component's kind; kind 60
	 * also passes its `slots[11]` component.
	 */
	public void initBuffer()
	{
		Component buf;

		switch (kind)
		{
			case 60:
			{
				buf = new Component((Component) slots[11], 130);
				slots[1] = buf;
			}
			break;

			case 9:
			case 139:
			case 50:
			case 148:
			case 16:
			case 169:
			case 110:
			case 151:
			{
				buf = new Component(82);
				slots[1] = buf;
			}
			break;

			case 23:
			{
				buf = new Component(52);
				slots[1] = buf;
			}
			break;

			default:
			{
				buf = new Component(188);
				slots[1] = buf;
			}
		}
	}

	/**
	 * Reports whether this component still has work outstanding; the kinds in the first group
	 * always do.
	 */
	public boolean hasPending()
	{
		boolean pending;

		switch (kind)
		{
			case 5:
			case 7:
			case 8:
			case 9:
			case 21:
			case 33:
			case 50:
			case 55:
			case 59:
			case 75:
			case 110:
			case 139:
			case 148:
			case 151:
			case 169:
			case 170:
			{
				return true;
			}

			case 30:
			{
				// An empty list counts as pending; otherwise every element's `isPending` is called
				// with no early exit, and the results are ORed.
				pending = counters[0] <= 0;

				for (int i = 0; i < counters[0]; i++)
				{
					pending |= ((Element[]) slots[0])[i].isPending();
				}

				return pending;
			}

			case 4:
			{
				// Pending if either of `flags[8]` or `flags[9]` is non-zero, or, by recursion,
				// if the component in `slots[4]` is pending.
				if (flags[9] == 0 && flags[8] == 0 && !((Component) slots[4]).hasPending())
				{
					return false;
				}

				return true;
			}

			case 16:
			{
				// Pending only while no element sits in `slots[12]` and the component in `slots[17]`
				// is pending.
				if (((Element) slots[12]) == null && ((Component) slots[17]).hasPending())
				{
					return true;
				}

				return false;
			}

			default:
			{
				// Needs `phase` non-zero and `CityLogic.getP4` not equal to 5.
				if (phase != 0 && CityLogic.getP4(this) != 5)
				{
					return true;
				}

				return false;
			}
		}
	}

	public void onIdle()
	{
	}

	/**
	 * Selection is applied before the active state, both on the component in `slots[0]`.
	 */
	public void setActive(final boolean active)
	{
		CityLogic.setSelected(active, (Component) slots[0]);
		CityLogic.setShown(active, (Component) slots[0]);
	}

	public void updateLevel()
	{
		// Levels for slots 0 to 4 are cached in the int array at `slots[2]`, and a slot's mapped
		// value is pushed only when its level changed since the last call.
		for (int slot = 0; slot <= 4; slot++)
		{
			final int level = Engine.readLevel((byte) slot, Engine.lookupOwner(Engine.getPlayer()));

			if (level != ((int[]) slots[2])[slot])
			{
				Component comp = (Component) slots[0];
				CityLogic.setArrayItem((Component[]) comp.slots[8], (byte) slot, Engine.mapValue((Node) comp.slots[9], level));
				((int[]) slots[2])[slot] = level;
			}
		}

		// Kind 5 updates as a leaf and every other kind as a branch.
		if (kind != 5)
		{
			Engine.updateBranch(this);
		}
		else
		{
			Engine.updateLeaf(this);
		}

		Component currentLevel = CityLogic.getCurrentLevel();
		// Both terms are 16.16 fixed point: a group index of 9 gives (900 << 16) / 9 = 100 << 16,
		// and a count of 6 gives 1 << 16, so after rounding the sum is 101.
		int percent = (100 * CityLogic.countSelected(CityLogic.getSelectionFlags()) << 16) / 9;
		int extra = (Engine.getCountOf(currentLevel) << 16) / 6;
		if (Engine.isFull(currentLevel) || CityLogic.isLevelDone(currentLevel))
		{
			extra += 1092266;
		}

		// round the 16.16 fixed-point sum to a whole value
		percent = percent + extra + 32768 >> 16 << 16 >> 16;
		// Clamps the percentage at 100, so the 101 from the example above is stored as 100; there
		// is no lower bound.
		if (percent > 100)
		{
			percent = 100;
		}

		// `counters[0]` caches the last scale, so Engine.setCount runs only when the value changes.
		if (percent != counters[0])
		{
			Engine.setCount(percent, (Component) slots[0]);
			counters[0] = percent;
		}
	}

	public void flush()
	{
		((Component) slots[0]).run();
	}

	/**
	 * Kind 30 refreshes each of its `counters[0]` elements; every other kind releases the component in
	 * `slots[0]`.
	 */
	public void refresh()
	{
		if (kind != 30)
		{
			((Component) slots[0]).release();
		}
		else
		{
			for (int i = 0; i < counters[0]; i++)
			{
				((Element[]) slots[0])[i].refresh();
			}
		}
	}

	/**
	 * Order matters: the state is run and the pause cleared before `counters[1]` is reset to 3000 and
	 * the component is attached, and updateLevel then recomputes the levels and scale.
	 */
	public void restart()
	{
		((Component) slots[0]).runState();
		CityLogic.setPaused(false, this);
		counters[1] = 3000;
		Engine.register(this);
		updateLevel();
	}

	/**
	 * True as soon as any of the first `counters[0]` elements handles the pair; the remaining elements
	 * are not asked.
	 */
	public boolean handles(int i, int j)
	{
		boolean handled = false;

		for (int k = 0; k < counters[0]; k++)
		{
			if (((Element[]) slots[0])[k].handles(i, j))
			{
				handled = true;
				break;
			}
		}

		return handled;
	}

	/**
	 * Kinds 137, 134 and 92 use the `Logic` grid setup, and 134 and 92 also finish setup.
	 */
	public Component(int i, int j, int k, int m, int n, int type)
	{
		switch (type)
		{
			case 137:
			{
				CityLogic.initArrays((short) 137, 24, 9, 11, this);
				Engine.setupGrid(i, j, k, m, n, this);
			}

			break;

			case 121:
			{
				CityLogic.initArrays((short) 121, 13, 0, 11, this);
				CityLogic.initGrid(i, j, k, m, n, this);
			}

			break;

			case 134:
			{
				CityLogic.initArrays((short) 134, 24, 9, 12, this);
				Engine.setupGrid(i, j, k, m, n, this);
				Engine.finishSetup(this);
			}
			break;

			case 92:
			{
				CityLogic.initArrays((short) 92, 29, 9, 11, this);
				Engine.setupGrid(i, j, k, m, n, this);
				Engine.finishSetup(this);
			}
			break;

			// Every other type argument builds a kind-23 component with `phase` forced to 0,
			// ignoring the requested type number.
			default:
			{
				CityLogic.initArrays((short) 23, 13, 0, 11, this);
				CityLogic.initGrid(i, j, k, m, n, this);
				phase = 0;
			}
		}
	}

	public boolean isReady()
	{
		if ((Component) slots[0] != null)
		{
			if (Engine.isReady((Component) slots[0]))
			{
				return true;
			}
		}

		return false;
	}

	public void dispose()
	{
		CityLogic.dispatch((Component) slots[0]);
	}

	/**
	 * Kind 32 also allocates three ten-entry component arrays and sets `counters[2]` to 5; any other
	 * value builds a kind-6 session.
	 */
	public Component(final byte token, final boolean active, int type)
	{
		switch (type)
		{
			case 32:
			{
				CityLogic.initArrays((short) 32, 20, 10, 3, this);
				CityLogic.initSession(token, active, 4980888, this);

				slots[14] = null;
				slots[19] = null;
				slots[17] = null;

				slots[14] = new Component[10];
				slots[19] = new Component[10];
				slots[17] = new Component[10];

				counters[2] = 5;

				Engine.finishSetup(this);
			}

			break;

			default:
			{
				CityLogic.initArrays((short) 6, 14, 10, 2, this);
				CityLogic.initSession(token, active, 4948119, this);

				Engine.finishSetup(this);
			}
		}
	}

	/**
	 * Kind 155 opens a resource named by wrapping `node` between two resolved parts; any other
	 * value builds kind 76 holding a copy of `node` and its table.
	 */
	public Component(Node node, int type)
	{
		switch (type)
		{
			case 155:
			{
				CityLogic.initArrays((short) 155, 3, 0, 5, this);

				slots[0] = new byte[4];
				slots[1] = new Node(1);
				final Node name = (Node) slots[1];
				final Node prefixed = CityLogic.concat(node, Engine.resolveNode((byte) 47));
				final Node path = CityLogic.concat(Engine.resolveNode((byte) 46), prefixed);
				Engine.copyNode(path, name);

				CityLogic.openResource(0, this);

				// The header fields are set only when a stream was opened into `slots[2]`;
				// otherwise they keep the values from initArrays.
				if ((InputStream) slots[2] != null)
				{
					counters[1] = 4096;
					counters[4] = counters[1];

					int size1 = CityLogic.readInt(this);
					int size2 = CityLogic.readInt(this);

					counters[2] = counters[2] + 8;
					// Sizes are taken from two header counters: 0 and 100 give 100, 200 and 100 give
					// 100, and 50 and 100 give 50; the second value always goes to `counters[1]`.
					if (size1 == 0 || size2 < size1) {
						size1 = size2;
					}

					counters[4] = size1;
					counters[1] = size2;
					counters[3] = size1;
					CityLogic.seekTo(0, this);
				}
			}
			break;

			default:
			{
				CityLogic.initArrays((short) 76, 3, 0, 0, this);
				slots[2] = null;

				slots[1] = new Node(node, 1);

				CityLogic.ensureTable(this);
			}
		}
	}

	/**
	 * Builds kind 149, storing the settings in `counters` and linking two children: a kind-108 child
	 * in `slots[10]` with both flags set, then a kind-1 child in `slots[9]`.
	 */
	public Component(int i, int j, final int maxIcons, final int timeoutTicks, final int backgroundColor, final int cursorColor, final int isCrowd, final int ownerIndex)
	{
		CityLogic.initArrays((short) 149, 11, 0, 12, this);
		Engine.setupShared(i, j, this);
		phase = 1;
		counters[11] = maxIcons;
		counters[8] = timeoutTicks;
		counters[9] = backgroundColor;
		counters[6] = isCrowd;
		counters[10] = cursorColor;
		counters[7] = ownerIndex;

		slots[10] = new Component(true, true);
		Engine.attach((Component) slots[10], this);

		slots[9] = new Component(false, 1);
		Engine.attach((Component) slots[9], this);
	}

	public Component(boolean active, boolean auto, boolean disposed)
	{
		CityLogic.initArrays((short) 136, 12, 11, 2, this);
		CityLogic.allocateSlots(4718736, this);
		slots[10] = null;
		slots[10] = new Component[8];
		flags[8] = (short) (active ? 1 : 0);
		flags[9] = (short) (auto ? 1 : 0);
		flags[10] = (short) (disposed ? 1 : 0);
		Engine.finishSetup(this);
	}

	/**
	 * Builds kind 14 with three children: a kind-1 flag in `slots[11]`, `slots[12]`, and a kind-108
	 * child in `slots[19]`, linked in the order 19, 11, 12.
	 */
	public Component(int i, int j, final boolean passive)
	{
		CityLogic.initArrays((short) 14, 30, 4, 8, this);
		Engine.initCore(i, j, this);

		slots[16] = null;
		slots[15] = null;
		slots[10] = null;
		slots[27] = null;
		slots[28] = null;
		slots[17] = null;

		Component comp = new Component(false, 1);
		slots[11] = comp;

		comp = new Component(67);
		slots[12] = comp;

		comp = new Component(true, true);
		slots[19] = comp;

		// The per-entry arrays hold three items each, and `slots[10]` has twelve rows that stay
		// null until filled.
		slots[16] = new Node[3];
		slots[15] = new Item[3];
		slots[10] = new byte[12][];
		slots[27] = new int[3];
		slots[28] = new int[3];
		flags[1] = (short) (passive ? 1 : 0);
		flags[2] = 1;
		counters[7] = 0;
		slots[17] = new Node[3];
		Engine.attach((Component) slots[19], this);
		Engine.attach((Component) slots[11], this);
		Engine.attach((Component) slots[12], this);
	}

	public Component(int i, int j, Region region)
	{
		CityLogic.initArrays((short) 112, 4, 0, 6, this);
		slots[3] = null;

		counters[3] = i;
		counters[4] = j;
		counters[1] = -1;
		counters[2] = -1;
		// The buffer holds two counters for each cell of a square region: a region size of 8 gives 8 *
		// 8 * 2 = 128 entries.
		int size = Engine.sizeOf(region) * Engine.sizeOf(region) * 2;

		slots[3] = new int[size];

		slots[1] = region;
	}

	public Component(short i, short j, byte major, byte minor)
	{
		CityLogic.initArrays((short) 48, 1, 2, 0, this);
		flags[0] = i;
		flags[1] = j;
		mode = major;
		phase = minor;
	}

	public Component(boolean active, int type)
	{
		switch (type)
		{
			case 54:
			{
				CityLogic.initArrays((short) 54, 7, 11, 4, this);
				Engine.initPanel(active, this);
			}

			break;

			default:
			{
				CityLogic.initArrays((short) 1, 7, 0, 0, this);
				Engine.initIndicator(active, this);
			}
		}
	}

	/**
	 * Builds kind 34 with a fresh scope, the config, two 64-entry tables and all `flags` and
	 * `phase` zeroed.
	 */
	public Component(Config config, int i)
	{
		CityLogic.initArrays((short) 34, 4, 7, 1, this);
		slots[2] = null;
		slots[3] = null;

		slots[1] = Engine.newScope();

		slots[0] = config;

		slots[2] = new short[64];
		slots[3] = new short[64];

		// With the double minus, entry (row, col) of `slots[2]` is -8·row + 4·col and of `slots[3]`
		// is -2·row - 8·col; row 1, col 2 gives 0 and -18.
		for (int row = 0; row < 8; row++)
		{
			for (int col = 0; col < 8; col++)
			{
				((short[]) slots[2])[row * 8 + col] = (short) (-row * 8 - -col * 4);
				((short[]) slots[3])[row * 8 + col] = (short) (-row * 2 + -col * 8);
			}
		}

		flags[4] = 0;
		flags[5] = 0;
		flags[6] = 0;
		flags[3] = 0;
		flags[0] = 0;
		flags[1] = 0;
		flags[2] = 0;
		phase = 0;
	}

	/**
	 * Kind 108: `phase` and `mode` hold the two flags as 1 or 0.
	 */
	public Component(boolean handler, boolean shown)
	{
		CityLogic.initArrays((short) 108, 9, 0, 2, this);
		slots[3] = null;
		phase = (short) (handler ? 1 : 0);
		mode = (short) (shown ? 1 : 0);
		counters[1] = 0;
	}

	public Component(int i, byte value)
	{
		CityLogic.initArrays((short) 93, 2, 0, 2, this);
		mode = value;
		counters[1] = i;
	}

	/**
	 * Only copies of `node1`, `node5` and `node3` are stored, in `slots[1]` to `slots[3]`, with the
	 * config in `slots[0]`.
	 */
	public Component(Node node1, Node node2, Node node3, Node node4, Node node5, Config config, int i)
	{
		CityLogic.initArrays((short) 161, 4, 0, 0, this);

		Node node;

		node = new Node(node1, 1);
		slots[1] = node;

		node = new Node(node2, 1);

		node = new Node(node5, 1);
		slots[2] = node;

		node = new Node(node4, 1);

		node = new Node(node3, 1);
		slots[3] = node;

		slots[0] = config;
	}

	/**
	 * The order is reversed in the slots: the copy of `node1` goes to `slots[1]` and the copy of
	 * `node2` to `slots[0]`.
	 */
	public Component(Node node1, Node node2, int i)
	{
		CityLogic.initArrays((short) 192, 2, 0, 1, this);

		Node node;

		node = new Node(node1, 1);
		slots[1] = node;

		node = new Node(node2, 1);
		slots[0] = node;

	}

	public Component(int i, int j, int k, Region region)
	{
		CityLogic.initArrays((short) 43, 3, 0, 5, this);

		counters[2] = i;
		counters[3] = j;
		counters[1] = k;
		slots[1] = region;

		byte regionType = region.kind;
		// Region kinds 5 and 6 copy `k` into `counters[0]` and set `mode`; kind 6 also sets
		// `phase` and `counters[4]` to 350, and other kinds keep the initArrays values.
		if (regionType == 5)
		{
			mode = 1;
			counters[0] = counters[1];
		}
		else if (regionType == 6)
		{
			mode = 1;
			phase = 1;
			counters[0] = counters[1];
			counters[4] = 350;
		}
	}

	/**
	 * Builds kind 80 and passes the node setup, with its flag set to true, to `Engine.setupNode`.
	 */
	public Component(Node node, byte major, int offset)
	{
		CityLogic.initArrays((short) 80, 3, 0, 4, this);
		Engine.setupNode(node, major, offset, true, this);
	}

    /**
 * Represents many different game objects with one class. Each constructor picks a numeric type
 * code and fills the untyped slots, flags and counters arrays in the layout that code needs, often
 * building child Components inside the slots. Every constructor calls CityLogic.initArrays before
 * touching any array, and each branch's later writes stay below that call's second, third and
 * fourth arguments, which line up with slot, flag and counter counts. check routes an input event
 * by kind to a child held in a slot, to an Engine or CityLogic routing helper, or to local
 * handling, and returns whether the event was consumed.
 */
    /**
     * Per-type integer state; in the kind 14 branch of check, counters[7] is the current entry
     * index and is compared with a child's counters[2] to detect a change.
     */
    /**
     * Type code that check switches on; none of the constructors shown here assigns it directly.
     */
    /**
     * Config depends on the type; readers cast each entry to the class they expect, so a slot
     * holding the wrong type fails with a ClassCastException at the reader.
     */
    /**
     * Markers that are mostly 0 or 1, with -1 used at index 4; check casts some of them to byte,
     * so only their low eight bits count there.
     */

    public Component(Component target, Style style, Node node, short minX, short minY, short maxX, short maxY, byte level) {
        CityLogic.initArrays((short)150, 6, 9, 1, this);
        Engine.initSprite(this);
        // While flags[7] is nonzero, the 81 and 152 branches of check return false before handling
        // anything.
        flags[7] = 1;
        CityLogic.visitNode(target, this);
        CityLogic.resetBounds(minX, minY, maxX, maxY, this);
        CityLogic.setStyle(style, this);
        Engine.bindNode(node, this);
        Engine.applyKind(level, this);
    }

    public Component(Component target, SpriteRenderer sprite, int tag) {
        // The tag chooses the code and counts passed to initArrays, and every branch then attaches
        // target and sprite the same way; for example, tag 58 passes 7 and 7 where tag 74 passes 4
        // and 5.
        switch (tag) {
            case 11:
                CityLogic.initArrays((short)11, 4, 7, 0, this);
                CityLogic.attachHandler(target, sprite, this);
                break;
            case 58:
                CityLogic.initArrays((short)58, 7, 7, 0, this);
                CityLogic.attachHandler(target, sprite, this);
                break;
            case 74:
                CityLogic.initArrays((short)74, 4, 5, 0, this);
                CityLogic.attachHandler(target, sprite, this);
                break;
            case 128:
                CityLogic.initArrays((short)128, 4, 14, 0, this);
                CityLogic.attachHandler(target, sprite, this);
                break;
            case 153:
                CityLogic.initArrays((short)153, 4, 9, 0, this);
                CityLogic.attachHandler(target, sprite, this);
                break;
            // Any tag other than 11, 58, 74, 128 or 153 is built as code 13, with the same counts
            // as tag 128.
            default:
                CityLogic.initArrays((short)13, 4, 14, 0, this);
                CityLogic.attachHandler(target, sprite, this);
                break;
        }
    }

    public Component(Component target, boolean flag, boolean left) {
        CityLogic.initArrays((short)102, 3, 0, 0, this);
        slots[2] = null;
        slots[0] = null;
        slots[1] = target;
        // Each boolean is stored as 1 for true and 0 for false.
        phase = (short)(flag ? 1 : 0);
        mode = (short)(left ? 1 : 0);
        // Both arrays start with three null entries for later filling.
        slots[2] = new Component[3];
        slots[0] = new Component[3];
    }

    public Component(Component target, int slotIndex, int extra) {
        CityLogic.initArrays((short)21, 3, 0, 2, this);
        // Same setup as tag 21 of the two-argument constructor, except that the caller chooses the
        // index instead of -1.
        Engine.bindTo(target, slotIndex, this);
    }

    public Component(Node node, Component[] children, int mode, int arg) {
        CityLogic.initArrays((short)131, 2, 0, 2, this);
        slots[0] = null;
        slots[1] = new Node(node, 1);
        counters[0] = mode;
        // The caller's array is stored by reference, so later changes to it show through this
        // object.
        slots[0] = children;
    }

    public Component(int tag, Component target, Component parent, boolean flag) {
        CityLogic.initArrays((short)61, 11, 0, 1, this);
        slots[10] = null;
        slots[0] = null;
        counters[0] = tag;
        // The 146 child exists only when flag is true; otherwise slots[2] stays null.
        slots[2] = (flag) ? new Component(146) : null;
        slots[4] = parent;
        slots[1] = target;
        slots[8] = new Component(117);
        slots[9] = new Component(117);
        slots[7] = new Component(117);
        slots[6] = new Component(28);
        slots[10] = new int[4];
        slots[3] = new Component(65);
        slots[0] = new boolean[45];
        // Every entry is set to false, so all 45 markers start cleared.
        for (int i = 0; i < ((boolean[])slots[0]).length; i++) ((boolean[])slots[0])[i] = false;
        // Only with flag set does slots[6].counters[0] get seeded: 8 when the current level reports
        // state six, otherwise that level's value at index 2.
        if (flag) {
            Component currentLevel = CityLogic.getCurrentLevel();
            ((Component)slots[6]).counters[0] = CityLogic.isLevelDone(currentLevel) ? 8 : CityLogic.getAttribute(2, currentLevel);
        }
        for (int i = 0; i < 4; i++) ((int[])slots[10])[i] = 0;
    }

    public Component(Component target, int tag) {
        // Each tag builds a different layout. Several branches construct children with
        // single-argument tags, so one call can build a small tree.
        switch (tag) {
            case 4:
                CityLogic.initArrays((short)4, 14, 11, 0, this);
                Engine.prepare(this);
                slots[9] = new Block(target, 2);
                slots[6] = new Component(57);
                slots[8] = new Component(156);
                flags[10] = 1;
                slots[12] = new Component(29);
                flags[9] = 1;
                break;
            case 5:
                CityLogic.initArrays((short)5, 3, 0, 2, this);
                slots[2] = null;
                slots[1] = target;
                slots[0] = new Component(189);
                slots[2] = new int[10];
                // Linking happens after all three slots are filled and before startup, so startup
                // runs on a complete object.
                CityLogic.setLinked(this, (Component)slots[0]);
                Engine.startup(this);
                break;
            // Although it sits mid-switch, default still catches every unlisted tag, and its break
            // keeps it from falling into case 21.
            default:
                CityLogic.initArrays((short)19, 4, 7, 0, this);
                Engine.initSprite(this);
                // The 106 branch of check tests flags[4] against -1 on the objects it inspects.
                flags[4] = -1;
                CityLogic.visitNode(target, this);
                break;
            case 21:
                CityLogic.initArrays((short)21, 3, 0, 2, this);
                // Binds to index -1, where the three-argument constructor takes an explicit index.
                Engine.bindTo(target, -1, this);
                break;
            case 33:
                CityLogic.initArrays((short)33, 7, 0, 1, this);
                phase = 3;
                slots[6] = target;
                slots[5] = new Component(97);
                counters[0] = 9;
                slots[3] = new Component(78);
                slots[2] = new Component(82);
                CityLogic.setLinked(this, (Component)slots[2]);
                break;
            case 59:
                CityLogic.initArrays((short)59, 1, 0, 3, this);
                counters[2] = -1;
                counters[1] = -1;
                counters[0] = -1;
                slots[0] = target;
                // Links the object to target itself, where the 5 and 33 branches link to a child
                // they just built.
                CityLogic.setLinked(this, target);
                break;
            case 61:
                // Copies a code 61 object. counters[0], the 45 markers and the rows of slots[3]
                // are copied, slots[4] is shared by reference, and slots[1] takes the wrapped
                // current root rather than target's value.
                CityLogic.initArrays((short)61, 11, 0, 1, this);
                slots[10] = null;
                slots[0] = null;
                counters[0] = target.counters[0];
                // target's slots[2] becomes the source for the 146 copy, so its region list is
                // duplicated instead of shared.
                slots[2] = new Component((Component)target.slots[2], 146);
                slots[4] = (Component)target.slots[4];
                slots[1] = Engine.getWorld(Engine.getPlayer());
                slots[8] = new Component(117);
                slots[9] = new Component(117);
                slots[7] = new Component(117);
                slots[6] = new Component(28);
                slots[10] = new int[4];
                slots[3] = new Component((Component)target.slots[3], 65);
                slots[0] = new boolean[45];
                // Reads exactly 45 entries from target.slots[0], so the source must carry at least
                // that many.
                for (int i = 0; i < 45; i++) ((boolean[])slots[0])[i] = ((boolean[])target.slots[0])[i];
                // Unlike the four-argument constructor, this seeds slots[6] unconditionally.
                Component currentLevel = CityLogic.getCurrentLevel();
                ((Component)slots[6]).counters[0] = CityLogic.isLevelDone(currentLevel) ? 8 : CityLogic.getAttribute(2, currentLevel);
                for (int i = 0; i < 4; i++) ((int[])slots[10])[i] = 0;
                break;
            case 65:
                CityLogic.initArrays((short)65, 4, 0, 0, this);
                slots[3] = null;
                slots[1] = null;
                slots[2] = null;
                slots[3] = new int[12][];
                slots[1] = new Node[5];
                slots[2] = new Node[4];
                // For each of the 12 rows, only element 0 of the source row is passed to
                // setChannel, together with that row's index; for example, row 3 reads target's
                // slots[3][3][0]. The Node arrays in slots[1] and slots[2] start empty.
                for (int i = 0; i < 12; ++i) {
                    ((int[][])slots[3])[i] = new int[2];
                    Engine.setChannel((byte)i, ((int[][])target.slots[3])[(byte)i][0], this);
                }
                break;
            case 85:
                CityLogic.initArrays((short)85, 4, 0, 0, this);
                slots[3] = null;
                slots[0] = Engine.getWorld(Engine.getPlayer());
                slots[1] = target;
                slots[3] = new Component[3];
                // Builds four code 61 children that share the same root and target: one tagged
                // with the first child's index, and three tagged 0, 1 and 2, all with flag true so
                // each also gets a 146 child.
                slots[2] = new Component(Engine.getIndex(CityLogic.getCurrentLevel()), (Component)slots[0], (Component)slots[1], true);
                for (int i = 0; i < 3; ++i) {
                    ((Component[])slots[3])[i] = new Component(i, (Component)slots[0], (Component)slots[1], true);
                }
                break;
            case 130:
                CityLogic.initArrays((short)130, 7, 9, 2, this);
                CityLogic.initView(this);
                slots[5] = target;
                counters[1] = 16384;
                counters[0] = 131072;
                slots[6] = new Component(126);
                // Only when the focus object's mode is 0 does construction also move the root's
                // block twice: first toward component2's counters[3] and [4], then toward the
                // owner scope's column and row, with the second boolean true and then false.
                if (Engine.getSession().mode == 0) {
                    Component screen = (Component)Engine.getPlayer().slots[6];
                    Component component2 = (Component)screen.slots[5];
                    Scope scope = CityLogic.getOwnerTarget(component2);
                    int column = CityLogic.getColumn(scope);
                    int row = Engine.getRow(scope);
                    CityLogic.moveTowardTarget(component2.counters[3], component2.counters[4], 1, true, true, false, (Block)screen.slots[6]);
                    CityLogic.moveTowardTarget(column, row, 1, false, true, false, (Block)screen.slots[6]);
                }
                break;
            case 146:
                CityLogic.initArrays((short)146, 9, 0, 2, this);
                slots[1] = null;
                slots[1] = new Region[300];
                // The count is truncated to short, and regions are copied into a fixed 300-entry
                // array, so a count above 300 overruns it at the copy loop.
                mode = (short)Engine.getCount(target);
                slots[2] = new Unit(5);
                slots[3] = new Unit(3);
                slots[4] = new Unit(0);
                slots[5] = new Unit(1);
                slots[6] = new Unit(7);
                slots[7] = new Unit(2);
                slots[8] = new Unit(6);
                slots[0] = new Component(20);
                // Each region is copied through the Region constructor rather than shared.
                for (int i = 0; i < mode; ++i) ((Region[])slots[1])[i] = new Region(((Region[])target.slots[1])[i], 0);
                break;
            case 168:
                CityLogic.initArrays((short)168, 3, 0, 0, this);
                break;
            case 179:
                CityLogic.initArrays((short)179, 0, 0, 0, this);
                break;
        }
    }

    /**
     * Returns slots[1], which several constructors fill with their target argument; getOwner reads
     * the same slot.
     */
    public Component getParent() {
        return (Component)slots[1];
    }

    public Component getOwner() {
        return (Component)slots[1];
    }

    /**
     * Returns true when this object or a delegate consumed the event; unlisted kinds return false.
     */
    public boolean check(Component target, int event, int extra) {
        switch (kind) {
            case 4, 52, 54, 82, 83, 130, 133, 167, 188, 189, 191: return ((Component)slots[4]).check(target, event, extra);
            case 6, 31, 32, 37, 92, 96, 100, 134, 136, 137, 166: return Engine.routeInput(target, event, extra, this);
            case 9, 16, 50, 110, 139, 148, 151, 169: return Engine.routeEvent(target, event, extra, this);
            case 14:
                // Event -128 releases input on the component in slots[19].
                if (event == -128) Engine.releaseInput((Component)slots[19]);
                if (event == 1) switch (extra) {
                    case 0:
                        // Applies the table row for the current entry; with counters[7] = 2 the
                        // row index is 2 * 4 + 3 = 11, and the item used is slots[15][2].
                        Engine.drawCell(((byte[][])slots[10])[counters[7] * 4 + 3], ((Item[])slots[15])[counters[7]]);
                        CityLogic.updateBounds((Component)slots[25]);
                        if (flags[0] == 0) Engine.resetNode((Component)slots[8]);
                        flags[3] = 0;
                        break;
                    case 1:
                        CityLogic.setMode(counters[7], this);
                        break;
                    case 2:
                        if (flags[3] == 0) Engine.resetNode((Component)slots[8]);
                        flags[0] = 0;
                        break;
                }
                // A switch starts only when both flags[0] and flags[3] are clear. flags[0] is set
                // below and cleared again by event 1 with extra 2, and flags[3] is cleared by
                // extra 0, so a second switch cannot begin while one is pending.
                if (event == -125 && flags[0] == 0 && flags[3] == 0) {
                    int newSlot = ((Component)slots[8]).counters[2];
                    if (newSlot != counters[7]) {
                        CityLogic.setShown(false, (Component)slots[13]);
                        int[] oldSize = new int[2];
                        oldSize[0] = ((int[])slots[27])[counters[7]];
                        oldSize[1] = ((int[])slots[28])[counters[7]];
                        int[] newSize = new int[2];
                        newSize[0] = ((int[])slots[27])[newSlot];
                        newSize[1] = ((int[])slots[28])[newSlot];
                        // Builds two segments from the size pair in slots[27] and slots[28] for
                        // the old index and for the new index: the old one at 0, the new one at
                        // 500, matching the 500 written to slots[22].counters[1].
                        Engine.setSegment(0, (short)0, oldSize, (short[])slots[29]);
                        Engine.setSegment(1, (short)500, newSize, (short[])slots[29]);
                        Engine.resetNode(Engine.getActive());
                        flags[0] = 1;
                        ((Component)slots[22]).counters[1] = 500;
                        ((Component)slots[22]).slots[0] = (Component)slots[1];
                        ((Component)slots[22]).counters[0] = 1;
                        Engine.activate((Component)slots[22]);
                        // The index is updated only after the transition is configured, so the
                        // lines above still read the old entry.
                        counters[7] = newSlot;
                        CityLogic.updateTile(this);
                    }
                }
                if ((Component)slots[12] != null && ((Component)slots[12]).check(target, event, extra)) return true;
                return CityLogic.tryAction(target, event, extra, this) ? true : false;
            case 23, 121: return Engine.findChild(4, (Component)slots[4]).check(target, event, extra) ? true : CityLogic.tryAction(target, event, extra, this);
            case 41:
                boolean handled = CityLogic.tryAction(target, event, extra, this);
                // Only when tryAction did not consume it, an event -128 with extra 1 from a target
                // whose kind chain includes 98 links the slot mapped from that target's flags[10].
                if (!handled && event == -128 && target instanceof Component && CityLogic.chainContains(target.kind, (short)98) && extra == 1) {
                    Engine.enterCode(CityLogic.mapCode((byte)target.flags[10]), this);
                    handled = true;
                }
                return handled;
            case 51, 56, 60, 124, 141, 143, 149, 160, 176: return CityLogic.tryAction(target, event, extra, this);
            case 63:
                if ((Component)slots[10] != null && ((Component)slots[10]).check(target, event, extra)) return true;
                return CityLogic.tryAction(target, event, extra, this) ? true : false;
            case 67:
                // With no handler in slots[1], the event is dropped before the animation logic
                // runs.
                if ((Component)slots[1] == null) return false;
                Component component = (Component)slots[0];
                // On events -119 or -125, extra 2 and extra 1 both stop the animation and clear
                // slots[6], differing only in the flag passed to tickAnim.
                if ((Component)component.slots[5] != null && (event == -119 || event == -125)) {
                    if (extra == 2) {
                        CityLogic.tickAnim(false, component);
                        Engine.unlinkChild(component);
                        component.slots[6] = null;
                    } else if (extra == 1) {
                        CityLogic.tickAnim(true, component);
                        Engine.unlinkChild(component);
                        component.slots[6] = null;
                    }
                }
                if (((Component)slots[1]).check(target, event, extra)) return true;
                return false;
            case 81:
                if (flags[7] != 0) return false;
                if ((Component)slots[15] != null && ((Component)slots[15]).check(target, event, extra)) return true;
                return Engine.routeInput(target, event, extra, this) ? true : false;
            case 88:
                if ((Component)slots[15] != null && ((Component)slots[15]).check(target, event, extra)) return true;
                return CityLogic.tryAction(target, event, extra, this) ? true : false;
            case 106:
                boolean result = CityLogic.tryAction(target, event, extra, this);
                // The result of tryAction is kept; the branches below add side effects, and only
                // the -111 path can replace it with the accepts result.
                if (event == -127 && target instanceof Component && CityLogic.chainContains(target.kind, (short)98)) {
                    // The byte cast means a stored 255 also counts as -1.
                    if ((byte)target.flags[4] == -1) ((Component)slots[6]).setActive(extra == 1);
                } else if (event == -111 && extra == 1) {
                    Component selected = CityLogic.getChildArrayItem(target.counters[2], target);
                    if ((byte)selected.flags[4] != -1) result = accepts((byte)selected.flags[10]);
                }
                return result;
            case 129:
                // Event 1 flips flags[8] between 0 and 1, and any nonzero value becomes 0, before
                // the event is forwarded.
                if (event == 1) flags[8] = (short)((flags[8] == 0) ? 1 : 0);
                return ((Component)slots[4]).check(target, event, extra);
            case 152:
                if (flags[7] != 0) return false;
                if ((Component)slots[9] != null && ((Component)slots[9]).check(target, event, extra)) return true;
                return Engine.routeInput(target, event, extra, this) ? true : false;
            case 154:
                if (event == -109) { Engine.releaseAll(this); return true; }
                return false;
            case 180:
                boolean consumed = CityLogic.tryAction(target, event, extra, this);
                if (event == -127 && extra == 1) {
                    int index = ((Component)slots[13]).counters[2];
                    // Calls setState only when the child at the index that slots[13] reports is
                    // the event target and flags[0] is set, so the flag argument passed is always
                    // true.
                    if (index != -1 && target == CityLogic.getChildArrayItem(index, (Component)slots[13]) && flags[0] != 0) {
                        Engine.setState(index, flags[0] != 0, this);
                    }
                }
                return consumed;
            default: return false;
        }
    }

    // Ends a timed screen (110/148/151) with an event, as if its key were pressed: the screen's
    // own key path (accepts -> Engine.acceptsKey, which fires the command -56 "done" the screen
    // offers), else its event route (check -> Engine.routeEvent), else the game's dispatcher (hub
    // slots[11]), as postEvent does. Its buffer (getOwner) has just been removed, so the event is
    // not handed there.
    public void finish(int event) {
        if (!accepts(event) && !check(null, event, 0)) {
            ((Context) Engine.hub().slots[11]).post(event);
        }
    }

    /**
     * Posts a command on behalf of this component: its own handlers see it first (handleEvent;
     * for kind 169 the handler chain in slots[14], which holds the build handler); a command none
     * of them takes goes to the game's dispatcher (hub slots[11]), as the boot script and the level
     * loader send theirs. Kind 169 posts -45 after sending the player to the marker; its runState
     * removed -45 from its soft keys, so the key path (accepts) would not fire it.
     */
    public void postEvent(int event) {
        if (handleEvent(event)) {
            return;
        }
        ((Context) ((Component) Engine.getGame().slots[10]).slots[11]).post(event);
    }
}
