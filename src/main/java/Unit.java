import java.util.Vector;

/** The queue of the regions of one type inside a region list (kind 146 slots[2..8]). */
public class Unit {
    public int type;
    public Vector<Region> regions = new Vector<Region>();
    public Unit(int type) { this.type = type; }
}
