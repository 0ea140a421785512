// Replacement for the task library's result view: the error it failed with.
package tasks;

public interface AsyncResult {

    Exception getError();
}
