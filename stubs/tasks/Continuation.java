// Replacement for the task library's continuation: the caller's step after a result.
package tasks;

public interface Continuation {

    Object apply(AsyncResult result) throws Exception;
}
