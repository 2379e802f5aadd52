/**
 * One entry of the table in hub slot 10 (Sequence[21], built by kind 35's runState): a setting that
 * kind 63 reads through {@link #enabled} (entry 18 enables confirm and cancel) with the four frame
 * values and play mode that CityLogic.initSequence gives it. The entry is stored at its id.
 */
public class Sequence {
    /** Slot of the entry in the table (0..20), set by CityLogic.initSequence. */
    public int id;
    /** Whether the setting is on; initSequence turns it on. */
    public boolean enabled;
    /** Frame values, length of them, and the play mode (0..3). */
    public int[] frames;
    public int length;
    public int mode;

    public Sequence(int group) {
    }
}
