// Stand-in for the ads handlers.
package adcore;

import android.os.Handler;
import android.os.Looper;

public class AdHandlers {

    public static final Handler uiHandler = new Handler(Looper.getMainLooper());
}
