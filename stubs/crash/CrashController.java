// Replacement for the crash reporter's controller: flags, internal keys and exception reports.
package crash;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import session.UserMetadata;
import settings.SettingsProvider;
import support.KeyWriter;

public class CrashController {

    public final UserMetadata metadata;
    public final SettingsProvider settingsProvider;
    private final SharedPreferences preferences;
    private final KeyWriter internalKeys;

    public CrashController(UserMetadata metadata, SharedPreferences preferences, SettingsProvider settingsProvider) {
        this.metadata = metadata;
        this.preferences = preferences;
        this.settingsProvider = settingsProvider;
        this.internalKeys = new KeyWriter(metadata, true);
    }

    public void writeFlag(String name, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        if(value == null) {
            editor.remove(name);
        } else {
            editor.putBoolean(name, value);
        }
        editor.commit();
    }

    public void setInternalKey(String key, String value) {
        internalKeys.setKey(key, value);
    }

    public void handleException(SettingsProvider settings, Thread thread, Throwable error, boolean onDemand) {
        Map<String, String> report = new HashMap<>();
        report.put("thread", thread.getName());
        report.put("exception", Log.getStackTraceString(error));
        report.put("onDemand", String.valueOf(onDemand));
        metadata.store.writeReport(metadata.sessionId, report);
    }
}
