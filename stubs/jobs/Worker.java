// Replacement for the job worker: its queue and the task it is running.
package jobs;

import java.util.ArrayList;

import work.QueuedTask;

public class Worker {

    public final ArrayList<QueuedTask> queue = new ArrayList<>();
    public QueuedTask current;

    public boolean isActive() {
        return current != null;
    }
}
