// Stand-in for the connectivity plugin's receiver: the events sink and the network source.
package connectivity;

import messaging.Sink;

public class ConnectivityReceiver {

    public final Sink events;
    public final NetworkSource source;

    public ConnectivityReceiver(Sink events, NetworkSource source) {
        this.events = events;
        this.source = source;
    }
}
