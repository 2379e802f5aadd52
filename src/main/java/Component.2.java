// Constructor that sets up a component for the given kind code; every kind sizes its
// arrays and fills its slots with its own child components.

public class Component {
	/**
	 * `slots` mixes element types by index: child Components, Component arrays and Node arrays.
	 * Code reading a slot must know the kind to cast it correctly.
	 */
	public Object[] slots; public int[] counters; public short[] flags; public short mode, phase;
	/**
	 * `extra` selects the kind, while `p1` and `p2` are only forwarded to one base setup routine:
	 * Engine.setup, Engine.setupShared or CityLogic.setupBase.
	 */
	public Component(int p1, int p2, int extra) {
		switch(extra) {
		case 14:
		case 23:
		case 56:
		case 121:
			CityLogic.initArrays((short)56, 10, 0, 7, this); Engine.setup(p1, p2, this); break;
		case 16:
			CityLogic.initArrays((short)16, 19, 2, 9, this);
			CityLogic.setupBase(p1, p2, this);
			// This stores a reference to a Component that already exists two levels inside the
			// Engine instance; no new object is built. The casts throw ClassCastException unless
			// the instance's slot 10 and that object's slot 5 hold Components.
			slots[9] = ((Component)((Component)Engine.getInstance().slots[10]).slots[5]);
			slots[10] = new Component(this, 4);
			slots[8] = new Component(this, 5);
			// Kinds 16 and 169 build children without passing them to Engine.attach, unlike the
			// other kinds that create children.
			slots[17] = new Component(30);
			counters[6] = 1;
			// This kind sets counters 7 and 8 to -1 and counter 5 to 4; kind 169 also sets counter
			// 5 to 4.
			flags[1] = 0; counters[8] = -1; counters[7] = -1; counters[5] = 4;
			break;
		case 50:
			CityLogic.initArrays((short)50, 8, 0, 6, this);
			CityLogic.setupBase(p1, p2, this);
			break;
		case 149:
		case 51:
			CityLogic.initArrays((short)51, 9, 0, 6, this); 	Engine.setupShared(p1, p2, this); phase = 1; break;
		case 139:
			CityLogic.initArrays((short)139, 8, 0, 6, this);
			Engine.setupShared(p1, p2, this);
			break;				
		case 41:
			CityLogic.initArrays((short)41, 12, 0, 7, this);
			Engine.setup(p1, p2, this);
			slots[11] = new Component(false, true); 	Engine.attach((Component)slots[11], this);
			// variantOf is evaluated twice, and both checks agree. With variant 12, slot 10 gets
			// an attached child and phase becomes 1; otherwise slot 10 keeps whatever initArrays
			// left and phase is 0.
			if(Engine.variantOf(this) == 12){
				slots[10] = new Component(false, 1);	Engine.attach((Component)slots[10], this);}
			phase = (short)(Engine.variantOf(this) == 12 ? 1 : 0);
			break;				
		case 160:
			CityLogic.initArrays((short)160, 8, 0, 6, this);
			Engine.setupShared(p1, p2, this);
			phase = 1;
			break;				
		case 63:
			CityLogic.initArrays((short)63, 16, 0, 7, this);
			Engine.setupShared(p1, p2, this);
			phase = 1;
			slots[9] = new Component(false, 1);
			slots[10] = new Component(67);
			slots[12] = new Component(true, true);
			Engine.attach((Component)slots[9], this);
			Engine.attach((Component)slots[10], this);
			Engine.attach((Component)slots[12], this);
			break;
		case 176:
			CityLogic.initArrays((short)176, 11, 0, 6, this);
			Engine.setupShared(p1, p2, this);
			// Each kind calls CityLogic.initArrays first and writes its slots only after that
			// call. The kind code it passes is not always `extra`: 14, 23, 56 and 121 all pass 56,
			// and 149 passes 51.
			phase = 1;
			slots[10] = new Component(true, true);
			Engine.attach((Component)slots[10], this);
			slots[9] = new Component(false, 1);
			Engine.attach((Component)slots[9], this);
			break;
		case 169:
			CityLogic.initArrays((short)169, 15, 0, 6, this);
			CityLogic.setupBase(p1, p2, this);
			slots[10] = null;
			slots[8] = ((Component)((Component)Engine.getInstance().slots[10]).slots[5]);
			slots[13] = new Component(129);
			slots[14] = new Component(30);
			slots[10] = new Node[3];
			counters[5] = 4;
			break;
		case 124:
			CityLogic.initArrays((short)124, 10, 0, 7, this);
			Engine.setup(p1, p2, this);
			break;
		case 60:
			CityLogic.initArrays((short)60, 13, 0, 7, this);
			Engine.setup(p1, p2, this);
			slots[12] = new Component(false, true); 	Engine.attach((Component)slots[12], this);
			// The first argument of the child in slot 11 depends on the current Engine object's
			// mode at construction time, so the same kind can get different children.
			boolean b = Engine.current().mode == 0;
			slots[11] = new Component(b, 1);	Engine.attach((Component)slots[11], this);
			slots[10] = new Component(17);	Engine.attach((Component)slots[10], this);
			break;	
		case 180:
			CityLogic.initArrays((short)180, 15, 1, 9, this);
			Engine.setup(p1, p2, this);
			slots[11] = null;
			slots[14] = new Component(true, true);
			Engine.attach((Component)slots[14], this);
			slots[10] = new Component(false, 1);
			Engine.attach((Component)slots[10], this);
			break;
		case 88:
			CityLogic.initArrays((short)88, 19, 1, 8, this);
			Engine.setup(p1, p2, this);
			slots[14] = null;
			slots[13] = null;
			slots[12] = null; 
			slots[18] = null;
			slots[17] = null;
			// Only the slot 14 array is filled, with six Node(1) objects by the loop below. The
			// slot 13 Node array and the three Component arrays keep null elements, so code
			// reading them must handle nulls.
			slots[14] = new Node[6];	
			slots[13] = new Node[6];
			counters[7] = -1;	
			slots[12] = new Component[5];
			slots[18] = new Component[5];	
			slots[17] = new Component[7];
			slots[16] = new Component(true, true);
			slots[10] = new Component(1);
		 	for(int i = 0; i < ((Node[])slots[14]).length; i++) ((Node[])slots[14])[i] = new Node(1);
			Engine.attach((Component)slots[16], this);
			Engine.attach((Component)slots[10], this);
			break;	
		case 141:
			CityLogic.initArrays((short)141, 11, 0, 7, this); 
			Engine.setup(p1, p2, this);
			slots[10] = new Component(true, true);
			Engine.attach((Component)slots[10], this);
			break;
		case 143:
			CityLogic.initArrays((short)143, 11, 0, 6, this);
			Engine.setupShared(p1, p2, this);
			phase = 1;
			slots[10] = new Component(true, true);
			Engine.attach((Component)slots[10], this);
			slots[9] = new Component(false, 1);
			Engine.attach((Component)slots[9], this);
			break;
		case 106:
			CityLogic.initArrays((short)106, 12, 0, 7, this);
			Engine.setup(p1, p2, this);
			slots[11] = new Component(true, true);
			Engine.attach((Component)slots[11], this);
			slots[10] = new Component(false, 1);
			Engine.attach((Component)slots[10], this);
			break;
		// Any code not listed, including negative ones, gets kind 9 with 8 slots and only the base
		// setup.
		default: CityLogic.initArrays((short)9, 8, 0, 6, this); 	CityLogic.setupBase(p1, p2, this);
		}
	}

}
