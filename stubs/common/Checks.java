// Replacement for Play services' preconditions: throws on null or empty.
package common;

import java.util.Objects;

public final class Checks {

    public static void checkNotNull(Object value) {
        Objects.requireNonNull(value);
    }

    public static void checkNotEmpty(String value) {
        if(value == null || value.isEmpty()) {
            throw new IllegalArgumentException();
        }
    }
}
