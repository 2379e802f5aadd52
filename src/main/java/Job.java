public class Job {
    public boolean done;
    public Object result;
    public int state;
    public Job(int state) { this.state = state; }
}
