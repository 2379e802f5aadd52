/**
 * A tween (the camera move of the world view, kind 55 slots[6], and of the viewport, kind 4
 * slots[9]). content holds the cells int[4] {from column, from row, to column, to row} (set by
 * CityLogic.moveTowardTarget); time runs from start to end and current is the time reached
 * (Engine.stepTween). CityLogic.getTweenX/getTweenY give the pixel offset reached.
 */
public class Block {
    public Component target;
    public Object content;
    public int start, end, current;

    public Block(Component target, int mode) { this.target = target; }
    public Block(int mode) { }
}
