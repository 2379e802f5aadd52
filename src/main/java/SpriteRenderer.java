public class SpriteRenderer {
}
