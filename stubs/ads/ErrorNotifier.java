// Stand-in for the ads SDK's error notifier: the web view it notifies.
package ads;

import com.google.android.gms.internal.ads.Yb;

public class ErrorNotifier {

    public final Yb view;

    public ErrorNotifier(Yb view) {
        this.view = view;
    }
}
