// Stand-in for Play services' lifecycle fragment: keeps what it starts.
package apiclient;

import android.app.Activity;
import android.content.Intent;

public class HostFragment {

    public final Activity activity;
    public Intent intent;
    public int requestCode;

    public HostFragment(Activity activity) {
        this.activity = activity;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        this.intent = intent;
        this.requestCode = requestCode;
    }
}
