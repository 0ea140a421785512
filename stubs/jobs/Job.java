// Replacement for a job: its published state and update callback.
package jobs;

public class Job {

    public JobState state;
    public final Runnable onUpdate;

    public Job(Runnable onUpdate) {
        this.onUpdate = onUpdate;
    }
}
