// Replacement for the Kotlin null checks: a NullPointerException naming the null value.
package intrinsics;

public final class NullChecks {

    public static void checkNotNull(Object value, String name) {
        if(value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
