public class Element {
    public Element(Component owner, int variant) { }
    public Element(Component owner, byte kind, Region region, int size) { }
    public boolean accepts(int key) { return false; }
    public boolean handles(int time, int delta) { return false; }
    public boolean isPending() { return false; }
    public void refresh() { }
    public boolean handleInput(int event) { return false; }
    public boolean dispatchInput(int event) { return false; }
}
