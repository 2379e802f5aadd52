// Part C of Engine while it is written in parts; these parts are joined into Engine.java.
class EngineC extends EngineD {
    // - `static applySettings(Object, Component)` — void (statement) — 1 site: C.3: 688 Component(int)[129] — applies the game settings to a new kind-129 component, after slots 11 and 13 are set
    static void applySettings(Object a0, Component a1) { throw new UnsupportedOperationException("Engine.applySettings"); }

    // - `static countOf(Component, Component)` — int (assigned to int) — 1 site: C.5: 1021 runState[178] — counts the regions of an iterate() result (kind 178)
    static int countOf(Component a0, Component a1) { throw new UnsupportedOperationException("Engine.countOf"); }

    // - `static formatNumber(int)` — Object (passed to Engine.setText arg 1) — 1 site: C: 833 update[59] — UNDETERMINED: only passed to Engine.setText — formats the day number for Engine.setText (kind 59)
    static Object formatNumber(int a0) { throw new UnsupportedOperationException("Engine.formatNumber"); }

    // - `static getLabel(Component, int)` — Caption (assigned to Caption) — 1 site: C: 1188 update[169] — caption for a region type from the label component slots[12] (kind 169)
    static Node getLabel(Component a0, int a1) { throw new UnsupportedOperationException("Engine.getLabel"); }

    // - `static getPrice(int, int)` — int (assigned to int) — 1 site: C: 1202 update[169] — price for region type and level, formatted into the details caption
    static int getPrice(int a0, int a1) { throw new UnsupportedOperationException("Engine.getPrice"); }

    // - `static getY(Scope)` — int (assigned to int ×2, passed to Engine.moveTo arg 2) — 3 sites: C.6: 377,394 handleEvent[169]; 501 handleEvent[16] — y of a scope (pairs with CityLogic.getX)
    static int getY(Scope a0) { throw new UnsupportedOperationException("Engine.getY"); }

    // - `static hitsBorder(int, int, Component)` — boolean (condition ×4) — 4 sites: C.5: 843,847,857,861 runState[138] — whether (x,y) hits the border in the hands component (kind 138 scans)
    static boolean hitsBorder(int a0, int a1, Component a2) { throw new UnsupportedOperationException("Engine.hitsBorder"); }

    // - `static isBlocked(Region)` — boolean (condition) — 1 site: C.6: 383 handleEvent[169] — whether a region blocks building (kind 169 event 5)
    static boolean isBlocked(Region a0) { throw new UnsupportedOperationException("Engine.isBlocked"); }

    // - `static isFilled(int, int, Component)` — boolean (condition ×4) — 4 sites: C.5: 872,882,893,902 runState[138] — whether cell (x,y) of the hands component is filled (kind 138)
    static boolean isFilled(int a0, int a1, Component a2) { throw new UnsupportedOperationException("Engine.isFilled"); }

    // - `static isLarge(Region)` — boolean (condition) — 1 site: C.5: 783 runState[129] — region size test
    static boolean isLarge(Region a0) { throw new UnsupportedOperationException("Engine.isLarge"); }

    // - `static isMedium(Region)` — boolean (condition) — 1 site: C.5: 785 runState[129] — region size test
    static boolean isMedium(Region a0) { throw new UnsupportedOperationException("Engine.isMedium"); }

    // - `static isShared(Region)` — boolean (condition) — 1 site: C: 1195 update[169] — whether a region is shared (caption style 1)
    static boolean isShared(Region a0) { throw new UnsupportedOperationException("Engine.isShared"); }

    // - `static isSpecial(Region)` — boolean (condition) — 1 site: C.5: 789 runState[129] — region test (terrain 2)
    static boolean isSpecial(Region a0) { throw new UnsupportedOperationException("Engine.isSpecial"); }

    // - `static markDirty(boolean, Component)` — void (statement) — 1 site: C.5: 830 runState[129] — marks the component dirty (kind 129)
    static void markDirty(boolean a0, Component a1) { throw new UnsupportedOperationException("Engine.markDirty"); }

    // - `static matches(Region, Component)` — boolean (condition) — 1 site: C.5: 1033 runState[178] — whether a region matches a component of slots[7] (kind 178)
    static boolean matches(Region a0, Component a1) { throw new UnsupportedOperationException("Engine.matches"); }

    // - `static maxOf(Component)` — short (passed to CityLogic.setRange arg 4) — 1 site: C.5: 1194 runState[191] — only passed to CityLogic.setRange next to two (short) args — upper value for CityLogic.setRange (kind 191)
    static short maxOf(Component a0) { throw new UnsupportedOperationException("Engine.maxOf"); }

    // - `static moveTo(int, int, Component)` — void (statement) — 1 site: C.6: 394 handleEvent[169] — moves slots[8] to the owner target position (kind 169 event 5)
    static void moveTo(int a0, int a1, Component a2) { throw new UnsupportedOperationException("Engine.moveTo"); }

    // - `static removeItem(int, Component)` — void (statement) — 1 site: C.5: 1016 runState[178] — removes item i (kind 178)
    static void removeItem(int a0, Component a1) { throw new UnsupportedOperationException("Engine.removeItem"); }

    // - `static setAmount(int, Component)` — void (statement) — 1 site: C.5: 1200 runState[191] — shows target.counters[1] (kind 191)
    static void setAmount(int a0, Component a1) { throw new UnsupportedOperationException("Engine.setAmount"); }

    // - `static setBusy(boolean, Component)` — void (statement ×3) — 3 sites: C: 944,950 update[129]; 1169 update[169] — sets/clears the busy state
    static void setBusy(boolean a0, Component a1) { throw new UnsupportedOperationException("Engine.setBusy"); }

    // - `static setCount(int, Component)` — void (statement) — 1 site: C: 845 update[59] — shows the count on the clock widget (kind 59)
    static void setCount(int a0, Component a1) { throw new UnsupportedOperationException("Engine.setCount"); }

    // - `static setFinished(boolean, Component)` — void (statement ×2) — 2 sites: C: 166 update[5]; 337 update[16] — marks finished (kind 5 timeout, kind 16 blocked state)
    static void setFinished(boolean a0, Component a1) { throw new UnsupportedOperationException("Engine.setFinished"); }

    // - `static setIndex(int, Component)` — void (statement) — 1 site: C.5: 1169 runState[189] — sets index 0 (kind 189)
    static void setIndex(int a0, Component a1) { throw new UnsupportedOperationException("Engine.setIndex"); }

    // - `static setMode(int, Component)` — void (statement) — 1 site: C.5: 1157 runState[189] — sets the mode from the cursor counters[0] (kind 189)
    static void setMode(int a0, Component a1) { throw new UnsupportedOperationException("Engine.setMode"); }

    // - `static setProgress(int, Component)` — void (statement ×2) — 2 sites: C: 936 update[129]; 994 update[130] — sets progress of a component (0..65536-scaled value)
    static void setProgress(int a0, Component a1) { throw new UnsupportedOperationException("Engine.setProgress"); }

    // - `static setText(Object, Component)` — void (statement) — 1 site: C: 833 update[59] — sets text on the day widget (kind 59)
    static void setText(Object a0, Component a1) { throw new UnsupportedOperationException("Engine.setText"); }

    // - `static startup(Component)` — void (statement) — 1 site: C.8: 162 Component(Component,int)[5] — startup of kind 5 after linking
    static void startup(Component a0) { throw new UnsupportedOperationException("Engine.startup"); }

    // - `static step(int, Scope)` — void (statement ×2) — 2 sites: C.6: 369 handleEvent[169]; 485 handleEvent[16] — steps the owner target scope in a mapped direction (movement events 1..4)
    static void step(int a0, Scope a1) { throw new UnsupportedOperationException("Engine.step"); }

    // - `static toText(int)` — Node (passed to Engine.copyTo arg 1) — 1 site: C.5: 1203 runState[191] — UNDETERMINED: only passed to Engine.copyTo (Node,Component)/(Component,Component) — converts the gold total to text for copyTo (kind 191)
    static Node toText(int a0) { throw new UnsupportedOperationException("Engine.toText"); }

    // - `static unlink(Component, Component)` — void (statement) — 1 site: C.5: 978 runState[169] — unlinks the tile from the book link (kind 169)
    static void unlink(Component a0, Component a1) { throw new UnsupportedOperationException("Engine.unlink"); }

}
