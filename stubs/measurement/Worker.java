// Replacement for the analytics worker: runs posted work on its Looper.
package measurement;

import android.os.Handler;
import android.os.Looper;

public class Worker {

    public final Handler handler;

    public Worker(Looper looper) {
        this.handler = new Handler(looper);
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void checkThread() {
        if(!handler.getLooper().isCurrentThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
