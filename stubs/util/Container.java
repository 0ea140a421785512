// Replacement for the plugins' value holder; fromCapabilities names a network's transports.
package util;

import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

public class Container {

    private static final int[] TRANSPORTS = {NetworkCapabilities.TRANSPORT_WIFI,
            NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_ETHERNET,
            NetworkCapabilities.TRANSPORT_VPN, NetworkCapabilities.TRANSPORT_BLUETOOTH};
    private static final String[] NAMES = {"wifi", "mobile", "ethernet", "vpn", "bluetooth"};

    public final Object value;

    public Container(Object value) {
        this.value = value;
    }

    public static Container fromCapabilities(NetworkCapabilities capabilities) {
        List<String> types = new ArrayList<>();
        for(int i = 0; capabilities != null && i < TRANSPORTS.length; i++) {
            if(capabilities.hasTransport(TRANSPORTS[i])) {
                types.add(NAMES[i]);
            }
        }
        if(types.isEmpty()) {
            types.add("none");
        }
        return new Container(types);
    }
}
