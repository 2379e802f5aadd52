/** A sound track of the stage (kind 64); the track player (kind 147) plays entry 0. */
public class Track {
    public Track(int id) { }
}
