// Stand-in for Play services' connection result: keeps code and resolution.
package availability;

import android.app.PendingIntent;

public class ConnectionStatus {

    public final int errorCode;
    public final PendingIntent resolution;

    public ConnectionStatus(int errorCode, PendingIntent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }
}
