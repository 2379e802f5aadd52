public class Region {
    public byte kind;
    public int left, level, originX, originY, top, type;
    public short value;
    public Region(Region from, int value) { }
}
