public class Sequence {
    public int id;
    public boolean enabled;
    public Sequence(int id) { this.id = id; }
}
