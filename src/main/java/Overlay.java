public class Overlay {
    public Overlay(int kind) { }
    public void release() { }
    public void run() { }
    public void runState() { }
}
