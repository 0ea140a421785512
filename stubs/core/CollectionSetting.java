// Replacement for the data collection setting carried by an event.
package core;

public class CollectionSetting {

    public final boolean enabled;

    public CollectionSetting(boolean enabled) {
        this.enabled = enabled;
    }
}
