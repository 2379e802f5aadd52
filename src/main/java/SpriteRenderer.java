/** The renderer that kinds 107, 108 and 149 hand to the wrappers they build; used only as a type. */
public class SpriteRenderer {
}
