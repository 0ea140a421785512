// Stand-in for the debug signals: tryHandle gives accepts.
package adcore;

import android.content.Context;

public class DebugSignals {

    public boolean accepts;
    public String shown;

    public boolean tryHandle(Context context, String adUnitId, String debugInfo) {
        return accepts;
    }

    public void show(Context context, String adUnitId, String debugInfo) {
        shown = debugInfo;
    }
}
