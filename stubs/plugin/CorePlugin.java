// Stand-in for the Flutter core plugin: its cache.
package plugin;

import java.util.HashMap;

public class CorePlugin {

    public static final HashMap<String, Object> cache = new HashMap<>();
}
