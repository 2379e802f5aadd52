// Part E of CityLogic while it is written in parts; these parts are joined into CityLogic.java.
class CityLogicE extends CityLogicK {
    // - `static chainContains(short, short)` — boolean (condition ×2) — 2 sites: C.8: 380 check[41]; 420 check[106] — whether a kind chain starting at arg0 includes arg1 (98)
    static boolean chainContains(short a0, short a1) { throw new UnsupportedOperationException("CityLogic.chainContains"); }

    // - `static childAt(int, Component)` — Component (.flags read, assigned to Component, passed to CityLogic.slotOf arg 2, cast to Component ×2) — 5 sites: C.5: 523 runState[41]; 681 runState[106]; 1127 runState[180] | C.7: 366,367 handleEvent[180] — Component.7 calls it Logic.childAt (name found on CityLogic in other pieces) — child i of a list component (selected child via counters[2])
    static Component childAt(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.childAt"); }

    // - `static computeOffset(int, Component)` — int (used as index, assigned to int ×3) — 4 sites: C.5: 123,158,196 runState[14] | C.7: 63 handleEvent[14] — Component.7 calls it Utils.computeOffset (name found on CityLogic in other pieces) — offset of column i in the master's boolean arrays (Utils.computeOffset)
    static int computeOffset(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.computeOffset"); }

    // - `static dispose(boolean, Component)` — void (statement ×3) — 3 sites: C.4: 134,139,144 release[14] — disposes a child (true) (kind 14 release)
    static void dispose(boolean a0, Component a1) { throw new UnsupportedOperationException("CityLogic.dispose"); }

    // - `static findByName(Component[], int, Node, Component)` — Component (assigned to Component ×2) — 2 sites: C.5: 1095,1103 runState[180] — finds the row whose name Node matches, among the first n entries; null if none
    static Component findByName(Component[] a0, int a1, Node a2, Component a3) { throw new UnsupportedOperationException("CityLogic.findByName"); }

    // - `static getChildArrayItem(int, Component)` — Component (.flags read, assigned to Component, compared with Component) — 3 sites: C.7: 381 handleEvent[180] | C.8: 424 check[106]; 447 check[180] — Component.7 calls it Utils.getChildArrayItem (name found on CityLogic in other pieces) — child at index n of a component's child array; flags[4] and flags[10] are read
    static Component getChildArrayItem(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.getChildArrayItem"); }

    // - `static getPlayerX()` — int (passed to Engine.locate arg 1) — 1 site: C.5: 512 runState[41] — only passed to Engine.locate; int by name — player x used by Engine.locate
    static int getPlayerX() { throw new UnsupportedOperationException("CityLogic.getPlayerX"); }

    // - `static handleCancel(Component)` — void (statement) — 1 site: C.6: 627 dispatchEvent[63] — cancel for kind 63 (event 13)
    static void handleCancel(Component a0) { throw new UnsupportedOperationException("CityLogic.handleCancel"); }

    // - `static hasLinkedData(Component)` — boolean (condition) — 1 site: C.5: 111 runState[14] — whether the focus owner has linked data (kind 14 column choice)
    static boolean hasLinkedData(Component a0) { throw new UnsupportedOperationException("CityLogic.hasLinkedData"); }

    // - `static initArrays(short, int, int, int, Component)` — void (statement ×184) — 184 sites: C.2: 20 Component(int,int,int)[14,23,56,121]; 22 Component(int,int,int)[16]; 39 Component(int,int,int)[50]; 44 Component(int,int,int)[149,51]; 46 Component(int,int,int)[139]; 50 Component(int,int,int)[41]; 61 Component(int,int,int)[160]; 66 Component(int,int,int)[63]; 77 Component(int,int,int)[176]; 89 Component(int,int,int)[169]; 99 Component(int,int,int)[124]; 103 Component(int,int,int)[60]; 113 Component(int,int,int)[180]; 122 Component(int,int,int)[88]; 145 Component(int,int,int)[141]; 151 Component
    static void initArrays(short a0, int a1, int a2, int a3, Component a4) { throw new UnsupportedOperationException("CityLogic.initArrays"); }

    // - `static isBlocked(int, Component)` — boolean (condition ×4) — 4 sites: C.5: 126,129,155,200 runState[14] — whether column i (0..2) is blocked (kind 14)
    static boolean isBlocked(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.isBlocked"); }

    // - `static isOptionOn()` — boolean (assigned to boolean) — 1 site: C.5: 672 runState[106] — option flag stored as 1/0 into entry 5 (kind 106)
    static boolean isOptionOn() { throw new UnsupportedOperationException("CityLogic.isOptionOn"); }

    // - `static mapCode(int)` — short (cast to short, passed to Engine.linkSlot arg 1) — 2 sites: C.7: 299 handleEvent[41] | C.8: 381 check[41] — Component.7 calls it Utils.mapCode (name found on CityLogic in other pieces) — maps a key code / flags byte to a short code
    static short mapCode(int a0) { throw new UnsupportedOperationException("CityLogic.mapCode"); }

    // - `static removeEntry(Component, int)` — void (statement ×2) — 2 sites: C.5: 665 runState[106]; 1143 runState[180] — removes entry i of a list component
    static void removeEntry(Component a0, int a1) { throw new UnsupportedOperationException("CityLogic.removeEntry"); }

    // - `static rootComponent()` — Component (.slots read ×5, passed to Engine.updateRoot arg 1 ×2) — 7 sites: C.7: 57,105,111 handleEvent[14]; 232 handleEvent[16]; 298 handleEvent[41]; 336 handleEvent[106]; 373 handleEvent[180] — Component.7 calls it Logic.rootComponent (name found on CityLogic in other pieces) — from Logic.rootComponent() (no Engine/CityLogic method of that name; CityLogic has a static field rootComponent); its slots[10] holds shared children 6, 9, 11 (CommandTarget), 13
    static Component rootComponent() { throw new UnsupportedOperationException("CityLogic.rootComponent"); }

    // - `static setFlagDirect(int, boolean, Component)` — void (statement ×2) — 2 sites: C.7: 105 handleEvent[14]; 340 handleEvent[106] — Component.7 calls it Utils.setFlagDirect (no such name elsewhere; default target) — sets flag n of a component directly (Utils.setFlagDirect)
    static void setFlagDirect(int a0, boolean a1, Component a2) { throw new UnsupportedOperationException("CityLogic.setFlagDirect"); }

    // - `static setSize(short, short, Component)` — void (statement) — 1 site: C.5: 147 runState[14] — sets the size (x,y) of slots[25] from the column tables (kind 14)
    static void setSize(short a0, short a1, Component a2) { throw new UnsupportedOperationException("CityLogic.setSize"); }

    // - `static showPage(int, Component)` — void (statement) — 1 site: C.5: 612 runState[63] — shows page n (focus owner counters[0]) (kind 63)
    static void showPage(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.showPage"); }

    // - `static slotOf(int, Component)` — Component (assigned to Component) — 1 site: C.5: 1127 runState[180] — component in slot n of a row component (kind 180)
    static Component slotOf(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.slotOf"); }

    // - `static stateFor(byte)` — Object (passed to Engine.dispatch arg 1) — 1 site: C.5: 523 runState[41] — UNDETERMINED: only passed to Engine.dispatch(?,Component) — state selected by a byte (child flags[10]) for Engine.dispatch (kind 41)
    static Object stateFor(byte a0) { throw new UnsupportedOperationException("CityLogic.stateFor"); }

    // - `static textAt(Component, int)` — Node (passed to Engine.copyTo arg 1 ×4) — 4 sites: C.5: 514 runState[41]; 591 runState[60]; 680 runState[106]; 915 runState[141] — UNDETERMINED: only passed to Engine.copyTo, which exists as (Node,Component) and (Component,Component); Node is the text class — text entry n of the list in slots[8]
    static Node textAt(Component a0, int a1) { throw new UnsupportedOperationException("CityLogic.textAt"); }

    // - `static tryAction(Component, int, int, Component)` — boolean (condition ×3, returned as boolean ×2, assigned to boolean ×3) — 8 sites: C.8: 374 check[14]; 375 check[23,121]; 377 check[41]; 385 check[51,56,60,124,141,143,149,160,176]; 388 check[63]; 415 check[88]; 417 check[106]; 441 check[180] — tries an action for an input event (target, event, extra); true = consumed (check)
    static boolean tryAction(Component a0, int a1, int a2, Component a3) { throw new UnsupportedOperationException("CityLogic.tryAction"); }

    // - `static updateBounds(Component)` — void (statement) — 1 site: C.8: 331 check[14] — updates bounds of slots[25] (kind 14 event 1 extra 0)
    static void updateBounds(Component a0) { throw new UnsupportedOperationException("CityLogic.updateBounds"); }

    // - `static updateLink(Component)` — void (statement ×7) — 7 sites: C.4: 167 release[14]; 240 release[23,121]; 384 release[41,56,106,141]; 441 release[60]; 569 release[88]; 675 release[124]; 876 release[180] — updates the link (release kinds 14, 23/121, 41/56/106/141, 60, 88, 124, 180)
    static void updateLink(Component a0) { throw new UnsupportedOperationException("CityLogic.updateLink"); }

    // - `static updateTile(Component)` — void (statement ×2) — 2 sites: C.5: 209 runState[14] | C.8: 370 check[14] — updates the tile after column/slot changes (kind 14)
    static void updateTile(Component a0) { throw new UnsupportedOperationException("CityLogic.updateTile"); }

}
