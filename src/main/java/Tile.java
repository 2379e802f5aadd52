/**
 * One cached piece of a drawn map: kind 129 (the overview, slots[12]) and kind 156 (the tile layer,
 * slots[1]) each keep a Tile[9] (3 x 3 pieces) that starts empty and is emptied on release. The
 * code reads no member of it.
 */
public class Tile {
}
