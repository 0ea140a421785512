// Replacement for the analytics trigger URI: the URI, its source and its timestamp.
package measurement;

public class TriggerUri {

    public final String uri;
    public final int source;
    public final long timestamp;

    public TriggerUri(String uri, int source, long timestamp) {
        this.uri = uri;
        this.source = source;
        this.timestamp = timestamp;
    }
}
