/**
 * A background job of the city state (kind 78 slots[1..2]): state 1 means running, done that its
 * result is there.
 */
public class Job {
    public boolean done;
    public Object result;
    public int state;
    public Job(int state) { this.state = state; }
}
