// Replacement for the task library's failure listener.
package tasks;

public interface FailureCallback {

    void handle(Exception error);
}
