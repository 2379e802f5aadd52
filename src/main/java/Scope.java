public class Scope {
    public Component anchor;
    public int centerX, centerY, limit, mode, scale, state;
    public Region region;
    public Object target;
    public Scope(Component anchor, int mode) { this.anchor = anchor; this.mode = mode; }
    public Scope(int mode) { this.mode = mode; }
}
