// Replacement for a task's completion source: a task result that takes an exception too.
package threads;

import tasks.AsyncResultImpl;

public class Completion extends AsyncResultImpl {

    public void setException(Exception exception) {
        setError(exception);
    }
}
