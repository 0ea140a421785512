// Stand-in for the loaded callback.
package measurement;

import java.util.List;

public class EngineLoadedCallback {

    public final List loaded;

    public EngineLoadedCallback(Object factory, List loaded, long startTime, Object loader, Object engine) {
        this.loaded = loaded;
    }
}
