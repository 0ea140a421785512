// Stand-in for the ads flag keys.
package com.google.android.gms.internal.ads;

public class E7 {

    public static final B7 w7 = new B7();
    public static final B7 y7 = new B7();
    public static final B7 c = new B7();
}
