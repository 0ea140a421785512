// Replacement for the analytics DMA consent, serialized as "source:settings".
package measurement;

public class DmaConsent {

    public final Integer source;
    public final String serialized;

    public DmaConsent(Integer source, String settings) {
        this.source = source;
        this.serialized = source == null ? null : source + ":" + settings;
    }

    public static DmaConsent parse(String serialized) {
        if(serialized == null) {
            return new DmaConsent(null, null);
        }
        int colon = serialized.indexOf(':');
        return new DmaConsent(Integer.valueOf(serialized.substring(0, colon)), serialized.substring(colon + 1));
    }
}
