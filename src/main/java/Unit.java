/** A place holder in a region list (kind 146 slots[2..8]), built with a region type it does not keep. */
public class Unit {
    public Unit(int type) { }
}
