// Replacement for the billing logger: logs a warning.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class p0_2 {

    public static void g(String tag, String message) {
        Log.w(tag, message);
    }
}
