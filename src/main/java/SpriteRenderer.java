/** The renderer that kinds 107, 108 and 189 hand to the wrappers they build; Engine.startup makes the tab bar's (189). */
public class SpriteRenderer {
}
