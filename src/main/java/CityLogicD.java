// Part D of CityLogic while it is written in parts; these parts are joined into CityLogic.java.
class CityLogicD extends CityLogicE {
    // - `static activate(Component)` — void (statement) — 1 site: C: 706 update[54,133,167] — activates slots[6] on the first spawn of kind 133
    static void activate(Component a0) { throw new UnsupportedOperationException("CityLogic.activate"); }

    // - `static allocateSlots(int, Component)` — void (statement ×2) — 2 sites: C.4: 1005 Component(int,int)[default] | C.7: 952 Component(boolean,boolean,boolean) — Component.7 calls it Utils.allocateSlots (name found on CityLogic in other pieces) — allocates slots from a size/id (Component(int,int) default mode; kind 136 with 4718736)
    static void allocateSlots(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.allocateSlots"); }

    // - `static applyPose(int, boolean, Component, Component)` — void (statement ×2) — 2 sites: C: 1518,1538 update[190] — applies the pose of counters[0] from this to slots[0]; the boolean is the update option (kind 190)
    static void applyPose(int a0, boolean a1, Component a2, Component a3) { throw new UnsupportedOperationException("CityLogic.applyPose"); }

    // - `static attachChild(Component, int, Component)` — void (statement ×2) — 2 sites: C.5: 43,59 runState[1] — attaches child arg2 to owner arg0 under key arg1 (its counters[0])
    static void attachChild(Component a0, int a1, Component a2) { throw new UnsupportedOperationException("CityLogic.attachChild"); }

    // - `static computeTimer(Scope)` — int (assigned to int) — 1 site: C.8: 270 Component(Component,int)[130] — first target value taken from the owner scope (kind 130 constructor)
    static int computeTimer(Scope a0) { throw new UnsupportedOperationException("CityLogic.computeTimer"); }

    // - `static detach(Component, Component)` — void (statement) — 1 site: C: 998 update[130] — detaches slots[6] from this (kind 130)
    static void detach(Component a0, Component a1) { throw new UnsupportedOperationException("CityLogic.detach"); }

    // - `static ensureTable(Component)` — void (statement) — 1 site: C.7: 919 Component(Node,int)[default] — Component.7 calls it Utils.ensureTable (no such name elsewhere; default target) — ensures the table of kind 76 exists
    static void ensureTable(Component a0) { throw new UnsupportedOperationException("CityLogic.ensureTable"); }

    // - `static findKey(int, short[])` — int (assigned to int) — 1 site: C: 1467 update[190] — index of the key for a time position (kind 190)
    static int findKey(int a0, short[] a1) { throw new UnsupportedOperationException("CityLogic.findKey"); }

    // - `static finishEffect(Component)` — void (statement) — 1 site: C: 1030 update[134] — finishes the shake effect when counters[11] runs out (kind 134)
    static void finishEffect(Component a0) { throw new UnsupportedOperationException("CityLogic.finishEffect"); }

    // - `static getGroupIndex(Object)` — int (arithmetic) — 1 site: C.7: 678 updateLevel — Component.7 calls it Utils.getGroupIndex (no such name elsewhere; default target) — group index used in the 16.16 scale of updateLevel (x100/9)
    static int getGroupIndex(Object a0) { throw new UnsupportedOperationException("CityLogic.getGroupIndex"); }

    // - `static getP4(Component)` — int (compared with a number) — 1 site: C.7: 626 hasPending[default] — Component.7 calls it Utils.getP4 (no such name elsewhere; default target) — value compared with 5 in hasPending default
    static int getP4(Component a0) { throw new UnsupportedOperationException("CityLogic.getP4"); }

    // - `static getRemaining(Component)` — int (compared with a number ×2) — 2 sites: C: 486,487 update[21] — remaining time of the timer (kind 21 completion test)
    static int getRemaining(Component a0) { throw new UnsupportedOperationException("CityLogic.getRemaining"); }

    // - `static getSecondaryNode()` — Object (passed to CityLogic.getGroupIndex arg 1) — 1 site: C.7: 678 updateLevel — Component.7 calls it Utils.getSecondaryNode (no such name elsewhere; default target) — UNDETERMINED: only passed to CityLogic.getGroupIndex — argument of getGroupIndex in updateLevel
    static Object getSecondaryNode() { throw new UnsupportedOperationException("CityLogic.getSecondaryNode"); }

    // - `static initView(Component)` — void (statement ×2) — 2 sites: C.3: 720 Component(int)[133]; 909 Component(int)[167] — view setup of types 133 and 167
    static void initView(Component a0) { throw new UnsupportedOperationException("CityLogic.initView"); }

    // - `static initView(int, int, Component)` — void (statement) — 1 site: C.7: 931 Component(int,int,int,int,int,int,int,int) — Component.7 calls it Logic.initView (name found on CityLogic in other pieces) — from Logic.initView: view setup of kind 149 with (i, j)
    static void initView(int a0, int a1, Component a2) { throw new UnsupportedOperationException("CityLogic.initView"); }

    // - `static initWidget(Component)` — void (statement) — 1 site: C.3: 696 Component(int)[130,188] — widget setup of types 130/188
    static void initWidget(Component a0) { throw new UnsupportedOperationException("CityLogic.initWidget"); }

    // - `static isAttached(Component, Component)` — boolean (condition) — 1 site: C: 958 update[130] — whether slots[6] is attached to this (kind 130)
    static boolean isAttached(Component a0, Component a1) { throw new UnsupportedOperationException("CityLogic.isAttached"); }

    // - `static isPaused(Component)` — boolean (condition ×3) — 3 sites: C: 883 update[126] | C.6: 484,490 handleEvent[16] — whether a component is paused
    static boolean isPaused(Component a0) { throw new UnsupportedOperationException("CityLogic.isPaused"); }

    // - `static link(Component, Component)` — void (statement ×4) — 4 sites: C.3: 369 Component(int)[55]; 491 Component(int)[75]; 723 Component(int)[133]; 920 Component(int)[170] — links arg0 and arg1 (types 55, 75, 170: this and child; type 133: child and this)
    static void link(Component a0, Component a1) { throw new UnsupportedOperationException("CityLogic.link"); }

    // - `static moveTowardTarget(int, int, int, boolean, boolean, boolean, Block)` — void (statement ×2) — 2 sites: C.8: 272,273 Component(Component,int)[130] — moves the root's Block toward (x,y) with step 1 and three options (kind 130 constructor); same shape as startTween
    static void moveTowardTarget(int a0, int a1, int a2, boolean a3, boolean a4, boolean a5, Block a6) { throw new UnsupportedOperationException("CityLogic.moveTowardTarget"); }

    // - `static prepareChildren(Component)` — void (statement) — 1 site: C: 865 update[102] — prepares the three children of kind 102
    static void prepareChildren(Component a0) { throw new UnsupportedOperationException("CityLogic.prepareChildren"); }

    // - `static readKey(int, int[], int, short[])` — void (statement ×2) — 2 sites: C: 1468,1473 update[190] — reads the values of key n into buffer at offset 0 or 4 (kind 190)
    static void readKey(int a0, int[] a1, int a2, short[] a3) { throw new UnsupportedOperationException("CityLogic.readKey"); }

    // - `static refresh(Component)` — void (statement ×5) — 5 sites: C: 142 update[4]; 951 update[129]; 995 update[130]; 1017,1025 update[134] — refreshes a component (redraw)
    static void refresh(Component a0) { throw new UnsupportedOperationException("CityLogic.refresh"); }

    // - `static remove(Component)` — void (statement ×6) — 6 sites: C: 656 update[33]; 819 update[55]; 877 update[110,148,151]; 997 update[130]; 1157 update[154]; 1437 update[170] — removes a component
    static void remove(Component a0) { throw new UnsupportedOperationException("CityLogic.remove"); }

    // - `static resetBounds(short, short, short, short, Component)` — void (statement) — 1 site: C.8: 40 Component(Component,Context2,Node,short,short,short,short,byte) — sets bounds (minX, minY, maxX, maxY) (kind 150 constructor)
    static void resetBounds(short a0, short a1, short a2, short a3, Component a4) { throw new UnsupportedOperationException("CityLogic.resetBounds"); }

    // - `static resetState(Component)` — void (statement) — 1 site: C.4: 707 release[134] — resets state (kind 134 release)
    static void resetState(Component a0) { throw new UnsupportedOperationException("CityLogic.resetState"); }

    // - `static resetState2(Component)` — void (statement) — 1 site: C.8: 258 Component(Component,int)[130] — resets state in the kind-130 constructor
    static void resetState2(Component a0) { throw new UnsupportedOperationException("CityLogic.resetState2"); }

    // - `static resetView(Component)` — void (statement ×3) — 3 sites: C.5: 737 runState[110]; 939 runState[148]; 964 runState[151] — resets the view (kinds 110, 148, 151)
    static void resetView(Component a0) { throw new UnsupportedOperationException("CityLogic.resetView"); }

    // - `static setArrayItem(Component[], byte, Component)` — void (statement) — 1 site: C.7: 660 updateLevel — Component.7 calls it Utils.setArrayItem (no such name elsewhere; default target) — stores the mapped value at index slot of a Component[]
    static void setArrayItem(Component[] a0, byte a1, Component a2) { throw new UnsupportedOperationException("CityLogic.setArrayItem"); }

    // - `static setPosition(int, int, Component)` — void (statement ×3) — 3 sites: C.6: 328,334,340 Component(int,int,int,int) — sets position (x,y) (Component(int,int,int,int) kinds 110/148/151)
    static void setPosition(int a0, int a1, Component a2) { throw new UnsupportedOperationException("CityLogic.setPosition"); }

    // - `static setSelected(boolean, Component)` — void (statement) — 1 site: C.7: 645 setActive — Component.7 calls it Utils.setSelected (no such name elsewhere; default target) — sets the selected state (Component.setActive)
    static void setSelected(boolean a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setSelected"); }

    // - `static setStyle(Context2, Component)` — void (statement) — 1 site: C.8: 41 Component(Component,Context2,Node,short,short,short,short,byte) — sets the style from a Context2 (kind 150 constructor)
    static void setStyle(Context2 a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setStyle"); }

    // - `static start(Component)` — void (statement) — 1 site: C: 707 update[54,133,167] — starts slots[6] on the first spawn of kind 133
    static void start(Component a0) { throw new UnsupportedOperationException("CityLogic.start"); }

    // - `static tickAnim(boolean, Component)` — void (statement ×2) — 2 sites: C.8: 398,402 check[67] — ticks/stops the animation of a component (kind 67 events -119/-125)
    static void tickAnim(boolean a0, Component a1) { throw new UnsupportedOperationException("CityLogic.tickAnim"); }

    // - `static updateScale(int, Component)` — void (statement) — 1 site: C.7: 697 updateLevel — Component.7 calls it Utils.updateScale (no such name elsewhere; default target) — pushes the clamped percentage to slots[0] (updateLevel)
    static void updateScale(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.updateScale"); }

}
