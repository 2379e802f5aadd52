/*
 * Tears down and builds Component objects whose behaviour depends on a numeric kind. release()
 * switches on kind and, for each kind, empties entries of the untyped slots array, recursively
 * releases child components, and hands subtrees or the component itself to CityLogic and Engine
 * helpers. The constructor switches on a mode, calls CityLogic.initArrays with a kind number and
 * three counts, then fills mode-specific slots with arrays and objects. Because slots holds many
 * types, each access casts to whatever that kind keeps at that index, so a mismatched kind and
 * index fails with ClassCastException. Many kinds return early while flags[7] is nonzero, leaving
 * every reference in place.
 */
import java.util.Vector;

// Part of the Component class: the per-kind release method and the constructor.
// Used here, declared in other parts:
//   public void update(int value, int code)
//   public void refresh()
public class Component
{
  /**
   * Per-kind integer values: kind 32 reads counters[2] as its used entry count, kind 180 reads
   * counters[7], and the constructor stores _N in counters[0] for modes 140 and 187.
   */
  public int[] counters;
  /**
   * Kind 178 releases only while mode is 0, and kind 46 always resets it to 0.
   */
  public short mode;
  /**
   * A nonzero flags[7] makes kinds 6, 31, 32, 37, 81, 92, 134, 136, 152 and 166 skip their release
   * work.
   */
  public short[] flags;
  /**
   * Untyped per-kind storage whose element type and meaning at each index depend on kind, so every
   * read casts before use.
   */
  public Object[] slots;
  public short kind;

  // Drops the references held for this component's kind and hands its parts back to the engine.
  public void release()
  {
    // Kinds without a case fall to default, which visits this component with null and clears
    // slots[3]; kinds 104 and 179 do nothing.
    switch (this.kind)
    {
    case 1:
    {
      // Read before anything is cleared, because the loop below nulls the slots[4] entries. It is
      // taken from index 1 only but governs the slots[3] handling at both indexes.
      boolean hasSecondPair = ((Component[])this.slots[3])[1] != null;
      // Index 1 of each pair has counters[2] zeroed and update(0, 0) called while it is still
      // referenced, before the loop unlinks it.
      if (((Component[])this.slots[4])[1] != null)
      {
        ((Component[])this.slots[4])[1].counters[2] = 0;
        ((Component[])this.slots[4])[1].update(0, 0);
      }
      if (hasSecondPair)
      {
        ((Component[])this.slots[3])[1].counters[2] = 0;
        ((Component[])this.slots[3])[1].update(0, 0);
      }
      // Both indexes of slots[0] and slots[1] are cleared unconditionally. A slots[3] entry is
      // unlinked only where the slots[4] entry at the same index is non-null.
      for (int x = 0; x < 2; x++)
      {
        ((Component[])this.slots[1])[x] = null;
        ((Component[])this.slots[0])[x] = null;
        if (((Component[])this.slots[4])[x] != null)
        {
          CityLogic.linkToRoot(((Component[])this.slots[4])[x]);
          ((Component[])this.slots[4])[x] = null;
          if (hasSecondPair)
          {
            CityLogic.linkToRoot(((Component[])this.slots[3])[x]);
            ((Component[])this.slots[3])[x] = null;
          }
        }
      }
      this.slots[6] = null;
      // The subtree in slots[2] is released only when present, then the reference is dropped.
      if ((Component)this.slots[2] != null)
      {
        CityLogic.releaseTree((Component)this.slots[2]);
        this.slots[2] = null;
      }
      break;
    }
    // Children in slots 5, 8, 6 and 12 are cast and released with no null check, so this kind
    // needs all four present. slots[5] is released before this component is linked to root.
    case 4:
      ((Component)this.slots[5]).release();
      CityLogic.linkToRoot(this);
      ((Component)this.slots[8]).release();
      ((Component)this.slots[6]).release();
      ((Component)this.slots[12]).release();
      this.slots[13] = null;
      this.slots[11] = null;
      ((Block)this.slots[9]).content = null;
      // The Block in slots[9] keeps its identity but loses its content.
      this.slots[7] = null;
      if (((Component)this.slots[10]) != null)
      {
        CityLogic.releaseTree((Component)this.slots[10]);
        this.slots[10] = null;
      }
      break;
    case 6:
      // With flags[7] set, nothing of this kind is released.
      if (this.flags[7] != 0) {
          break;
      }
      this.slots[13] = null;
      // Checked again after slots[13] is cleared; leaving here keeps slots[10] and the state in
      // place.
      if (this.flags[7] != 0) {
          break;
      }
      this.slots[10] = null;
      CityLogic.releaseState(this);
      break;
    // These four kinds only hand their resources back.
    case 9:
    case 110:
    case 148:
    case 151:
      CityLogic.releaseResources(this);
      break;
    case 14:
      // Each of the three components is disposed with true only when present, then dropped.
      if ((Component)this.slots[22] != null)
      {
        CityLogic.dispose(true, (Component)this.slots[22]);
        this.slots[22] = null;
      }
      if ((Component)this.slots[24] != null)
      {
        CityLogic.dispose(true, (Component)this.slots[24]);
        this.slots[24] = null;
      }
      if ((Component)this.slots[23] != null)
      {
        CityLogic.dispose(true, (Component)this.slots[23]);
        this.slots[23] = null;
      }
      // The arrays in slots 10, 15 and 16 are emptied entry by entry but kept, so their lengths
      // stay readable. The arrays must be non-null.
      for (int x = 0; x < ((byte[][])this.slots[10]).length; x++) {
        ((byte[][])this.slots[10])[x] = null;
      }
      for (int x = 0; x < ((Item[])this.slots[15]).length; x++) {
        ((Item[])this.slots[15])[x] = null;
      }
      for (int x = 0; x < ((Node[])this.slots[16]).length; x++) {
        ((Node[])this.slots[16])[x] = null;
      }
      this.slots[14] = null;
      this.slots[29] = null;
      this.slots[25] = null;
      this.slots[13] = null;
      this.slots[20] = null;
      this.slots[21] = null;
      this.slots[18] = null;
      this.slots[26] = null;
      // Runs only after every slot above has been cleared.
      CityLogic.updateLink(this);
      break;
    case 16:
    {
        if (((Component)this.slots[10]) != null)
        {
            // The component is disabled only when the slots[10] child is running and every child
            // of slots[9] is valid. This happens before that child is linked to root, released and
            // visited with null.
            if ((Engine.isRunning((Component)this.slots[10])) && (CityLogic.allChildrenValid((Component)this.slots[9])))
            {
                CityLogic.setEnabled(false, this);
            }
            CityLogic.linkToRoot((Component)this.slots[10]);
            ((Component)this.slots[10]).release();
            CityLogic.visitNode(null, (Component)this.slots[10]);
        }
        CityLogic.releaseBuffers(this);
        CityLogic.releaseAux(this);
        CityLogic.releaseLists(this);
        ((Component)this.slots[17]).refresh();
        if (((Attachment)this.slots[14]) != null)
        {
            // The Attachment is handed to Engine.attach together with this component before the
            // reference is dropped.
            Engine.attach((Attachment)this.slots[14], this);
            this.slots[14] = null;
        }
        CityLogic.releaseTimer(this);
        ((Component)this.slots[8]).refresh();
        this.slots[18] = null;
        // Reached in two hops from the active component, through its slots[10] and then that
        // component's slots[9]. It is computed even when slots[16] is null, so both hops must be
        // non-null.
        Component owner = (Component)((Component)Engine.getActiveComponent().slots[10]).slots[9];
        if (((Component)this.slots[16]) != null)
        {
            // The owner is unregistered only while its mode is 0, but it is always cleared of its
            // target and unlinked.
            if (owner.mode == 0)
            {
                Engine.unregister(owner);
            }
            CityLogic.clearTarget(owner);
            Engine.link(null, owner);
            CityLogic.releaseTree((Component)this.slots[16]);
        }
        CityLogic.releaseResources(this);
        break;
    }
    case 17:
    	// Each of the three references is destroyed, visited or released only when present, and
    	// cleared afterwards.
    	if ((Component)this.slots[1] != null)
        {
            Engine.destroy((Component)this.slots[1]);
            this.slots[1] = null;
        }
        if ((Component)this.slots[2] != null)
        {
            CityLogic.visitNode(null, (Component)this.slots[2]);
            this.slots[2] = null;
        }
        if ((Component)this.slots[0] != null)
        {
            CityLogic.releaseTree((Component)this.slots[0]);
            this.slots[0] = null;
        }
        break;
    case 23:
    case 121:
    	// Drops slots[12] before the link is updated.
    	this.slots[12] = null;
        CityLogic.updateLink(this);
        break;
    case 29:
    {
        // The bundle is looked up through the engine's current index, not through this component.
        Component bundle = (Component)Engine.getBundle(Engine.getCurrentIndex()).slots[5];
        if (bundle != null){
	        // Only the first counters[3] sprite entries are unloaded. For example, counters[3] = 3
	        // unloads entries 0 to 2 and leaves the rest untouched. The bundle itself is not
	        // cleared.
	        for (int x = 0; x < bundle.counters[3]; x++){
	        	Engine.unloadSprite(((SpriteSlot[])bundle.slots[0])[x].sprite);
	        }
        }
        this.slots[1] = null;
        if ((Component)this.slots[0] != null)
        {
            CityLogic.releaseTree((Component)this.slots[0]);
            this.slots[0] = null;
        }
        break;
    }
    case 31:
      // With flags[7] set, nothing of this kind is released.
      if (this.flags[7] != 0) {
        break;
      }
      Engine.detach(null, (Component)this.slots[29]);
      this.slots[29] = null;
      // Parent links of slots 10 and 11 are cut while the references are still held, and only then
      // cleared.
      CityLogic.setParent(null, (Component)this.slots[10]);
      this.slots[10] = null;
      CityLogic.setParent(null, (Component)this.slots[11]);
      this.slots[11] = null;
      this.slots[33] = null;
      this.slots[35] = null;
      this.slots[28] = null;
      this.slots[18] = null;
      this.slots[34] = null;
      this.slots[37] = null;
      this.slots[27] = null;
      this.slots[14] = null;
      // Exactly four children are expected in slots[12]; each present one is released and then
      // dropped.
      for (int j = 0; j < 4; j++) {
        if (((Component[])this.slots[12])[j] != null)
        {
          ((Component[])this.slots[12])[j].release();
          ((Component[])this.slots[12])[j] = null;
        }
      }
      // These arrays are emptied by their own lengths but kept.
      for (int j = 0; j < ((Component[])this.slots[38]).length; j++) {
        ((Component[])this.slots[38])[j] = null;
      }
      for (int j = 0; j < ((Component[])this.slots[17]).length; j++) {
        ((Component[])this.slots[17])[j] = null;
      }
      for (int j = 0; j < ((Component[])this.slots[16]).length; j++) {
        ((Component[])this.slots[16])[j] = null;
      }
      for (int j = 0; j < ((Component[])this.slots[30]).length; j++) {
        ((Component[])this.slots[30])[j] = null;
      }
      this.slots[19] = null;
      this.slots[20] = null;
      if ((Component)this.slots[31] != null)
      {
          Engine.destroy((Component)this.slots[31]);
        this.slots[31] = null;
      }
      this.slots[39] = null;
      this.slots[32] = null;
      if ((Component)this.slots[13] != null)
      {
          // The linked component loses its slots[3] and is registered again under its counters[0]
          // before this reference is dropped.
          Component linked = (Component)this.slots[13];
        linked.slots[3] = null;
        Engine.register(linked.counters[0], linked);
        this.slots[13] = null;
      }
      this.slots[15] = null;
      this.slots[36] = null;
      // slots 23 and 22 are released with no null check, so this kind needs both present.
      CityLogic.releaseTree((Component)this.slots[23]);
      this.slots[23] = null;
      CityLogic.releaseTree((Component)this.slots[22]);
      this.slots[22] = null;
      CityLogic.releaseState(this);
      break;
    case 32:
    	// With flags[7] set, nothing of this kind is released.
    	if (this.flags[7] != 0) {
    		break;
    	}
    	// Only the first counters[2] entries are visited. For example, counters[2] = 2 covers
    	// indexes 0 and 1. The paired slots[19] entry is cleared only where the slots[14] entry is
    	// non-null.
    	for (int j = 0; j < this.counters[2]; j++) {
    		if (((Component[])this.slots[14])[j] != null)
    		{
    			((Component[])this.slots[14])[j].release();
    			((Component[])this.slots[14])[j] = null;
    			((Component[])this.slots[19])[j] = null;
    		}
    	}
    	this.slots[15] = null;
    	this.slots[16] = null;
    	this.slots[13] = null;
    	// Checked again after slots 13, 15 and 16 are cleared; leaving here keeps slots[10] and
    	// the state in place.
    	if (this.flags[7] != 0) {
    		break;
    	}
      this.slots[10] = null;
      CityLogic.releaseState(this);
      break;
    case 37:
      if (this.flags[7] != 0) {
          break;
        }
      Engine.detach(null, (Component)this.slots[27]);
      // A fixed 24 entries are visited, so slots[17] must hold at least 24.
      for (int ii = 0; ii<24; ii++)
      {
          if (((Component[])this.slots[17])[ii] != null)
          { 
              ((Component[])this.slots[17])[ii].release();
              (((Component[])this.slots[17])[ii]) = null;
          }
      }
      // Children and the slots[25] tree go before the registry is cleared.
      Engine.releaseChildren(this);
      CityLogic.releaseTree((Component)this.slots[25]);
      this.slots[25] = null;
      Engine.clearRegistry(this);
      break;
    case 41:
    case 56:
    case 106:
    case 141:
        // These four kinds only update their link.
        CityLogic.updateLink(this);
        break;
    case 43:
    	// slots[0] is always dropped, and the slots[2] tree only when present.
    	this.slots[0] = null;
        if ((Component)this.slots[2] != null)
        {
          CityLogic.releaseTree((Component)this.slots[2]);
          this.slots[2] = null;
        }
        break;
    case 46:
      // A registered component is removed from the Vector in CityLogic.root.slots[5], which drops
      // only its first occurrence, and it keeps slots[3]. An unregistered one loses slots[3]. Both
      // paths set mode to 0.
      if (Engine.isRegistered(this))
      {
        ((Vector)CityLogic.root.slots[5]).removeElement(this);
        this.mode = 0;
        break;
      }
      this.slots[3] = null;
      this.mode = 0;
      break;
    case 50:
    case 139:
      CityLogic.releaseResources(this);
      break;
    case 51:
    case 143:
    case 149:
    case 176:
      // Drops slots[8] before the node is reset.
      this.slots[8] = null;
      CityLogic.resetNode(this);
      break;
    case 57:
    	((Component)this.slots[0]).release();
    	((Component)this.slots[1]).release();
      this.slots[2] = null;
      break;
    case 58:
      // Registration is initialised before the component is visited with null and its slots[3]
      // dropped.
      Engine.initRegistration(this);
      CityLogic.visitNode(null, this);
      this.slots[3] = null;
      break;
    case 60:
      // The owner's slots[6] is linked to root and removed from the owner's list, but the owner
      // keeps that reference.
      if ((Component)this.slots[1] != null)
      {
        Component owner=(Component)this.slots[1];
        CityLogic.linkToRoot((Component)owner.slots[6]);
        CityLogic.removeFromList(owner, (Component)owner.slots[6]);
      }
      CityLogic.updateLink(this);
      break;
    case 61:
    {
      // The component in slots[3] must hold Node arrays of at least five entries in slots[1] and
      // four in slots[2]. It is emptied here, but this component keeps it.
      Component fonts = (Component)this.slots[3];
      for (int x = 0; x < 5; x++) {
          ((Node[])fonts.slots[1])[x] = null;
      }
      fonts.slots[0] = null;
      for (int x = 0; x < 4; x++) {
          ((Node[])fonts.slots[2])[x] = null;
      }
      // The slots[5] tree is released with no null check.
      CityLogic.releaseTree((Component)this.slots[5]);
      this.slots[5] = null;
      break;
    }
    case 63:
      // slots[13] is visited with null and slots[11] released as a tree, each only when present.
      if ((Component)this.slots[13] != null)
      {
        CityLogic.visitNode(null, (Component)this.slots[13]);
        this.slots[13] = null;
      }
      this.slots[14] = null;
      if ((Component)this.slots[11] != null)
      {
        CityLogic.releaseTree((Component)this.slots[11]);
        this.slots[11] = null;
      }
      this.slots[15] = null;
      this.slots[8] = null;
      // The node is reset only after its slots are cleared.
      CityLogic.resetNode(this);
      break;
    case 67:
    {
      Component target = (Component)this.slots[0];
      // The target in slots[0] is detached and loses its slots[6], yet this component keeps
      // slots[0].
      Engine.detach(null, target);
      target.slots[6] = null;
      this.slots[1] = null;
      break;
    }
    case 78:
    {
      Session firstSession = (Session)this.slots[1];
      // A session in state 1 is finished through Engine; any other state is closed through
      // CityLogic. Both sessions must be non-null.
      if (firstSession.state != 1)
      {
        CityLogic.closeSession(firstSession);
      }
      else
      {
        Engine.finishSession(firstSession);
      }
      Session secondSession = (Session)this.slots[2];
      if (secondSession.state != 1)
      {
        CityLogic.closeSession(secondSession);
      }
      else
      {
        Engine.finishSession(secondSession);
      }
      break;
    }
    case 81:
      // With flags[7] set, nothing of this kind is released.
      if (this.flags[7] != 0) {
        break;
      }  
      // The slots[16] parent link is cut before that slot is cleared.
      CityLogic.setParent(null, (Component)this.slots[16]);
      this.slots[19] = null;
      this.slots[22] = null;
      this.slots[24] = null;
      this.slots[16] = null;
      this.slots[15] = null;
      this.slots[21] = null;
      CityLogic.releaseTree((Component)this.slots[18]);
      this.slots[18] = null;
      Engine.clearRegistry(this);
      break;
    case 83:
      ((Component)this.slots[5]).release();
      break;
    case 85:
    {
      Component focus = Engine.getFocus();
      boolean focused;
      // focused is true only when the focus component's slots[7] is the same object as the
      // component at the current index. Identity is compared, not equality.
      if ((Component)focus.slots[7] != null && (Component)focus.slots[7] == Engine.componentAt(Engine.getCurrentIndex()))
      {
        focused = true;
      }
      else {
        focused = false; }
      // The looked-up component is released only when focus is elsewhere.
      if (!focused) {
        Engine.lookup(this).release();
      }
      break;
    }
    case 88:
      this.slots[8] = null;
      this.slots[15] = null;
      // The first five children in slots[12] are released with their slots[18] partners. The loop
      // below then empties all of slots[18], including entries beyond five.
      for (int x = 0; x < 5; x++) {
        if (((Component[])this.slots[12])[x] != null)
        {
          ((Component[])this.slots[12])[x].release();
          ((Component[])this.slots[12])[x] = null;
          ((Component[])this.slots[18])[x] = null;
        }
      }
      for (int x = 0; x < ((Component[])this.slots[18]).length; x++) {
        ((Component[])this.slots[18])[x] = null;
      }
      for (int x = 0; x < ((Component[])this.slots[17]).length; x++) {
        ((Component[])this.slots[17])[x] = null;
      }
      CityLogic.updateLink(this);
      break;
    case 92:
      // With flags[7] set, nothing of this kind is released.
      if (this.flags[7] != 0) {
        break;
      }
      this.slots[24]=null;
      // The child in slots[25] is released only when present, and the links are cleared last.
      if ((Component)this.slots[25] != null)
      {
        ((Component)this.slots[25]).release();
        this.slots[25] = null;
      }
      this.slots[27]=null;
      this.slots[28]=null;
      this.slots[26]=null;
      CityLogic.clearLinks(this);
      break;
    case 93:
      // The tree is released only when present, but both slots are cleared either way.
      if ((Component)this.slots[0] != null)
      {
        CityLogic.releaseTree((Component)this.slots[0]);
      }
      this.slots[1] = null;
      this.slots[0] = null;
      break;
    case 96:
      // Kind 96 is also what the constructor's default mode passes to initArrays.
      CityLogic.releaseState(this);
      break;
    case 100:
    	// Only the registry is cleared.
    	Engine.clearRegistry(this);
      break;
    case 102:
      // Three pairs are handled: the child in slots[0] is released and the entry in slots[2]
      // visited with null. Each entry is cleared only if it was non-null.
      for (int x = 0; x < 3; x++)
      {
        Component child=((Component[])this.slots[0])[x];
        if (child != null)
        {
          child.release();
          ((Component[])this.slots[0])[x] = null;
        }
        Component visited=((Component[])this.slots[2])[x];
        if (visited != null)
        {
          CityLogic.visitNode(null, visited);
          ((Component[])this.slots[2])[x] = null;
        }
      }
      break;
    case 104:
    case 179:
    	break;
    case 107:
      // The child in slots[1] is released only when present. The slots[2] tree is released with no
      // null check.
      if ((Component)this.slots[1] != null)
      {
        ((Component)this.slots[1]).release();
        this.slots[1] = null;
      }
      this.slots[0] = null;
      CityLogic.releaseTree((Component)this.slots[2]);
      this.slots[2] = null;
      break;
    case 108:
      // The child in slots[1] is released first. The trees in slots 6 and 5 are released only when
      // present.
      if ((Component)this.slots[1] != null)
      {
        ((Component)this.slots[1]).release();
        this.slots[1] = null;
      }
      this.slots[0] = null;
      this.slots[4] = null;
      this.slots[8] = null;
      this.slots[7] = null;
      this.slots[2] = null;
      this.slots[3] = null;
      if ((Component)this.slots[6] != null)
      {
        CityLogic.releaseTree((Component)this.slots[6]);
        this.slots[6] = null;
      }
      if ((Component)this.slots[5] != null)
      {
        CityLogic.releaseTree((Component)this.slots[5]);
        this.slots[5] = null;
      }
      break;
    case 112:
      // Drops slots[0], and releases the slots[2] tree only when present.
      this.slots[0] = null;
      if ((Component)this.slots[2] != null)
      {
        CityLogic.releaseTree((Component)this.slots[2]);
        this.slots[2] = null;
      }
      break;
    case 124:
        // Only updates the link.
        CityLogic.updateLink(this);
        break;
    case 129:
      // The component links itself to root and clears its slots before the individual references
      // are dropped.
      CityLogic.linkToRoot(this);
      CityLogic.clearSlots(this);
      this.slots[8] = null;
      this.slots[17] = null;
      this.slots[16] = null;
      if ((Component)this.slots[9] != null)
      {
          CityLogic.linkToRoot((Component)this.slots[9]);
        this.slots[9] = null;
      }
      CityLogic.releaseTree((Component)this.slots[14]);
      this.slots[14] = null;
      // The slots[19] component is destroyed only when present.
      if ((Component)this.slots[19] != null)
      {
        Engine.destroy((Component)this.slots[19]);
        this.slots[19] = null;
      }
      this.slots[21] = null;
      this.slots[22] = null;
      ((Component)this.slots[5]).release();
      break;
    case 134:
      // With flags[7] set, nothing of this kind is released.
      if (this.flags[7] != 0) {
        break;
      }
      CityLogic.resetState(this);
      CityLogic.clearLinks(this);
      break;
    case 136:
      // With flags[7] set, nothing of this kind is released.
      if (this.flags[7] != 0) {
          break;
        }
      // The component array in slots[10] is emptied but kept; the slots[11] component is destroyed
      // only when present.
      for (int x = 0; x < ((Component[])this.slots[10]).length; x++) {
        ((Component[])this.slots[10])[x] = null;
      }
      this.slots[9] = null;
      if ((Component)this.slots[11] != null)
      {
          Engine.destroy((Component)this.slots[11]);
        this.slots[11] = null;
      }
      CityLogic.releaseState(this);
      break;
    case 137:
      // Only the links are cleared.
      CityLogic.clearLinks(this);
      break;
    case 140:
      // The Node array built by the constructor for mode 140 is emptied but kept.
      for (int x = 0; x < ((Node[])this.slots[1]).length; x++) {
          ((Node[])this.slots[1])[x] = null;
      }
      if ((Component)this.slots[2] != null)
      {
        CityLogic.releaseTree((Component)this.slots[2]);
        this.slots[2] = null;
      }
      this.slots[0] = null;
      break;
    case 152:
      // With flags[7] set, nothing of this kind is released.
      if (this.flags[7] != 0) {
          break;
        }
      this.slots[9] = null;
      this.slots[10] = null;
      CityLogic.releaseState(this);
      break;
    case 156:
      // The Config array is emptied but kept. The slots[2] tree is released only when present, yet
      // the slot is always cleared.
      for (int x = 0; x < ((Config[])this.slots[1]).length; x++) {
          ((Config[])this.slots[1])[x] = null;
      }
      if ((Component)this.slots[2] != null) {
          CityLogic.releaseTree((Component)this.slots[2]);
      }
      this.slots[2] = null;
      this.slots[3] = null;
      this.slots[0] = null;
      break;
    case 160: 
    	// Only resets the node.
    	CityLogic.resetNode(this);
    	break;
    case 163:
      // The short array the constructor allocates for mode 163 is zeroed in place rather than
      // dropped.
      for (int x = 0; x < ((short[])this.slots[4]).length; x++) {
        ((short[])this.slots[4])[x] = 0;
      }
      if((Component)this.slots[1] != null)
      {
        CityLogic.releaseTree((Component)this.slots[1]);
        this.slots[1] = null;
      }
      break;
    case 166:
      if (this.flags[7] != 0) {
          break;
        }
      this.slots[10] = null;
      CityLogic.releaseState(this);
      break;
    case 168:
      // slots[2] is visited only when present but always cleared; the slots[0] tree is released
      // only when present.
      if ((Component)this.slots[2] != null)
      {
        CityLogic.visitNode(null, (Component)this.slots[2]);
      }
      this.slots[2] = null;
      this.slots[1] = null;
      if ((Component)this.slots[0] != null)
      {
        CityLogic.releaseTree((Component)this.slots[0]);
        this.slots[0] = null;
      }
      break;
    case 169:
      ((Component)this.slots[13]).release();
      CityLogic.visitNode(null, (Component)this.slots[13]);
      ((Component)this.slots[14]).refresh();
      for (int x = 0; x < ((Node[])this.slots[10]).length; x++) {
        ((Node[])this.slots[10])[x] = null;
      }
      CityLogic.releaseTree((Component)this.slots[12]);
      this.slots[12] = null;
      this.slots[9] = null;
      CityLogic.releaseResources(this);
      break;
    case 171:
      // Five plain references are dropped, then the slots[5] tree is released only when present.
      this.slots[3] = null;
      this.slots[0] = null;
      this.slots[1] = null;
      this.slots[2] = null;
      this.slots[4] = null;
      if ((Component)this.slots[5] != null)
      {
        CityLogic.releaseTree((Component)this.slots[5]);
        this.slots[5] = null;
      }
      break;
    case 178:
      // A nonzero mode makes this kind skip its release entirely.
      if (this.mode != 0){
    	  break;
      }
      this.slots[2] = null;

      // The first four children of slots[8] and the first 300 of slots[7] are released, so the
      // arrays must be at least that long. Their references stay in the arrays.
      for (int x = 0; x < 4; x++)
        if (((Component[])this.slots[8])[x] != null)
        {  
        	((Component[])this.slots[8])[x].release();
        }
      for (int x = 0; x < 300; x++)
        if (((Component[])this.slots[7])[x] != null)
        {
          ((Component[])this.slots[7])[x].release();
        }
      if ((Component)this.slots[3] != null)
      {
    	  CityLogic.releaseTree((Component)this.slots[3]);
        this.slots[3] = null;
      }
      this.slots[0] = null;
      // The cache is cleared between the two subtree releases.
      CityLogic.clearCache(this);
      this.slots[10] = null; 
      if ((Component)this.slots[4] != null)
      {
        CityLogic.releaseTree((Component)this.slots[4]);
        this.slots[4] = null;
      } 
      this.slots[6] = null;
      break;
    case 180:
	      // The first counters[7] entries are cleared, then the array is dropped and the counter
	      // zeroed, so a later release skips the loop.
	      if ((Component[])this.slots[11] != null)
	      {
	          for (int x = 0; x<this.counters[7]; x++)
	          {
	            ((Component[])this.slots[11])[x] = null;
	          }
	        }
		  this.slots[11] = null;
	      this.counters[7] = 0;
	      CityLogic.updateLink(this);
	      break;
    case 189:
      // Ten children in slots[7] are released with their slots[15] partners, each only where
      // present.
      for (int x = 0; x < 10; x++) {
        if (((Component[])this.slots[7])[x] != null) {
          ((Component[])this.slots[7])[x].release();
          ((Component[])this.slots[7])[x] = null;
          ((Component[])this.slots[15])[x] = null;
        }
      }
      if ((Component)this.slots[6] != null)
      {
        ((Component)this.slots[6]).release();
        this.slots[6] = null;
        this.slots[6] = null;
      }
      this.slots[5] = null;
      // The array in slots[8] is emptied but kept, and the slots[10] tree is released only when
      // present.
      for (int x = 0; x < ((Component[])this.slots[8]).length; x++) {
        ((Component[])this.slots[8])[x] = null;
      }
      this.slots[9] = null;
      this.slots[11] = null;
      this.slots[12] = null;
      if ((Component)this.slots[10] != null)
      {
          CityLogic.releaseTree((Component)this.slots[10]);
	      this.slots[10] = null;
      }
      this.slots[14] = null;
      break;
    case 191:
      // Plain references go first; slots[11] is destroyed and slots[13] visited only when present.
      this.slots[10] = null;
      this.slots[5] = null;
      this.slots[6] = null;
      this.slots[12] = null;
      if ((Component)this.slots[11] != null)
      {
          Engine.destroy((Component)this.slots[11]);
        this.slots[11] = null;
      }
      if ((Component)this.slots[13] != null)
      {
        CityLogic.visitNode(null, (Component)this.slots[13]);
        this.slots[13] = null;
      }
      // The Node array is emptied but kept, then the slots[8] tree is released only when present.
      for (int ii = 0; ii < ((Node[])this.slots[7]).length; ii++)
      {
        ((Node[])this.slots[7])[ii] = null;
      }
      if ((Component)this.slots[8] != null)
      {
        CityLogic.releaseTree((Component)this.slots[8]);
        this.slots[8] = null;
      }
      break;
    default:
      // Any kind without its own case is visited with null and loses slots[3].
      CityLogic.visitNode(null, this);
      this.slots[3] = null;
    }
  }

/**
 * Builds a component for _mode by calling CityLogic.initArrays with a kind number and three
 * counts, then filling mode-specific slots; _N supplies a size, a counter value or a binding
 * argument depending on the mode.
 */
public Component(int _N, int _mode)
{
	switch (_mode)
    {
	    // All six modes pass the kind number 100 to initArrays and bind the component to _N
	    // through Engine.
	    case 100:
	    case 37:
	    case 81:
    	case 137:
		case 92:
		case 134:
	      CityLogic.initArrays((short)100, 15, 9, 8, this);
	      Engine.bind(_N, this);
	      break;
	    case 163:
	      CityLogic.initArrays((short)163, 5, 0, 6, this);
	      this.slots[4] = null;
	      // Mode 163 gets a 14523-entry short array, which its release zeroes, two 454-entry int
	      // arrays and a Scope built over this component.
	      this.slots[4] = new short[14523];
	      this.slots[2] = new int[454];
	      this.slots[3] = new int[454];
	      Scope scope = new Scope(this, 1);
	      this.slots[0] = scope;
	      // counters 1 to 4 start at -1, and counters[5] holds the key Engine.computeKey derives
	      // from the constant and _N.
	      this.counters[1] = -1;
	      this.counters[2] = -1;
	      this.counters[3] = -1;
	      this.counters[4] = -1;
	      int key = Engine.computeKey(2162754, _N);
	      this.counters[5] = key;
	      break;
	    case 140:
	      CityLogic.initArrays((short)140, 3, 0, 1, this);
	      this.slots[1] = null;
	      // _N is stored before countChildren is called with this component. The Node array is
	      // then sized by getStateOffset of that count.
	      this.counters[0] = _N;
	      int childCount = Engine.countChildren(this);
	      Node[] nodes = new Node[CityLogic.getStateOffset(childCount)];
	      this.slots[1] = nodes;
	      break;
	    case 187:
	      CityLogic.initArrays((short)187, 1, 0, 2, this);
	      this.slots[0] = null;
	      this.counters[0] = _N;
	      // The buffer holds _N bytes, so a negative _N throws NegativeArraySizeException.
	      byte[] buffer = new byte[_N];
	      this.slots[0] = buffer;
	      break;
	    default:
      	// Any other mode passes kind number 96 to initArrays, which matches release's case 96, and
      	// then has slots allocated from _N.
      	CityLogic.initArrays((short)96, 9, 8, 2, this);
      	CityLogic.allocateSlots(_N, this);
    }
}
}
