// Replacement for the forced sender: the transport it sends through.
package transport;

import delivery.TransportHandle;

public class Sender {

    public final TransportHandle transport;

    public Sender(TransportHandle transport) {
        this.transport = transport;
    }
}
