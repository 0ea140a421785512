// Stand-in for Play services' API manager: keeps the failure it handled.
package apiclient;

import android.os.Handler;
import android.os.Looper;

import availability.ConnectionStatus;

public class ApiManager {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public FailedConnection failure;

    public void handleFailure(ConnectionStatus status, int clientId) {
        failure = new FailedConnection(status, clientId);
    }
}
