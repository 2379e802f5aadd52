/**
 * A cell cursor on the 141x103 tile grid (the area scope, the iso frame, markers). centerX and
 * centerY are the current column and row; target is a pending destination (int[]{column, row})
 * or null; state 0 idle, 1 moving, 2 on a region; region is the region under it; limit and scale
 * hold its top and left (set on reaching it, never read); anchor is the component the scope belongs to.
 */
public class Scope {
    public Component anchor;
    public int centerX, centerY, limit, mode, scale, state;
    public Region region;
    public Object target;
    public Scope(Component anchor, int mode) { this.anchor = anchor; this.mode = mode; }
    public Scope(int mode) { this.mode = mode; }
}
