/**
 * A command the city state (kind 78) carries out, held in its slots[3] and read each frame by the
 * city map (kind 16). type says what it waits for (30/11/20 the main cursor, 3/15/19 the secondary
 * one, 22 also looks at the region under the cursor), kind what it does (1..28, see kind 16's
 * update); time is the movement left in ms, next the instruction queued after it.
 */
public class Instruction {
    public byte type, kind;
    public int time;
    public Instruction next;

    public Instruction(int type, int kind, int time) {
        this.type = (byte) type;
        this.kind = (byte) kind;
        this.time = time;
    }
}
