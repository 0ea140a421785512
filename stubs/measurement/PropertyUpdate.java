// Replacement for the analytics user property update.
package measurement;

import java.util.Map;

public class PropertyUpdate {

    public final Map.Entry<String, ?> property;
    public final String appId;

    public PropertyUpdate(Map.Entry<String, ?> property, String appId) {
        this.property = property;
        this.appId = appId;
    }
}
