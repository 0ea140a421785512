// Replacement for the analytics worker owner: ready while the worker thread runs.
package measurement;

public class WorkerComponent {

    private final Worker worker;

    public WorkerComponent(Worker worker) {
        this.worker = worker;
    }

    public Worker worker() {
        return worker;
    }

    public void checkReady() {
        if(!worker.handler.getLooper().getThread().isAlive()) {
            throw new IllegalStateException("Worker not running");
        }
    }
}
