// Replacement for the coroutines' exception handling: hands the error to the thread's uncaught exception handler.
package coroutines;

import coroutinecontext.EmptyContext;

public final class ExceptionHandlers {

    public static void handle(Throwable error, EmptyContext context) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
