// Part A of Engine while it is written in parts; these parts are joined into Engine.java.
class EngineA extends EngineB {
    // - `static archivePath(String)` — Object (passed to CityLogic.openArchive arg 1, passed to new Archive(...) arg 1 ×5) — 6 sites: C.3: 861 Component(int)[159]; 973,975,977,979,980 Component(int)[182] — UNDETERMINED: only passed to new Archive(?,int) and CityLogic.openArchive(?,Archive) — turns a name ("gamelib", "static", "wap", "wapstatic", "", "NULL") into a path for Archive/openArchive
    static Object archivePath(String a0) { throw new UnsupportedOperationException("Engine.archivePath"); }

    // - `static canStart(Component)` — boolean (condition) — 1 site: C: 1258 update[170] — gates the opening-screen handling of kind 170
    static boolean canStart(Component a0) { throw new UnsupportedOperationException("Engine.canStart"); }

    // - `static copyText(Caption, Caption)` — void (statement ×2) — 2 sites: C: 1068,1072 update[154] — copies caption text from arg0 into arg1 (kind 154 step 4)
    static void copyText(Node a0, Node a1) { throw new UnsupportedOperationException("Engine.copyText"); }

    // - `static enable(Component)` — void (statement ×5) — 5 sites: C: 1377,1390,1400,1408,1423 update[170] — enables the given child when a screen opens (kind 170)
    static void enable(Component a0) { throw new UnsupportedOperationException("Engine.enable"); }

    // - `static enableOption(int, Component)` — void (statement ×6) — 6 sites: C.3: 475,476,477,478,479,480 Component(int)[71] — enables option n of a kind-71 component (8,7,6,5,4,2)
    static void enableOption(int a0, Component a1) { throw new UnsupportedOperationException("Engine.enableOption"); }

    // - `static getDefaultLevel()` — short (assigned to short) — 1 site: C: 1131 update[154] — level used when the stored level is 2 (kind 154 step 5)
    static short getDefaultLevel() { throw new UnsupportedOperationException("Engine.getDefaultLevel"); }

    // - `static getGame()` — Component (.slots read ×11, assigned to Component ×5, passed to CityLogic.setHost arg 1, passed to CityLogic.getSettings arg 1) — 18 sites: C: 559,568,580,633,657 update[33]; 1040,1077,1103 update[154]; 1227,1278,1293,1311,1314,1319,1351,1353 update[170] | C.3: 688 Component(int)[129]; 867 Component(int)[159] — game component; its slots[10] holds the shared UI (dialogs in 6/13, players in 3, Dispatcher in 11, Overlay[] in 12)
    static Component getGame() { throw new UnsupportedOperationException("Engine.getGame"); }

    // - `static getOriginX(Component)` — int (passed to CityLogic.setBounds arg 1) — 1 site: C: 1348 update[170] — numeric; only passed to CityLogic.setBounds — x origin of the game bounds (kind 170 parent sizing)
    static int getOriginX(Component a0) { throw new UnsupportedOperationException("Engine.getOriginX"); }

    // - `static getSlot(int, Component)` — Component (assigned to Component, passed to Engine.copyTo arg 1 ×2) — 3 sites: C: 1086,1111,1116 update[154] — data component n of the winner (3 = readable data, 4, 5)
    static Component getSlot(int a0, Component a1) { throw new UnsupportedOperationException("Engine.getSlot"); }

    // - `static getStage()` — Component (.slots read) — 1 site: C.3: 799 Component(int)[147] — stage component; slots[1] is a Track[] with at least one entry
    static Component getStage() { throw new UnsupportedOperationException("Engine.getStage"); }

    // - `static initScroller(Component)` — void (statement) — 1 site: C.3: 836 Component(int)[154] — setup of type 154 after its child is started
    static void initScroller(Component a0) { throw new UnsupportedOperationException("Engine.initScroller"); }

    // - `static isBusy(Component)` — boolean (condition) — 1 site: C: 1436 update[170] — whether the component is busy; slots[4] removed when not (kind 170)
    static boolean isBusy(Component a0) { throw new UnsupportedOperationException("Engine.isBusy"); }

    // - `static isLoaded(Component)` — boolean (condition) — 1 site: C: 1238 update[170] — whether the closing screen is loaded (kind 170 stage 6)
    static boolean isLoaded(Component a0) { throw new UnsupportedOperationException("Engine.isLoaded"); }

    // - `static isRegistered(Component)` — boolean (condition) — 1 site: C.4: 399 release[46] — whether kind 46 is registered in CityLogic.root.slots[5]
    static boolean isRegistered(Component a0) { throw new UnsupportedOperationException("Engine.isRegistered"); }

    // - `static loadString(String)` — Node (passed to CityLogic.append arg 1, passed to CityLogic.lookupText arg 1 ×2) — 3 sites: C.5: 289 runState[35]; 539,540 runState[44] — passed to CityLogic.append(?,Node) and CityLogic.lookupText; append is (Node,Node) elsewhere — loads a string by name ("a", "MG_Impl") as text
    static Node loadString(String a0) { throw new UnsupportedOperationException("Engine.loadString"); }

    // - `static nextStep(Component)` — int (statement, assigned to int ×4) — 5 sites: C: 1056,1124,1136,1146,1152 update[154] — advances script.counters[0] and returns the new step code (kind 154)
    static int nextStep(Component a0) { throw new UnsupportedOperationException("Engine.nextStep"); }

    // - `static normalize(Node)` — void (statement) — 1 site: C.5: 560 runState[44] — normalises the trimmed text node (kind 44)
    static void normalize(Node a0) { throw new UnsupportedOperationException("Engine.normalize"); }

    // - `static play(Component)` — void (statement) — 1 site: C: 1413 update[170] — plays the child of an opened kind-60 screen
    static void play(Component a0) { throw new UnsupportedOperationException("Engine.play"); }

    // - `static readByte(Component)` — int (compared with a number, statement ×3) — 4 sites: C: 1089,1095,1096,1099 update[154] — reads the next byte from a data component (moves the read position)
    static int readByte(Component a0) { throw new UnsupportedOperationException("Engine.readByte"); }

    // - `static releaseAll(Component)` — void (statement) — 1 site: C.8: 438 check[154] — releases everything on event -109 (kind 154)
    static void releaseAll(Component a0) { throw new UnsupportedOperationException("Engine.releaseAll"); }

    // - `static selectLevel(short)` — void (statement ×2) — 2 sites: C: 1104,1134 update[154] — selects a level (short)
    static void selectLevel(short a0) { throw new UnsupportedOperationException("Engine.selectLevel"); }

    // - `static selectStage(short)` — void (statement) — 1 site: C: 1105 update[154] — selects a stage (short)
    static void selectStage(short a0) { throw new UnsupportedOperationException("Engine.selectStage"); }

    // - `static setContent(Object, Node)` — void (statement) — 1 site: C.5: 559 runState[44] — sets the text content of a Node (kind 44 trim)
    static void setContent(Object a0, Node a1) { throw new UnsupportedOperationException("Engine.setContent"); }

    // - `static setCursor(int, Component)` — void (statement) — 1 site: C: 1318 update[170] — sets cursor 0 on the opening screen (kind 170)
    static void setCursor(int a0, Component a1) { throw new UnsupportedOperationException("Engine.setCursor"); }

    // - `static updateFor(Component)` — void (statement) — 1 site: C.5: 183 runState[14] — updates for the root on the active path (kind 14)
    static void updateFor(Component a0) { throw new UnsupportedOperationException("Engine.updateFor"); }

    // - `static getSession()` — Component (assigned to Component ×2, .slots read) — 3 sites: C: 512,526 update[33]; 970 update[130] — session component; slots[1] world, slots[5] area, slots[6] Tween
    static Component getSession() { throw new UnsupportedOperationException("Engine.getSession"); }

    // - `static register(Component)` — void (statement ×8) — 8 sites: C.3: 246 Component(int)[31]; 288 Component(int)[37]; 543 Component(int)[81]; 803 Component(int)[147]; 826 Component(int)[152]; 838 Component(int)[154]; 957 Component(int)[178] | C.5: 189 runState[14] — registers the component; called last in several constructors
    static void register(Component a0) { throw new UnsupportedOperationException("Engine.register"); }

    // - `static register(int, Component)` — void (statement) — 1 site: C.4: 320 release[31] — re-registers a linked component under its counters[0] (kind 31 release)
    static void register(int a0, Component a1) { throw new UnsupportedOperationException("Engine.register"); }

    // - `static clearRegistry(Component)` — void (statement ×3) — 3 sites: C.4: 377 release[37]; 527 release[81]; 603 release[100] — clears the component's registry (release of kinds 37, 81, 100)
    static void clearRegistry(Component a0) { throw new UnsupportedOperationException("Engine.clearRegistry"); }

    // - `static unregister(Component)` — void (statement) — 1 site: C.4: 208 release[16] — unregisters the owner while its mode is 0 (kind 16 release)
    static void unregister(Component a0) { throw new UnsupportedOperationException("Engine.unregister"); }

    // - `static initScreen(Component)` — void (statement ×2) — 2 sites: C.5: 224 runState[16]; 731 runState[108] — gives an attached child its screen (kinds 16, 108)
    static void initScreen(Component a0) { throw new UnsupportedOperationException("Engine.initScreen"); }

    // - `static getPlayer()` — Component (.slots read ×3, passed to Engine.getState arg 1 ×6, passed to Engine.getMap arg 1 ×3, passed to Engine.getWorld arg 1 ×2, assigned to Component) — 15 sites: C: 139 update[4]; 318,319,348,406,450 update[16]; 513,527 update[33]; 716,736,739 update[55]; 830,836 update[59]; 959 update[130]; 1177 update[169] — player component; slots[4] is the status/area, slots[6] a tween holder
    static Component getPlayer() { throw new UnsupportedOperationException("Engine.getPlayer"); }

    // - `static initRegistration(Component)` — void (statement) — 1 site: C.4: 428 release[58] — initialises registration before visitNode(null) (kind 58 release)
    static void initRegistration(Component a0) { throw new UnsupportedOperationException("Engine.initRegistration"); }

}
