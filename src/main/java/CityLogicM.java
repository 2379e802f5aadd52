// Part M of CityLogic while it is written in parts; these parts are joined into CityLogic.java.
class CityLogicM {
    // - `static arrange(Component)` — void (statement) — 1 site: C.5: 721 runState[108] — arranges the hidden component after its flags are stored (kind 108)
    static void arrange(Component a0) { throw new UnsupportedOperationException("CityLogic.arrange"); }

    // - `static attachNode(Component, Component)` — void (statement ×4) — 4 sites: C.5: 223 runState[16]; 610 runState[63]; 730 runState[108]; 969 runState[169] — attaches arg1 under arg0
    static void attachNode(Component a0, Component a1) { throw new UnsupportedOperationException("CityLogic.attachNode"); }

    // - `static clearLinks(Component)` — void (statement ×3) — 3 sites: C.4: 586 release[92]; 708 release[134]; 730 release[137] — clears the links (release kinds 92, 134, 137)
    static void clearLinks(Component a0) { throw new UnsupportedOperationException("CityLogic.clearLinks"); }

    // - `static closeView(Component)` — void (statement) — 1 site: C.5: 599 runState[60] — closes the view when cursor mode != 0 (kind 60)
    static void closeView(Component a0) { throw new UnsupportedOperationException("CityLogic.closeView"); }

    // - `static enterMode(Component)` — void (statement ×2) — 2 sites: C.5: 924 runState[143]; 1005 runState[176] — enter mode (kind 176)
    static void enterMode(Component a0) { throw new UnsupportedOperationException("CityLogic.enterMode"); }

    // - `static findByType(int, Component[])` — Component (assigned to Component ×2, passed to CityLogic.link arg 1) — 3 sites: C: 559,568,580 update[33] — finds the source component of a type (0, 1, 5) in game.slots[10].slots[3]
    static Component findByType(int a0, Component[] a1) { throw new UnsupportedOperationException("CityLogic.findByType"); }

    // - `static handleEvent(Component, int, int, Component)` — boolean (condition ×4) — 4 sites: C.8: 375 check[23,121]; 407 check[67]; 414 check[88]; 435 check[152] — offers an input event (target, event, extra) to a child component; true = consumed (check)
    static boolean handleEvent(Component a0, int a1, int a2, Component a3) { throw new UnsupportedOperationException("CityLogic.handleEvent"); }

    // - `static initGrid(int, int, int, int, int, Component)` — void (statement ×2) — 2 sites: C.7: 777 Component(int,int,int,int,int,int)[121]; 803 Component(int,int,int,int,int,int)[default] — Component.7 calls it Utils.initGrid (no such name elsewhere; default target) — grid setup of Component.7 kinds 121 and 23 (Utils.initGrid)
    static void initGrid(int a0, int a1, int a2, int a3, int a4, Component a5) { throw new UnsupportedOperationException("CityLogic.initGrid"); }

    // - `static initSession(byte, boolean, int, Component)` — void (statement ×2) — 2 sites: C.7: 838 Component(byte,boolean,int)[32]; 858 Component(byte,boolean,int)[default] — Component.7 calls it Utils.initSession (no such name elsewhere; default target) — session setup (token, active, id) of Component.7 kinds 32 and 6
    static void initSession(byte a0, boolean a1, int a2, Component a3) { throw new UnsupportedOperationException("CityLogic.initSession"); }

    // - `static leaveMode(Component)` — void (statement ×2) — 2 sites: C.5: 922 runState[143]; 1003 runState[176] — leave mode (kind 143)
    static void leaveMode(Component a0) { throw new UnsupportedOperationException("CityLogic.leaveMode"); }

    // - `static linkChildren(Component)` — void (statement ×3) — 3 sites: C.5: 89 runState[9,50,139]; 218 runState[16]; 967 runState[169] — links the component's children (runState kinds 9/50/139, 16, 169)
    static void linkChildren(Component a0) { throw new UnsupportedOperationException("CityLogic.linkChildren"); }

    // - `static prepareView(Component)` — void (statement ×2) — 2 sites: C.5: 589 runState[60]; 760 runState[124] — prepares the view (kinds 60, 124)
    static void prepareView(Component a0) { throw new UnsupportedOperationException("CityLogic.prepareView"); }

    // - `static refreshScreen(Component)` — void (statement ×2) — 2 sites: C.5: 266 runState[23]; 757 runState[121] — refreshes the screen (kinds 23, 121)
    static void refreshScreen(Component a0) { throw new UnsupportedOperationException("CityLogic.refreshScreen"); }

    // - `static releaseResources(Component)` — void (statement ×4) — 4 sites: C.4: 128 release[9,110,148,151]; 214 release[16]; 410 release[50,139]; 814 release[169] — hands resources back (release kinds 9/110/148/151, 16, 50/139, 169)
    static void releaseResources(Component a0) { throw new UnsupportedOperationException("CityLogic.releaseResources"); }

    // - `static releaseState(Component)` — void (statement ×7) — 7 sites: C.4: 121 release[6]; 330 release[31]; 357 release[32]; 599 release[96]; 726 release[136]; 751 release[152]; 787 release[166] — releases the state (release kinds 6, 31, 32, 96, 136, 152, 166)
    static void releaseState(Component a0) { throw new UnsupportedOperationException("CityLogic.releaseState"); }

    // - `static removeFromList(Component, Component)` — void (statement) — 1 site: C.4: 439 release[60] — removes arg1 from the owner's list (kind 60 release)
    static void removeFromList(Component a0, Component a1) { throw new UnsupportedOperationException("CityLogic.removeFromList"); }

    // - `static resetNode(Component)` — void (statement ×3) — 3 sites: C.4: 418 release[51,143,149,176]; 476 release[63]; 768 release[160] — resets the node (release kinds 51/143/149/176, 63, 160)
    static void resetNode(Component a0) { throw new UnsupportedOperationException("CityLogic.resetNode"); }

    // - `static resolveChildren(Component)` — void (statement ×4) — 4 sites: C.6: 148 run[134,166,32,96,92,6,100,136,152,137]; 181 run[31]; 197 run[37]; 307 run[81] — resolves the children (run kinds 134,166,32,96,92,6,100,136,152,137, 31, 37, 81)
    static void resolveChildren(Component a0) { throw new UnsupportedOperationException("CityLogic.resolveChildren"); }

    // - `static selectedId()` — int (passed to Engine.resolveId arg 1) — 1 site: C.6: 308 run[81] — only passed to Engine.resolveId — currently selected id (kind 81)
    static int selectedId() { throw new UnsupportedOperationException("CityLogic.selectedId"); }

    // - `static selectedText(Component)` — Node (passed to Engine.copyTo arg 1) — 1 site: C.5: 953 runState[149] — UNDETERMINED: only passed to Engine.copyTo (Node,Component)/(Component,Component) — selected text of the list in slots[8] (kind 149)
    static Node selectedText(Component a0) { throw new UnsupportedOperationException("CityLogic.selectedText"); }

    // - `static setActive2(boolean, Component)` — void (statement ×5) — 5 sites: C.6: 237 run[33] | C.7: 232 handleEvent[16]; 463 release2[121,23]; 646 setActive | C.8: 349 check[14] — Component.7 calls it Utils.setActive2 (name found on CityLogic in other pieces) — sets the active state of a component (Utils.setActive2 in Component.7)
    static void setActive2(boolean a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setActive2"); }

    // - `static setParent(Object, Component)` — void (statement ×3) — 3 sites: C.4: 271,273 release[31]; 518 release[81] — sets the parent link; callers pass null to cut it (release)
    static void setParent(Object a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setParent"); }

    // - `static setupLayout(int, Component)` — void (statement ×2) — 2 sites: C.3: 210 Component(int)[31]; 822 Component(int)[152] — layout setup with an id (types 31, 152); Engine.setupLayout is used by 37 and 81
    static void setupLayout(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setupLayout"); }

    // - `static showText(Node, Component)` — void (statement) — 1 site: C.5: 948 runState[149] — shows a text Node on slots[10] (kind 149)
    static void showText(Node a0, Component a1) { throw new UnsupportedOperationException("CityLogic.showText"); }

    // - `static visitNode(Component, Component)` — void (statement ×12) — 12 sites: C.4: 182 release[16]; 227 release[17]; 429 release[58]; 464 release[63]; 619 release[102]; 794 release[168]; 806 release[169]; 923 release[191]; 939 release[default] | C.7: 497 release2[180] | C.8: 39 Component(Component,Context2,Node,short,short,short,short,byte); 171 Component(Component,int)[default] — Component.7 calls it Utils.visitNode (name found on CityLogic in other pieces) — visits a node: (target, this) in constructors; (null, c) in release to detach
    static void visitNode(Component a0, Component a1) { throw new UnsupportedOperationException("CityLogic.visitNode"); }

    // added from the build errors
    static boolean isActive() { throw new UnsupportedOperationException("CityLogic.isActive"); }

    // added from the build errors
    static void updateChildren(Component a0) { throw new UnsupportedOperationException("CityLogic.updateChildren"); }

    // added from the build errors
    static void dispatch(Component a0) { throw new UnsupportedOperationException("CityLogic.dispatch"); }

}
