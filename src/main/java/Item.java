/** One drawn cell of the level-slot picker (kind 14): the byte row of its current variant and its place. */
public class Item {
    public byte[] cell;
    public int x, y, width, height;

    public Item(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
