// Stand-in for WorkManager's constraint tracking worker: keeps its lock, constraints-changed flag and future.
package androidx.work.impl.workers;

import app.tasks2.WorkFuture;

public class ConstraintTrackingWorker {

    public final Object J = new Object();
    public volatile boolean K;
    public final WorkFuture L = new WorkFuture();
}
