// Stand-in for Play services' availability: keeps the dialogs it shows.
package availability;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import apiclient.HostFragment;
import apiclient.ResolutionHelper;

public class AvailabilityService {

    public Intent resolution;
    public int shownCode;
    public AlertDialog dialog;

    public Intent getErrorResolution(int errorCode, Activity activity, String tag) {
        return resolution;
    }

    public void showErrorDialog(Activity activity, HostFragment fragment, int errorCode, ResolutionHelper helper) {
        // Only records the code here, whereas Play services shows an error dialog.
        shownCode = errorCode;
    }

    public static void showDialog(Activity activity, AlertDialog dialog, String tag, ResolutionHelper helper) {
        helper.availability.dialog = dialog;
    }
}
