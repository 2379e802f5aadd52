/**
 * Represents many different game objects with one class. Each constructor picks a numeric type
 * code and fills the untyped slots, flags and counters arrays in the layout that code needs, often
 * building child Components inside the slots. Every constructor calls CityLogic.initArrays before
 * touching any array, and each branch's later writes stay below that call's second, third and
 * fourth arguments, which line up with slot, flag and counter counts. check routes an input event
 * by kind to a child held in a slot, to an Engine or CityLogic routing helper, or to local
 * handling, and returns whether the event was consumed.
 */
public class Component {
    /**
     * Per-type integer state; in the kind 14 branch of check, counters[7] is the current entry
     * index and is compared with a child's counters[2] to detect a change.
     */
    public int[] counters;
    public short mode;
    public short phase;
    /**
     * Type code that check switches on; none of the constructors shown here assigns it directly.
     */
    public short kind;
    /**
     * Layout depends on the type; readers cast each entry to the class they expect, so a slot
     * holding the wrong type fails with a ClassCastException at the reader.
     */
    public Object[] slots;
    /**
     * Markers that are mostly 0 or 1, with -1 used at index 4; check casts some of them to byte,
     * so only their low eight bits count there.
     */
    public short[] flags;

    public Component(Component target, Context2 ctx, Node node, short minX, short minY, short maxX, short maxY, byte level) {
        CityLogic.initArrays((short)150, 6, 9, 1, this);
        Engine.initNode(this);
        // While flags[7] is nonzero, the 81 and 152 branches of check return false before handling
        // anything.
        flags[7] = 1;
        CityLogic.visitNode(target, this);
        CityLogic.resetBounds(minX, minY, maxX, maxY, this);
        CityLogic.setStyle(ctx, this);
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
        Node node1 = new Node(node, 1);
        slots[1] = node1;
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
        // Only with flag set does slots[6].counters[0] get seeded: 8 when the first child reports
        // state six, otherwise that child's value at index 2.
        if (flag) {
            Component firstChild = CityLogic.getFirstChild();
            ((Component)slots[6]).counters[0] = CityLogic.isStateSix(firstChild) ? 8 : CityLogic.getValueAt(2, firstChild);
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
                Block block = new Block(target, 2);
                slots[9] = block;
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
                Engine.initNode(this);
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
                slots[1] = Engine.wrapComponent(Engine.currentRoot());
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
                Component firstChild = CityLogic.getFirstChild();
                ((Component)slots[6]).counters[0] = CityLogic.isStateSix(firstChild) ? 8 : CityLogic.getValueAt(2, firstChild);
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
                // setRowValue, together with that row's index; for example, row 3 reads target's
                // slots[3][3][0]. The Node arrays in slots[1] and slots[2] start empty.
                for (int i = 0; i < 12; ++i) {
                    ((int[][])slots[3])[i] = new int[2];
                    Engine.setRowValue((byte)i, ((int[][])target.slots[3])[(byte)i][0], this);
                }
                break;
            case 85:
                CityLogic.initArrays((short)85, 4, 0, 0, this);
                slots[3] = null;
                slots[0] = Engine.wrapComponent(Engine.currentRoot());
                slots[1] = target;
                slots[3] = new Component[3];
                // Builds four code 61 children that share the same root and target: one tagged
                // with the first child's index, and three tagged 0, 1 and 2, all with flag true so
                // each also gets a 146 child.
                slots[2] = new Component(Engine.getIndex(CityLogic.getFirstChild()), (Component)slots[0], (Component)slots[1], true);
                for (int i = 0; i < 3; ++i) {
                    ((Component[])slots[3])[i] = new Component(i, (Component)slots[0], (Component)slots[1], true);
                }
                break;
            case 130:
                CityLogic.initArrays((short)130, 7, 9, 2, this);
                CityLogic.resetState2(this);
                slots[5] = target;
                counters[1] = 16384;
                counters[0] = 131072;
                slots[6] = new Component(126);
                // Only when the focus object's mode is 0 does construction also move the root's
                // block twice: first toward component2's counters[3] and [4], then toward the
                // owner scope's timer and span, with the second boolean true and then false.
                if (Engine.getFocus().mode == 0) {
                    Component component1 = (Component)Engine.currentRoot().slots[6];
                    Component component2 = (Component)component1.slots[5];
                    Scope scope = CityLogic.getOwnerTarget(component2);
                    int value1 = CityLogic.computeTimer(scope);
                    int value2 = Engine.getSpan(scope);
                    CityLogic.moveTowardTarget(component2.counters[3], component2.counters[4], 1, true, true, false, (Block)component1.slots[6]);
                    CityLogic.moveTowardTarget(value1, value2, 1, false, true, false, (Block)component1.slots[6]);
                }
                break;
            case 146:
                CityLogic.initArrays((short)146, 9, 0, 2, this);
                slots[1] = null;
                slots[1] = new Region[300];
                // The count is truncated to short, and regions are copied into a fixed 300-entry
                // array, so a count above 300 overruns it at the copy loop.
                mode = (short)Engine.getCount(target);
                slots[2] = new Queue(5);
                slots[3] = new Queue(3);
                slots[4] = new Queue(0);
                slots[5] = new Queue(1);
                slots[6] = new Queue(7);
                slots[7] = new Queue(2);
                slots[8] = new Queue(6);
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
                        Engine.applyTable(((byte[][])slots[10])[counters[7] * 4 + 3], ((Item[])slots[15])[counters[7]]);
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
                        CityLogic.setActive2(false, (Component)slots[13]);
                        int[] size1 = new int[2];
                        size1[0] = ((int[])slots[27])[counters[7]];
                        size1[1] = ((int[])slots[28])[counters[7]];
                        int[] size2 = new int[2];
                        size2[0] = ((int[])slots[27])[newSlot];
                        size2[1] = ((int[])slots[28])[newSlot];
                        // Builds two segments from the size pair in slots[27] and slots[28] for
                        // the old index and for the new index: the old one at 0, the new one at
                        // 500, matching the 500 written to slots[22].counters[1].
                        Engine.setSegment(0, (short)0, size1, (short[])slots[29]);
                        Engine.setSegment(1, (short)500, size2, (short[])slots[29]);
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
            case 23, 121: return CityLogic.handleEvent(target, event, extra, (Component)Engine.findChild(4, (Component)slots[4])) ? true : CityLogic.tryAction(target, event, extra, this);
            case 41:
                boolean calc = CityLogic.tryAction(target, event, extra, this);
                // Only when tryAction did not consume it, an event -128 with extra 1 from a target
                // whose kind chain includes 98 links the slot mapped from that target's flags[10].
                if (!calc && event == -128 && target instanceof Component && CityLogic.chainContains((short)((Component)target).kind, (short)98) && extra == 1) {
                    Engine.linkSlot(CityLogic.mapCode((byte)((Component)target).flags[10]), this);
                    calc = true;
                }
                return calc;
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
                        Engine.detach(null, component);
                        component.slots[6] = null;
                    } else if (extra == 1) {
                        CityLogic.tickAnim(true, component);
                        Engine.detach(null, component);
                        component.slots[6] = null;
                    }
                }
                if (CityLogic.handleEvent(target, event, extra, (Component)slots[1])) return true;
                return false;
            case 81:
                if (flags[7] != 0) return false;
                if ((Component)slots[15] != null && ((Component)slots[15]).check(target, event, extra)) return true;
                return Engine.routeInput(target, event, extra, this) ? true : false;
            case 88:
                if ((Component)slots[15] != null && CityLogic.handleEvent(target, event, extra, (Component)slots[15])) return true;
                return CityLogic.tryAction(target, event, extra, this) ? true : false;
            case 106:
                boolean result = CityLogic.tryAction(target, event, extra, this);
                // The result of tryAction is kept; the branches below add side effects, and only
                // the -111 path can replace it with the accepts result.
                if (event == -127 && target instanceof Component && CityLogic.chainContains((short)((Component)target).kind, (short)98)) {
                    // The byte cast means a stored 255 also counts as -1.
                    if ((byte)((Component)target).flags[4] == -1) ((Component)slots[6]).setActive(extra == 1);
                } else if (event == -111 && extra == 1) {
                    Component component2 = CityLogic.getChildArrayItem(target.counters[2], (Component)target);
                    if ((byte)component2.flags[4] != -1) result = accepts((byte)component2.flags[10]);
                }
                return result;
            case 129:
                // Event 1 flips flags[8] between 0 and 1, and any nonzero value becomes 0, before
                // the event is forwarded.
                if (event == 1) flags[8] = (short)((flags[8] == 0) ? 1 : 0);
                return ((Component)slots[4]).check(target, event, extra);
            case 152:
                if (flags[7] != 0) return false;
                if ((Component)slots[9] != null && CityLogic.handleEvent(target, event, extra, (Component)slots[9])) return true;
                return Engine.routeInput(target, event, extra, this) ? true : false;
            case 154:
                if (event == -109) { Engine.releaseAll(this); return true; }
                return false;
            case 180:
                boolean result2 = CityLogic.tryAction(target, event, extra, this);
                if (event == -127 && extra == 1) {
                    int newSlot2 = ((Component)slots[13]).counters[2];
                    // Calls setState only when the child at the index that slots[13] reports is
                    // the event target and flags[0] is set, so the flag argument passed is always
                    // true.
                    if (newSlot2 != -1 && target == CityLogic.getChildArrayItem(newSlot2, (Component)slots[13]) && flags[0] != 0) {
                        Engine.setState(newSlot2, flags[0] != 0, this);
                    }
                }
                return result2;
            default: return false;
        }
    }
}
