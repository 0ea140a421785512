// Replacement for the coroutines' limited dispatch queue: its tasks in order, and the dispatcher it runs on.
package dispatch;

import coroutines.Dispatcher;

import java.util.concurrent.ConcurrentLinkedQueue;

public class LimitedQueue {

    public final Dispatcher dispatcher;
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public LimitedQueue(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void add(Runnable task) {
        tasks.add(task);
    }

    public Runnable nextTask() {
        return tasks.poll();
    }
}
