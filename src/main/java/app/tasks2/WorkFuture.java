// A settable future: set once with a value or a cancellation, or made to follow another.
package app.tasks2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Only the first of set, cancel or a finished setFuture takes effect; later ones return false or
 * are dropped. There is no failed state: get returns the stored value or throws
 * CancellationException.
 */
public class WorkFuture implements Future<Object> {

    private final CountDownLatch latch = new CountDownLatch(1);
    /**
     * Callbacks from futures following this one; each runs once, on the completing thread.
     */
    private final List<Runnable> listeners = new ArrayList<>();
    private Object value;
    private boolean cancelled;

    public boolean set(Object value) {
        return complete(value, false);
    }

    // Completes this the way source completes, once it does.
    public void setFuture(WorkFuture source) {
        synchronized(source) {
            if(!source.isDone()) {
                // Added under source's lock, so source cannot finish between the check and the
                // add; once fired, source is done and the second pass copies its outcome.
                source.listeners.add(() -> setFuture(source));
                return;
            }
        }
        // Dropped if this already has an outcome.
        complete(source.value, source.cancelled);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The interrupt flag is ignored.
        return complete(null, true);
    }

    @Override
    public boolean isCancelled() {
        return isDone() && cancelled;
    }

    @Override
    public boolean isDone() {
        return latch.getCount() == 0;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        latch.await();
        return outcome();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if(!latch.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return outcome();
    }

    private Object outcome() {
        if(cancelled) {
            throw new CancellationException();
        }
        return value;
    }

    private boolean complete(Object value, boolean cancelled) {
        synchronized(this) {
            if(isDone()) {
                return false;
            }
            // Set before countDown so threads released by the latch see the outcome.
            this.value = value;
            this.cancelled = cancelled;
            latch.countDown();
        }
        // No listener is added once done, so the list is read outside the lock.
        for(Runnable listener : listeners) {
            // A throwing listener skips the rest and propagates out of set or cancel after
            // completion.
            listener.run();
        }
        return true;
    }
}
