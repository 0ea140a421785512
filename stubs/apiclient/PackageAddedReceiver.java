// Stand-in for Play services' package receiver: keeps its context.
package apiclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.vj;

public class PackageAddedReceiver extends BroadcastReceiver {

    public Context context;

    public PackageAddedReceiver(vj listener) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
