/**
 * A layer drawn over every screen (hub slot 12: types 0, 3 and 2). The screen manager runs it when
 * its items are created, applies it to each opening screen and releases it on a level change.
 */
public class Overlay {
    public int type;
    /** Whether its content is loaded (run) and not yet released. */
    public boolean loaded;
    /** How many screens it has been applied to since it was loaded. */
    public int applied;

    public Overlay(int type) { this.type = type; }

    public void release() { loaded = false; applied = 0; }

    public void run() { loaded = true; }

    /** Applies the overlay to the screen that is opening; only a loaded overlay draws. */
    public void runState() {
        if (loaded) {
            applied++;
        }
    }
}
