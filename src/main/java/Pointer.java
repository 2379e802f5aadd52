/** A cursor position on the 141x103 grid; hidden, or a column or row of -1, means no position. */
public class Pointer {
    public boolean hidden;
    public int column, row;

    public Pointer(boolean hidden, int column, int row) {
        this.hidden = hidden;
        this.column = column;
        this.row = row;
    }
}
