// Replacement for Play services' update check: a services install session means updating.
package availability;

import android.content.Context;

public final class PackageState {

    public static boolean isUpdating(Context context) {
        return context.getPackageManager().getPackageInstaller().getAllSessions().stream()
                .anyMatch(session -> "com.google.android.gms".equals(session.getAppPackageName()));
    }
}
