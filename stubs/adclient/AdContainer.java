// Stand-in for the ads container.
package adclient;

import android.view.ViewGroup;

public class AdContainer {

    public ViewGroup layout;
}
