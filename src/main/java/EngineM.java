// Part M of Engine while it is written in parts; these parts are joined into Engine.java.
class EngineM {
    // - `static acceptsKey(int)` — boolean (returned as boolean, condition ×11) — 12 sites: C.7: 45 handleEvent[9,50,110,148,151]; 115 handleEvent[14]; 250 handleEvent[16]; 262,271 handleEvent[23]; 288,303 handleEvent[41]; 331 handleEvent[106]; 355 handleEvent[169]; 381,391 handleEvent[180]; 400 handleEvent — Component.7 calls it Logic.acceptsKey (no such name elsewhere; default target) — reports whether key code i is accepted/consumed; the shared fallback at the end of Component.7 handleEvent
    static boolean acceptsKey(int a0) { throw new UnsupportedOperationException("Engine.acceptsKey"); }

    // - `static addChild(Component, Component)` — void (statement ×8) — 8 sites: C: 1311 update[170] | C.3: 237,238,239 Component(int)[31]; 287 Component(int)[37]; 541,542 Component(int)[81]; 825 Component(int)[152] — adds arg0 as a child of arg1 (Component.3 comments give the child order)
    static void addChild(Component a0, Component a1) { throw new UnsupportedOperationException("Engine.addChild"); }

    // - `static bind(int, Component)` — void (statement) — 1 site: C.4: 962 Component(int,int)[100,37,81,137,92,134] — binds the component to _N (Component(int,int) modes 100,37,81,137,92,134)
    static void bind(int a0, Component a1) { throw new UnsupportedOperationException("Engine.bind"); }

    // - `static connect(Component, Component)` — void (statement ×3) — 3 sites: C.5: 46,62 runState[1]; 596 runState[60] — connects arg0 to arg1 (kind 1 pairs; kind 60 m to m.slots[6])
    static void connect(Component a0, Component a1) { throw new UnsupportedOperationException("Engine.connect"); }

    // - `static copyTo(Node, Component)` — void (statement ×11) — 11 sites: C.5: 270 runState[23]; 514 runState[41]; 591 runState[60]; 680 runState[106]; 915 runState[141]; 953,954,957 runState[149]; 992,995 runState[169]; 1203 runState[191] — copies a text/Node entry into the target component
    static void copyTo(Node a0, Component a1) { throw new UnsupportedOperationException("Engine.copyTo"); }

    // - `static destroy(Component)` — void (statement ×5) — 5 sites: C.4: 222 release[17]; 309 release[31]; 695 release[129]; 723 release[136]; 918 release[191] — destroys a component (release of kinds 17, 31, 129, 136, 191)
    static void destroy(Component a0) { throw new UnsupportedOperationException("Engine.destroy"); }

    // - `static detach(Object, Component)` — void (statement ×5) — 5 sites: C.4: 267 release[31]; 363 release[37]; 483 release[67] | C.8: 399,403 check[67] — detaches arg1; every caller passes null as arg0
    static void detach(Object a0, Component a1) { throw new UnsupportedOperationException("Engine.detach"); }

    // - `static findChild(int, Component)` — Component (cast to Component) — 1 site: C.8: 375 check[23,121] — finds child 4 of slots[4] (check kinds 23/121); caller casts to Component
    static Component findChild(int a0, Component a1) { throw new UnsupportedOperationException("Engine.findChild"); }

    // - `static finishSetup(Component)` — void (statement ×5) — 5 sites: C.7: 786 Component(int,int,int,int,int,int)[134]; 794 Component(int,int,int,int,int,int)[92]; 850 Component(byte,boolean,int)[32]; 860 Component(byte,boolean,int)[default]; 958 Component(boolean,boolean,boolean) — Component.7 calls it Logic.finishSetup (no such name elsewhere; default target) — final setup step of Component.7 constructors (kinds 134, 92, 32, 6, 136)
    static void finishSetup(Component a0) { throw new UnsupportedOperationException("Engine.finishSetup"); }

    // - `static getState(Component)` — Component (assigned to Component ×3, passed to CityLogic.getInstruction arg 1 ×2, passed to CityLogic.getDay arg 1) — 6 sites: C: 318,319,348,406 update[16]; 830,836 update[59] — state component of the player (flags[0], counters[1]/[2], slots[3] Instruction)
    static Component getState(Component a0) { throw new UnsupportedOperationException("Engine.getState"); }

    // - `static getTop(int, Component)` — Object (cast to Node ×10, cast to Component ×4, cast to Integer) — 15 sites: C.5: 269 runState[23]; 671,677 runState[106]; 948,949,954,957 runState[149]; 970,991,994 runState[169]; 1059,1067,1069,1071,1073 runState[180] — entry n of a component's list; callers cast to Node, Component or Integer
    static Object getTop(int a0, Component a1) { throw new UnsupportedOperationException("Engine.getTop"); }

    // - `static initSprite(Component)` — void (statement ×14) — 14 sites: C.3: 126 Component(int)[6,32,82,92,96,100,134,136,137,166]; 146 Component(int)[11,13,58,74,128,153,172]; 163 Component(int)[19]; 183 Component(int)[26]; 324 Component(int)[52]; 331 Component(int)[53]; 566 Component(int)[94]; 582 Component(int)[98]; 634 Component(int)[119]; 809 Component(int)[150]; 902 Component(int)[165]; 937 Component(int)[177]; 1004 Component(int)[189]; 1025 Component(int)[default] — sprite setup of many Component.3 types; flags[4] is overwritten with -1 afterwards
    static void initSprite(Component a0) { throw new UnsupportedOperationException("Engine.initSprite"); }

    // - `static layout(Component)` — void (statement) — 1 site: C.5: 655 runState[88] — layout pass (kind 88)
    static void layout(Component a0) { throw new UnsupportedOperationException("Engine.layout"); }

    // - `static refresh(Component)` — void (statement) — 1 site: C.5: 733 runState[108] — refresh after building kind 108
    static void refresh(Component a0) { throw new UnsupportedOperationException("Engine.refresh"); }

    // - `static refreshList(Component)` — void (statement ×5) — 5 sites: C.5: 579 runState[51]; 609 runState[63]; 920 runState[143]; 943 runState[149]; 1001 runState[176] — refreshes the list in slots[8]
    static void refreshList(Component a0) { throw new UnsupportedOperationException("Engine.refreshList"); }

    // - `static refreshSlot(Component)` — void (statement) — 1 site: C.7: 489 release2[37,81,92,100,134,137] — Component.7 calls it Logic.refreshSlot (no such name elsewhere; default target) — refreshes a kind-1 child (release2 kinds 37/81/92/100/134/137)
    static void refreshSlot(Component a0) { throw new UnsupportedOperationException("Engine.refreshSlot"); }

    // - `static releaseChildren(Component)` — void (statement) — 1 site: C.4: 374 release[37] — releases the children (kind 37)
    static void releaseChildren(Component a0) { throw new UnsupportedOperationException("Engine.releaseChildren"); }

    // - `static removeAt(int, Component)` — void (statement ×7) — 7 sites: C.5: 271 runState[23]; 518,520 runState[41]; 956,959 runState[149]; 993,996 runState[169] — removes entry n (e.g. -44, -45) from a component's list
    static void removeAt(int a0, Component a1) { throw new UnsupportedOperationException("Engine.removeAt"); }

    // - `static resolveId(int)` — int (passed to Engine.create arg 1) — 1 site: C.6: 308 run[81] — result passed to Engine.create, whose other callers pass int ids — resolves the selected id into a create id (kind 81)
    static int resolveId(int a0) { throw new UnsupportedOperationException("Engine.resolveId"); }

    // - `static routeEvent(Component, int, int, Component)` — boolean (returned as boolean) — 1 site: C.8: 322 check[9,16,50,110,139,148,151,169] — routes an input event for kinds 9,16,50,110,139,148,151,169 (check)
    static boolean routeEvent(Component a0, int a1, int a2, Component a3) { throw new UnsupportedOperationException("Engine.routeEvent"); }

    // - `static routeInput(Component, int, int, Component)` — boolean (returned as boolean, condition ×2) — 3 sites: C.8: 321 check[6,31,32,37,92,96,100,134,136,137,166]; 412 check[81]; 436 check[152] — routes an input event for kinds 6,31,32,37,... (check)
    static boolean routeInput(Component a0, int a1, int a2, Component a3) { throw new UnsupportedOperationException("Engine.routeInput"); }

    // - `static setLabel(Component, Node, boolean)` — void (statement) — 1 site: C.5: 952 runState[149] — sets a label Node on slots[8]
    static void setLabel(Component a0, Node a1, boolean a2) { throw new UnsupportedOperationException("Engine.setLabel"); }

    // - `static setupGrid(int, int, int, int, int, Component)` — void (statement ×3) — 3 sites: C.7: 769 Component(int,int,int,int,int,int)[137]; 785 Component(int,int,int,int,int,int)[134]; 793 Component(int,int,int,int,int,int)[92] — Component.7 calls it Logic.setupGrid (no such name elsewhere; default target) — grid setup of Component.7 kinds 137, 134, 92 (five ints)
    static void setupGrid(int a0, int a1, int a2, int a3, int a4, Component a5) { throw new UnsupportedOperationException("Engine.setupGrid"); }

    // - `static setupLayout(int, Component)` — void (statement ×2) — 2 sites: C.3: 261 Component(int)[37]; 533 Component(int)[81] — layout setup with an id (types 37, 81); types 31 and 152 call CityLogic.setupLayout instead
    static void setupLayout(int a0, Component a1) { throw new UnsupportedOperationException("Engine.setupLayout"); }

    // - `static setupShared(int, int, Component)` — void (statement ×6) — 6 sites: C.2: 44 Component(int,int,int)[149,51]; 47 Component(int,int,int)[139]; 62 Component(int,int,int)[160]; 67 Component(int,int,int)[63]; 78 Component(int,int,int)[176]; 152 Component(int,int,int)[143] — shared setup for Component.2 kinds 51/149, 139, 160, 63, 176, 143 (p1, p2)
    static void setupShared(int a0, int a1, Component a2) { throw new UnsupportedOperationException("Engine.setupShared"); }

    // - `static updateChildren(Component)` — void (statement ×8) — 8 sites: C: 174 update[9,50,139]; 277 update[14,23,41,51,56,60,63,88,106,121,124,141,143,149,160,176,180]; 473 update[16]; 1219 update[169] | C.7: 454 release2[14]; 462 release2[121,23]; 496 release2[180]; 504 release2[default] — Component.7 calls it Utils.updateChildren (name found on Engine in other pieces) — updates the children of the component (Utils.updateChildren in Component.7)
    static void updateChildren(Component a0) { throw new UnsupportedOperationException("Engine.updateChildren"); }

}
