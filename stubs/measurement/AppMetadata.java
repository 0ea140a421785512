// Replacement for the analytics app metadata: the app id and its user properties.
package measurement;

import java.util.HashMap;
import java.util.Map;

public class AppMetadata {

    public final String appId;
    public final Map<String, Object> properties = new HashMap<>();

    public AppMetadata(String appId) {
        this.appId = appId;
    }
}
