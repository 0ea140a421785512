// Replacement for a transport: its delivery context.
package delivery;

public class TransportHandle {

    public final DeliveryContext context;

    public TransportHandle(DeliveryContext context) {
        this.context = context;
    }
}
