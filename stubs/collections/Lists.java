// Replacement for the Kotlin list builder.
package collections;

import java.util.Arrays;
import java.util.List;

public final class Lists {

    public static List<Object> of(Object... values) {
        return Arrays.asList(values);
    }
}
