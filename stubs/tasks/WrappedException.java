// Replacement for the task library's wrapper of a checked error.
package tasks;

public class WrappedException extends RuntimeException {

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
