// Part B of CityLogic while it is written in parts; these parts are joined into CityLogic.java.
class CityLogicB extends CityLogicC {
    // - `static addSpecialRegion(Region, Component)` — void (statement) — 1 site: C: 601 update[33] — adds a region to blocks of kind 146
    static void addSpecialRegion(Region a0, Component a1) { throw new UnsupportedOperationException("CityLogic.addSpecialRegion"); }

    // - `static apply(Component)` — void (statement) — 1 site: C: 649 update[33] — applies the blocks (kind 33 step 2, mode 1, not locked)
    static void apply(Component a0) { throw new UnsupportedOperationException("CityLogic.apply"); }

    // - `static attachHandler(Component, SpriteRenderer, Component)` — void (statement ×6) — 6 sites: C.8: 53 Component(Component,SpriteRenderer,int)[11]; 57 Component(Component,SpriteRenderer,int)[58]; 61 Component(Component,SpriteRenderer,int)[74]; 65 Component(Component,SpriteRenderer,int)[128]; 69 Component(Component,SpriteRenderer,int)[153]; 75 Component(Component,SpriteRenderer,int)[default] — attaches target and sprite to the new wrapper (Component(Component,SpriteRenderer,int) all tags)
    static void attachHandler(Component a0, SpriteRenderer a1, Component a2) { throw new UnsupportedOperationException("CityLogic.attachHandler"); }

    // - `static closeSession(Session)` — void (statement ×2) — 2 sites: C.4: 495,504 release[78] — closes a Session not in state 1 (kind 78 release)
    static void closeSession(Job a0) { throw new UnsupportedOperationException("CityLogic.closeSession"); }

    // - `static concat(Node, Node)` — Node (assigned to Node ×2) — 2 sites: C.7: 880,881 Component(Node,int)[155] — Component.7 calls it Utils.concat (no such name elsewhere; default target) — concatenates two Nodes into a resource path (kind 155)
    static Node concat(Node a0, Node a1) { throw new UnsupportedOperationException("CityLogic.concat"); }

    // - `static createRegion(byte, int, int, boolean, Component)` — Region (assigned to Region) — 1 site: C: 782 update[55] — creates a region of a type at (x,y) on the map (kind 55 scan)
    static Region createRegion(byte a0, int a1, int a2, boolean a3, Component a4) { throw new UnsupportedOperationException("CityLogic.createRegion"); }

    // - `static drawTree(Component)` — void (statement) — 1 site: C.5: 80 runState[4] — redraws the focus tree when the cursor has a position (kind 4)
    static void drawTree(Component a0) { throw new UnsupportedOperationException("CityLogic.drawTree"); }

    // - `static getAttribute(int, Component)` — int (passed to new Component(...) arg 1, assigned to int) — 2 sites: C: 535,634 update[33] — attribute n of a component (1 = area id, 6 = value shown 0..99999)
    static int getAttribute(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.getAttribute"); }

    // - `static getBounds(Component)` — short[] (indexed as array ×2, assigned to short[] ×3) — 5 sites: C: 194,204,222,234,243 update[11,13,58,74,128,153] — bounds short[]; [2] and [3] are used as x and y (kinds 11..153)
    static short[] getBounds(Component a0) { throw new UnsupportedOperationException("CityLogic.getBounds"); }

    // - `static getColumn(Scope)` — int (assigned to int ×3, passed to CityLogic.startTween arg 1) — 4 sites: C: 72 update[4]; 793,812 update[55]; 1175 update[169] — column of a scope (pairs with Engine.getRow)
    static int getColumn(Scope a0) { throw new UnsupportedOperationException("CityLogic.getColumn"); }

    // - `static getFirstChild()` — Component (passed to CityLogic.isIdle arg 1, assigned to Component ×3, passed to Engine.getIndex arg 1) — 5 sites: C.5: 620 runState[78] | C.7: 675 updateLevel | C.8: 132 Component(int,Component,Component,boolean); 222 Component(Component,int)[61]; 251 Component(Component,int)[85] — Component.7 calls it Utils.getFirstChild (name found on CityLogic in other pieces) — first child component (isStateSix/getValueAt/isIdle/isFull)
    static Component getFirstChild() { throw new UnsupportedOperationException("CityLogic.getFirstChild"); }

    // - `static getLeft(Component)` — int (arithmetic) — 1 site: C: 803 update[55] — left cell of the anchor (scope centreX = left + half)
    static int getLeft(Component a0) { throw new UnsupportedOperationException("CityLogic.getLeft"); }

    // - `static getLimit(int)` — int (assigned to int) — 1 site: C: 771 update[55] — limit of region types for a world index (kind 55 scan)
    static int getLimit(int a0) { throw new UnsupportedOperationException("CityLogic.getLimit"); }

    // - `static getStateOffset(int)` — int (arithmetic) — 1 site: C.4: 990 Component(int,int)[140] — Node[] size from a child count (mode 140 constructor)
    static int getStateOffset(int a0) { throw new UnsupportedOperationException("CityLogic.getStateOffset"); }

    // - `static getTile(int, int, Component)` — short (assigned to short) — 1 site: C: 774 update[55] — tile value at (x,y) of the area
    static short getTile(int a0, int a1, Component a2) { throw new UnsupportedOperationException("CityLogic.getTile"); }

    // - `static getTweenX(Tween)` — int (assigned to int) — 1 site: C: 69 update[4] — x offset of a Tween (kind 4)
    static int getTweenX(Block a0) { throw new UnsupportedOperationException("CityLogic.getTweenX"); }

    // - `static getTweenY(Tween)` — int (assigned to int) — 1 site: C: 70 update[4] — y offset of a Tween (kind 4)
    static int getTweenY(Block a0) { throw new UnsupportedOperationException("CityLogic.getTweenY"); }

    // - `static getValueAt(int, Component)` — int (assigned to int ×2) — 2 sites: C.8: 133 Component(int,Component,Component,boolean); 223 Component(Component,int)[61] — value n of the first child (kind 61: slots[6].counters[0])
    static int getValueAt(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.getValueAt"); }

    // - `static getX(Component)` — int (passed to Engine.toScreen arg 1, passed to CityLogic.setBounds arg 3) — 2 sites: C: 187 update[11,13,58,74,128,153]; 1348 update[170] — numeric; only passed to Engine.toScreen / CityLogic.setBounds; int chosen like getX(Scope) — x of a component (pairs with Engine.getY)
    static int getX(Component a0) { throw new UnsupportedOperationException("CityLogic.getX"); }

    // - `static hasMore(Component)` — boolean (condition ×2) — 2 sites: C.5: 931 runState[146]; 1025 runState[178] — whether the region iterator has more regions
    static boolean hasMore(Component a0) { throw new UnsupportedOperationException("CityLogic.hasMore"); }

    // - `static hasPosition(Component)` — boolean (condition) — 1 site: C.5: 79 runState[4] — whether the cursor has a position
    static boolean hasPosition(Component a0) { throw new UnsupportedOperationException("CityLogic.hasPosition"); }

    // - `static isIdle(Component)` — boolean (assigned to boolean) — 1 site: C.5: 620 runState[78] — whether the first child is idle (kind 78)
    static boolean isIdle(Component a0) { throw new UnsupportedOperationException("CityLogic.isIdle"); }

    // - `static isLocked(Component)` — boolean (condition ×2) — 2 sites: C: 648 update[33] | C.6: 471 handleEvent[16] — whether a component is locked
    static boolean isLocked(Component a0) { throw new UnsupportedOperationException("CityLogic.isLocked"); }

    // - `static isReadable(Job)` — boolean (condition ×2) — 2 sites: C.6: 282,291 run[78] — whether a Job is readable (kind 78 run)
    static boolean isReadable(Job a0) { throw new UnsupportedOperationException("CityLogic.isReadable"); }

    // - `static isStateSix(Component)` — boolean (condition ×3) — 3 sites: C.7: 680 updateLevel | C.8: 133 Component(int,Component,Component,boolean); 223 Component(Component,int)[61] — Component.7 calls it Utils.isStateSix (name found on CityLogic in other pieces) — whether a component is in state 6
    static boolean isStateSix(Component a0) { throw new UnsupportedOperationException("CityLogic.isStateSix"); }

    // - `static isValid(Component)` — boolean (condition ×3) — 3 sites: C: 562,569 update[33]; 1087 update[154] — whether a component/data source is valid
    static boolean isValid(Component a0) { throw new UnsupportedOperationException("CityLogic.isValid"); }

    // - `static iterate(byte, byte, Component)` — Component (assigned to Component ×2, passed to Engine.countOf arg 1) — 3 sites: C.5: 927 runState[146]; 1021,1023 runState[178] — region iterator over a component for two byte codes (2, 6)
    static Component iterate(byte a0, byte a1, Component a2) { throw new UnsupportedOperationException("CityLogic.iterate"); }

    // - `static link(Component, boolean, Component)` — void (statement ×2) — 2 sites: C: 571,580 update[33] — links a source component into a block entry with a flag (kind 33)
    static void link(Component a0, boolean a1, Component a2) { throw new UnsupportedOperationException("CityLogic.link"); }

    // - `static linkToRoot(Component)` — void (statement ×7) — 7 sites: C.4: 72,76 release[1]; 94 release[4]; 180 release[16]; 438 release[60]; 680,687 release[129] — links a component back to the root (release)
    static void linkToRoot(Component a0) { throw new UnsupportedOperationException("CityLogic.linkToRoot"); }

    // - `static load(Component)` — void (statement ×8) — 8 sites: C: 544,590,611,612 update[33]; 763,764,808 update[55]; 1349 update[170] — loads a component (world, area, map, blocks, layer, screen)
    static void load(Component a0) { throw new UnsupportedOperationException("CityLogic.load"); }

    // - `static merge(Component, Component)` — void (statement ×2) — 2 sites: C: 766,807 update[55] — merges two components (map into area, world into view) (kind 55)
    static void merge(Component a0, Component a1) { throw new UnsupportedOperationException("CityLogic.merge"); }

    // - `static nextRegion(Component)` — Region (statement, assigned to Region) — 2 sites: C.5: 932 runState[146]; 1026 runState[178] — next region of the iterator
    static Region nextRegion(Component a0) { throw new UnsupportedOperationException("CityLogic.nextRegion"); }

    // - `static openResource(int, Component)` — void (statement) — 1 site: C.7: 884 Component(Node,int)[155] — Component.7 calls it Utils.openResource (no such name elsewhere; default target) — opens resource 0 of this; a stream lands in slots[2] (kind 155)
    static void openResource(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.openResource"); }

    // - `static placeRegion(Region, Component)` — void (statement) — 1 site: C: 783 update[55] — places a created region on the area
    static void placeRegion(Region a0, Component a1) { throw new UnsupportedOperationException("CityLogic.placeRegion"); }

    // - `static prepare(Component)` — void (statement ×2) — 2 sites: C: 589 update[33] | C.6: 509 handleEvent[16] — prepares a component (blocks, grid)
    static void prepare(Component a0) { throw new UnsupportedOperationException("CityLogic.prepare"); }

    // - `static random(int, int)` — int (assigned to int, arithmetic ×4) — 5 sites: C: 728 update[55]; 1012,1013,1020,1021 update[134] — random value between two bounds (0,2 for a level seed; -8,8 and -16,0 for shake offsets)
    static int random(int a0, int a1) { throw new UnsupportedOperationException("CityLogic.random"); }

    // - `static release(InputEvent)` — void (statement ×2) — 2 sites: C.5: 617,618 runState[78] — releases an InputEvent of kind 78 (slots[1], slots[2])
    static void release(Job a0) { throw new UnsupportedOperationException("CityLogic.release"); }

    // - `static releaseTree(Component)` — void (statement ×28) — 28 sites: C.4: 85 release[1]; 105 release[4]; 212 release[16]; 232 release[17]; 257 release[29]; 326,328 release[31]; 375 release[37]; 391 release[43]; 456 release[61]; 470 release[63]; 525 release[81]; 592 release[93]; 636 release[107]; 655,660 release[108]; 669 release[112]; 690 release[129]; 739 release[140]; 760 release[156]; 778 release[163]; 800 release[168]; 811 release[169]; 825 release[171]; 850,859 release[178]; 905 release[189]; 933 release[191] — releases a whole subtree
    static void releaseTree(Component a0) { throw new UnsupportedOperationException("CityLogic.releaseTree"); }

    // - `static seekTo(int, Component)` — void (statement) — 1 site: C.7: 906 Component(Node,int)[155] — Component.7 calls it Utils.seekTo (no such name elsewhere; default target) — seeks the opened stream to position 0 (kind 155)
    static void seekTo(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.seekTo"); }

    // - `static setTile(int, int, int, Component)` — void (statement) — 1 site: C: 784 update[55] — writes a tile value at (x,y) of the map
    static void setTile(int a0, int a1, int a2, Component a3) { throw new UnsupportedOperationException("CityLogic.setTile"); }

    // - `static switchScreen(byte, Component)` — void (statement ×3) — 3 sites: C.5: 629,633,635 runState[78] — switches to screen id (byte) (kind 78: pending flags[1], 22 or 0)
    static void switchScreen(byte a0, Component a1) { throw new UnsupportedOperationException("CityLogic.switchScreen"); }

}
