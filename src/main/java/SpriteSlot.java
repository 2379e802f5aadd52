/** One sprite of a bundle (kind 138 slots[0], SpriteSlot[40]); sprite is the loaded image or null. */
public class SpriteSlot {
    public Object sprite;
}
