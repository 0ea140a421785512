// Stand-in for a piece of work that is run through its serial executor.
package scheduling;

import executors.SerialExecutor;

public class ScheduledWork {

    public final SerialExecutor executor;
    public final Runnable task;

    public ScheduledWork(SerialExecutor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }
}
