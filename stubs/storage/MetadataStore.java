// Replacement for the crash reporter's metadata store: writes files under its folder, one folder per session id.
package storage;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public class MetadataStore {

    public final File directory;

    public MetadataStore(File directory) {
        this.directory = directory;
    }

    public void writeUserId(String sessionId, String userId) {
        write(sessionId, "user-data", Collections.singletonMap("userId", userId));
    }

    public void writeKeys(String sessionId, Map<String, String> keys, boolean isInternal) {
        write(sessionId, isInternal ? "internal-keys" : "keys", keys);
    }

    public void writeReport(String sessionId, Map<String, String> report) {
        write(sessionId, "report", report);
    }

    private void write(String sessionId, String name, Map<String, String> values) {
        File folder = new File(directory, sessionId);
        folder.mkdirs();
        try {
            Files.writeString(new File(folder, name).toPath(), new JSONObject(values).toString());
        } catch(IOException e) {
            Log.w("MetadataStore", "Could not write " + name, e);
        }
    }
}
