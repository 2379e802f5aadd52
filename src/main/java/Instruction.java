public class Instruction {
    public byte type;
}
