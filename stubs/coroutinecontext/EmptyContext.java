// Replacement for the coroutines' empty context.
package coroutinecontext;

public final class EmptyContext {

    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }
}
