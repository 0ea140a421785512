// Stand-in for the app's panel view: an update lays it out and draws it again.
package ui;

import android.content.Context;
import android.view.View;

public class Panel extends View {

    public Panel(Context context) {
        super(context);
    }

    public static void update(Panel panel) {
        panel.requestLayout();
        panel.invalidate();
    }
}
