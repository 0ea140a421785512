// Replacement for a thread's configuration: priority and StrictMode policy.
package threads;

import android.os.StrictMode;

public class ThreadConfig {

    public final int priority;
    public final StrictMode.ThreadPolicy policy;

    public ThreadConfig(int priority, StrictMode.ThreadPolicy policy) {
        this.priority = priority;
        this.policy = policy;
    }
}
