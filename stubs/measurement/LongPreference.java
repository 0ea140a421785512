// Replacement for the analytics long preference: reads its key, 0 when unset.
package measurement;

import android.content.SharedPreferences;

public class LongPreference {

    public final SharedPreferences preferences;
    public final String key;

    public LongPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public long get() {
        return preferences.getLong(key, 0);
    }
}
