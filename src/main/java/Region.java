/**
 * A lot of the city: originX/originY is its mark cell on the 141x103 grid, left/top the top-left
 * cell of its size x size footprint; type is the lot type (label index), level the built level
 * (0 = nothing built), value its value, kind the owner byte (0 free, 1 owned, 2 shared, 3 blocked,
 * 4 special, 5/6 event regions).
 */
public class Region {
    public byte kind;
    public int left, level, originX, originY, top, type, size = 1;
    public short value;

    public Region(int type, int x, int y) {
        this.type = type;
        this.originX = x;
        this.originY = y;
        this.left = x;
        this.top = y;
    }

    /** A copy of from (value is the copy's start level when from has none). */
    public Region(Region from, int value) {
        if (from == null) {
            level = value;
            return;
        }
        kind = from.kind;
        left = from.left;
        level = from.level;
        originX = from.originX;
        originY = from.originY;
        top = from.top;
        type = from.type;
        size = from.size;
        this.value = from.value;
    }
}
