public class Pointer {
    public boolean hidden;
    public int column, row;
}
