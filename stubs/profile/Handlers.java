// Replacement for the profile installer's handler factory.
package profile;

import android.os.Handler;
import android.os.Looper;

public final class Handlers {

    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
