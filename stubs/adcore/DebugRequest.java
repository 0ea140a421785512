// Stand-in for a debug request.
package adcore;

import android.content.Context;

public class DebugRequest {

    public Context context;
    public String adUnitId;
    public String debugInfo;
}
