// Replacement for the analytics delayed task; scheduledTime is 0 when not scheduled.
package measurement;

public class DelayedRunnable {

    public final Runnable task;
    public long scheduledTime;

    public DelayedRunnable(Runnable task) {
        this.task = task;
    }

    public void execute() {
        task.run();
    }
}
