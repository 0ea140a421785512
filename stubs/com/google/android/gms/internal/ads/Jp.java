// Stand-in for the player's platform.
package com.google.android.gms.internal.ads;

public class Jp {

    public static final int a = android.os.Build.VERSION.SDK_INT;
}
