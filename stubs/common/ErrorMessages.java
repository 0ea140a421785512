// Replacement for Play services' error texts: only code 18's is used.
package common;

import android.content.Context;

public final class ErrorMessages {

    public static String getMessage(Context context, int errorCode) {
        return errorCode == 18 ? "Google Play services is updating." : null;
    }
}
