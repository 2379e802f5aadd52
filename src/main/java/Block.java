public class Block {
    public Component target;
    public Object content;
    public int start, end, current;
    public Block(Component target, int mode) { this.target = target; }
    public Block(int mode) { }
}
