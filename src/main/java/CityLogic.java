import java.util.Vector;

public class CityLogic extends CityLogicA {
    /** Drawing surface that the frame of kind 4 invalidates; the start sets it. */
    public static Object canvas;
    /** The registry root (kind 181) under the three names the pieces use for it. */
    public static Component registry, root, rootComponent;
    /** Key-frame buffer of kind 190: two rectangles of four values. */
    public static int[] scratch = new int[8];
}
