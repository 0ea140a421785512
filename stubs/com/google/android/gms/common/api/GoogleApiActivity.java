// Stand-in for Play services' resolution activity.
package com.google.android.gms.common.api;

import android.app.Activity;

/**
 * Empty here, unlike Play services' activity, which starts resolution in onCreate.
 */
public class GoogleApiActivity extends Activity {
}
