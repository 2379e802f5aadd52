public class Track {
    public Track(int id) { }
}
