// Part B of Engine while it is written in parts; these parts are joined into Engine.java.
class EngineB extends EngineC {
    // - `static addRegion(Region, Component)` — void (statement) — 1 site: C: 599 update[33] — adds one region of Engine.getRegions() to the blocks component (non-146 path)
    static void addRegion(Region a0, Component a1) { throw new UnsupportedOperationException("Engine.addRegion"); }

    // - `static advanceChild(int, Component)` — void (statement) — 1 site: C: 66 update[4] — advances the child in slots[6] by delta ms
    static void advanceChild(int a0, Component a1) { throw new UnsupportedOperationException("Engine.advanceChild"); }

    // - `static applyOrientation(int, Component)` — void (statement) — 1 site: C.6: 78 run[4] — applies the root view orientation to slots[8]
    static void applyOrientation(int a0, Component a1) { throw new UnsupportedOperationException("Engine.applyOrientation"); }

    // - `static attach(Component)` — void (statement) — 1 site: C: 587 update[33] — attaches the blocks component (kind 33 build step 1, mode 0)
    static void attach(Component a0) { throw new UnsupportedOperationException("Engine.attach"); }

    // - `static attachView(Component, Component)` — void (statement) — 1 site: C.6: 80 run[4] — attaches the root view to slots[6] (kind 4 run)
    static void attachView(Component a0, Component a1) { throw new UnsupportedOperationException("Engine.attachView"); }

    // - `static bind(Component, Component)` — void (statement) — 1 site: C: 754 update[55] — binds the map to the view (kind 55 step 2)
    static void bind(Component a0, Component a1) { throw new UnsupportedOperationException("Engine.bind"); }

    // - `static bindNode(Component, Component)` — void (statement ×3) — 3 sites: C.5: 74,75,77 runState[4] — binds arg1 onto arg0 = slots[13] (kind 4 runState)
    static void bindNode(Component a0, Component a1) { throw new UnsupportedOperationException("Engine.bindNode"); }

    // - `static componentAt(int)` — Component (compared with Component) — 1 site: C.4: 538 release[85] — component at the current index; compared by identity with focus.slots[7]
    static Component componentAt(int a0) { throw new UnsupportedOperationException("Engine.componentAt"); }

    // - `static computeKey(int, int)` — int (assigned to int) — 1 site: C.4: 980 Component(int,int)[163] — derives counters[5] of mode 163 from constant 2162754 and _N
    static int computeKey(int a0, int a1) { throw new UnsupportedOperationException("Engine.computeKey"); }

    // - `static copyTo(Component, Component)` — void (statement ×4) — 4 sites: C: 563 update[33]; 1102,1111,1116 update[154] — copies source component data into the target (flash source, winner slots)
    static void copyTo(Component a0, Component a1) { throw new UnsupportedOperationException("Engine.copyTo"); }

    // - `static countChildren(Component)` — int (assigned to int) — 1 site: C.4: 989 Component(int,int)[140] — counts children of a mode-140 component after counters[0]=_N; result sizes a Node[] via getStateOffset
    static int countChildren(Component a0) { throw new UnsupportedOperationException("Engine.countChildren"); }

    // - `static create(int)` — Object (assigned to Object ×30) — 30 sites: C.6: 54 run[63]; 65 run[44]; 69 run[1]; 82 run[4]; 92,96,99 run[140]; 104 run[17]; 135 run[16]; 158 run[169]; 164 run[129]; 187,189 run[31]; 201 run[37]; 206 run[29]; 210 run[61]; 214 run[107]; 218,219 run[108]; 227 run[43]; 246 run[112]; 252 run[93]; 259 run[163]; 263 run[168]; 267 run[189]; 271 run[191]; 275 run[45]; 288,297 run[78]; 308 run[81] — creates an object from an int id and returns it for a slot; Component.6 comment: kind 93 reads the result as a Component
    static Component create(int a0) { throw new UnsupportedOperationException("Engine.create"); }

    // - `static encode(Region)` — int (passed to CityLogic.setTile arg 3) — 1 site: C: 784 update[55] — UNDETERMINED (numeric tile value likely): only passed to CityLogic.setTile; CityLogic.getTile returns short — encodes a region as the handle written back into the map tile
    static int encode(Region a0) { throw new UnsupportedOperationException("Engine.encode"); }

    // - `static finish(Component)` — void (statement ×5) — 5 sites: C.5: 82 runState[4]; 247 runState[16]; 597 runState[60]; 828,831 runState[129] — finishes a component (runState kinds 4, 16, 60, 129)
    static void finish(Component a0) { throw new UnsupportedOperationException("Engine.finish"); }

    // - `static finishSession(Session)` — void (statement ×2) — 2 sites: C.4: 499,508 release[78] — finishes a Session in state 1 (kind 78 release)
    static void finishSession(Job a0) { throw new UnsupportedOperationException("Engine.finishSession"); }

    // - `static getCamera()` — Scope (assigned to Scope) — 1 site: C: 792 update[55] — camera scope; its column/row are stored in counters[1]/[2] (kind 55)
    static Scope getCamera() { throw new UnsupportedOperationException("Engine.getCamera"); }

    // - `static getCount(Component)` — int (assigned to int, cast to short) — 2 sites: C: 595 update[33] | C.8: 282 Component(Component,int)[146] — number of regions in a component (Engine.getRegions(), kind 146 source)
    static int getCount(Component a0) { throw new UnsupportedOperationException("Engine.getCount"); }

    // - `static getCursor()` — Component (passed to CityLogic.hasPosition arg 1, .mode read, .flags read, .counters read, assigned to Component) — 5 sites: C.5: 79 runState[4]; 594 runState[60]; 1011 runState[178]; 1157 runState[189] | C.6: 496 handleEvent[16] — cursor component; .mode, .counters[0] and .flags[0] are read
    static Component getCursor() { throw new UnsupportedOperationException("Engine.getCursor"); }

    // - `static getIndex(Component)` — int (passed to new Component(...) arg 1 ×2, used as index, passed to CityLogic.getLimit arg 1) — 4 sites: C: 523,585 update[33]; 771 update[55] | C.8: 251 Component(Component,int)[85] — index of a level/world/child component (int)
    static int getIndex(Component a0) { throw new UnsupportedOperationException("Engine.getIndex"); }

    // - `static getLayer(Component)` — Object (passed to Engine.setLayer arg 1) — 1 site: C: 755 update[55] — UNDETERMINED: only passed to Engine.setLayer — layer of the map, copied into slots[4] via setLayer (kind 55)
    static Object getLayer(Component a0) { throw new UnsupportedOperationException("Engine.getLayer"); }

    // - `static getLayout(Component)` — int (assigned to int) — 1 site: C.6: 90 run[140] — layout id 0/2/other choosing the kind-140 child id
    static int getLayout(Component a0) { throw new UnsupportedOperationException("Engine.getLayout"); }

    // - `static getOffsetX(int, Layout)` — int (arithmetic ×2) — 2 sites: C: 86,90 update[4] — x offset of Layout entry n (kind 4 frame rectangle)
    static int getOffsetX(int a0, Config a1) { throw new UnsupportedOperationException("Engine.getOffsetX"); }

    // - `static getOffsetY(int, Layout)` — int (arithmetic ×2) — 2 sites: C: 87,91 update[4] — y offset of Layout entry n (kind 4 frame rectangle)
    static int getOffsetY(int a0, Config a1) { throw new UnsupportedOperationException("Engine.getOffsetY"); }

    // - `static getOrientation(Component)` — int (passed to Engine.applyOrientation arg 1, assigned to int ×4) — 5 sites: C.6: 78 run[4]; 134 run[16]; 157 run[169]; 182 run[31]; 198 run[37] — orientation 0/2/other of a view; picks one of three ids
    static int getOrientation(Component a0) { throw new UnsupportedOperationException("Engine.getOrientation"); }

    // - `static getRegions()` — Component (assigned to Component) — 1 site: C: 592 update[33] — component holding all regions: count via getCount, Region[] in slots[1]
    static Component getRegions() { throw new UnsupportedOperationException("Engine.getRegions"); }

    // - `static getRow(Scope)` — int (assigned to int ×3, passed to CityLogic.startTween arg 2) — 4 sites: C: 73 update[4]; 795,812 update[55]; 1176 update[169] — row of a scope (pairs with CityLogic.getColumn)
    static int getRow(Scope a0) { throw new UnsupportedOperationException("Engine.getRow"); }

    // - `static getSelection(Component)` — int (used as index) — 1 site: C: 632 update[33] — index of the selected entry in selection.slots[0] (boolean[])
    static int getSelection(Component a0) { throw new UnsupportedOperationException("Engine.getSelection"); }

    // - `static getSize(Scope)` — int (arithmetic ×2) — 2 sites: C: 85 update[4]; 801 update[55] — size of a scope (grid of 8, last = size-1; half = size>>1)
    static int getSize(Scope a0) { throw new UnsupportedOperationException("Engine.getSize"); }

    // - `static getTop(Component)` — int (arithmetic) — 1 site: C: 804 update[55] — top of the anchor component (scope centreY = top + half)
    static int getTop(Component a0) { throw new UnsupportedOperationException("Engine.getTop"); }

    // - `static getView(Component)` — Component (passed to Engine.getOrientation arg 1 ×5, passed to Engine.attachView arg 1, .run() read, assigned to Component) — 8 sites: C.6: 78,80 run[4]; 134 run[16]; 157 run[169]; 182 run[31]; 198 run[37]; 242 run[85]; 375 handleEvent[169] — view component of a component (root view); kind 85 runs it
    static Component getView(Component a0) { throw new UnsupportedOperationException("Engine.getView"); }

    // - `static getY(Component)` — int (passed to Engine.toScreen arg 2, passed to CityLogic.setBounds arg 4) — 2 sites: C: 187 update[11,13,58,74,128,153]; 1348 update[170] — numeric; only passed to Engine.toScreen / CityLogic.setBounds; int chosen like getY(Scope) — y of a component (pairs with CityLogic.getX)
    static int getY(Component a0) { throw new UnsupportedOperationException("Engine.getY"); }

    // - `static initActor(Component)` — void (statement ×2) — 2 sites: C.3: 77 Component(int)[4,83]; 668 Component(int)[129] — constructor setup for types 4/83 and 129
    static void initActor(Component a0) { throw new UnsupportedOperationException("Engine.initActor"); }

    // - `static invalidate(short, short, short, short, Object)` — void (statement ×3) — 3 sites: C: 103,104,126 update[4] — marks a rectangle (x,y,w,h) for redraw on CityLogic.canvas
    static void invalidate(short a0, short a1, short a2, short a3, Object a4) { throw new UnsupportedOperationException("Engine.invalidate"); }

    // - `static isHidden(Component)` — boolean (condition ×5) — 5 sites: C.6: 232,233,234,235,236 run[33] — whether a child is hidden; only visible children run (kind 33)
    static boolean isHidden(Component a0) { throw new UnsupportedOperationException("Engine.isHidden"); }

    // - `static isReady(Component)` — boolean (condition ×11) — 11 sites: C: 60 update[4]; 505 update[33]; 761,761,761,761,761 update[55]; 829 update[59]; 1054,1144 update[154]; 1336 update[170] — whether the component is ready/loaded (not the instance method Component.isReady())
    static boolean isReady(Component a0) { throw new UnsupportedOperationException("Engine.isReady"); }

    // - `static linkSource(Component, Component)` — void (statement) — 1 site: C.5: 71 runState[4] — links the focus's slots[4] to slots[8] (kind 4)
    static void linkSource(Component a0, Component a1) { throw new UnsupportedOperationException("Engine.linkSource"); }

    // - `static moveScope(int, int, Scope)` — void (statement) — 1 site: C: 618 update[33] — moves the area scope to cell (counters[3], counters[4]) of the anchor
    static void moveScope(int a0, int a1, Scope a2) { throw new UnsupportedOperationException("Engine.moveScope"); }

    // - `static prepare(Component)` — void (statement) — 1 site: C.8: 144 Component(Component,int)[4] — setup of the kind-4 Component(Component,int) branch
    static void prepare(Component a0) { throw new UnsupportedOperationException("Engine.prepare"); }

    // - `static present(Component)` — void (statement) — 1 site: C.6: 238 run[33] — presents slots[2] after running the visible children (kind 33)
    static void present(Component a0) { throw new UnsupportedOperationException("Engine.present"); }

    // - `static reset(Job)` — void (statement ×4) — 4 sites: C.6: 285,287,294,296 run[78] — resets a Job (kind 78 run)
    static void reset(Job a0) { throw new UnsupportedOperationException("Engine.reset"); }

    // - `static resolveNode(byte)` — Node (passed to CityLogic.concat arg 2, passed to CityLogic.concat arg 1) — 2 sites: C.7: 880,881 Component(Node,int)[155] — Component.7 calls it Logic.resolveNode (no such name elsewhere; default target) — passed to CityLogic.concat, whose other operand is Node — resolves a text node by byte code (47, 46) for a resource path
    static Node resolveNode(byte a0) { throw new UnsupportedOperationException("Engine.resolveNode"); }

    // - `static sendEvent(int, Dispatcher)` — void (statement ×2) — 2 sites: C: 659 update[33]; 1151 update[154] — sends event -54/-55 to the Dispatcher in game.slots[10].slots[11]
    static void sendEvent(int a0, Context a1) { throw new UnsupportedOperationException("Engine.sendEvent"); }

    // - `static setChannel(byte, int, Component)` — void (statement ×2) — 2 sites: C.3: 436,438 Component(int)[65] — sets channel k of a kind-65 component to 0 or 100
    static void setChannel(byte a0, int a1, Component a2) { throw new UnsupportedOperationException("Engine.setChannel"); }

    // - `static setEnabled(boolean, Component)` — void (statement ×2) — 2 sites: C: 582 update[33] | C.6: 370 handleEvent[169] — enables/disables a component
    static void setEnabled(boolean a0, Component a1) { throw new UnsupportedOperationException("Engine.setEnabled"); }

    // - `static setLayer(Object, Component)` — void (statement) — 1 site: C: 755 update[55] — sets the layer on the layer component (kind 55)
    static void setLayer(Object a0, Component a1) { throw new UnsupportedOperationException("Engine.setLayer"); }

    // - `static setPosition(int, int, Component)` — void (statement ×4) — 4 sites: C: 61 update[4]; 188 update[11,13,58,74,128,153]; 860 update[83]; 930 update[129] — positions the component: Component.java passes (time, delta, this) in kinds 4, 83, 129 and screen x/y in kinds 11..153
    static void setPosition(int a0, int a1, Component a2) { throw new UnsupportedOperationException("Engine.setPosition"); }

    // - `static sizeOf(Region)` — int (assigned to int) — 1 site: C.5: 748 runState[112] — side length of a region (kind 112 clears size*size*2 ints)
    static int sizeOf(Region a0) { throw new UnsupportedOperationException("Engine.sizeOf"); }

    // - `static stepTween(int, Tween)` — boolean (statement, condition ×2) — 3 sites: C: 67 update[4]; 949 update[129]; 961 update[130] — advances a Tween by delta. The callers disagree on the result: kind 129 treats true as "finished" (comment), kind 130 treats true as "still running" and false as "stopped"; kind 4 ignores it
    static boolean stepTween(int a0, Block a1) { throw new UnsupportedOperationException("Engine.stepTween"); }

    // - `static toScreen(int, int)` — short[] (assigned to short[]) — 1 site: C: 187 update[11,13,58,74,128,153] — converts (x,y) to a short[2] screen position
    static short[] toScreen(int a0, int a1) { throw new UnsupportedOperationException("Engine.toScreen"); }

    // - `static updateDefault(int, Component)` — void (statement) — 1 site: C: 133 update[4] — default update path of a child that is not kind 29
    static void updateDefault(int a0, Component a1) { throw new UnsupportedOperationException("Engine.updateDefault"); }

    // - `static updateSpecial(int, Component)` — void (statement) — 1 site: C: 135 update[4] — special update path of a kind-29 child
    static void updateSpecial(int a0, Component a1) { throw new UnsupportedOperationException("Engine.updateSpecial"); }

    // added from the build errors
    static Component getWorld(Component a0) { throw new UnsupportedOperationException("Engine.getWorld"); }

}
