// Stand-in for the data transport runtime: its uploader.
package delivery;

public class DeliveryRuntime {

    private static final DeliveryRuntime INSTANCE = new DeliveryRuntime();

    public final Uploader uploader = new Uploader();

    public static DeliveryRuntime getInstance() {
        // Never fails here, while TransportRuntime.getInstance throws IllegalStateException until
        // initialize has run.
        return INSTANCE;
    }
}
