// Part K of CityLogic while it is written in parts; these parts are joined into CityLogic.java.
class CityLogicK extends CityLogicM {
    // - `static afterInput(Component)` — void (statement) — 1 site: C.6: 607 dispatchEvent[16] — runs after every dispatched event of kind 16
    static void afterInput(Component a0) { throw new UnsupportedOperationException("CityLogic.afterInput"); }

    // - `static allChildrenValid(Component)` — boolean (condition) — 1 site: C.4: 176 release[16] — whether every child of slots[9] is valid
    static boolean allChildrenValid(Component a0) { throw new UnsupportedOperationException("CityLogic.allChildrenValid"); }

    // - `static cancel(Component)` — void (statement ×2) — 2 sites: C: 311 update[16] | C.6: 629 dispatchEvent[63] — cancels a component (slots[8] of kind 16; dispatchEvent kind 63 branch not taken)
    static void cancel(Component a0) { throw new UnsupportedOperationException("CityLogic.cancel"); }

    // - `static canToggle(Component)` — boolean (condition) — 1 site: C.6: 552 handleEvent[16] — whether toggling is allowed (kind 16 event 17)
    static boolean canToggle(Component a0) { throw new UnsupportedOperationException("CityLogic.canToggle"); }

    // - `static clear(Component)` — void (statement) — 1 site: C.6: 127 run[16] — clears the screen's slots[3] (kind 16 run)
    static void clear(Component a0) { throw new UnsupportedOperationException("CityLogic.clear"); }

    // - `static clearTarget(Component)` — void (statement) — 1 site: C.4: 210 release[16] — clears the owner's target (kind 16 release)
    static void clearTarget(Component a0) { throw new UnsupportedOperationException("CityLogic.clearTarget"); }

    // - `static currentKey()` — Component (passed to Engine.lookup arg 1) — 1 site: C.6: 497 handleEvent[16] — UNDETERMINED: only passed to Engine.lookup, whose other caller (Component.4 kind 85) passes a Component — current key whose entry Engine.lookup finds (kind 16 event 5)
    static Component currentKey() { throw new UnsupportedOperationException("CityLogic.currentKey"); }

    // - `static executeOp(byte, Component)` — void (statement) — 1 site: C.7: 196 handleEvent[16] — Component.7 calls it Utils.executeOp (no such name elsewhere; default target) — executes op (byte)0 (kind 16 key 4)
    static void executeOp(byte a0, Component a1) { throw new UnsupportedOperationException("CityLogic.executeOp"); }

    // - `static getCursor()` — Pointer (passed to Engine.isActive arg 1, assigned to Pointer) — 2 sites: C: 333,446 update[16] — main cursor Pointer (hidden/column/row)
    static Pointer getCursor() { throw new UnsupportedOperationException("CityLogic.getCursor"); }

    // - `static getInstruction(Component)` — Instruction (assigned to Instruction, passed to Engine.getKind arg 1 ×4, .type read) — 6 sites: C: 319,348,421,425,438,443 update[16] — Instruction of a state component (type, kind)
    static Instruction getInstruction(Component a0) { throw new UnsupportedOperationException("CityLogic.getInstruction"); }

    // - `static getOwnerTarget(Component)` — Scope (passed to Engine.sendCommand arg 2, assigned to Scope ×5, passed to Engine.step arg 2, passed to Engine.commit arg 1 ×2) — 9 sites: C.5: 226 runState[16] | C.6: 360,374,392 handleEvent[169]; 485 handleEvent[16]; 599 dispatchEvent[16]; 648 dispatchEvent[169] | C.7: 181 handleEvent[16] | C.8: 269 Component(Component,int)[130] — Component.7 calls it Utils.getOwnerTarget (name found on CityLogic in other pieces) — owner target Scope of a component (Utils.getOwnerTarget in Component.7)
    static Scope getOwnerTarget(Component a0) { throw new UnsupportedOperationException("CityLogic.getOwnerTarget"); }

    // - `static getSecondaryCursor()` — Pointer (passed to Engine.isActive arg 1) — 1 site: C: 330 update[16] — passed to Engine.isActive like CityLogic.getCursor(), which returns Pointer — secondary cursor (instruction types 3, 15, 19)
    static Pointer getSecondaryCursor() { throw new UnsupportedOperationException("CityLogic.getSecondaryCursor"); }

    // - `static hasSelection(Component)` — boolean (assigned to boolean) — 1 site: C.6: 438 handleEvent[16] — whether the selector has a selection (kind 16)
    static boolean hasSelection(Component a0) { throw new UnsupportedOperationException("CityLogic.hasSelection"); }

    // - `static hideHints(Component)` — void (statement ×2) — 2 sites: C.6: 530,540 handleEvent[16] — hides hints of slots[10] (kind 16)
    static void hideHints(Component a0) { throw new UnsupportedOperationException("CityLogic.hideHints"); }

    // - `static indexOf(Component)` — int (passed to Engine.applyIndex arg 1) — 1 site: C.6: 141 run[16] — only passed to Engine.applyIndex; int by name — index of the session, passed to Engine.applyIndex
    static int indexOf(Component a0) { throw new UnsupportedOperationException("CityLogic.indexOf"); }

    // - `static isBlocked(Component)` — boolean (condition) — 1 site: C: 336 update[16] — whether the player state is blocked (kind 16)
    static boolean isBlocked(Component a0) { throw new UnsupportedOperationException("CityLogic.isBlocked"); }

    // - `static isBusy(Component)` — boolean (condition ×3) — 3 sites: C.6: 439,484,490 handleEvent[16] — whether the overlay is busy
    static boolean isBusy(Component a0) { throw new UnsupportedOperationException("CityLogic.isBusy"); }

    // - `static isCarryable(Component)` — boolean (condition) — 1 site: C.5: 250 runState[16] — whether the focus owner is carryable (kind 16)
    static boolean isCarryable(Component a0) { throw new UnsupportedOperationException("CityLogic.isCarryable"); }

    // - `static isExpanded(Component)` — boolean (condition ×2) — 2 sites: C.6: 453,457 handleEvent[16] — whether the selector is expanded
    static boolean isExpanded(Component a0) { throw new UnsupportedOperationException("CityLogic.isExpanded"); }

    // - `static isReadyOrActive(Component)` — boolean (passed to Engine.check arg 3) — 1 site: C.5: 225 runState[16] — only passed to Engine.check(boolean,boolean,?,Component); boolean by name and neighbouring args — third flag for Engine.check (kind 16)
    static boolean isReadyOrActive(Component a0) { throw new UnsupportedOperationException("CityLogic.isReadyOrActive"); }

    // - `static isSolidKind(Component)` — boolean (condition) — 1 site: C.5: 248 runState[16] — whether the focus owner is solid; if not, audio is reset (kind 16)
    static boolean isSolidKind(Component a0) { throw new UnsupportedOperationException("CityLogic.isSolidKind"); }

    // - `static isTransforming(Component)` — boolean (condition ×2) — 2 sites: C: 344,407 update[16] — whether the player state is transforming
    static boolean isTransforming(Component a0) { throw new UnsupportedOperationException("CityLogic.isTransforming"); }

    // - `static matchesPrimary(byte, Component)` — boolean (condition) — 1 site: C.6: 516 handleEvent[16] — primary match of a tool type with the stats (message 3)
    static boolean matchesPrimary(byte a0, Component a1) { throw new UnsupportedOperationException("CityLogic.matchesPrimary"); }

    // - `static needsReset(Component)` — boolean (condition) — 1 site: C.5: 239 runState[16] — whether the root mode should be copied (kind 16)
    static boolean needsReset(Component a0) { throw new UnsupportedOperationException("CityLogic.needsReset"); }

    // - `static notifyChanged(Component)` — void (statement) — 1 site: C: 399 update[16] — notifies a change after the ready branch of kind 16
    static void notifyChanged(Component a0) { throw new UnsupportedOperationException("CityLogic.notifyChanged"); }

    // - `static place(byte, int, int, Component)` — void (statement) — 1 site: C.6: 511 handleEvent[16] — places a tool type at (x,y) of the grid
    static void place(byte a0, int a1, int a2, Component a3) { throw new UnsupportedOperationException("CityLogic.place"); }

    // - `static refreshStatus(Component)` — void (statement ×2) — 2 sites: C.6: 514,541 handleEvent[16] — refreshes status after a placement (kind 16)
    static void refreshStatus(Component a0) { throw new UnsupportedOperationException("CityLogic.refreshStatus"); }

    // - `static releaseAux(Component)` — void (statement) — 1 site: C.4: 185 release[16] — release helper (kind 16)
    static void releaseAux(Component a0) { throw new UnsupportedOperationException("CityLogic.releaseAux"); }

    // - `static releaseBuffer15(Component)` — void (statement ×4) — 4 sites: C.7: 150,179,195,222 handleEvent[16] — Component.7 calls it Utils.releaseBuffer15 (no such name elsewhere; default target) — from Utils.releaseBuffer15: first step of kind 16 keys 2, 5, 4, 7
    static void releaseBuffer15(Component a0) { throw new UnsupportedOperationException("CityLogic.releaseBuffer15"); }

    // - `static releaseBuffers(Component)` — void (statement) — 1 site: C.4: 184 release[16] — release helper (kind 16)
    static void releaseBuffers(Component a0) { throw new UnsupportedOperationException("CityLogic.releaseBuffers"); }

    // - `static releaseLists(Component)` — void (statement) — 1 site: C.4: 186 release[16] — release helper (kind 16)
    static void releaseLists(Component a0) { throw new UnsupportedOperationException("CityLogic.releaseLists"); }

    // - `static releaseTimer(Component)` — void (statement) — 1 site: C.4: 195 release[16] — releases the timer (kind 16)
    static void releaseTimer(Component a0) { throw new UnsupportedOperationException("CityLogic.releaseTimer"); }

    // - `static resetAudio(Component)` — void (statement) — 1 site: C.5: 249 runState[16] — resets audio when the focus owner is not solid (kind 16)
    static void resetAudio(Component a0) { throw new UnsupportedOperationException("CityLogic.resetAudio"); }

    // - `static setCell(Component)` — void (statement) — 1 site: C.5: 216 runState[16] — sets the cell of slots[8] (kind 16)
    static void setCell(Component a0) { throw new UnsupportedOperationException("CityLogic.setCell"); }

    // - `static setDone(boolean, Component)` — void (statement ×3) — 3 sites: C: 306,310,416 update[16] — sets the done flag of kind 16
    static void setDone(boolean a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setDone"); }

    // - `static setEnabled(boolean, Component)` — void (statement ×2) — 2 sites: C.4: 178 release[16] | C.5: 231 runState[16] — enables/disables a component
    static void setEnabled(boolean a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setEnabled"); }

    // - `static setState(byte, Component)` — void (statement ×2) — 2 sites: C.6: 458,498 handleEvent[16] — sets a byte state (8 on selector.slots[1], 0 on this)
    static void setState(byte a0, Component a1) { throw new UnsupportedOperationException("CityLogic.setState"); }

    // - `static setupBase(int, int, Component)` — void (statement ×4) — 4 sites: C.2: 23 Component(int,int,int)[16]; 40 Component(int,int,int)[50]; 90 Component(int,int,int)[169]; 169 Component(int,int,int)[default] — base setup for Component.2 kinds 16, 50, 169 and default (p1, p2)
    static void setupBase(int a0, int a1, Component a2) { throw new UnsupportedOperationException("CityLogic.setupBase"); }

    // - `static startSequence(Sequence, Component)` — void (statement) — 1 site: C: 386 update[16] — starts the Sequence stored in slots[14] (may be null) (kind 16)
    static void startSequence(Element a0, Component a1) { throw new UnsupportedOperationException("CityLogic.startSequence"); }

    // - `static timeout(Component)` — void (statement) — 1 site: C: 300 update[16] — fires once when counters[6] of kind 16 drops to 0
    static void timeout(Component a0) { throw new UnsupportedOperationException("CityLogic.timeout"); }

    // - `static toolType(Object)` — byte (assigned to byte) — 1 site: C.6: 510 handleEvent[16] — byte type of the current tool
    static byte toolType(Object a0) { throw new UnsupportedOperationException("CityLogic.toolType"); }

    // - `static updateIconIds(Component)` — void (statement ×2) — 2 sites: C.5: 255 runState[16] | C.7: 248 handleEvent[16] — Component.7 calls it Utils.updateIconIds (name found on CityLogic in other pieces) — refreshes icon ids (kind 16 runState and Component.7 kind 16 keys)
    static void updateIconIds(Component a0) { throw new UnsupportedOperationException("CityLogic.updateIconIds"); }

    // - `static updateLabel(Component)` — void (statement) — 1 site: C: 428 update[16] — updates the label after an instruction-kind change (kind 16)
    static void updateLabel(Component a0) { throw new UnsupportedOperationException("CityLogic.updateLabel"); }

}
