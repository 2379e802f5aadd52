// Part E of Engine while it is written in parts; these parts are joined into Engine.java.
class EngineE extends EngineK {
    // - `static activate(Component)` — void (statement) — 1 site: C.8: 366 check[14] — activates slots[22] after its counters[0..1] and slots[0] were set for the transition (kind 14, event -125)
    static void activate(Component a0) { throw new UnsupportedOperationException("Engine.activate"); }

    // - `static applyCode(short)` — void (statement) — 1 site: C.7: 301 handleEvent[41] — Component.7 calls it Logic.applyCode (no such name elsewhere; default target) — applies the short code produced by CityLogic.mapCode (kind 41 key codes -90..-64)
    static void applyCode(short a0) { throw new UnsupportedOperationException("Engine.applyCode"); }

    // - `static applyStyle(int, int, Component)` — void (statement) — 1 site: C.5: 1136 runState[180] — applies a Config's major/minor style to a row component
    static void applyStyle(int a0, int a1, Component a2) { throw new UnsupportedOperationException("Engine.applyStyle"); }

    // - `static applyTable(byte[], Item)` — void (statement) — 1 site: C.8: 330 check[14] — applies the table row byte[] for the current entry to the Item (kind 14 event 1 extra 0)
    static void applyTable(byte[] a0, Item a1) { throw new UnsupportedOperationException("Engine.applyTable"); }

    // - `static attach(Component, Component)` — void (statement ×19) — 19 sites: C.2: 52,57 Component(int,int,int)[41]; 72,73,74 Component(int,int,int)[63]; 84,86 Component(int,int,int)[176]; 105,109,110 Component(int,int,int)[60]; 117,119 Component(int,int,int)[180]; 141,142 Component(int,int,int)[88]; 148 Component(int,int,int)[141]; 155,157 Component(int,int,int)[143]; 163,165 Component(int,int,int)[106] — attaches child arg0 to parent arg1 (Component.2 constructors); comment: kinds 16 and 169 do not call it
    static void attach(Component a0, Component a1) { throw new UnsupportedOperationException("Engine.attach"); }

    // - `static beginFrame(Component)` — void (statement ×12) — 12 sites: C.5: 94 runState[14]; 509 runState[41]; 578 runState[51]; 583 runState[56,160]; 608 runState[63]; 649 runState[88]; 658 runState[106]; 911 runState[141]; 919 runState[143]; 942 runState[149]; 1000 runState[176]; 1054 runState[180] — common first step of many runState kinds
    static void beginFrame(Component a0) { throw new UnsupportedOperationException("Engine.beginFrame"); }

    // - `static canAct()` — boolean (condition) — 1 site: C.7: 80 handleEvent[14] — Component.7 calls it Logic.canAct (no such name elsewhere; default target) — whether acting is allowed; picks command -50/8 vs -48 (Component.7 kind 14, key 11)
    static boolean canAct() { throw new UnsupportedOperationException("Engine.canAct"); }

    // - `static confirm(Component)` — void (statement) — 1 site: C.6: 622 dispatchEvent[63] — confirm action (dispatchEvent kind 63 event 11, branch not taken since kind==63)
    static void confirm(Component a0) { throw new UnsupportedOperationException("Engine.confirm"); }

    // - `static dispatch(Object, Component)` — void (statement) — 1 site: C.5: 523 runState[41] — dispatches the state chosen by CityLogic.stateFor (kind 41)
    static void dispatch(Object a0, Component a1) { throw new UnsupportedOperationException("Engine.dispatch"); }

    // - `static drawCell(byte[], Item)` — void (statement) — 1 site: C.5: 178 runState[14] — draws a byte[] cell variant for an Item (kind 14 columns)
    static void drawCell(byte[] a0, Item a1) { throw new UnsupportedOperationException("Engine.drawCell"); }

    // - `static findIndex(Component, int)` — int (assigned to int) — 1 site: C.5: 663 runState[106] — index of entry -30 in slots[8], negative when absent
    static int findIndex(Component a0, int a1) { throw new UnsupportedOperationException("Engine.findIndex"); }

    // - `static getActive()` — Component (passed to Engine.resetNode arg 1) — 1 site: C.8: 361 check[14] — passed to Engine.resetNode, whose other callers pass Components — active node to reset (kind 14 check, event -125)
    static Component getActive() { throw new UnsupportedOperationException("Engine.getActive"); }

    // - `static getKind(Component)` — int (compared with a number ×2) — 2 sites: C.5: 517 runState[41]; 662 runState[106] — kind reported for a component (compared with 12 and 13 in runState)
    static int getKind(Component a0) { throw new UnsupportedOperationException("Engine.getKind"); }

    // - `static handleConfirm(Component)` — void (statement) — 1 site: C.6: 620 dispatchEvent[63] — confirm for kind 63 (event 11)
    static void handleConfirm(Component a0) { throw new UnsupportedOperationException("Engine.handleConfirm"); }

    // - `static hasFocus()` — boolean (condition) — 1 site: C.5: 192 runState[14] — whether a focus exists (kind 14)
    static boolean hasFocus() { throw new UnsupportedOperationException("Engine.hasFocus"); }

    // - `static hasNonZero(Component)` — void (statement) — 1 site: C.5: 144 runState[14] — called on slots[19] in kind 14 runState; result unused
    static void hasNonZero(Component a0) { throw new UnsupportedOperationException("Engine.hasNonZero"); }

    // - `static indexOf(Component)` — int (arithmetic, assigned to int) — 2 sites: C.5: 114,194 runState[14] — index of a component (focus index)
    static int indexOf(Component a0) { throw new UnsupportedOperationException("Engine.indexOf"); }

    // - `static isActive()` — boolean (condition) — 1 site: C.7: 321 handleEvent[106] — Component.7 calls it Utils.isActive (name found on Engine in other pieces) — from Utils.isActive (no argument); key -35 deselects when false (kind 106)
    static boolean isActive() { throw new UnsupportedOperationException("Engine.isActive"); }

    // - `static isSlotFree(int, Component)` — boolean (condition) — 1 site: C.7: 72 handleEvent[14] — Component.7 calls it Logic.isSlotFree (no such name elsewhere; default target) — whether slot is free in the parent (kind 14 key 11)
    static boolean isSlotFree(int a0, Component a1) { throw new UnsupportedOperationException("Engine.isSlotFree"); }

    // - `static linkNodes(Node, Node)` — void (statement ×2) — 2 sites: C.7: 374 handleEvent[180]; 882 Component(Node,int)[155] — Component.7 calls it Logic.linkNodes (no such name elsewhere; default target) — links/copies Node arg0 into Node arg1
    static void linkNodes(Node a0, Node a1) { throw new UnsupportedOperationException("Engine.linkNodes"); }

    // - `static linkSlot(short, Component)` — void (statement) — 1 site: C.8: 381 check[41] — links the slot mapped from the target's flags[10] (kind 41 event -128)
    static void linkSlot(short a0, Component a1) { throw new UnsupportedOperationException("Engine.linkSlot"); }

    // - `static locate(int, Component)` — int (assigned to int) — 1 site: C.5: 512 runState[41] — row located for the player x, stored in counters[6] (kind 41)
    static int locate(int a0, Component a1) { throw new UnsupportedOperationException("Engine.locate"); }

    // - `static lookupOwner(Component)` — Component (.counters read ×2, assigned to Component ×3, .slots read) — 6 sites: C.5: 114,119,149,193 runState[14]; 230 runState[16]; 612 runState[63] — master/owner of the focus; counters[0] = its group/mode, slots[0]/[1] boolean[]
    static Component lookupOwner(Component a0) { throw new UnsupportedOperationException("Engine.lookupOwner"); }

    // - `static offset(int, int)` — int (passed to Engine.create arg 1 ×2) — 2 sites: C.6: 55 run[63]; 252 run[93] — id offset: Engine.offset(base, n) passed to Engine.create
    static int offset(int a0, int a1) { throw new UnsupportedOperationException("Engine.offset"); }

    // - `static releaseInput(Component)` — void (statement) — 1 site: C.8: 325 check[14] — releases input on slots[19] on event -128 (kind 14)
    static void releaseInput(Component a0) { throw new UnsupportedOperationException("Engine.releaseInput"); }

    // - `static resetNode(Component)` — void (statement ×3) — 3 sites: C.8: 332,339,361 check[14] — resets a node component
    static void resetNode(Component a0) { throw new UnsupportedOperationException("Engine.resetNode"); }

    // - `static runDefault(Component)` — void (statement ×2) — 2 sites: C.6: 53 run[63]; 313 run[default] — default run behaviour for kinds without a case (and kind 63)
    static void runDefault(Component a0) { throw new UnsupportedOperationException("Engine.runDefault"); }

    // - `static scrollTo(int, boolean, boolean, Component)` — void (statement ×2) — 2 sites: C.5: 1151,1153 runState[180] — scrolls the list in slots[13] to an index
    static void scrollTo(int a0, boolean a1, boolean a2, Component a3) { throw new UnsupportedOperationException("Engine.scrollTo"); }

    // - `static select(int, boolean, Component)` — void (statement) — 1 site: C.5: 1152 runState[180] — selects index counters[8] of this list (kind 180)
    static void select(int a0, boolean a1, Component a2) { throw new UnsupportedOperationException("Engine.select"); }

    // - `static setChoice(int, Component)` — void (statement) — 1 site: C.5: 204 runState[14] — sets the choice target 0..2 of slots[14] (kind 14)
    static void setChoice(int a0, Component a1) { throw new UnsupportedOperationException("Engine.setChoice"); }

    // - `static setCode(short)` — void (statement) — 1 site: C.7: 300 handleEvent[41] — Component.7 calls it Logic.setCode (no such name elsewhere; default target) — stores the mapped code (kind 41)
    static void setCode(short a0) { throw new UnsupportedOperationException("Engine.setCode"); }

    // - `static setFlag(int, boolean, Component)` — void (statement ×2) — 2 sites: C.5: 143 runState[14]; 652 runState[88] — sets flag n to a boolean on a component
    static void setFlag(int a0, boolean a1, Component a2) { throw new UnsupportedOperationException("Engine.setFlag"); }

    // - `static setPosition(Component, int, int)` — void (statement ×4) — 4 sites: C.5: 513 runState[41]; 679 runState[106]; 912 runState[141]; 1148 runState[180] — positions list slots[8] at (0, row counters[6])
    static void setPosition(Component a0, int a1, int a2) { throw new UnsupportedOperationException("Engine.setPosition"); }

    // - `static setSegment(int, short, int[], short[])` — void (statement ×2) — 2 sites: C.8: 359,360 check[14] — builds a transition segment (index, start time, size pair) into slots[29] (kind 14)
    static void setSegment(int a0, short a1, int[] a2, short[] a3) { throw new UnsupportedOperationException("Engine.setSegment"); }

    // - `static setup(int, int, Component)` — void (statement ×8) — 8 sites: C.2: 20 Component(int,int,int)[14,23,56,121]; 51 Component(int,int,int)[41]; 100 Component(int,int,int)[124]; 104 Component(int,int,int)[60]; 114 Component(int,int,int)[180]; 123 Component(int,int,int)[88]; 146 Component(int,int,int)[141]; 161 Component(int,int,int)[106] — base setup for Component.2 kinds 14/23/56/121, 41, 124, 60, 180, 88, 141, 106 (p1, p2)
    static void setup(int a0, int a1, Component a2) { throw new UnsupportedOperationException("Engine.setup"); }

    // - `static setValue(Component, int)` — void (statement ×3) — 3 sites: C.5: 674,677 runState[106]; 1149 runState[180] — sets an int value on a component (target first)
    static void setValue(Component a0, int a1) { throw new UnsupportedOperationException("Engine.setValue"); }

}
