package worker;

/**
 * A unit of work handed to an executor or a thread: run() does the subclass's perform().
 */
public abstract class WorkItem implements Runnable {
    /**
     * The number the subclass passes up (ShutdownTask passes 1); kept for executors that order
     * their work, nothing here reads it.
     */
    public final int priority;

    protected WorkItem(int priority) {
        this.priority = priority;
    }

    /** The work itself. */
    public abstract void perform();

    @Override
    public final void run() {
        perform();
    }
}
