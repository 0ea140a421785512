// Replacement for a worker's queued task.
package work;

public class QueuedTask {

    public final Runnable action;

    public QueuedTask(Runnable action) {
        this.action = action;
    }
}
