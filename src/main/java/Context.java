public class Context {
    public Component primary, secondary;
    public Context(int mode) { }
}
