// Stand-in for the connectivity plugin's source of network state.
package connectivity;

import android.net.ConnectivityManager;

public class NetworkSource {

    public final ConnectivityManager manager;

    public NetworkSource(ConnectivityManager manager) {
        this.manager = manager;
    }
}
