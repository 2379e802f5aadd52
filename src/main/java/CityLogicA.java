// Part A of CityLogic while it is written in parts; these parts are joined into CityLogic.java.
class CityLogicA extends CityLogicB {
    // - `static addOverlay(Component, Component)` — void (statement) — 1 site: C: 1314 update[170] — adds the fourth extra item as an overlay of game slot 9 (kind 170)
    static void addOverlay(Component a0, Component a1) { throw new UnsupportedOperationException("CityLogic.addOverlay"); }

    // - `static append(Node, Node)` — Node (passed to new Node(...) arg 1, passed to new Component(...) arg 1 ×2) — 3 sites: C.5: 289,290,291 runState[35] — result passed to new Node(?,1) and to new Component(?,Component[],6,131) (Node param) — appends/concatenates two text Nodes
    static Node append(Node a0, Node a1) { throw new UnsupportedOperationException("CityLogic.append"); }

    // - `static applyChoice(int, Component)` — void (statement) — 1 site: C.5: 574 runState[44] — applies the matched choice 0..3 (kind 44)
    static void applyChoice(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.applyChoice"); }

    // - `static bindParent(Component, Component)` — void (statement) — 1 site: C: 1347 update[170] — binds the opening screen to its parent (kind 170 stage 3)
    static void bindParent(Component a0, Component a1) { throw new UnsupportedOperationException("CityLogic.bindParent"); }

    // - `static fill(Component[], int, Component)` — void (statement) — 1 site: C: 1284 update[170] — refills the cache Component[] with n (8) entries
    static void fill(Component[] a0, int a1, Component a2) { throw new UnsupportedOperationException("CityLogic.fill"); }

    // - `static getCurrentLevelId()` — short (compared with a number, assigned to short) — 2 sites: C: 1133 update[154]; 1267 update[170] — current level id (short); keys the kind-170 cache
    static short getCurrentLevelId() { throw new UnsupportedOperationException("CityLogic.getCurrentLevelId"); }

    // - `static getOriginY(Component)` — int (passed to CityLogic.setBounds arg 2) — 1 site: C: 1348 update[170] — numeric; only passed to CityLogic.setBounds — y origin of the game bounds (kind 170)
    static int getOriginY(Component a0) { throw new UnsupportedOperationException("CityLogic.getOriginY"); }

    // - `static getStage(Component)` — int (compared with a number ×8) — 8 sites: C: 1234,1238,1241,1261,1336,1339,1341,1362 update[170] — screen stage number 0..6 (kind 170)
    static int getStage(Component a0) { throw new UnsupportedOperationException("CityLogic.getStage"); }

    // - `static getVariant()` — short (assigned to short) — 1 site: C.3: 864 Component(int)[159] — game variant 5/6/7/9/11 choosing the extra component in game.slots[9] (type 159)
    static short getVariant() { throw new UnsupportedOperationException("CityLogic.getVariant"); }

    // - `static hasFlag(int, Component)` — boolean (condition ×3) — 3 sites: C: 1303,1322,1324 update[170] — whether a screen has flag n (1, 4) (kind 170)
    static boolean hasFlag(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.hasFlag"); }

    // - `static initScreen(Component)` — void (statement ×2) — 2 sites: C.3: 832 Component(int)[154]; 895 Component(int)[162] — screen setup of types 154 and 162
    static void initScreen(Component a0) { throw new UnsupportedOperationException("CityLogic.initScreen"); }

    // - `static initSequence(int, int[], int, int, Sequence)` — void (statement ×21) — 21 sites: C.5: 339,347,355,363,371,379,387,397,405,413,421,429,437,445,453,461,470,479,487,495,503 runState[35] — initialises a Sequence with slot number, int[] values, length 4 and an extra arg (kind 35)
    static void initSequence(int a0, int[] a1, int a2, int a3, Sequence a4) { throw new UnsupportedOperationException("CityLogic.initSequence"); }

    // - `static isOpen(Component)` — boolean (condition) — 1 site: C: 1362 update[170] — whether the opening screen is open (kind 170 stage 4)
    static boolean isOpen(Component a0) { throw new UnsupportedOperationException("CityLogic.isOpen"); }

    // - `static isShown(Component)` — boolean (condition) — 1 site: C: 1238 update[170] — whether the dialog is shown
    static boolean isShown(Component a0) { throw new UnsupportedOperationException("CityLogic.isShown"); }

    // - `static isStageDone(int, Component)` — boolean (condition ×2) — 2 sites: C: 1241,1339 update[170] — whether stage n (0/1) of a screen is done (kind 170)
    static boolean isStageDone(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.isStageDone"); }

    // - `static lengthOf(int[])` — int (assigned to int) — 1 site: C.5: 542 runState[44] — length of a character array (kind 44 trim)
    static int lengthOf(int[] a0) { throw new UnsupportedOperationException("CityLogic.lengthOf"); }

    // - `static listOf(Component[])` — Component[] (passed to new Component(...) arg 2 ×2) — 2 sites: C.5: 290,291 runState[35] — passed as 2nd arg of new Component(Node,Component[],int,int) — list built from the Component[] pair (kind 35)
    static Component[] listOf(Component[] a0) { throw new UnsupportedOperationException("CityLogic.listOf"); }

    // - `static lookupText(Node)` — Node (passed to new Node(...) arg 1 ×2) — 2 sites: C.5: 539,540 runState[44] — result passed to new Node(?,1) — looks up a text Node (kind 44)
    static Node lookupText(Node a0) { throw new UnsupportedOperationException("CityLogic.lookupText"); }

    // - `static openArchive(Object, Archive)` — Node (passed to new Component(...) arg 1) — 1 site: C.3: 861 Component(int)[159] — result passed to new Component(?,76); only Component(Node,int) builds kind 76 (Component.7 default branch) — opens an archive from a path into the given Archive; result goes to new Component(?,76)
    static Node openArchive(Object a0, Node a1) { throw new UnsupportedOperationException("CityLogic.openArchive"); }

    // - `static readInt(Component)` — int (assigned to int ×4) — 4 sites: C: 1100,1101 update[154] | C.7: 893,894 Component(Node,int)[155] — Component.7 calls it Utils.readInt (name found on CityLogic in other pieces) — reads the next int from a data component (moves the read position)
    static int readInt(Component a0) { throw new UnsupportedOperationException("CityLogic.readInt"); }

    // - `static restore(Component)` — void (statement ×2) — 2 sites: C: 1407,1416 update[170] — restores a screen (kind 170)
    static void restore(Component a0) { throw new UnsupportedOperationException("CityLogic.restore"); }

    // - `static resume(Component)` — void (statement ×5) — 5 sites: C: 1383,1395,1411,1419,1428 update[170] — resumes a screen (kind 170)
    static void resume(Component a0) { throw new UnsupportedOperationException("CityLogic.resume"); }

    // - `static rewind(Component)` — void (statement) — 1 site: C: 1412 update[170] — rewinds a kind-60 screen before play
    static void rewind(Component a0) { throw new UnsupportedOperationException("CityLogic.rewind"); }

    // - `static setBounds(int, int, int, int, Component)` — void (statement) — 1 site: C: 1348 update[170] — sets the parent bounds to the game bounds (kind 170)
    static void setBounds(int a0, int a1, int a2, int a3, Component a4) { throw new UnsupportedOperationException("CityLogic.setBounds"); }

    // - `static setChecked(boolean, Component)` — void (statement) — 1 site: C: 1103 update[154] — sets the checked state from the winner's data (kind 154)
    static void setChecked(boolean a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setChecked"); }

    // - `static setFlag(int, Component)` — void (statement ×2) — 2 sites: C: 1060,1061 update[154] — sets flag value n on a player (kind 154)
    static void setFlag(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setFlag"); }

    // - `static setHost(Component, Component)` — void (statement ×2) — 2 sites: C: 1243,1351 update[170] — sets (or clears with null) the host of a screen
    static void setHost(Component a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setHost"); }

    // - `static setIcon(int, Component)` — void (statement ×3) — 3 sites: C: 1323,1325,1327 update[170] — sets icon 1/2/3 (kind 170)
    static void setIcon(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setIcon"); }

    // - `static setPaused(boolean, Component)` — boolean (assigned to boolean, statement ×2) — 3 sites: C: 1265,1331 update[170] | C.7: 733 restart — Component.7 calls it Logic.setPaused (name found on CityLogic in other pieces) — sets the pause state and returns the previous state (Component.java kind 170 comment)
    static boolean setPaused(boolean a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setPaused"); }

    // - `static setStage(int, Component)` — void (statement ×8) — 8 sites: C: 1236,1240,1245,1330,1337,1340,1360,1366 update[170] — sets the screen stage number (kind 170)
    static void setStage(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setStage"); }

    // - `static setTimer(int, Component)` — void (statement ×2) — 2 sites: C: 1385 update[170] | C.6: 384 handleEvent[169] — sets a timer value (24; counters[7] of kind 14)
    static void setTimer(int a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setTimer"); }

    // - `static show(Component)` — void (statement) — 1 site: C: 1361 update[170] — shows the opening screen (kind 170 stage 3)
    static void show(Component a0) { throw new UnsupportedOperationException("CityLogic.show"); }

    // - `static skip(Component)` — void (statement ×3) — 3 sites: C: 1094,1097,1098 update[154] — skips a field in the data component (moves the read position)
    static void skip(Component a0) { throw new UnsupportedOperationException("CityLogic.skip"); }

    // - `static slice(int, int, Node)` — Object (passed to Engine.setContent arg 1) — 1 site: C.5: 559 runState[44] — UNDETERMINED: only passed to Engine.setContent(?,Node) — substring (start, length) of a text Node (kind 44 trim)
    static Object slice(int a0, int a1, Node a2) { throw new UnsupportedOperationException("CityLogic.slice"); }

    // - `static textEquals(Node, Node)` — boolean (condition ×4) — 4 sites: C.5: 564,566,568,570 runState[44] — whether two text Nodes are equal (kind 44)
    static boolean textEquals(Node a0, Node a1) { throw new UnsupportedOperationException("CityLogic.textEquals"); }

    // - `static transfer(Component, Component, Component)` — void (statement) — 1 site: C: 1368 update[170] — moves the queued screen slots[2] onto the opening screen (kind 170 stage 4)
    static void transfer(Component a0, Component a1, Component a2) { throw new UnsupportedOperationException("CityLogic.transfer"); }

    // - `static getRoot()` — Component (assigned to Component) — 1 site: C.5: 235 runState[16] — root component; its mode is copied into flags[1] when needsReset holds (kind 16)
    static Component getRoot() { throw new UnsupportedOperationException("CityLogic.getRoot"); }

}
