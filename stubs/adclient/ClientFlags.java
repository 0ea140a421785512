// Stand-in for the ads flags.
package adclient;

import java.util.HashMap;

public class ClientFlags {

    public static final ClientFlags instance = new ClientFlags();

    public final HashMap<Object, Object> flags = new HashMap<>();
}
