// Replacement for the crash reporter's custom keys.
package storage;

import java.util.HashMap;
import java.util.Map;

public class KeyValues {

    public final Map<String, String> entries = new HashMap<>();

    public static String truncate(String value, int maxLength) {
        return value != null && value.length() > maxLength ? value.substring(0, maxLength) : value;
    }
}
