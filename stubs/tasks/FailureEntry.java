// Replacement for the task library's failure entry: the listener and the lock it is called under.
package tasks;

public class FailureEntry {

    public final Object lock = new Object();
    public final FailureCallback listener;

    public FailureEntry(FailureCallback listener) {
        this.listener = listener;
    }
}
