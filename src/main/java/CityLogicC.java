// Part C of CityLogic while it is written in parts; these parts are joined into CityLogic.java.
class CityLogicC extends CityLogicD {
    // - `static attachHandler(InputHandler, Component)` — void (statement) — 1 site: C.6: 386 handleEvent[169] — attaches the new InputHandler of slot 11 to slots[14] (kind 169 event 5)
    static void attachHandler(Element a0, Component a1) { throw new UnsupportedOperationException("CityLogic.attachHandler"); }

    // - `static clearAll(Component)` — void (statement) — 1 site: C.5: 1012 runState[178] — clears the focus's slots[1] (kind 178)
    static void clearAll(Component a0) { throw new UnsupportedOperationException("CityLogic.clearAll"); }

    // - `static clearCache(Component)` — void (statement) — 1 site: C.4: 855 release[178] — clears the cache between the two subtree releases (kind 178)
    static void clearCache(Component a0) { throw new UnsupportedOperationException("CityLogic.clearCache"); }

    // - `static clearSlot(Component[], int, int)` — void (statement ×2) — 2 sites: C.5: 1162,1166 runState[189] — clears entry i of a Component[] (value 0)
    static void clearSlot(Component[] a0, int a1, int a2) { throw new UnsupportedOperationException("CityLogic.clearSlot"); }

    // - `static clearSlots(Component)` — void (statement ×3) — 3 sites: C: 1276,1304 update[170] | C.4: 681 release[129] — clears the slots of a component (cache slots[5] of kind 170; kind 129 release)
    static void clearSlots(Component a0) { throw new UnsupportedOperationException("CityLogic.clearSlots"); }

    // - `static format(Caption, byte, int)` — void (statement ×2) — 2 sites: C: 1203,1204 update[169] — fills a value into the caption with marker byte 37; called with the region value, then the price (comment: "filled with the region value first and the price second")
    static void format(Node a0, byte a1, int a2) { throw new UnsupportedOperationException("CityLogic.format"); }

    // - `static getDay(Component)` — int (assigned to int) — 1 site: C: 830 update[59] — day shown on the clock (kind 59)
    static int getDay(Component a0) { throw new UnsupportedOperationException("CityLogic.getDay"); }

    // - `static getSettings(Component)` — Object (passed to Engine.applySettings arg 1) — 1 site: C.3: 688 Component(int)[129] — UNDETERMINED: only passed to Engine.applySettings — settings of the game for Engine.applySettings
    static Object getSettings(Component a0) { throw new UnsupportedOperationException("CityLogic.getSettings"); }

    // - `static getX(Scope)` — int (assigned to int ×2, passed to Engine.moveTo arg 1) — 3 sites: C.6: 376,394 handleEvent[169]; 500 handleEvent[16] — x of a scope (pairs with Engine.getY)
    static int getX(Scope a0) { throw new UnsupportedOperationException("CityLogic.getX"); }

    // - `static hasRegion(int, int, Component)` — boolean (condition) — 1 site: C: 1179 update[169] — whether (column,row) of the map has a region
    static boolean hasRegion(int a0, int a1, Component a2) { throw new UnsupportedOperationException("CityLogic.hasRegion"); }

    // - `static highlight(Component)` — void (statement) — 1 site: C.5: 1036 runState[178] — highlights a matching component (kind 178)
    static void highlight(Component a0) { throw new UnsupportedOperationException("CityLogic.highlight"); }

    // - `static isBuildable(int, int, Component)` — boolean (condition) — 1 site: C.6: 381 handleEvent[169] — whether (x,y) of the tree is buildable (kind 169 event 5)
    static boolean isBuildable(int a0, int a1, Component a2) { throw new UnsupportedOperationException("CityLogic.isBuildable"); }

    // - `static isHeld(Component)` — boolean (condition) — 1 site: C: 163 update[5] — whether the object is held; kind 5 counts down only when not
    static boolean isHeld(Component a0) { throw new UnsupportedOperationException("CityLogic.isHeld"); }

    // - `static isHighlighted(Scope)` — boolean (condition) — 1 site: C: 1212 update[169] — whether a scope is highlighted (frame 33 vs 24)
    static boolean isHighlighted(Scope a0) { throw new UnsupportedOperationException("CityLogic.isHighlighted"); }

    // - `static isOccupied(Region)` — boolean (condition ×2) — 2 sites: C.5: 780,782 runState[129] — whether a region is occupied
    static boolean isOccupied(Region a0) { throw new UnsupportedOperationException("CityLogic.isOccupied"); }

    // - `static isOwned(Region)` — boolean (condition) — 1 site: C: 1193 update[169] — whether a region is owned (caption style 0)
    static boolean isOwned(Region a0) { throw new UnsupportedOperationException("CityLogic.isOwned"); }

    // - `static isSmall(Region)` — boolean (condition) — 1 site: C.5: 787 runState[129] — region size test (terrain 1)
    static boolean isSmall(Region a0) { throw new UnsupportedOperationException("CityLogic.isSmall"); }

    // - `static mapIndex(int)` — int (passed to Engine.step arg 1 ×2) — 2 sites: C.6: 369 handleEvent[169]; 485 handleEvent[16] — UNDETERMINED (numeric likely): only passed to Engine.step(?,Scope) — maps a movement event 1..4 to the step for Engine.step
    static int mapIndex(int a0) { throw new UnsupportedOperationException("CityLogic.mapIndex"); }

    // - `static minOf(Component)` — short (passed to CityLogic.setRange arg 3) — 1 site: C.5: 1194 runState[191] — only passed to CityLogic.setRange next to two (short) args — lower value for setRange (kind 191)
    static short minOf(Component a0) { throw new UnsupportedOperationException("CityLogic.minOf"); }

    // - `static placeMarker(int, int, Region, Component)` — void (statement) — 1 site: C.5: 1045 runState[178] — places a marker at screen offset (8x-4y, 2x+8y) for an unmatched region (kind 178)
    static void placeMarker(int a0, int a1, Region a2, Component a3) { throw new UnsupportedOperationException("CityLogic.placeMarker"); }

    // - `static rebuild(Component)` — void (statement) — 1 site: C.5: 1170 runState[189] — rebuild after clearing slots (kind 189)
    static void rebuild(Component a0) { throw new UnsupportedOperationException("CityLogic.rebuild"); }

    // - `static relayout(Component)` — void (statement) — 1 site: C.5: 989 runState[169] — relayouts the tile (kind 169)
    static void relayout(Component a0) { throw new UnsupportedOperationException("CityLogic.relayout"); }

    // - `static setFrame(int, Component)` — void (statement ×2) — 2 sites: C: 1213,1215 update[169] — sets animation frame 33/24 (kind 169)
    static void setFrame(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setFrame"); }

    // - `static setHour(int, Component)` — void (statement) — 1 site: C: 841 update[59] — shows the hour (0..11) on the clock (kind 59)
    static void setHour(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setHour"); }

    // - `static setLabels(Caption, Caption, Component)` — void (statement ×2) — 2 sites: C: 1205,1207 update[169] — sets title and details captions on the marker; nulls clear both
    static void setLabels(Node a0, Node a1, Component a2) { throw new UnsupportedOperationException("CityLogic.setLabels"); }

    // - `static setLinked(Component, Component)` — void (statement ×5) — 5 sites: C.6: 142 run[16]; 156 run[169] | C.8: 161 Component(Component,int)[5]; 186 Component(Component,int)[33]; 196 Component(Component,int)[59] — links arg1 as linked child of arg0
    static void setLinked(Component a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setLinked"); }

    // - `static setMode(int, Component)` — void (statement ×2) — 2 sites: C: 937 update[129] | C.8: 336 check[14] — sets a mode value on a component
    static void setMode(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setMode"); }

    // - `static setOffset(int, Component)` — void (statement ×2) — 2 sites: C.6: 406,414 handleEvent[169] — sets offset 800 or 0 on the owner's slots[19] (kind 169 event 18)
    static void setOffset(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setOffset"); }

    // - `static setPage(int, Component)` — void (statement) — 1 site: C.5: 1168 runState[189] — sets page 0 (kind 189)
    static void setPage(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setPage"); }

    // - `static setRange(short, short, short, short, Component)` — void (statement) — 1 site: C.5: 1193 runState[191] — sets a range (0, 0, min, max) on this (kind 191)
    static void setRange(short a0, short a1, short a2, short a3, Component a4) { throw new UnsupportedOperationException("CityLogic.setRange"); }

    // - `static showPeriod(int, Component)` — void (statement) — 1 site: C.5: 1199 runState[191] — shows period value (counters[2] % 12) (kind 191)
    static void showPeriod(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.showPeriod"); }

    // - `static stepScope(int, Scope)` — boolean (condition ×3) — 3 sites: C: 432 update[16]; 943 update[129]; 1168 update[169] — advances a scope by delta; true when it reports arrival (kinds 16, 129, 169 agree)
    static boolean stepScope(int a0, Scope a1) { throw new UnsupportedOperationException("CityLogic.stepScope"); }

    // - `static tileAt(int, int, Component)` — int (arithmetic) — 1 site: C.5: 809 runState[129] — tile value at (x,y) (kind 129 terrain classification, high byte masked)
    static int tileAt(int a0, int a1, Component a2) { throw new UnsupportedOperationException("CityLogic.tileAt"); }

    // - `static totalOf(Component)` — int (assigned to int) — 1 site: C.5: 1201 runState[191] — gold total of a target (kind 191)
    static int totalOf(Component a0) { throw new UnsupportedOperationException("CityLogic.totalOf"); }

}
