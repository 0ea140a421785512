// Replacement for the analytics service connection.
package measurement;

public class ServiceConnection {

    public final ServiceClient client;
    public boolean connecting;

    public ServiceConnection(ServiceClient client) {
        this.client = client;
    }
}
