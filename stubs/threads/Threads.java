// Replacement for the thread helpers: tells the main thread apart.
package threads;

import android.os.Looper;

public final class Threads {

    public static boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }
}
