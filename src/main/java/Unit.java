public class Unit {
    public Unit(int kind) { }
}
