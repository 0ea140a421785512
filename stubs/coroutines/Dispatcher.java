// Replacement for the coroutines' dispatcher: the caller's choice of where a task runs.
package coroutines;

public interface Dispatcher {

    default boolean needsDispatch() {
        return true;
    }

    void dispatch(Object context, Runnable task);
}
