// Replacement for the SDK's precondition checks.
package guard;

public final class Guards {

    public static void checkNotNull(Object value) {
        if(value == null) {
            throw new NullPointerException();
        }
    }
}
