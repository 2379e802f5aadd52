public class Config {
    public int major, minor;
    public int[] offsets;
}
