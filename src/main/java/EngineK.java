// Part K of Engine while it is written in parts; these parts are joined into Engine.java.
class EngineK extends EngineM {
    // - `static apply(Component)` — void (statement ×2) — 2 sites: C.6: 512,538 handleEvent[16] — applies the grid/map after a placement (kind 16 events 5 and 6)
    static void apply(Component a0) { throw new UnsupportedOperationException("Engine.apply"); }

    // - `static applyIndex(int, Component)` — void (statement) — 1 site: C.6: 141 run[16] — applies the session index to the content component in slots[10]
    static void applyIndex(int a0, Component a1) { throw new UnsupportedOperationException("Engine.applyIndex"); }

    // - `static attach(Attachment, Component)` — void (statement) — 1 site: C.4: 192 release[16] — hands the Attachment in slots[14] back together with the component (kind 16 release)
    static void attach(Element a0, Component a1) { throw new UnsupportedOperationException("Engine.attach"); }

    // - `static beginUpdate(boolean, Component)` — void (statement) — 1 site: C.7: 205 handleEvent[16] — Component.7 calls it Logic.beginUpdate (no such name elsewhere; default target) — starts an update of the child before the waitFrames loop (kind 16 key 6)
    static void beginUpdate(boolean a0, Component a1) { throw new UnsupportedOperationException("Engine.beginUpdate"); }

    // - `static cancelPlacement(Component)` — boolean (assigned to boolean) — 1 site: C.6: 543 handleEvent[16] — cancels a placement; result is kind 16 event 6 return value, counters[1] cleared only on true
    static boolean cancelPlacement(Component a0) { throw new UnsupportedOperationException("Engine.cancelPlacement"); }

    // - `static canPlace(int, int, int, Component)` — boolean (condition) — 1 site: C.6: 508 handleEvent[16] — whether the spot (x,y,layer) of the grid accepts a placement
    static boolean canPlace(int a0, int a1, int a2, Component a3) { throw new UnsupportedOperationException("Engine.canPlace"); }

    // - `static centerOn(Scope)` — void (statement) — 1 site: C: 408 update[16] — moves the camera to follow the owner's scope while transforming (kind 16)
    static void centerOn(Scope a0) { throw new UnsupportedOperationException("Engine.centerOn"); }

    // - `static check(boolean, boolean, boolean, Component)` — void (statement) — 1 site: C.5: 225 runState[16] — called on kind 16 runState with (true,true,isReadyOrActive(focusOwner),this)
    static void check(boolean a0, boolean a1, boolean a2, Component a3) { throw new UnsupportedOperationException("Engine.check"); }

    // - `static commit(Scope)` — void (statement ×2) — 2 sites: C.6: 599 dispatchEvent[16]; 648 dispatchEvent[169] — commits the owner target scope (dispatchEvent kinds 16 and 169)
    static void commit(Scope a0) { throw new UnsupportedOperationException("Engine.commit"); }

    // - `static currentScope()` — Scope (assigned to Scope ×2) — 2 sites: C.6: 475,491 handleEvent[16] — current cursor scope; its mode (1/2) decides placement in kind 16 event 5
    static Scope currentScope() { throw new UnsupportedOperationException("Engine.currentScope"); }

    // - `static currentTool()` — Object (passed to CityLogic.toolType arg 1) — 1 site: C.6: 510 handleEvent[16] — UNDETERMINED: only passed to CityLogic.toolType — current tool, converted by CityLogic.toolType to a byte type
    static Object currentTool() { throw new UnsupportedOperationException("Engine.currentTool"); }

    // - `static getKind(Instruction)` — byte (assigned to byte ×2, switch selector, compared with a number ×4) — 7 sites: C: 342,348,387,390,421,425,438 update[16] — kind of an instruction (byte); values 1..28 map to sequences/actions in kind 16
    static byte getKind(Instruction a0) { throw new UnsupportedOperationException("Engine.getKind"); }

    // - `static getLayer(Scope)` — int (assigned to int) — 1 site: C.6: 502 handleEvent[16] — layer of the cursor scope (passed to canPlace)
    static int getLayer(Scope a0) { throw new UnsupportedOperationException("Engine.getLayer"); }

    // - `static getRegion(int, int, Component)` — Region (passed to Engine.getRegionType arg 1, assigned to Region) — 2 sites: C: 451 update[16]; 1180 update[169] — region at (column,row) of a map
    static Region getRegion(int a0, int a1, Component a2) { throw new UnsupportedOperationException("Engine.getRegion"); }

    // - `static getRegionType(Region)` — byte (assigned to byte) — 1 site: C: 451 update[16] — region type byte: 0 -> direction 5, 2 -> no direction, other -> direction 4
    static byte getRegionType(Region a0) { throw new UnsupportedOperationException("Engine.getRegionType"); }

    // - `static getStats(Component)` — Component (assigned to Component) — 1 site: C.6: 515 handleEvent[16] — stats component of the root used by the primary/secondary match
    static Component getStats(Component a0) { throw new UnsupportedOperationException("Engine.getStats"); }

    // - `static getValue(Component)` — int (passed to Engine.setValue arg 1) — 1 site: C: 427 update[16] — UNDETERMINED: only passed as 1st arg of Engine.setValue(?,Component); int assumed (value), not the Component that the .5 overload setValue(Component,int) would suggest — value of this component, copied into the label slots[10] (kind 16)
    static int getValue(Component a0) { throw new UnsupportedOperationException("Engine.getValue"); }

    // - `static hasQueued(byte, Component)` — boolean (condition) — 1 site: C: 409 update[16] — whether something is queued under the low byte of flags[1] (kind 16)
    static boolean hasQueued(byte a0, Component a1) { throw new UnsupportedOperationException("Engine.hasQueued"); }

    // - `static isActive(Pointer)` — boolean (assigned to boolean ×2) — 2 sites: C: 330,333 update[16] — whether a cursor (Pointer) is active
    static boolean isActive(Pointer a0) { throw new UnsupportedOperationException("Engine.isActive"); }

    // - `static isDead(Component)` — boolean (condition ×2) — 2 sites: C: 409,412 update[16] — whether the player state is dead
    static boolean isDead(Component a0) { throw new UnsupportedOperationException("Engine.isDead"); }

    // - `static isDone(Component)` — boolean (condition) — 1 site: C.7: 210 handleEvent[16] — Component.7 calls it Logic.isDone (no such name elsewhere; default target) — whether the child is done; waitFrames loop (kind 16 key 6)
    static boolean isDone(Component a0) { throw new UnsupportedOperationException("Engine.isDone"); }

    // - `static isRunning(Component)` — boolean (condition) — 1 site: C.4: 176 release[16] — whether slots[10] is running (kind 16 release)
    static boolean isRunning(Component a0) { throw new UnsupportedOperationException("Engine.isRunning"); }

    // - `static link(Component, Component)` — void (statement ×2) — 2 sites: C.4: 211 release[16] | C.6: 138 run[16] — links arg0 to arg1; kind 16 release passes null to unlink the owner
    static void link(Component a0, Component a1) { throw new UnsupportedOperationException("Engine.link"); }

    // - `static matchesSecondary(byte, Component)` — boolean (condition) — 1 site: C.6: 518 handleEvent[16] — secondary match of a tool type with the stats (message 4)
    static boolean matchesSecondary(byte a0, Component a1) { throw new UnsupportedOperationException("Engine.matchesSecondary"); }

    // - `static processSelf(Component)` — boolean (assigned to boolean) — 1 site: C.7: 242 handleEvent[16] — Component.7 calls it Logic.processSelf (no such name elsewhere; default target) — handles an unlisted key itself; result = consumed (kind 16)
    static boolean processSelf(Component a0) { throw new UnsupportedOperationException("Engine.processSelf"); }

    // - `static readMode(boolean, Component)` — byte (assigned to byte) — 1 site: C.7: 154 handleEvent[16] — Component.7 calls it Logic.readMode (no such name elsewhere; default target) — read mode of slots[9]: 2 nothing, 0 action 5, other action 4 (kind 16 key 2)
    static byte readMode(boolean a0, Component a1) { throw new UnsupportedOperationException("Engine.readMode"); }

    // - `static resetAnimation(Component)` — void (statement) — 1 site: C: 417 update[16] — resets the animation of slots[8] (kind 16)
    static void resetAnimation(Component a0) { throw new UnsupportedOperationException("Engine.resetAnimation"); }

    // - `static selectTab(int, Component)` — void (statement) — 1 site: C.6: 451 handleEvent[16] — switches the root tab (kind 16 events 8..10)
    static void selectTab(int a0, Component a1) { throw new UnsupportedOperationException("Engine.selectTab"); }

    // - `static setAnimation(byte, Component)` — void (statement ×2) — 2 sites: C: 388,391 update[16] — sets animation 3/4 on the owner's slots[6] (kind 16)
    static void setAnimation(byte a0, Component a1) { throw new UnsupportedOperationException("Engine.setAnimation"); }

    // - `static setDirection(int, Component)` — void (statement ×3) — 3 sites: C: 465 update[16] | C.6: 405,413 handleEvent[169] — sets a direction value on a component
    static void setDirection(int a0, Component a1) { throw new UnsupportedOperationException("Engine.setDirection"); }

    // - `static setExpanded(boolean, Component)` — void (statement ×2) — 2 sites: C.6: 449,453 handleEvent[16] — expands/collapses the selector (kind 16)
    static void setExpanded(boolean a0, Component a1) { throw new UnsupportedOperationException("Engine.setExpanded"); }

    // - `static setFlagRoot(boolean, Component)` — void (statement ×2) — 2 sites: C.5: 251 runState[16]; 1158 runState[189] — sets the root flag of a component (true)
    static void setFlagRoot(boolean a0, Component a1) { throw new UnsupportedOperationException("Engine.setFlagRoot"); }

    // - `static setMessage(byte, Component)` — void (statement ×3) — 3 sites: C.6: 517,519,521 handleEvent[16] — sets message 3/4/5 after placement (kind 16)
    static void setMessage(byte a0, Component a1) { throw new UnsupportedOperationException("Engine.setMessage"); }

    // - `static setResult(int, Component)` — void (statement ×2) — 2 sites: C.6: 523,525 handleEvent[16] — sets placement result 2 or 3 (kind 16)
    static void setResult(int a0, Component a1) { throw new UnsupportedOperationException("Engine.setResult"); }

    // - `static setSelection(int, Component)` — void (statement) — 1 site: C.6: 450 handleEvent[16] — selects tab index on selector.slots[0]
    static void setSelection(int a0, Component a1) { throw new UnsupportedOperationException("Engine.setSelection"); }

    // - `static setValue(int, Component)` — void (statement) — 1 site: C: 427 update[16] — argument order (value, target) as in Component.java; Component.5 calls setValue(target, value) — sets the value (from getValue(this)) on the label component
    static void setValue(int a0, Component a1) { throw new UnsupportedOperationException("Engine.setValue"); }

    // - `static setVisible(boolean, Component)` — void (statement ×3) — 3 sites: C: 414 update[16] | C.6: 513,539 handleEvent[16] — shows/hides a component
    static void setVisible(boolean a0, Component a1) { throw new UnsupportedOperationException("Engine.setVisible"); }

    // - `static show(Component, Component)` — void (statement) — 1 site: C.6: 497 handleEvent[16] — shows the looked-up entry on the pointer (kind 16)
    static void show(Component a0, Component a1) { throw new UnsupportedOperationException("Engine.show"); }

    // - `static startAction(byte, Object, Component)` — void (statement ×2) — 2 sites: C: 389,392 update[16] — starts action 1 or 2 with null (kind 16, instruction kinds 5/19)
    static void startAction(byte a0, Object a1, Component a2) { throw new UnsupportedOperationException("Engine.startAction"); }

    // - `static stepMovement(int, Component)` — boolean (condition) — 1 site: C: 422 update[16] — steps movement of the owner's slots[3]; true -> updateLevel()
    static boolean stepMovement(int a0, Component a1) { throw new UnsupportedOperationException("Engine.stepMovement"); }

    // - `static stop(boolean, boolean, boolean, Component)` — void (statement ×2) — 2 sites: C: 395,433 update[16] — stops the action; the three booleans are options (kind 16)
    static void stop(boolean a0, boolean a1, boolean a2, Component a3) { throw new UnsupportedOperationException("Engine.stop"); }

    // - `static update(Component)` — void (statement ×3) — 3 sites: C.6: 144 run[16]; 154 run[169]; 168 run[50] — updates the component (run kinds 16, 169, 50)
    static void update(Component a0) { throw new UnsupportedOperationException("Engine.update"); }

    // - `static updateNode(Component)` — void (statement) — 1 site: C.5: 233 runState[16] — updates slots[8] when the focus owner has no slots[2] (kind 16)
    static void updateNode(Component a0) { throw new UnsupportedOperationException("Engine.updateNode"); }

    // - `static waitFrames(int, Component)` — void (statement) — 1 site: C.7: 212 handleEvent[16] — Component.7 calls it Logic.waitFrames (no such name elsewhere; default target) — waits (2000, child) inside the isDone loop
    static void waitFrames(int a0, Component a1) { throw new UnsupportedOperationException("Engine.waitFrames"); }

    // added from the build errors
    static void sendCommand(byte a0, Scope a1) { throw new UnsupportedOperationException("Engine.sendCommand"); }

}
