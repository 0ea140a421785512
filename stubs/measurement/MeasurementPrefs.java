// Replacement for the analytics preferences, in SharedPreferences.
package measurement;

import android.content.SharedPreferences;
import android.util.SparseArray;

import component.RuntimeComponent;

import java.util.Map;

public class MeasurementPrefs extends RuntimeComponent {

    private final SharedPreferences preferences;
    public final LongPreference sessionId;

    public MeasurementPrefs(Object runtime, SharedPreferences preferences) {
        super(runtime);
        this.preferences = preferences;
        this.sessionId = new LongPreference(preferences, "session_id");
    }

    public SharedPreferences preferences() {
        return preferences;
    }

    public Consent consent() {
        return new Consent();
    }

    public boolean isSessionTimedOut(long now) {
        return now - preferences.getLong("last_pause_time", 0) > preferences.getLong("session_timeout", 1800000);
    }

    public SparseArray<Long> triggerTimestamps() {
        SparseArray<Long> timestamps = new SparseArray<>();
        for(Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if(entry.getKey().startsWith("trigger_")) {
                timestamps.put(Integer.parseInt(entry.getKey().substring(8)), (Long)entry.getValue());
            }
        }
        return timestamps;
    }

    public final class Consent {

        public boolean isGranted(ConsentType type) {
            return preferences.getBoolean("consent_" + type, true);
        }
    }
}
