// Stand-in for the app's base activity.
package ui;

import android.app.Activity;

public class BaseActivity extends Activity {
}
