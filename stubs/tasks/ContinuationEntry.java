// Replacement for the task library's continuation entry: the continuation and the result it completes.
package tasks;

public class ContinuationEntry {

    public final AsyncResultImpl result;
    public final Continuation continuation;

    public ContinuationEntry(AsyncResultImpl result, Continuation continuation) {
        this.result = result;
        this.continuation = continuation;
    }
}
