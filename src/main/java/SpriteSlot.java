public class SpriteSlot {
    public Object sprite;
}
