/** Layout of a frame or a menu row: style (major, minor) and the offsets of its entries. */
public class Config {
    public int major, minor;
    public int[] offsets;
}
