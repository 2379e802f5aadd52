/**
 * Runs one step of behaviour chosen by kind: some kinds build child components into the untyped
 * objH slots, some refresh screens or lists, and some compute values into cntE and states. Each
 * kind expects particular types at particular objH indexes, and a wrong layout fails at the cast.
 * Shared context comes from static helpers on Engine and CityLogic, such as focus, cursor, root
 * and registry. Many branches call runState on child components, so what those calls do depends on
 * each child's own kind. Kinds with no case fall back to update(0, 0).
 */
public class Component {
    /**
     * Integer slots whose meaning depends on kind. Branches use them as indexes, counts, bounds
     * and timers, and several use -1 to mean "not yet found".
     */
    public int[] cntE;
    public short mode;
    public short phase;
    /**
     * Short flag slots whose meaning depends on kind. Branches compare them with zero or -1, or
     * narrow them to byte first.
     */
    public short[] states;
    /**
     * Heterogeneous slots read through casts: child components, arrays, nodes, renderers and
     * configs. The type at each index is fixed per kind and is never checked before the cast.
     */
    public Object[] objH;
    public short kind;

    /**
     * Dispatches on kind. The cases listed together share one body, and cases with an empty body
     * do nothing at all instead of reaching update(0, 0).
     */
    public void runState() {
        switch (kind) {
        case 1:
            // Attaches both entries of objH[1] to objH[6] and flags the owner's parent (states[3]
            // = 1). Each entry gets a fresh kind-126 component in objH[4], which is then connected
            // to it, so objH[1] and objH[4] must hold at least two entries.
            for (int i = 0; i < 2; i++) {
                Component owner = (Component) objH[6];
                Component prot = ((Component[]) objH[1])[i];
                // The child's own cntE[0] is the key it is attached under.
                CityLogic.attachChild(owner, prot.cntE[0], prot);
                ((Component) objH[6]).getParent().states[3] = 1;
                ((Component[]) objH[4])[i] = new Component(126);
                Engine.connect(((Component[]) objH[1])[i], ((Component[]) objH[4])[i]);
            }
            ((Component[]) objH[4])[0].update(0, 0);
            // The second group (objH[5] with objH[0]/objH[3]) is optional. When objH[5] is null
            // the method returns after the first group has been built and updated.
            if ((Component) objH[5] == null) {
                return;
            }
            // Same steps as the first group, applied to objH[0] under owner objH[5], with the new
            // components stored in objH[3].
            for (int i = 0; i < 2; i++) {
                Component owner = (Component) objH[5];
                Component prot = ((Component[]) objH[0])[i];
                CityLogic.attachChild(owner, prot.cntE[0], prot);
                ((Component) objH[5]).getParent().states[3] = 1;
                ((Component[]) objH[3])[i] = new Component(126);
                Engine.connect(((Component[]) objH[0])[i], ((Component[]) objH[3])[i]);
            }
            ((Component[]) objH[3])[0].update(0, 0);
            break;
        case 4: {
            ((Component) objH[5]).runState();
            // objH[5] is run before the focus's objH[4] is linked to objH[8], and objH[6] is run
            // after. The binds below then hook objH[8], objH[6] and objH[12] onto objH[13].
            Component owner = (Component) objH[8];
            Engine.linkSource((Component) Engine.getFocus().objH[4], owner);
            ((Component) objH[6]).runState();
            // objH[9] must be a Block. Its target is set to objH[13] before objH[12] is bound.
            Engine.bindNode((Component) objH[13], (Component) objH[8]);
            Engine.bindNode((Component) objH[13], (Component) objH[6]);
            ((Block) objH[9]).target = (Component) objH[13];
            Engine.bindNode((Component) objH[13], (Component) objH[12]);
            // The tree is redrawn only when the cursor has a position. finish runs either way.
            if (CityLogic.hasPosition(Engine.getCursor())) {
                CityLogic.drawTree(Engine.getFocus());
            }
            Engine.finish(this);
            break;
        }
        // These three kinds share the same child-linking step.
        case 9:
        case 50:
        case 139:
            CityLogic.linkChildren(this);
            break;
        case 14: {
            // Fills objH[27] and objH[28] with the x and y of three column positions, indexed
            // 0..2. cntE[7] later picks one of them for setSize.
            Engine.beginFrame(this);
            ((int[]) objH[27])[0] = -41;
            ((int[]) objH[28])[0] = -31;
            ((int[]) objH[27])[1] = 0;
            ((int[]) objH[28])[1] = -38;
            ((int[]) objH[27])[2] = -17;
            ((int[]) objH[28])[2] = 0;
            // Builds the component that is registered further down only when isSys ends true. It
            // is stored in objH[23] every time regardless.
            Component sys = new Component(new Component(126), 21);
            objH[23] = sys;
            CityLogic.markActive(false, (Component) objH[13]);
            Component owner = Engine.getFocus();
            boolean isSys = false;
            // A new column is chosen only while states[2] is set, and states[2] is cleared below,
            // so the choice happens once per request. Otherwise cntE[6] and cntE[7] keep their old
            // values.
            if (states[2] != 0 && CityLogic.hasLinkedData(owner)) {
                // Position of the focus within its group of three. For example, focus index 7 with
                // master cntE[0] = 2 gives 7 - 6 = 1. Values outside 0..2 are reset to column 0.
                int i = Engine.indexOf(owner) - Engine.lookupOwner(Engine.getFocus()).cntE[0] * 3;
                if (i < 0 || i >= 3) {
                    i = 0;
                }
                int center = i;
                Component master = Engine.lookupOwner(Engine.getFocus());
                // The column counts as active only when states[1] is set and the master's objH[1]
                // flag at this column's offset is true. That result also decides isSys.
                boolean activeImp = states[1] != 0
                        && ((boolean[]) master.objH[1])[CityLogic.computeOffset(center, master)];
                isSys = activeImp;
                // pick the first free column when the current one is blocked
                if (!activeImp && CityLogic.isBlocked(center, this)) {
                    i = 0;
                    while (i < 3) {
                        if (!CityLogic.isBlocked(i, this))
                            break;
                        i++;
                    }
                    // If all three columns are blocked, i ends at 3 and the centre falls back to
                    // 0.
                    center = i >= 3 ? 0 : i;
                }
                // Both cntE[7] and cntE[6] take the chosen column. cntE[6] drives setFlag and
                // cntE[7] the size lookup, so each must stay within 0..2.
                cntE[7] = center;
                cntE[6] = cntE[7];
            }
            ((Component) objH[19]).runState();
            Engine.setFlag(cntE[6], false, (Component) objH[8]);
            Engine.hasNonZero((Component) objH[19]);
            states[2] = 0;
            // For example, cntE[7] = 1 gives size (0, -38) from the tables filled above.
            CityLogic.setSize((short) (((int[]) objH[27])[cntE[7]]), (short) (((int[]) objH[28])[cntE[7]]), (Component) objH[25]);

            Component master = Engine.lookupOwner(Engine.getFocus());
            int ipm = master.cntE[0];
            int colIdx = 0;
            for (int i = 0; i < 3; i++) {
                // A blocked column draws cell variant 3 unless it is the chosen column and isSys
                // holds. Each column owns four variants, i*4 .. i*4+3.
                if (CityLogic.isBlocked(i, this) && (i != cntE[7] || !isSys)) {
                    colIdx = i * 4 + 3;
                } else {
                    int offset = CityLogic.computeOffset(i, master);
                    boolean toggled = ((boolean[]) master.objH[1])[offset];
                    // The master's mode picks the variant. Mode 0 gives 0, or 1 when toggled. Mode
                    // 1 gives 1, or 2 when toggled. Modes 2 and 3 always give 2. For example,
                    // column 2 in mode 1 with the toggle on gives 2*4 + 2 = 10. Any other mode
                    // leaves colIdx as the previous column set it (0 at first).
                    switch (ipm) {
                    case 0:
                        colIdx = i * 4 + (toggled ? 1 : 0);
                        break;
                    case 1:
                        colIdx = i * 4 + (toggled ? 2 : 1);
                        break;
                    case 2:
                    case 3:
                        colIdx = i * 4 + 2;
                        break;
                    }
                }
                // objH[10] must hold at least twelve byte rows, and objH[15] at least three items.
                Engine.drawCell(((byte[][]) objH[10])[colIdx], ((Item[]) objH[15])[i]);
            }
            // Only on the active path: the root is updated, states[3] is flagged, and objH[23] is
            // registered with cntE[1] = 3000, objH[0] = objH[1] and cntE[0] = 0.
            if (isSys) {
                Engine.updateFor(Engine.getRootRef());
                states[3] = 1;
                ((Component) objH[23]).cntE[1] = 3000;
                Component sysOwner = ((Component) objH[23]);
                sysOwner.objH[0] = ((Component) objH[1]);
                sysOwner.cntE[0] = 0;
                Engine.register((Component) objH[23]);
            }

            if (Engine.hasFocus()) {
                master = Engine.lookupOwner(Engine.getFocus());
                int focusIdx = Engine.indexOf(Engine.getFocus());
                for (int i = 0; i < 3; i++) {
                    int removalIdx = CityLogic.computeOffset(i, master);
                    // The choice is offered only for the column whose offset equals the focus
                    // index, when that column is not blocked and the master's objH[0] flag there
                    // is false.
                    if (focusIdx == removalIdx && !CityLogic.isBlocked(i, this) && !((boolean[]) master.objH[0])[removalIdx]) {
                        Component choice = (Component) objH[14];
                        // Columns map to choice targets 0→1, 1→0 and 2→2.
                        int target = (i == 0) ? 1 : (i == 1) ? 0 : 2;
                        Engine.setChoice(target, choice);
                        CityLogic.markActive(true, (Component) objH[14]);
                    }
                }
            }
            CityLogic.updateTile(this);
            break;
        }
        case 16: {
            // The focus target is read before any of the changes below, and the later solid and
            // carry checks use this same value.
            Component focusOwner = Engine.getTarget(Engine.getFocus());
            CityLogic.setCell((Component) objH[8]);
            states[0] = 0;
            CityLogic.linkChildren(this);
            // objH[10] is run first, then attached under objH[1] and given its screen, and is
            // finished only near the end of this branch.
            Component lstChild = (Component) objH[10];
            lstChild.runState();
            CityLogic.attachNode((Component) objH[1], lstChild);
            Engine.initScreen(lstChild);
            Engine.check(true, true, CityLogic.isReadyOrActive(focusOwner), this);
            Engine.sendCommand((byte) 5, CityLogic.getOwnerTarget((Component) ((Component) objH[9]).objH[4]));
            ((Component) objH[8]).restart();
            // The component is enabled when the focus owner has something in objH[2]. Otherwise
            // only objH[8] is updated.
            if ((Component) Engine.lookupOwner(Engine.getFocus()).objH[2] != null) {
                CityLogic.setEnabled(true, this);
            } else {
                Engine.updateNode((Component) objH[8]);
            }
            Component refNode = CityLogic.getRoot();
            byte b;
            // 10 works as a "no change" marker. b takes the root's mode (narrowed to byte) only
            // when needsReset holds, so a root mode of exactly 10 is never copied into states[1].
            if (CityLogic.needsReset(refNode)) {
                b = (byte) refNode.mode;
            } else {
                b = 10;
            }
            if (b != 10) {
                states[1] = b;
            }
            Engine.finish(lstChild);
            if (!CityLogic.isSolidKind(focusOwner))
                CityLogic.resetAudio(this);
            if (CityLogic.isCarryable(focusOwner))
                Engine.setFlagRoot(true, (Component) objH[8]);
            // Both indexes go back to -1 before the icon ids are refreshed.
            cntE[8] = -1;
            cntE[7] = -1;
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
            // Entry 15 of objH[4] is copied into objH[5], and entry -44 is then removed from
            // objH[5].
            Node overlay = (Node) Engine.getTop(15, (Component) objH[4]);
            Engine.copyTo(overlay, (Component) objH[5]);
            Engine.removeAt(-44, (Component) objH[5]);
            break;
        }
        case 35: {
            // Builds the whole child set for this kind. objH[13] is created last, after objH[1]
            // and the sequence table have been filled.
            objH[8] = new Component(132);
            objH[9] = new Component(147);
            objH[2] = new Component(125);
            objH[16] = new Component(99);
            Component tmp = new Component(159);
            objH[4] = tmp;
            objH[6] = new Component(45);

            // arrPair is handed to listOf while it is still being filled, so when arrPair[0] is
            // built, arrPair[1] is still null.
            Component[] arrPair = new Component[2];
            Node n1 = new Node(1);
            Node n2 = new Node(CityLogic.append(Engine.loadString("a"), n1), 1);
            arrPair[0] = new Component(CityLogic.append(new Node(1, 1), n2), CityLogic.listOf(arrPair), 6, 131);
            arrPair[1] = new Component(CityLogic.append(new Node(2, 1), n2), CityLogic.listOf(arrPair), 6, 131);
            objH[3] = arrPair;

            objH[0] = new Component(71);
            objH[17] = new Component(55);
            objH[5] = new Component((Component) objH[17], 33);
            objH[7] = new Component(18);
            objH[15] = new Component(170);
            objH[14] = new Component(39);
            // The context holds objH[15] as primary and objH[14] as secondary, so both must exist
            // before this point.
            Context lstCtx = new Context(1);
            objH[11] = lstCtx;
            Component sys = (Component) objH[15];
            lstCtx.primary = sys;

            sys = (Component) objH[14];
            lstCtx.secondary = sys;

            // Only slots 2, 3 and 4 of the seven markers are filled. The rest stay null.
            objH[12] = new Marker[7];
            ((Marker[]) objH[12])[2] = new Marker(0);
            ((Marker[]) objH[12])[3] = new Marker(3);
            ((Marker[]) objH[12])[4] = new Marker(2);

            // Each sequence is stored at the slot named by its own id, so every id must fall
            // within 0..20. The order in which they are built does not affect where they land.
            objH[10] = new Sequence[21];

            objH[1] = new Component(75);
            // objH[1] gets a four-entry int array copied from arr, and cntE[2] = 4 records its
            // length.
            int[] arr = new int[] {7, 8, 9, 10};
            sys = (Component) objH[1];
            sys.objH[1] = null;
            sys.objH[1] = new int[4];
            sys.cntE[2] = 4;
            for (int i = 0; i < 4; i++)
                ((int[]) sys.objH[1])[i] = arr[i];
            int[] arrB = new int[4];
            arrB[0] = 8;
            arrB[1] = 9;
            arrB[2] = 8;
            arrB[3] = 9;
            // Each block follows the same pattern: four values, a new Sequence, initSequence with
            // a slot number, length 4 and one extra argument, then storage by id. A new array is
            // allocated for every sequence rather than reusing one.
            Sequence f1 = new Sequence(7);
            CityLogic.initSequence(0, arrB, 4, 0, f1);
            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 11;
            arrB[1] = 12;
            arrB[2] = 13;
            arrB[3] = 8;
            f1 = new Sequence(1);
            CityLogic.initSequence(1, arrB, 4, 0, f1);
            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 10;
            arrB[1] = 11;
            arrB[2] = 10;
            arrB[3] = 11;
            f1 = new Sequence(1);
            CityLogic.initSequence(2, arrB, 4, 0, f1);
            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 15;
            arrB[1] = 14;
            arrB[2] = 15;
            arrB[3] = 16;
            f1 = new Sequence(3);
            CityLogic.initSequence(3, arrB, 4, 2, f1);
            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 13;
            arrB[1] = 13;
            arrB[2] = 12;
            arrB[3] = 11;
            f1 = new Sequence(7);
            CityLogic.initSequence(4, arrB, 4, 3, f1);
            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 11;
            arrB[1] = 11;
            arrB[2] = 12;
            arrB[3] = 13;
            f1 = new Sequence(7);
            CityLogic.initSequence(5, arrB, 4, 3, f1);
            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 16;
            arrB[1] = 16;
            arrB[2] = 16;
            arrB[3] = 16;
            f1 = new Sequence(5);
            CityLogic.initSequence(6, arrB, 4, 0, f1);
            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 15;
            arrB[1] = 14;
            arrB[2] = 15;
            arrB[3] = 8;
            f1 = new Sequence(5);
            // Slot 8 is initialised before slot 7. Storage by id makes this order irrelevant to
            // the table.
            CityLogic.initSequence(8, arrB, 4, 0, f1);
            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 15;
            arrB[1] = 14;
            arrB[2] = 15;
            arrB[3] = 9;
            f1 = new Sequence(5);
            CityLogic.initSequence(7, arrB, 4, 0, f1);
            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 15;
            arrB[1] = 14;
            arrB[2] = 15;
            arrB[3] = 11;
            f1 = new Sequence(2);
            CityLogic.initSequence(9, arrB, 4, 1, f1);
            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 15;
            arrB[1] = 14;
            arrB[2] = 15;
            arrB[3] = 12;
            f1 = new Sequence(2);
            CityLogic.initSequence(10, arrB, 4, 1, f1);
            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 15;
            arrB[1] = 14;
            arrB[2] = 15;
            arrB[3] = 13;
            f1 = new Sequence(2);
            CityLogic.initSequence(11, arrB, 4, 1, f1);
            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 15;
            arrB[1] = 14;
            arrB[2] = 15;
            arrB[3] = 14;
            f1 = new Sequence(2);
            CityLogic.initSequence(12, arrB, 4, 1, f1);
            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 15;
            arrB[1] = 14;
            arrB[2] = 16;
            arrB[3] = 9;
            f1 = new Sequence(2);
            CityLogic.initSequence(13, arrB, 4, 0, f1);
            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 14;
            arrB[1] = 14;
            arrB[2] = 14;
            arrB[3] = 14;
            f1 = new Sequence(1);
            CityLogic.initSequence(14, arrB, 4, 0, f1);
            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 10;
            arrB[1] = 12;
            arrB[2] = 10;
            arrB[3] = 12;
            f1 = new Sequence(1);
            CityLogic.initSequence(15, arrB, 4, 0, f1);

            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 13;
            arrB[1] = 13;
            arrB[2] = 13;
            arrB[3] = 13;
            f1 = new Sequence(0);
            CityLogic.initSequence(16, arrB, 4, 1, f1);

            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 14;
            arrB[1] = 15;
            arrB[2] = 16;
            arrB[3] = 13;
            f1 = new Sequence(6);
            CityLogic.initSequence(17, arrB, 4, 1, f1);
            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 15;
            arrB[1] = 12;
            arrB[2] = 9;
            arrB[3] = 7;
            f1 = new Sequence(1);
            CityLogic.initSequence(18, arrB, 4, 0, f1);
            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 8;
            arrB[1] = 9;
            arrB[2] = 10;
            arrB[3] = 9;
            f1 = new Sequence(4);
            CityLogic.initSequence(19, arrB, 4, 1, f1);
            ((Sequence[]) objH[10])[f1.id] = f1;
            arrB = new int[4];
            arrB[0] = 12;
            arrB[1] = 12;
            arrB[2] = 12;
            arrB[3] = 12;
            f1 = new Sequence(1);
            CityLogic.initSequence(20, arrB, 4, 0, f1);
            ((Sequence[]) objH[10])[f1.id] = f1;
            objH[13] = new Component(44);
            break;
        }
        case 41:
            Engine.beginFrame(this);
            // The row located for the player's x is kept in cntE[6] and used for the position of
            // objH[8].
            cntE[6] = Engine.locate(CityLogic.getPlayerX(), this);
            Engine.setPosition((Component) objH[8], 0, cntE[6]);
            Engine.copyTo(CityLogic.textAt((Component) objH[8], 0), (Component) objH[11]);
            // The entry removed from objH[5] depends on the kind Engine reports: -45 when it is
            // 12, -44 otherwise.
            if (Engine.getKind(this) == 12) {
                Engine.removeAt(-45, (Component) objH[5]);
            } else
                Engine.removeAt(-44, (Component) objH[5]);
            // The selected child of objH[8] (its index is in objH[8].cntE[2]) supplies states[10],
            // narrowed to byte, which picks the state to dispatch.
            Engine.dispatch(CityLogic.stateFor((byte) CityLogic.childAt
                (((Component) objH[8]).cntE[2], (Component) objH[8])
                    .states[10]), this);
            break;
        case 43:
            cntE[4] = 0;
            break;
        case 44: {
            // The registry's objH[2] is created on first use as a kind-182 component and then
            // reused.
            Component sourceNode = CityLogic.registry;
            if ((Component) sourceNode.objH[2] == null) {
                Component owner = new Component(182);
                sourceNode.objH[2] = owner;
            }
            Component m = (Component) sourceNode.objH[2];
            Node nB = new Node(CityLogic.lookupText(Engine.loadString("MG_Impl")), 1);
            new Node(CityLogic.lookupText(Engine.loadString("MG_Impl")), 1);
            // trim spaces and tabs on both ends
            int len = CityLogic.lengthOf(nB.chars);
            // Example: "  ab " (length 5) gives start 2 and k 3, so the slice is (2, 2) = "ab". An
            // all-blank text of length 5 gives start 5 and k 4, so the length is 0. Empty text
            // gives start 0 and k -1, also length 0.
            int start = 0;
            int end = len - 1;
            while (start < len) {
                if (nB.chars[start] == 32 || nB.chars[start] == 9)
                    start++;
                else
                    break;
            }
            int k = end;
            // k stops at start, so a one-character remainder is kept and k never crosses below
            // start.
            while ((k > start) && (nB.chars[k] == 32 || nB.chars[k] == 9))
                k--;
            Engine.setContent(CityLogic.slice(start, (k - start) + 1, nB), nB);
            Engine.normalize(nB);
            int b;
            // The trimmed text is compared with m's slots in the order 0, 1, 3, 2, giving choices
            // 0, 1, 2, 3. A text that matches nothing falls back to 0, the same as the first slot.
            if (CityLogic.textEquals((Node) m.objH[0], nB)) {
                b = 0;
            } else if (CityLogic.textEquals((Node) m.objH[1], nB)) {
                b = 1;
            } else if (CityLogic.textEquals((Node) m.objH[3], nB)) {
                b = 2;
            } else if (CityLogic.textEquals((Node) m.objH[2], nB)) {
                b = 3;
            } else
                b = 0;
            CityLogic.applyChoice(b, this);
            break;
        }
        case 51:
            Engine.beginFrame(this);
            Engine.refreshList((Component) objH[8]);
            break;
        case 56:
        case 160:
            Engine.beginFrame(this);
            break;
        case 57:
            ((Component) objH[0]).runState();
            break;
        case 60: {
            CityLogic.prepareView(this);
            Component nB = (Component) objH[12];
            Engine.copyTo(CityLogic.textAt((Component) objH[8], 0), nB);
            // With cursor mode 0, m's objH[6] is connected to m and finished. Any other mode
            // closes the view instead.
            if (Engine.getCursor().mode == 0) {
                Component m = (Component) objH[1];
                Engine.connect(m, (Component) m.objH[6]);
                Engine.finish((Component) m.objH[6]);
            } else
                CityLogic.closeView(this);
            break;
        }
        case 61:
            // objH[2] is optional for this kind, and a null slot is skipped.
            if ((Component) objH[2] != null)
                ((Component) objH[2]).runState();
            break;
        case 63:
            Engine.beginFrame(this);
            Engine.refreshList((Component) objH[8]);
            CityLogic.attachNode((Component) objH[14], (Component) objH[13]);
            // The page shown is the focus owner's cntE[0].
            CityLogic.showPage(Engine.lookupOwner(Engine.getFocus()).cntE[0],
                    this);
            break;
        case 78: {
            // Both input events are released before objH[5] runs.
            CityLogic.release((InputEvent) objH[1]);
            CityLogic.release((InputEvent) objH[2]);
            ((Component) objH[5]).runState();
            boolean fState = CityLogic.isIdle(CityLogic.getFirstChild());
            // An idle first child cancels any pending screen in states[1].
            if (fState)
                states[1] = -1;
            // A pending screen (states[1] as a byte, not -1) is switched to and then cleared. With
            // nothing pending the screen becomes 0 when idle and 22 otherwise. For example,
            // states[1] = 5 with a busy child switches to 5. The same value with an idle child is
            // cancelled above and gives 0.
            if ((byte) states[1] != -1) {
                CityLogic.switchScreen((byte) states[1], this);
                states[1] = -1;
            } else {
                if (!fState) {
                    CityLogic.switchScreen((byte) 22, this);
                } else {
                    CityLogic.switchScreen((byte) 0, this);
                }
            }
            break;
        }
        case 83:
            ((Component) objH[5]).runState();
            break;
        case 85:
            // Runs whatever component Engine holds as this one's content, so the behaviour comes
            // from that component's kind.
            Engine.getContent(this).runState();
            break;
        case 88:
            Engine.beginFrame(this);
            // Flag 0 of objH[8] is cleared, objH[15].states[9] is set to 13 and objH[6] is made
            // inactive before the layout pass.
            Engine.setFlag(0, false, (Component) objH[8]);
            ((Component) objH[15]).states[9] = 13;
            ((Component) objH[6]).setActive(false);
            Engine.layout(this);
            break;
        case 106: {
            Engine.beginFrame(this);
            Component sectionNode = (Component) objH[0];
            // Entry -30 is removed only when objH[0] is non-null and of kind 13, and only if
            // findIndex reports it present (a non-negative index).
            if (sectionNode != null && Engine.getKind(sectionNode) == 13) {
                int i = Engine.findIndex((Component) objH[8], -30);
                if (i >= 0) {
                    CityLogic.removeEntry((Component) objH[8], i);
                }
            }
            // Two slots of the root's objH[10] drive this branch: objH[10].objH[2] supplies phase
            // for the sixth entry of objH[4].
            Component sectionGroup = ((Component) ((Component) Engine.getRootRef().objH[10]).objH[2]);
            Component lastMakes = ((Component) Engine.getTop(5, (Component) objH[4]));
            boolean build = CityLogic.isOptionOn();
            // The fifth entry of objH[4] gets 1 or 0 from the option.
            Engine.setValue(lastMakes, (build ? 1 : 0));
            // The cast keeps only the low byte of phase, with sign. For example, phase 200 is
            // written as -56.
            Engine.setValue((Component) Engine.getTop(6, (Component) objH[4]),
                    (int) (byte) sectionGroup.phase);
            Engine.setPosition((Component) objH[8], 0, cntE[6]);
            Engine.copyTo(CityLogic.textAt((Component) objH[8], 0), (Component) objH[11]);
            Component focus = CityLogic.childAt(((Component) objH[8])
                    .cntE[2], (Component) objH[8]);
            // objH[6] stays active only while the selected child's states[4], as a byte, is -1.
            boolean stillWorking = (byte) focus.states[4] == -1;
            ((Component) objH[6]).setActive(stillWorking);
            break;
        }
        case 107: {
            // objH[3] is wrapped with the renderer in objH[0] as a kind-13 component, which is
            // then stored in objH[1] and run at once.
            Component nB = new Component((Component) objH[3],
                    (SpriteRenderer) objH[0], 13);
            objH[1] = nB;
            ((Component) objH[1]).runState();
            break;
        }
        case 108:
            // Builds only when objH[1] is still null, so calls after the first do nothing.
            if ((Component) objH[1] == null) {
                Component nB = new Component((Component) objH[8], phase != 0, mode != 0);
                objH[1] = nB;
                Component hidden = (Component) objH[1];
                SpriteRenderer sr = (SpriteRenderer) objH[0];
                // The component built just above must supply arrays in objH[2] and objH[0] (at
                // least three slots each) and a component in objH[1].
                Component[] sectionTmp = (Component[]) hidden.objH[2];
                Component[] sectionEmpty = (Component[]) hidden.objH[0];
                Component hiddenpass = (Component) hidden.objH[1];
                // Three kind-19 flags. The first takes its active state from hidden.phase and the
                // second from hidden.mode. The third is left unmarked.
                Component firstFlag = new Component(19);
                CityLogic.markActive(hidden.phase != 0, firstFlag);
                sectionTmp[0] = firstFlag;
                Component secondFlag = new Component(19);
                CityLogic.markActive(hidden.mode != 0, secondFlag);
                sectionTmp[1] = secondFlag;
                Component thirdFlag = new Component(19);
                sectionTmp[2] = thirdFlag;
                // arrange runs after the flags are stored and before the wrappers (kinds 58, 11
                // and 128) are built around them.
                CityLogic.arrange(hidden);
                sectionEmpty[0] = new Component(firstFlag, sr, 58);
                sectionEmpty[1] = new Component(secondFlag, sr, 11);
                sectionEmpty[2] = new Component(thirdFlag, sr, 128);
                // Each wrapper is run before its flag is attached under objH[1] of hidden and
                // given its screen.
                for (int i = 0; i < 3; i++) {
                    sectionEmpty[i].runState();
                    Component owner = sectionTmp[i];
                    CityLogic.attachNode(hiddenpass, owner);
                    Engine.initScreen(owner);
                }
                Engine.refresh(this);
            }
            break;
        case 110:
            CityLogic.resetView(this);
            // Clears state 0 of the root's objH[10].objH[9] after resetting the view.
            Engine.setState(0, false, (Component) ((Component) Engine.getRootRef().objH[10]).objH[9]);
            break;
        case 112: {
            // Resets counters and the mode, and sets the cntE[1] and cntE[2] indexes to -1.
            cntE[0] = 0;
            cntE[5] = 0;
            mode = 0;
            cntE[1] = -1;
            cntE[2] = -1;
            int size = Engine.sizeOf((Region) objH[1]);
            // Two ints per cell of a size×size grid. For example, size 8 clears 128 entries, so
            // objH[3] must be at least that long.
            int nEntries = size * size * 2;
            for (int i = 0; i < nEntries; i++)
                ((int[]) objH[3])[i] = 0;
            break;
        }
        case 121:
            CityLogic.refreshScreen(this);
            break;
        case 124:
            CityLogic.prepareView(this);
            break;
        case 129:
            ((Component) objH[5]).runState();
            // cntE[0] is set to 4500 after objH[5] has run.
            cntE[0] = 4500;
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
                    Region cursXY = Engine.regionAt(x, y, (Component) objH[15]);
                    // For a region that is occupied, the first size test that holds sets the
                    // terrain. Large is checked first, and a region matching none of the tests
                    // gets 0.
                    if (cursXY != null && CityLogic.isOccupied(cursXY)) {
                        terrain = 5;
                        if (CityLogic.isOccupied(cursXY)) {
                            if (Engine.isLarge(cursXY)) {
                                terrain = 5;
                            } else if (Engine.isMedium(cursXY)) {
                                terrain = 3;
                            } else if (CityLogic.isSmall(cursXY)) {
                                terrain = 1;
                            } else if (Engine.isSpecial(cursXY)) {
                                terrain = 2;
                            } else {
                                terrain = 0;
                            }
                        }
                        // The direction marks where the cell sits relative to the region's origin.
                        // Cells on both the origin column and row get 2, the column only 3, the
                        // row only 1, and neither 0.
                        boolean onX = x == cursXY.originX;
                        boolean onY = y == cursXY.originY;
                        if (onX) {
                            dir = onY ? 2 : 3;
                        } else {
                            dir = onY ? 1 : 0;
                        }
                    } else {
                        // Cells without an occupied region are classed by their tile value. The
                        // mask keeps bits 8-15, and any value not listed becomes terrain 5 with
                        // direction 0.
                        int raw = CityLogic.tileAt(x, y, (Component) objH[10]) & 0xff00;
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
                    ((byte[]) objH[6])[j + i * 75] = (byte) terrain;
                    ((byte[]) objH[7])[j + i * 75] = (byte) dir;
                    j++;
                }
            }
            // Runs only after both byte maps (4875 entries each, row-major) are fully written.
            Engine.finish((Component) objH[9]);
            Engine.reload(Engine.getFocus());
            Engine.markDirty(true, this);
            Engine.finish(this);
            break;
        case 138: {
            // The scans below cover the same window as the terrain grid, rows 19..83 and columns
            // 33..107, on the focus's objH[4].
            Component hands = (Component) Engine.getFocus().objH[4];
            int ng = 0;
            // The border hits at x = 0 and x = 140 record only into slots still at -1, so the
            // caller must preset cntE[8] and cntE[1] to -1. The loop stops once both are found.
            // For example, hits at rows 25 (right) and 30 (left) give cntE[1] = 25 and cntE[8] =
            // 31.
            for (int i2 = 19; i2 < 84 && ng == 0; i2++) {
                if (cntE[8] == -1 && Engine.hitsBorder(0, i2, hands)) {
                    ng = (cntE[1] != -1) ? 1 : 0;
                    cntE[8] = i2 + 1;
                }
                if (cntE[1] == -1 && Engine.hitsBorder(140, i2, hands)) {
                    ng = (cntE[8] != -1) ? 1 : 0;
                    cntE[1] = i2;
                }
            }

            ng = 0;
            // Same scan on columns against y = 0 and y = 102. It fills cntE[4] with the column and
            // cntE[6] with the column plus one.
            for (int i2 = 33; i2 < 108 && ng == 0; i2++) {
                if (cntE[4] == -1 && Engine.hitsBorder(i2, 0, hands)) {
                    ng = (cntE[6] != -1) ? 1 : 0;
                    cntE[4] = i2;
                }
                if (cntE[6] == -1 && Engine.hitsBorder(i2, 102, hands)) {
                    ng = (cntE[4] != -1) ? 1 : 0;
                    cntE[6] = i2 + 1;
                }
            }

            ng = 0;
            // The first filled row from the top gives cntE[5] = row - 21. For example, row 40
            // gives 19. If nothing is filled, cntE[5] keeps its old value.
            for (int i2 = 19; i2 < 84 && ng == 0; i2++) {
                for (int j = 33; j < 108 && ng == 0; j++) {
                    if (Engine.isFilled(j, i2, hands)) {
                        ng = 1;
                        cntE[5] = i2 - 21;
                    }
                }
            }
            int sm = 0;
            // The first filled row from the bottom gives cntE[7] = row + 21.
            for (int i2 = 83; i2 >= 19 && sm == 0; i2--) {
                for (int j = 33; j < 108 && sm == 0; j++) {
                    if (Engine.isFilled(j, i2, hands)) {
                        sm = 1;
                        cntE[7] = i2 + 21;
                    }
                }
            }
            ng = 0;
            // The first filled column from the left gives cntE[9] = column - 21. The scan from the
            // right below gives cntE[2] = column + 21.
            for (int i2 = 33; i2 < 108 && ng == 0; i2++) {
                for (int j = 19; j < 84 && ng == 0; j++) {
                    if (Engine.isFilled(i2, j, hands)) {
                        ng = 1;
                        cntE[9] = i2 - 21;
                    }
                }
            }
            ng = 0;
            for (int i2 = 107; i2 >= 33 && ng == 0; i2--) {
                for (int j = 19; j < 84 && ng == 0; j++) {
                    if (Engine.isFilled(i2, j, hands)) {
                        ng = 1;
                        cntE[2] = i2 + 21;
                    }
                }
            }
            break;
        }
        case 141: {
            Engine.beginFrame(this);
            Engine.setPosition((Component) objH[8], 0, cntE[6]);
            // Copies entry 0 of objH[8] into objH[10] after positioning objH[8] at row cntE[6].
            Component owner = (Component) objH[10];
            Engine.copyTo(CityLogic.textAt((Component) objH[8], 0), owner);
            break;
        }
        case 143:
            Engine.beginFrame(this);
            Engine.refreshList((Component) objH[8]);
            if (kind != 176) {
                CityLogic.leaveMode(this);
            } else
                CityLogic.enterMode(this);
            break;
        case 146: {
            Component hNew = CityLogic.iterate((byte) 2, (byte) 6, this);

            // cntE[1] is not reset here, so it caps the total steps across calls at 4. For
            // example, with cntE[1] = 2 at most two more regions are stepped.
            while (CityLogic.hasMore(hNew) && cntE[1] < 4) {
                CityLogic.nextRegion(hNew);
                cntE[1]++;
            }
            cntE[0] = 0;
            break;
        }
        case 148:
            CityLogic.resetView(this);
            break;
        case 149: {
            Engine.beginFrame(this);
            Engine.refreshList((Component) objH[8]);
            Component mapParent = (Component) objH[4];

            // cntE[11], cntE[8], cntE[10] and cntE[7] index the entries of objH[4] used as texts.
            // cntE[9] and cntE[6] name the entries then removed from objH[6] and objH[5].
            CityLogic.showText((Node) Engine.getTop(cntE[11], mapParent), (Component) objH[10]);
            Node nB = (Node) Engine.getTop(cntE[8], mapParent);
            // The label is set before the selected text is read, so objH[10] ends with the
            // selected text rather than the entry copied just above.
            Engine.setLabel((Component) objH[8], nB, true);
            Engine.copyTo(CityLogic.selectedText((Component) objH[8]), (Component) objH[10]);
            Engine.copyTo((Node) Engine.getTop(cntE[10], mapParent),
                    (Component) objH[6]);
            Engine.removeAt(cntE[9], (Component) objH[6]);
            Engine.copyTo((Node) Engine.getTop(cntE[7], mapParent),
                    (Component) objH[5]);
            Engine.removeAt(cntE[6], (Component) objH[5]);

            break;
        }
        case 151:
            CityLogic.resetView(this);
            break;
        case 169: {
            CityLogic.linkChildren(this);
            ((Component) objH[13]).runState();
            CityLogic.attachNode((Component) objH[7], (Component) objH[13]);
            Component mapStart = (Component) Engine.getTop(12, (Component) objH[4]);
            Component tileStart = (Component) objH[13];
            Component bookLink = (Component) tileStart.objH[1];

            // The tile is moved to the head of mapStart's chain only when bookLink's objH[2] and
            // objH[3] differ and the tile is not already mapStart.
            if ((Component) bookLink.objH[2] != (Component) bookLink.objH[3] &&
                tileStart != mapStart) {
                Engine.unlink(tileStart, bookLink);
                Component lastStart = (Component) mapStart.objH[0];
                // When the chain was empty, the tile also becomes bookLink's objH[2].
                if (lastStart == null) {
                    bookLink.objH[2] = tileStart;
                }
                // Push to the front: the tile points at the old head, and mapStart's objH[0] then
                // points at the tile.
                tileStart.objH[0] = lastStart;
                mapStart.objH[0] = tileStart;
            }
            CityLogic.relayout(tileStart);
            phase = 1;
            Node nB = (Node) Engine.getTop(33, (Component) objH[4]);
            Engine.copyTo(nB, (Component) objH[6]);
            Engine.removeAt(-45, (Component) objH[6]);
            nB = (Node) Engine.getTop(30, (Component) objH[4]);
            Engine.copyTo(nB, (Component) objH[5]);
            Engine.removeAt(-45, (Component) objH[5]);
            break;
        }
        case 176:
            Engine.beginFrame(this);
            Engine.refreshList((Component) objH[8]);
            if (kind != 176) {
                CityLogic.leaveMode(this);
            } else
                CityLogic.enterMode(this);
            break;
        case 178:
            // A nonzero mode skips the whole branch.
            if (mode != 0)
                break;
            if (Engine.getCursor().states[0] == 0) {
                CityLogic.clearAll((Component) Engine.getFocus().objH[1]);
                int i = cntE[0];
                while (cntE[0] > 0) {
                    i--;
                    Engine.removeItem(i, this);
                }
                Component hp = Engine.getActiveMap();
                // objH[7] must hold at least as many slots as there are regions counted here,
                // because k runs up to that count.
                int getSelected = Engine.countOf(CityLogic.iterate(
                        (byte) 2, (byte) 6, hp), hp);
                Component hands4 = CityLogic.iterate(
                        (byte) 2, (byte) 6, hp);
                while (CityLogic.hasMore(hands4)) {
                    Region hr = CityLogic.nextRegion(hands4);
                    int ng2 = 0;
                    // The first non-null entry of objH[7] that matches the region is run,
                    // highlighted and stepped. Later entries are not checked.
                    for (int k = 0; k < getSelected &&
                            ng2 == 0; k++) {
                        if (((Component[]) objH[7])[k] != null &&
                                Engine.matches(hr,
                                        ((Component[]) objH[7])[k])) {
                            ((Component[]) objH[7])[k].run();
                            CityLogic.highlight(((Component[]) objH[7])[k]);
                            ((Component[]) objH[7])[k].
                                    runState();
                            ng2 = 1;
                        }
                    }
                    if (ng2 == 0) {
                        // Regions with no match get a marker at (8x - 4y, 2x + 8y) from the
                        // region's origin. For example, origin (3, 2) places it at (16, 22).
                        CityLogic.placeMarker((hr.originX << 3) - (hr.originY <<
                                        2),
                                (hr.originX << 1) + (hr.originY <<
                                        3), hr, this);
                    }
                }
            }
            break;
        case 180: {
            Engine.beginFrame(this);
            states[0] = 0;
            Component docStart = (Component) objH[4];
            // The entry count comes from entry 9 of objH[4] as an Integer, and cntE[7] first
            // records it as the size of objH[11].
            int docEnd = (Integer) Engine.getTop(9, docStart);
            objH[11] = new Component[docEnd];
            cntE[7] = docEnd;
            Node blank = new Node(1);
            // Each row takes its texts from entries 12+i, 16+i and 20+i and its config from
            // objH[2] of entry 25+i. One blank node is shared by all rows.
            for (int i = 0; i < docEnd; i++) {
                Node curr =
                        (Node) Engine.getTop(12 + i, docStart);
                Node mid =
                        (Node) Engine.getTop(16 + i, docStart);
                Node shortcut =
                        (Node) Engine.getTop(20 + i, docStart);
                Config finish =
                        (Config) ((Component) Engine.getTop(25 + i, docStart)).objH[2];

                ((Component[]) objH[11])[i] = new Component(
                        curr,
                        blank,
                        shortcut,
                        blank,
                        mid,
                        finish,
                        161);
            }
            // The desired order comes from the root's objH[10].objH[13]: cntE[2] names held in its
            // objH[1].
            Component windowMgr = (Component) Engine.getRootRef().objH[10];
            Component vp = (Component) windowMgr.objH[13];
            Node[] returnArr = (Node[]) vp.objH[1];
            int count = vp.cntE[2];
            Component[] mapped = new Component[cntE[7]];
            int pos = 0;
            // mapped follows the order of that name list, and names with no built row are skipped.
            // For example, rows A, B, C with the list [C, X, A] give [C, A, null] and pos 2.
            for (int i = 0; i < count; i++) {
                Component item = CityLogic.findByName((Component[]) objH[11],
                                cntE[7], returnArr[i], this);
                if (item != null) {
                    mapped[pos++] = item;
                }
            }
            for (int i = 0; i < cntE[7]; i++) {
                Node key = (Node) ((Component[]) objH[11])[i].objH[1];
                Component match = CityLogic.findByName(
                        mapped, cntE[7], key, this);
                if (match == null) {
                    ((Component[]) objH[11])[i] = null;
                }
            }
            objH[11] = null;
            // The reordered array replaces objH[11], and cntE[7] becomes the number of rows that
            // matched.
            objH[11] = mapped;
            cntE[7] = pos;
            docStart = (Component) objH[13];
            Component[] finalArr = (Component[]) objH[11];
            int gcount = cntE[7];
            // The loop covers the larger of the new and old row counts, so existing rows are
            // updated and any surplus is removed.
            int oldCount = docStart.cntE[1];
            int docCount = oldCount;
            if (gcount > oldCount)
                docCount = gcount;
            int newpos = 0;
            for (int i = 0; i < docCount; i++) {
                if (i < gcount) {
                    Component child =
                            CityLogic.slotOf(0, CityLogic.childAt(i, docStart));
                    // Each kept row receives the config from objH[0] of its built row. A style is
                    // applied only when that config is non-null and the row's states[3] and
                    // states[4] are both zero.
                    child.objH[2] =
                            (Config) finalArr[i].objH[0];
                    Config sw = (Config) child.objH[2];
                    if (sw != null && child.states[3] == 0 &&
                            child.states[4] == 0) {
                        Engine.applyStyle(
                                ((Config) child.objH[2]).major, ((Config) child.objH[2]).minor,
                                child);
                    }

                } else {
                    // drop the surplus rows from the end
                    CityLogic.removeEntry(docStart, oldCount - newpos - 1);
                    newpos++;
                }
            }
            docStart.cntE[1] = gcount;
            Engine.setPosition((Component) objH[12], 0, 0);
            Engine.setValue(docStart, cntE[6]);
            // The list is scrolled to cntE[8] both before and after the selection.
            Engine.scrollTo(cntE[8], true, true, (Component) objH[13]);
            Engine.select(cntE[8], states[0] != 0, this);
            Engine.scrollTo(cntE[8], true, true, (Component) objH[13]);
            break;
        }
        case 189: {
            Engine.setMode(Engine.getCursor().cntE[0], this);
            Engine.setFlagRoot(true, this);
            // The two loops clear slots 0..4 and then 5..7 (i2 - 1 for i2 = 6..8), leaving slots
            // 0..7 cleared.
            for (int i2 = 0; i2 < 5; i2++) {
                CityLogic.clearSlot((Component[]) objH[8], i2, 0);
            }

            for (int i2 = 6; i2 < 9; i2++) {
                CityLogic.clearSlot((Component[]) objH[8], i2 - 1, 0);
            }
            CityLogic.setPage(0, this);
            Engine.setIndex(0, this);
            CityLogic.rebuild(this);
            // Ten kind-153 wrappers are built from objH[15] with the renderer in objH[5] and run
            // one by one. objH[7] and objH[15] need at least ten slots.
            for (int i2 = 0; i2 < 10; i2++) {
                ((Component[]) objH[7])[i2] = new Component(((Component[]) objH[15])[i2],
                                (SpriteRenderer) objH[5],
                                153);
                ((Component[]) objH[7])[i2].runState();
            }
            // objH[13] becomes the parent of objH[11], and a kind-153 wrapper around it is stored
            // in objH[6] and run.
            Component g4 = ((Component) objH[11]);
            Component f4 = g4.getParent();
            objH[13] = f4;
            Component e4 = (Component) objH[13];
            f4 = new Component(e4,
                            (SpriteRenderer) objH[5], 153);
            objH[6] = f4;
            f4 = (Component) objH[6];
            f4.runState();
            break;
        }
        case 191: {
            CityLogic.setRange((short) 0, (short) 0,
                    CityLogic.minOf((Component) objH[13]), Engine.maxOf((Component) objH[13]),
                    this);
            Component target = Engine.getTarget(Engine.getFocus());
            // Java's remainder keeps the sign of cntE[2]. For example, 26 shows period 2, and -1
            // would show -1.
            CityLogic.showPeriod(target.cntE[2] % 12, this);
            Engine.setAmount(target.cntE[1], this);
            int gold = CityLogic.totalOf(target);
            Component nodes = (Component) objH[9];
            Engine.copyTo(Engine.toText(gold), nodes);
            break;
        }
        default:
            // Kinds with no case of their own fall back to update(0, 0).
            update(0, 0);
            break;
        }
    }
}
