// Part D of Engine while it is written in parts; these parts are joined into Engine.java.
class EngineD extends EngineE {
    // - `static applyKind(byte, Component)` — void (statement) — 1 site: C.8: 43 Component(Component,Context2,Node,short,short,short,short,byte) — applies the level byte passed to the kind-150 constructor
    static void applyKind(byte a0, Component a1) { throw new UnsupportedOperationException("Engine.applyKind"); }

    // - `static attachTo(Component)` — void (statement) — 1 site: C.7: 735 restart — Component.7 calls it Logic.attachTo (no such name elsewhere; default target) — attaches the component (restart(), after ints[1]=3000)
    static void attachTo(Component a0) { throw new UnsupportedOperationException("Engine.attachTo"); }

    // - `static bindNode(Node, Component)` — void (statement) — 1 site: C.8: 42 Component(Component,Context2,Node,short,short,short,short,byte) — binds the Node argument of the kind-150 constructor
    static void bindNode(Node a0, Component a1) { throw new UnsupportedOperationException("Engine.bindNode"); }

    // - `static bindTo(Component, int, Component)` — void (statement ×2) — 2 sites: C.8: 97 Component(Component,int,int); 176 Component(Component,int)[21] — binds the component to target at slot index (kind 21; -1 from Component(Component,int))
    static void bindTo(Component a0, int a1, Component a2) { throw new UnsupportedOperationException("Engine.bindTo"); }

    // - `static complete(Component)` — void (statement) — 1 site: C: 494 update[21] — completes the timer component (kind 21) — runs every frame the condition holds
    static void complete(Component a0) { throw new UnsupportedOperationException("Engine.complete"); }

    // - `static detach(Component)` — void (statement) — 1 site: C.7: 228 handleEvent[16] — Component.7 calls it Logic.detach (name exists on both Engine and CityLogic; default target) — from Logic.detach (mapping ambiguous: Engine and CityLogic both have detach); detaches slots[1] unless ints[1]==24
    static void detach(Component a0) { throw new UnsupportedOperationException("Engine.detach"); }

    // - `static dispatch(Component)` — void (statement) — 1 site: C.7: 824 dispose — Component.7 calls it Utils.dispatch (name found on Engine in other pieces) — from Utils.dispatch; Component.dispose() passes slots[0]
    static void dispatch(Component a0) { throw new UnsupportedOperationException("Engine.dispatch"); }

    // - `static expire(Component)` — void (statement) — 1 site: C: 856 update[75] — expires the component once counters[0] >= 3000 ms (kind 75)
    static void expire(Component a0) { throw new UnsupportedOperationException("Engine.expire"); }

    // - `static getBundle(int)` — Component (.slots read) — 1 site: C.4: 245 release[29] — bundle component for an index; its slots[5] holds the sprite bundle
    static Component getBundle(int a0) { throw new UnsupportedOperationException("Engine.getBundle"); }

    // - `static getCountOf(Component)` — int (arithmetic) — 1 site: C.7: 679 updateLevel — Component.7 calls it Logic.getCountOf (no such name elsewhere; default target) — count used in the 16.16 scale sum of updateLevel (divided by 6)
    static int getCountOf(Component a0) { throw new UnsupportedOperationException("Engine.getCountOf"); }

    // - `static getCurrentIndex()` — int (passed to Engine.getBundle arg 1, passed to Engine.componentAt arg 1) — 2 sites: C.4: 245 release[29]; 538 release[85] — only passed to Engine.getBundle / Engine.componentAt; int by name (index) — engine's current index (kind 29/85 release)
    static int getCurrentIndex() { throw new UnsupportedOperationException("Engine.getCurrentIndex"); }

    // - `static getKeyIndex(int, short[])` — int (assigned to int ×2) — 2 sites: C: 1474,1475 update[190] — index into keys[7..] of key n (kind 190 interpolation)
    static int getKeyIndex(int a0, short[] a1) { throw new UnsupportedOperationException("Engine.getKeyIndex"); }

    // - `static getSpan(Scope)` — int (assigned to int) — 1 site: C.8: 271 Component(Component,int)[130] — second target value taken from the owner scope (kind 130 constructor)
    static int getSpan(Scope a0) { throw new UnsupportedOperationException("Engine.getSpan"); }

    // - `static initCore(int, int, Component)` — void (statement) — 1 site: C.7: 968 Component(int,int,boolean) — Component.7 calls it Logic.initCore (no such name elsewhere; default target) — setup of the Component.7 kind-14 constructor (i, j)
    static void initCore(int a0, int a1, Component a2) { throw new UnsupportedOperationException("Engine.initCore"); }

    // - `static initEntity(boolean, Component)` — void (statement) — 1 site: C.3: 67 Component(int)[1] — setup of type 1 with false
    static void initEntity(boolean a0, Component a1) { throw new UnsupportedOperationException("Engine.initEntity"); }

    // - `static initLabel(Component)` — void (statement ×2) — 2 sites: C.3: 562 Component(int)[91]; 1018 Component(int)[190] — setup of types 91 and 190
    static void initLabel(Component a0) { throw new UnsupportedOperationException("Engine.initLabel"); }

    // - `static initPanel(boolean, Component)` — void (statement) — 1 site: C.3: 341 Component(int)[54] — setup of type 54 with true
    static void initPanel(boolean a0, Component a1) { throw new UnsupportedOperationException("Engine.initPanel"); }

    // - `static isFull(Component)` — boolean (condition) — 1 site: C.7: 680 updateLevel — Component.7 calls it Logic.isFull (no such name elsewhere; default target) — whether the first child is full (updateLevel, adds 1092266 to the scale)
    static boolean isFull(Component a0) { throw new UnsupportedOperationException("Engine.isFull"); }

    // - `static isReadyEntry(Component)` — boolean (condition) — 1 site: C.7: 813 isReady — Component.7 calls it Logic.isReadyEntry (no such name elsewhere; default target) — whether slots[0] is ready (Component.isReady())
    static boolean isReadyEntry(Component a0) { throw new UnsupportedOperationException("Engine.isReadyEntry"); }

    // - `static mapValue(Node, int)` — Component (passed to CityLogic.setArrayItem arg 3) — 1 site: C.7: 660 updateLevel — Component.7 calls it Logic.mapValue (no such name elsewhere; default target) — passed as the value of CityLogic.setArrayItem(Component[],byte,?) -> Component — maps a level through a Node table to the item stored in comp.slots[8][slot]
    static Component mapValue(Node a0, int a1) { throw new UnsupportedOperationException("Engine.mapValue"); }

    // - `static newScope()` — Scope (assigned to Scope) — 1 site: C.7: 1061 Component(Config,int) — Component.7 calls it Logic.newScope (no such name elsewhere; default target) — creates a fresh Scope (kind 34 constructor)
    static Scope newScope() { throw new UnsupportedOperationException("Engine.newScope"); }

    // - `static notifyDone(Component)` — void (statement) — 1 site: C: 999 update[130] — reports the target done (kind 130)
    static void notifyDone(Component a0) { throw new UnsupportedOperationException("Engine.notifyDone"); }

    // - `static readLevel(byte, Component)` — int (assigned to int) — 1 site: C.7: 655 updateLevel — Component.7 calls it Logic.readLevel (no such name elsewhere; default target) — level of slot n (0..4) of the selected parent (updateLevel)
    static int readLevel(byte a0, Component a1) { throw new UnsupportedOperationException("Engine.readLevel"); }

    // - `static regionSize(Region)` — int (arithmetic ×2) — 2 sites: C.7: 1013,1013 Component(int,int,Region) — Component.7 calls it Logic.regionSize (no such name elsewhere; default target) — side length of a square region (buffer = size*size*2 ints)
    static int regionSize(Region a0) { throw new UnsupportedOperationException("Engine.regionSize"); }

    // - `static reload(Component)` — void (statement ×2) — 2 sites: C.5: 829 runState[129] | C.6: 61 run[139,151,110,148,9] — reloads a component (kinds 9/110/139/148/151 run; focus in kind 129)
    static void reload(Component a0) { throw new UnsupportedOperationException("Engine.reload"); }

    // - `static selectParent(Component)` — Component (passed to Engine.readLevel arg 2) — 1 site: C.7: 655 updateLevel — Component.7 calls it Logic.selectParent (no such name elsewhere; default target) — only passed to Engine.readLevel; Component guessed from argument — selects the parent of the current component for readLevel
    static Component selectParent(Component a0) { throw new UnsupportedOperationException("Engine.selectParent"); }

    // - `static setState(int, boolean, Component)` — void (statement ×2) — 2 sites: C.5: 739 runState[110] | C.8: 448 check[180] — sets state n to a boolean on a component
    static void setState(int a0, boolean a1, Component a2) { throw new UnsupportedOperationException("Engine.setState"); }

    // - `static setupNode(Node, byte, int, boolean, Component)` — void (statement) — 1 site: C.7: 1185 Component(Node,byte,int) — Component.7 calls it Logic.setupNode (no such name elsewhere; default target) — node setup of kind 80 (Component.7 last constructor)
    static void setupNode(Node a0, byte a1, int a2, boolean a3, Component a4) { throw new UnsupportedOperationException("Engine.setupNode"); }

    // - `static spawn(int, int, Component)` — void (statement) — 1 site: C: 698 update[54,133,167] — spawns from counters[0], counters[1] (kinds 54, 133, 167)
    static void spawn(int a0, int a1, Component a2) { throw new UnsupportedOperationException("Engine.spawn"); }

    // - `static unloadSprite(Object)` — void (statement) — 1 site: C.4: 251 release[29] — unloads a sprite of a SpriteSlot (kind 29 release)
    static void unloadSprite(Object a0) { throw new UnsupportedOperationException("Engine.unloadSprite"); }

    // - `static updateBranch(Component)` — void (statement) — 1 site: C.7: 668 updateLevel — Component.7 calls it Logic.updateBranch (no such name elsewhere; default target) — updates as a branch (updateLevel, kind != 5)
    static void updateBranch(Component a0) { throw new UnsupportedOperationException("Engine.updateBranch"); }

    // - `static updateLeaf(Component)` — void (statement) — 1 site: C.7: 672 updateLevel — Component.7 calls it Logic.updateLeaf (no such name elsewhere; default target) — updates as a leaf (updateLevel, kind 5)
    static void updateLeaf(Component a0) { throw new UnsupportedOperationException("Engine.updateLeaf"); }

}
