// Replacement for a task's completion source: keeps the result or the exception.
package threads;

public class Completion {

    public Object result;
    public Exception exception;

    public void setResult(Object result) {
        this.result = result;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
