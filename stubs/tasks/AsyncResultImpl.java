// Replacement for the task library's result: completes once, keeping its result, error or cancellation.
package tasks;

public class AsyncResultImpl implements AsyncResult {

    public volatile boolean complete;
    public volatile boolean canceled;
    public volatile Object result;
    private volatile Exception error;

    @Override
    public Exception getError() {
        return error;
    }

    public synchronized void setResult(Object result) {
        finish();
        this.result = result;
    }

    public synchronized void setError(Exception error) {
        finish();
        this.error = error;
    }

    public synchronized void setCanceled() {
        finish();
        this.canceled = true;
    }

    /**
     * Completing calls no listeners here, unlike the task library's result, which notifies them.
     */
    private void finish() {
        if(complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
    }
}
