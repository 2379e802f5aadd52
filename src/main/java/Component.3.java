/*
 * Builds a game component whose contents are chosen by an integer type code. The constructor
 * switches on the code and first calls CityLogic.initArrays, which the class comment says
 * allocates the counters, flags and slots arrays. It then fills in starting values, and for many
 * codes it builds further Component objects into slots, so one construction can create a whole
 * tree of children. Several codes share one setup by passing the same first number to initArrays,
 * and any code without its own case gets the default setup. Some cases reach outside the new
 * object: they pass it or its children to Engine, write into other components such as
 * CityLogic.rootComponent or the game component, or read slots of components returned by Engine,
 * so those components must already exist.
 */
import java.util.Vector;

/**
 * All data sits in public fields that other code indexes directly, so a reader must know which
 * case built an instance before casting or indexing its arrays.
 */
public class Component {
    /**
     * Per-type integers. Some cases start entries at -1 (types 8, 53, 55, 99, 133, 138) and others
     * at fixed starting numbers (22, 78, 87, 126, 133).
     */
    public int[] counters;
    /**
     * Set explicitly only by types 46, 62, 125, 132 and 147. Every other type leaves it as the
     * earlier calls in its case left it.
     */
    public short state;
    /**
     * Set explicitly by types 55, 62, 64, 78, 87, 125, 132 and 147. Type 64 also copies it into
     * flags[0].
     */
    public short phase;
    /**
     * Short values per type. Many sprite-like cases overwrite index 4 with -1 after
     * Engine.initSprite, and some also set index 7 or 11.
     */
    public short[] flags;
    /**
     * Holds different things per type: child Components, arrays of Component, Archive, Tile or
     * other element types, int, byte, boolean and short arrays, a Vector or a String. A reader
     * must cast each entry to exactly what its case stored, or the cast throws ClassCastException.
     */
    public Object[] slots;
    /**
     * No branch of this constructor assigns this field directly.
     */
    public short kind;

    /**
     * Sets up a component of the given type: allocates its arrays and fills in
     * the type's starting values and child components.
     */
    public Component(int type) {
        // In every case, the indices written after initArrays stay below the counts passed to it:
        // slots below the second argument, flags below the third, counters below the fourth. For
        // example, case 31 passes 40 and writes up to slots[38], and case 138 passes 10 and writes
        // up to counters[9]. A new write past those counts would need a larger count.
        switch (type) {
            case 0:
                CityLogic.initArrays((short) 0, 0, 0, 0, this);
                return;
            case 1:
                CityLogic.initArrays((short) 1, 7, 0, 0, this);
                // Every Engine or CityLogic call that receives this comes after initArrays in its
                // case, so the arrays already exist when that call runs.
                Engine.initEntity(false, this);
                return;
            case 2:
                CityLogic.initArrays((short) 2, 0, 0, 0, this);
                return;
            case 4:
            case 83:
                // Codes 4 and 83 both pass 83, so new Component(4) runs exactly the same setup as
                // new Component(83).
                CityLogic.initArrays((short) 83, 6, 7, 0, this);
                Engine.initActor(this);
                return;
            case 5:
            case 7:
            case 9:
            case 14:
            case 16:
            case 23:
            case 33:
            case 41:
            case 50:
            case 51:
            case 56:
            case 59:
            case 60:
            case 63:
            case 88:
            case 106:
            case 110:
            case 121:
            case 124:
            case 139:
            case 141:
            case 143:
            case 148:
            case 149:
            case 151:
            case 160:
            case 169:
            case 176:
            case 180:
                // All 29 codes in this group pass 7 and do nothing else, so new Component(180) and
                // new Component(5) end with identical calls.
                CityLogic.initArrays((short) 7, 0, 0, 0, this);
                return;
            case 6:
            case 32:
            case 82:
            case 92:
            case 96:
            case 100:
            case 134:
            case 136:
            case 137:
            case 166:
                // flags[4] is written after Engine.initSprite, so -1 is what the component holds
                // when the constructor returns, whatever that call stored there. The same holds in
                // the other cases with this pattern.
                CityLogic.initArrays((short) 82, 5, 7, 0, this);
                Engine.initSprite(this);
                flags[4] = -1;
                return;
            case 8:
            case 21:
                CityLogic.initArrays((short) 8, 1, 0, 1, this);
                // Codes 8 and 21 share this setup and both start counters[0] at -1.
                counters[0] = -1;
                return;
            case 10:
                CityLogic.initArrays((short) 10, 0, 0, 0, this);
                return;
            case 11:
            case 13:
            case 58:
            case 74:
            case 128:
            case 153:
            case 172:
                CityLogic.initArrays((short) 172, 3, 5, 0, this);
                Engine.initSprite(this);
                return;
            case 12:
                CityLogic.initArrays((short) 12, 0, 0, 0, this);
                return;
            case 15:
                CityLogic.initArrays((short) 15, 0, 0, 0, this);
                return;
            case 17:
                CityLogic.initArrays((short) 17, 3, 0, 0, this);
                return;
            case 18:
                CityLogic.initArrays((short) 18, 0, 0, 1, this);
                counters[0] = 2;
                return;
            case 19:
                CityLogic.initArrays((short) 19, 4, 7, 0, this);
                Engine.initSprite(this);
                flags[4] = -1;
                return;
            case 20:
                CityLogic.initArrays((short) 20, 2, 0, 1, this);
                return;
            case 22:
                CityLogic.initArrays((short) 22, 1, 0, 2, this);
                // slots[0] is left null, and counters[0] starts at 32.
                slots[0] = null;
                counters[0] = 32;
                return;
            case 24:
                CityLogic.initArrays((short) 24, 0, 0, 0, this);
                return;
            case 25:
                CityLogic.initArrays((short) 25, 0, 0, 0, this);
                return;
            case 26:
                CityLogic.initArrays((short) 26, 3, 3, 0, this);
                Engine.initSprite(this);
                // Slot 2 is the last index the slot count of 3 allows. It gets a short[3] whose
                // entries Java sets to 0.
                slots[2] = new short[3];
                return;
            case 27:
                CityLogic.initArrays((short) 27, 1, 0, 0, this);
                return;
            case 28:
                CityLogic.initArrays((short) 28, 0, 0, 1, this);
                counters[0] = 0;
                return;
            case 29:
                CityLogic.initArrays((short) 29, 2, 0, 1, this);
                return;
            case 30:
                CityLogic.initArrays((short) 30, 1, 0, 1, this);
                // Creating the Entry[5] array makes no Entry objects; all five entries are null
                // until other code fills them.
                slots[0] = new Entry[5];
                return;
            case 31:
                {
                    // This case writes the highest slot index in the switch, slots[38], under a
                    // slot count of 40. It builds two type-107 children, a type-54 component and a
                    // component from another constructor.
                    CityLogic.initArrays((short) 31, 40, 8, 3, this);
                    CityLogic.setupLayout(5013657, this);
                    slots[18] = null;
                    slots[38] = null;
                    slots[12] = null;
                    slots[17] = null;
                    slots[16] = null;
                    slots[30] = null;
                    slots[24] = null;
                    slots[21] = null;
                    // The Component arrays created here hold only nulls. The two type-107 children
                    // are built separately into slots 10 and 11.
                    slots[18] = new Component[32];
                    Component first = new Component(107);
                    slots[10] = first;
                    Component second = new Component(107);
                    slots[11] = second;
                    slots[38] = new Component[4];
                    slots[12] = new Component[4];
                    slots[17] = new Component[3];
                    slots[16] = new Component[3];
                    slots[30] = new Component[5];
                    slots[24] = new Component[6];
                    slots[21] = new Archive[45];
                    Component third = new Component(true, false);
                    slots[26] = third;
                    // Each addChild call casts a slot that the preceding lines have just filled
                    // with a Component. The children are added in the order 26, 10, 11.
                    Engine.addChild((Component) slots[26], this);
                    Engine.addChild((Component) slots[10], this);
                    Engine.addChild((Component) slots[11], this);
                    // The type-54 component is kept in slot 29 but is not passed to addChild,
                    // unlike the three components above.
                    Component fourth = new Component(54);
                    slots[29] = fourth;
                    // register comes last, after every slot and child of this case is in place.
                    // The same holds in each other case that calls it.
                    Engine.register(this);
                    return;
                }
            case 35:
                CityLogic.initArrays((short) 35, 18, 0, 0, this);
                return;
            case 36:
                CityLogic.initArrays((short) 36, 0, 0, 0, this);
                return;
            case 37:
                {
                    // The slot count of 34 covers the highest index written here, slots[33]. Note
                    // that this case calls Engine.setupLayout, where case 31 calls
                    // CityLogic.setupLayout.
                    CityLogic.initArrays((short) 37, 34, 9, 8, this);
                    Engine.setupLayout(5177502, this);
                    slots[17] = null;
                    slots[32] = null;
                    slots[24] = null;
                    slots[33] = null;
                    slots[20] = null;
                    slots[19] = null;
                    slots[29] = null;
                    slots[18] = null;
                    slots[28] = null;
                    slots[17] = new Component[24];
                    slots[32] = new Component[24];
                    slots[24] = new Archive[7];
                    slots[33] = new Component[12];
                    slots[20] = new Component[12];
                    slots[19] = new Component[8];
                    slots[29] = new Component[8];
                    slots[18] = new Component[8];
                    slots[28] = new Component[4];
                    Component first = new Component(true, 54);
                    slots[27] = first;
                    // Only slot 15 is added as a child; the component in slot 27 is stored without
                    // addChild. Building type 67 also builds a type-133 component, which in turn
                    // builds a type-7 component.
                    Component second = new Component(67);
                    slots[15] = second;
                    Engine.addChild((Component) slots[15], this);
                    Engine.register(this);
                    return;
                }
            case 38:
                CityLogic.initArrays((short) 38, 0, 0, 0, this);
                return;
            case 39:
                CityLogic.initArrays((short) 39, 2, 0, 1, this);
                return;
            case 42:
                CityLogic.initArrays((short) 42, 0, 0, 0, this);
                return;
            case 44:
                {
                    // counters has 6 entries here, and only counters[4] is set explicitly. Slots 1
                    // and 2 stay null.
                    CityLogic.initArrays((short) 44, 4, 0, 6, this);
                    slots[1] = null;
                    slots[2] = null;
                    counters[4] = 0;
                    Archive archive = new Archive(1);
                    slots[0] = archive;
                    return;
                }
            case 45:
                CityLogic.initArrays((short) 45, 1, 0, 0, this);
                return;
            case 46:
                CityLogic.initArrays((short) 46, 5, 0, 6, this);
                state = 0;
                return;
            case 49:
                CityLogic.initArrays((short) 49, 0, 0, 0, this);
                return;
            case 52:
                CityLogic.initArrays((short) 52, 5, 7, 0, this);
                Engine.initSprite(this);
                flags[4] = -1;
                return;
            case 53:
                // counters 2 and 3 start at -1 and flags[11] at 1. flags[7] ends at 0, because its
                // last write in this case is 0.
                CityLogic.initArrays((short) 53, 8, 12, 4, this);
                Engine.initSprite(this);
                flags[4] = -1;
                flags[7] = 1;
                counters[2] = -1;
                counters[3] = -1;
                flags[11] = 1;
                flags[7] = 0;
                return;
            case 54:
                CityLogic.initArrays((short) 54, 7, 11, 4, this);
                Engine.initPanel(true, this);
                return;
            case 55:
                {
                    // One new Component(55) creates seven components in all: itself, 156, 57, the
                    // 178 and 171 that type 57 builds, 82 and 22. The type-178 component registers
                    // itself with Engine during this construction.
                    CityLogic.initArrays((short) 55, 9, 3, 3, this);
                    slots[8] = null;
                    flags[1] = 0;
                    Component first = new Component(156);
                    slots[4] = first;
                    Component second = new Component(57);
                    slots[2] = second;
                    phase = 1;
                    Block block = new Block(null, 2);
                    slots[6] = block;
                    Component third = new Component(82);
                    slots[3] = third;
                    counters[1] = -1;
                    counters[2] = -1;
                    flags[2] = -1;
                    // slots[8] is set to null above and stays null until this int[6] replaces it.
                    slots[8] = new int[6];
                    Component fourth = new Component(22);
                    slots[0] = fourth;
                    // link runs only after slot 3 holds the type-82 child, so the cast to
                    // Component succeeds.
                    CityLogic.link(this, (Component) slots[3]);
                    return;
                }
            case 57:
                {
                    CityLogic.initArrays((short) 57, 3, 0, 0, this);
                    Component first = new Component(178);
                    slots[0] = first;
                    Component second = new Component(171);
                    slots[1] = second;
                    return;
                }
            case 62:
                CityLogic.initArrays((short) 62, 0, 0, 0, this);
                // Both state and phase start at -1 for this type. Type 78 builds one of these as
                // its slot-0 child.
                phase = -1;
                state = -1;
                return;
            case 64:
                {
                    CityLogic.initArrays((short) 64, 2, 1, 0, this);
                    slots[1] = null;
                    // The value 255 fits a short without wrapping, so flags[0] receives 255
                    // unchanged.
                    phase = 255;
                    Component first = new Component(77);
                    slots[0] = first;
                    flags[0] = phase;
                    // This writes into the static CityLogic.rootComponent. That component must
                    // exist and have at least four slots, or this line throws. Each new type-64
                    // component replaces whatever slot 3 held before.
                    CityLogic.rootComponent.slots[3] = this;
                    // The Track array has exactly one entry, built with Track(0). Type 147 reads
                    // entry 0 of a Track[] taken from the stage's slot 1.
                    Track[] tracks = new Track[1];
                    for (int k = 0; k < 1; k++) {
                        tracks[k] = new Track(0);
                    }
                    slots[1] = tracks;
                    return;
                }
            case 65:
                CityLogic.initArrays((short) 65, 4, 0, 0, this);
                slots[3] = null;
                slots[1] = null;
                slots[2] = null;
                // Each row of the int[12][] is null until the next loop gives it an int[2].
                slots[3] = new int[12][];
                slots[1] = new Archive[5];
                slots[2] = new Archive[4];
                for (int k = 0; k < 12; k++) {
                    ((int[][]) slots[3])[k] = new int[2];
                }
                // channels 0 to 4 and 6 start at 100, the rest at 0
                for (int k = 0; k < 12; k++) {
                    // The byte cast does not change k, since k runs from 0 to 11. For example, k =
                    // 5 is outside 0 to 4 and is not 6, so it gets 0. k = 6 is also outside 0 to
                    // 4, but the k != 6 test sends it to 100.
                    byte channel = (byte) k;
                    int inRange;
                    if (channel >= 0 && channel <= 4) {
                        inRange = 1;
                    } else {
                        inRange = 0;
                    }
                    if (inRange == 0 && k != 6) {
                        Engine.setChannel((byte) k, 0, this);
                    } else {
                        Engine.setChannel((byte) k, 100, this);
                    }
                }
                return;
            case 66:
                CityLogic.initArrays((short) 66, 2, 2, 0, this);
                // flags[1] starts at 255; flags[0] keeps whatever initArrays gave it.
                flags[1] = 255;
                return;
            case 67:
                {
                    CityLogic.initArrays((short) 67, 2, 0, 0, this);
                    // The type-133 child builds its own type-7 component and links it, so one
                    // type-67 component creates three components in all.
                    Component first = new Component(133);
                    slots[0] = first;
                    return;
                }
            case 68:
                {
                    CityLogic.initArrays((short) 68, 3, 0, 0, this);
                    // slots[1] holds an empty, non-null String, and slots[0] is null.
                    String text = new String();
                    slots[1] = text;
                    slots[0] = null;
                    return;
                }
            case 70:
                CityLogic.initArrays((short) 70, 0, 0, 0, this);
                return;
            case 71:
                CityLogic.initArrays((short) 71, 1, 0, 1, this);
                slots[0] = null;
                counters[0] = -1;
                // The int[9] starts as nine zeros. enableOption is called for 8, 7, 6, 5, 4 and 2
                // only; 3, 1 and 0 are not passed here.
                slots[0] = new int[9];
                Engine.enableOption(8, this);
                Engine.enableOption(7, this);
                Engine.enableOption(6, this);
                Engine.enableOption(5, this);
                Engine.enableOption(4, this);
                Engine.enableOption(2, this);
                return;
            case 75:
                {
                    CityLogic.initArrays((short) 75, 3, 0, 4, this);
                    slots[1] = null;
                    slots[2] = null;
                    // The link call needs slot 0 to hold the type-82 child first. Slot 1 stays
                    // null, and slot 2 gets an int[13].
                    Component first = new Component(82);
                    slots[0] = first;
                    CityLogic.link(this, (Component) slots[0]);
                    slots[2] = new int[13];
                    return;
                }
            case 77:
                CityLogic.initArrays((short) 77, 2, 0, 1, this);
                // Both arrays have one entry: a null Component and a 0 int.
                slots[0] = new Component[1];
                slots[1] = new int[1];
                return;
            case 78:
                {
                    // Both flags start at -1 and counters[0] at 25000. Options 2 and 1 go to slots
                    // 1 and 2, and children of types 62, 173 and 138 go to slots 0, 4 and 5.
                    CityLogic.initArrays((short) 78, 6, 2, 4, this);
                    flags[1] = -1;
                    flags[0] = -1;
                    Option firstOption = new Option(2);
                    slots[1] = firstOption;
                    Component first = new Component(62);
                    slots[0] = first;
                    Option secondOption = new Option(1);
                    slots[2] = secondOption;
                    Component second = new Component(138);
                    slots[5] = second;
                    Component third = new Component(173);
                    slots[4] = third;
                    counters[0] = 25000;
                    phase = 1;
                    return;
                }
            case 80:
            case 105:
            case 155:
                // Codes 80, 105 and 155 all pass 105 and get no further setup.
                CityLogic.initArrays((short) 105, 0, 0, 0, this);
                return;
            case 81:
                {
                    // Slot 17 is nulled and stays null. Slots 15 and 16 hold the type-67 and
                    // type-107 children.
                    CityLogic.initArrays((short) 81, 26, 9, 8, this);
                    Engine.setupLayout(5210271, this);
                    slots[17] = null;
                    Component first = new Component(67);
                    slots[15] = first;
                    Component second = new Component(107);
                    slots[16] = second;
                    // Children are added in the order 16 then 15, the reverse of the order in
                    // which the slots were filled.
                    Engine.addChild((Component) slots[16], this);
                    Engine.addChild((Component) slots[15], this);
                    Engine.register(this);
                    return;
                }
            case 86:
                CityLogic.initArrays((short) 86, 0, 0, 0, this);
                return;
            case 87:
                CityLogic.initArrays((short) 87, 1, 0, 2, this);
                // counters[0] starts at 225 and phase at 6.
                counters[0] = 225;
                phase = 6;
                return;
            case 89:
            case 102:
                CityLogic.initArrays((short) 89, 0, 0, 0, this);
                return;
            case 91:
                CityLogic.initArrays((short) 91, 2, 1, 1, this);
                // Types 91 and 190 both use Engine.initLabel, with slot counts of 2 and 3.
                Engine.initLabel(this);
                return;
            case 94:
                CityLogic.initArrays((short) 94, 5, 5, 1, this);
                Engine.initSprite(this);
                // slots[4] is the last slot the count of 5 allows, and it holds a single-int
                // array.
                slots[4] = new int[1];
                return;
            case 97:
                CityLogic.initArrays((short) 97, 3, 0, 1, this);
                slots[0] = null;
                slots[1] = null;
                // Both boolean[9] arrays start with all nine entries false.
                slots[0] = new boolean[9];
                slots[1] = new boolean[9];
                counters[0] = 0;
                return;
            case 98:
                CityLogic.initArrays((short) 98, 5, 12, 0, this);
                Engine.initSprite(this);
                // Both flags[4] and flags[11] start at -1, and 11 is the last index the flag count
                // of 12 allows.
                flags[4] = -1;
                flags[11] = -1;
                return;
            case 99:
                CityLogic.initArrays((short) 99, 1, 0, 5, this);
                slots[0] = null;
                // The int[3] is then filled with -1. Of the five counters, all but counters[2] are
                // set to -1.
                slots[0] = new int[3];
                counters[0] = -1;
                counters[4] = -1;
                counters[3] = -1;
                counters[1] = -1;
                for (int k = 0; k < 3; k++) {
                    ((int[]) slots[0])[k] = -1;
                }
                return;
            case 101:
                CityLogic.initArrays((short) 101, 0, 0, 0, this);
                return;
            case 103:
                CityLogic.initArrays((short) 103, 0, 0, 0, this);
                return;
            case 104:
            case 108:
            case 168:
            case 179:
                CityLogic.initArrays((short) 104, 0, 0, 0, this);
                return;
            case 107:
                CityLogic.initArrays((short) 107, 4, 0, 0, this);
                return;
            case 111:
                CityLogic.initArrays((short) 111, 0, 0, 1, this);
                return;
            case 113:
                CityLogic.initArrays((short) 113, 0, 0, 0, this);
                return;
            case 114:
                CityLogic.initArrays((short) 114, 0, 0, 0, this);
                return;
            case 115:
                CityLogic.initArrays((short) 115, 0, 0, 0, this);
                return;
            case 117:
                CityLogic.initArrays((short) 117, 1, 0, 0, this);
                return;
            case 119:
                CityLogic.initArrays((short) 119, 5, 7, 0, this);
                Engine.initSprite(this);
                flags[4] = -1;
                return;
            case 120:
                CityLogic.initArrays((short) 120, 0, 0, 0, this);
                return;
            case 123:
                CityLogic.initArrays((short) 123, 3, 0, 0, this);
                return;
            case 125:
                CityLogic.initArrays((short) 125, 1, 0, 0, this);
                slots[0] = null;
                slots[0] = new boolean[9];
                phase = 0;
                state = 10;
                return;
            case 126:
                {
                    CityLogic.initArrays((short) 126, 1, 0, 3, this);
                    // counters[1] starts at 65536 and counters[0] at 0.
                    counters[1] = 65536;
                    counters[0] = 0;
                    // The Vector starts with capacity 0 and, per java.util.Vector, grows by 32
                    // elements each time it fills.
                    Vector vector = new Vector<>(0, 32);
                    slots[0] = vector;
                    return;
                }
            case 127:
                CityLogic.initArrays((short) 127, 0, 0, 0, this);
                return;
            case 129:
                {
                    CityLogic.initArrays((short) 129, 23, 9, 1, this);
                    Engine.initActor(this);
                    slots[12] = null;
                    slots[6] = null;
                    slots[7] = null;
                    // Engine.getWorld() must already return a component whose slot 4 holds a
                    // Component or null; anything else throws ClassCastException here.
                    Component worldChild = (Component) Engine.getWorld().slots[4];
                    slots[10] = worldChild;
                    Component linked = Engine.findLinked(Engine.getWorld());
                    slots[15] = linked;
                    slots[12] = new Tile[9];
                    // Both byte arrays have 4875 entries, all zero at creation.
                    slots[6] = new byte[4875];
                    slots[7] = new byte[4875];
                    Block block = new Block(0);
                    slots[11] = block;
                    Surface surface = new Surface(0);
                    slots[13] = surface;
                    // Settings are applied last, after the Block and Surface are in slots 11 and
                    // 13.
                    Engine.applySettings(CityLogic.getSettings(Engine.getGame()), this);
                    return;
                }
            case 130:
            case 188:
                // Codes 130 and 188 share this setup, which uses CityLogic.initWidget and no
                // Engine call.
                CityLogic.initArrays((short) 188, 5, 9, 0, this);
                CityLogic.initWidget(this);
                return;
            case 132:
                {
                    CityLogic.initArrays((short) 132, 1, 0, 0, this);
                    slots[0] = null;
                    state = 6;
                    phase = 2;
                    // slots[0] gets its own short[5] copy of 5, 6, 7, 9, 11, so later changes to
                    // slots[0] don't touch the local values array.
                    short[] values = new short[5];
                    values[0] = 5;
                    values[1] = 6;
                    values[2] = 7;
                    values[3] = 9;
                    values[4] = 11;
                    slots[0] = new short[5];
                    for (int k = 0; k < 5; k++) {
                        ((short[]) slots[0])[k] = values[k];
                    }
                    return;
                }
            case 133:
                CityLogic.initArrays((short) 133, 7, 10, 4, this);
                CityLogic.initView(this);
                // Here the new type-7 component is passed first and this second, the reverse of
                // the link calls in types 55, 75 and 170.
                CityLogic.link(new Component(7), this);
                counters[2] = 75;
                counters[0] = 0;
                counters[1] = -1;
                flags[7] = 0;
                return;
            case 135:
                CityLogic.initArrays((short) 135, 4, 0, 0, this);
                slots[3] = null;
                // slots[0] is a byte[15] of zeros. Slots 1 and 3 are null, and slot 2 is not
                // written in this case.
                slots[0] = new byte[15];
                slots[1] = null;
                for (int k = 0; k < 15; k++) {
                    ((byte[]) slots[0])[k] = 0;
                }
                return;
            case 138:
                CityLogic.initArrays((short) 138, 2, 0, 10, this);
                slots[1] = null;
                slots[0] = null;
                // Both arrays start empty: twelve zeros and forty null Clip entries. counters 0
                // and 3 are the only ones not set to -1.
                slots[1] = new int[12];
                slots[0] = new Clip[40];
                counters[4] = -1;
                counters[6] = -1;
                counters[1] = -1;
                counters[8] = -1;
                counters[5] = -1;
                counters[7] = -1;
                counters[2] = -1;
                counters[9] = -1;
                return;
            case 142:
                CityLogic.initArrays((short) 142, 0, 0, 0, this);
                return;
            case 144:
                CityLogic.initArrays((short) 144, 0, 0, 0, this);
                return;
            case 145:
                CityLogic.initArrays((short) 145, 0, 0, 0, this);
                return;
            case 146:
                {
                    CityLogic.initArrays((short) 146, 9, 0, 2, this);
                    slots[1] = null;
                    // The Marker[300] holds only nulls. The Unit arguments 5, 3, 0, 1, 7, 2, 6 go
                    // to slots 2 through 8 in that order, and 4 is not used.
                    slots[1] = new Marker[300];
                    Unit unit5 = new Unit(5);
                    slots[2] = unit5;
                    Unit unit3 = new Unit(3);
                    slots[3] = unit3;
                    Unit unit0 = new Unit(0);
                    slots[4] = unit0;
                    Unit unit1 = new Unit(1);
                    slots[5] = unit1;
                    Unit unit7 = new Unit(7);
                    slots[6] = unit7;
                    Unit unit2 = new Unit(2);
                    slots[7] = unit2;
                    Unit unit6 = new Unit(6);
                    slots[8] = unit6;
                    Component first = new Component(20);
                    slots[0] = first;
                    return;
                }
            case 147:
                {
                    CityLogic.initArrays((short) 147, 2, 0, 0, this);
                    Component first = new Component(123);
                    slots[1] = first;
                    // Engine.getStage() must already exist with a Track[] of at least one entry in
                    // slot 1. If slot 1 is null, the cast succeeds and indexing throws
                    // NullPointerException.
                    Track track = ((Track[]) Engine.getStage().slots[1])[0];
                    slots[0] = track;
                    phase = 1;
                    state = 0;
                    Engine.register(this);
                    return;
                }
            case 150:
                {
                    CityLogic.initArrays((short) 150, 6, 9, 1, this);
                    Engine.initSprite(this);
                    // flags[5] starts at 0 and flags[7] at 1. Slot 2 gets its own Archive(1).
                    flags[5] = 0;
                    Archive archive = new Archive(1);
                    slots[2] = archive;
                    flags[7] = 1;
                    return;
                }
            case 152:
                {
                    CityLogic.initArrays((short) 152, 12, 8, 2, this);
                    // Slot 11 is the last index the slot count of 12 allows, and it holds the
                    // child passed to addChild.
                    CityLogic.setupLayout(4718736, this);
                    Component first = new Component(false, true);
                    slots[11] = first;
                    Engine.addChild((Component) slots[11], this);
                    Engine.register(this);
                    return;
                }
            case 154:
                {
                    CityLogic.initArrays((short) 154, 11, 12, 2, this);
                    CityLogic.initScreen(this);
                    Component first = new Component(35);
                    slots[10] = first;
                    ((Component) slots[10]).start();
                    Engine.initScroller(this);
                    flags[11] = 0;
                    Engine.register(this);
                    return;
                }
            case 156:
                CityLogic.initArrays((short) 156, 4, 0, 0, this);
                slots[1] = null;
                // Slot 1 is nulled and then replaced by a Tile[9] of nulls. Slots 0, 2 and 3 are
                // not written.
                slots[1] = new Tile[9];
                return;
            case 157:
                CityLogic.initArrays((short) 157, 0, 0, 0, this);
                return;
            case 159:
                {
                    CityLogic.initArrays((short) 159, 2, 0, 1, this);
                    slots[1] = null;
                    // counters[0] starts at 2719827, and slot 1 is null until the Component[225]
                    // below.
                    counters[0] = 2719827;
                    Archive archive = new Archive(1);
                    // The Archive(1) is passed to CityLogic.openArchive with the "gamelib" path,
                    // and that call's result goes to the constructor taking 76.
                    Component first = new Component(CityLogic.openArchive(Engine.archivePath("gamelib"), archive), 76);
                    slots[0] = first;
                    slots[1] = new Component[225];
                    short variant = CityLogic.getVariant();
                    // Engine.getGame() must return a component with at least ten slots, because
                    // slot 9 is written below.
                    Component game = Engine.getGame();
                    // each variant gets its own extra component in the game's slot 9
                    Component extra;
                    if (6 == variant) {
                        extra = new Component(144);
                    } else if (9 == variant) {
                        extra = new Component(114);
                    } else if (5 == variant) {
                        extra = new Component(120);
                    } else if (11 == variant) {
                        extra = new Component(86);
                    } else if (7 == variant) {
                        extra = new Component(103);
                    } else {
                        extra = null;
                    }
                    // For example, variant 9 stores a new type-114 component, while variant 3, or
                    // any value other than 5, 6, 7, 9 or 11, stores null, so slot 9 never keeps a
                    // component from earlier. These are the same five numbers that type 132
                    // stores.
                    game.slots[9] = null;
                    game.slots[9] = extra;
                    return;
                }
            case 162:
                CityLogic.initArrays((short) 162, 9, 11, 2, this);
                // Types 154 and 162 both use CityLogic.initScreen, but only 154 adds a child, a
                // scroller and registration.
                CityLogic.initScreen(this);
                return;
            case 164:
                CityLogic.initArrays((short) 164, 0, 0, 0, this);
                return;
            case 165:
                CityLogic.initArrays((short) 165, 8, 10, 2, this);
                Engine.initSprite(this);
                flags[4] = -1;
                // flags[4] starts at -1 and flags[7] at 1. There are 8 slots and 10 flags.
                flags[7] = 1;
                return;
            case 167:
                CityLogic.initArrays((short) 167, 6, 9, 4, this);
                CityLogic.initView(this);
                return;
            case 170:
                {
                    CityLogic.initArrays((short) 170, 6, 0, 0, this);
                    // The type-183 child allocates two Component arrays of 8 and 4 entries. link
                    // ties this to the type-82 child in slot 4.
                    Component first = new Component(82);
                    slots[4] = first;
                    Component second = new Component(183);
                    slots[5] = second;
                    CityLogic.link(this, (Component) slots[4]);
                    return;
                }
            case 171:
                CityLogic.initArrays((short) 171, 7, 0, 0, this);
                return;
            case 173:
                CityLogic.initArrays((short) 173, 1, 0, 2, this);
                slots[0] = null;
                // Slot 0 becomes an int[27] of zeros.
                slots[0] = new int[27];
                return;
            case 175:
                CityLogic.initArrays((short) 175, 0, 0, 0, this);
                return;
            case 177:
                CityLogic.initArrays((short) 177, 2, 3, 0, this);
                Engine.initSprite(this);
                return;
            case 178:
                CityLogic.initArrays((short) 178, 13, 0, 2, this);
                slots[1] = null;
                slots[5] = null;
                slots[12] = null;
                slots[9] = null;
                slots[8] = null;
                slots[11] = null;
                slots[7] = null;
                // Each array holds only nulls at first. The two Component[300] arrays in slots 7
                // and 11 are the largest, and Joint[45] fills slot 1.
                slots[1] = new Joint[45];
                slots[5] = new Component[6];
                slots[12] = new Component[4];
                slots[9] = new Component[4];
                slots[8] = new Component[4];
                slots[11] = new Component[300];
                slots[7] = new Component[300];
                Engine.register(this);
                return;
            case 181:
                {
                    CityLogic.initArrays((short) 181, 7, 0, 1, this);
                    // Slot 5 gets a Vector that starts at capacity 0 and grows by 32 elements when
                    // it fills. The other six slots are not written.
                    Vector vector = new Vector<>(0, 32);
                    slots[5] = vector;
                    return;
                }
            case 182:
                {
                    CityLogic.initArrays((short) 182, 4, 0, 0, this);
                    // Archives from the "static", "wap", "wapstatic" and "NULL" paths go to slots
                    // 1, 3, 2 and 0 respectively, not in path order.
                    Archive staticArchive = new Archive(Engine.archivePath("static"), 1);
                    slots[1] = staticArchive;
                    Archive wapArchive = new Archive(Engine.archivePath("wap"), 1);
                    slots[3] = wapArchive;
                    Archive wapStaticArchive = new Archive(Engine.archivePath("wapstatic"), 1);
                    slots[2] = wapStaticArchive;
                    new Archive(Engine.archivePath(""), 1);
                    Archive nullArchive = new Archive(Engine.archivePath("NULL"), 1);
                    slots[0] = nullArchive;
                    return;
                }
            case 183:
                CityLogic.initArrays((short) 183, 2, 0, 1, this);
                slots[0] = null;
                slots[1] = null;
                // Both arrays hold only nulls: 8 entries in slot 0 and 4 in slot 1.
                slots[0] = new Component[8];
                slots[1] = new Component[4];
                return;
            case 184:
                CityLogic.initArrays((short) 184, 0, 0, 0, this);
                return;
            case 185:
                CityLogic.initArrays((short) 185, 0, 0, 0, this);
                return;
            case 186:
                CityLogic.initArrays((short) 186, 0, 0, 0, this);
                return;
            case 189:
                // The slot count of 17 covers slots[16]. flags[4] starts at -1 and flags[7] at 1.
                CityLogic.initArrays((short) 189, 17, 8, 1, this);
                Engine.initSprite(this);
                flags[4] = -1;
                slots[16] = null;
                slots[8] = null;
                slots[7] = null;
                slots[15] = null;
                slots[8] = new Component[9];
                flags[7] = 1;
                slots[7] = new Component[10];
                slots[15] = new Component[10];
                slots[16] = new Component[3];
                return;
            case 190:
                CityLogic.initArrays((short) 190, 3, 1, 1, this);
                Engine.initLabel(this);
                return;
            default:
                // Every code without its own case lands here, including negatives and values above
                // 190. For example, new Component(3) and new Component(191) both pass 191 and get
                // an Archive[12] of nulls in slot 7.
                CityLogic.initArrays((short) 191, 14, 7, 0, this);
                Engine.initSprite(this);
                flags[4] = -1;
                slots[7] = null;
                slots[7] = new Archive[12];
                return;
        }
    }
}
