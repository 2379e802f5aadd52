/** The hub's dispatcher (hub slot 11): a queue of events that Main.frame takes; primary and secondary keep the screen manager and its helper. */
public class Context {
    public Component primary, secondary;
    /** Events sent to this dispatcher and not yet taken, oldest first. */
    private int[] pending = new int[8];
    private int count;

    public Context(int mode) { }

    /** Queues an event (for example -54 level loaded, -55 boot done). */
    public void post(int event) {
        if (count == pending.length) {
            int[] grown = new int[count * 2];
            System.arraycopy(pending, 0, grown, 0, count);
            pending = grown;
        }
        pending[count++] = event;
    }

    /** Whether an event is waiting. */
    public boolean hasPending() { return count > 0; }

    /** Takes the oldest waiting event (0 when none). */
    public int take() {
        if (count == 0) {
            return 0;
        }
        int event = pending[0];
        System.arraycopy(pending, 1, pending, 0, --count);
        return event;
    }
}
