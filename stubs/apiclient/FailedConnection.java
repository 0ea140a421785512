// Stand-in for Play services' failed connection: keeps status and client id.
package apiclient;

import availability.ConnectionStatus;

public class FailedConnection {

    public final ConnectionStatus status;
    public final int clientId;

    public FailedConnection(ConnectionStatus status, int clientId) {
        this.status = status;
        this.clientId = clientId;
    }
}
