/**
 * A handler a component runs for a while: a sequence of the hub's table (Element(owner, variant),
 * played by the city map, kind 16, for an instruction) or an input handler over a region
 * (Element(owner, kind, region, size), the build handler kind 169 installs in slots[11] and its
 * kind-30 list). Kind 30 keeps them in slots[0] (counters[0] of them in use).
 */
public class Element {
    public final Component owner;
    public final Region region;
    /** A sequence's entry of the hub's table (Sequence[21]): its frames, count and play mode. */
    public final Sequence entry;
    /** Frames a sequence has shown and will show: its count, again for each play mode step. */
    public int elapsed, duration;
    public boolean done;

    public Element(Component owner, int variant) {
        this.owner = owner;
        this.region = null;
        this.entry = ((Sequence[]) ((Component) Engine.getGame().slots[10]).slots[10])[variant];
        this.duration = entry.length * (entry.mode + 1);
    }

    public Element(Component owner, byte kind, Region region, int size) {
        this.owner = owner;
        this.region = region;
        this.entry = null;
        this.duration = 0;
    }

    /** A key code (passed on by Component.accepts): the build handler confirms with 11/-35 and cancels with 13/-36. */
    public boolean accepts(int key) {
        if (region == null || done) {
            return false;
        }
        if (key == 11 || key == -35) {
            confirm();
            return true;
        }
        if (key == 13 || key == -36) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * Runs one frame: a sequence shows its next frame from the table (printed on the owner) and
     * reports true on the frame it completes; a handler never completes.
     */
    public boolean handles(int time, int delta) {
        if (region != null || done) {
            return false;
        }
        Phone.show("frame " + owner.kind + ": " + entry.frames[elapsed % entry.length]);
        elapsed++;
        if (elapsed >= duration) {
            done = true;
            return true;
        }
        return false;
    }

    /** Still running (a sequence before its end, a handler until confirmed or cancelled). */
    public boolean isPending() {
        return !done;
    }

    /** Back to the start: a sequence plays again from 0, a handler is open again. */
    public void refresh() {
        elapsed = 0;
        done = false;
    }

    /** A game action (passed on by Component.handleEvent): fire (5) confirms the build handler. */
    public boolean handleInput(int event) {
        if (region == null || done) {
            return false;
        }
        if (event == 5) {
            confirm();
            return true;
        }
        return false;
    }

    /** The release of an action: the handler keeps the press it took, a sequence none. */
    public boolean dispatchInput(int event) {
        return region != null && !done && event == 5;
    }

    /**
     * Builds one level on the region as the city map's build does (pays, owns, counts) and closes the
     * handler; the owner drops its cached region (slots[9]) and redraws (phase 1): its captions show the lot as it now is.
     */
    private void confirm() {
        Component state = Engine.getState(Engine.getPlayer());
        int money = state.counters[0];
        CityLogic.place((byte) region.type, region.left, region.top, Engine.getPlayer());
        Phone.show("text " + owner.kind + ": level " + region.level + " -" + (money - state.counters[0]) + " count " + state.counters[1]);
        owner.slots[9] = null;
        finish();
    }

    /** Closes the handler: the owner's slot 11 is free again. */
    private void finish() {
        done = true;
        if (owner.slots.length > 11 && owner.slots[11] == this) {
            owner.slots[11] = null;
        }
        owner.phase = 1;
    }
}
