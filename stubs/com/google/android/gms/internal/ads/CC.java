// Stand-in for a byte string.
package com.google.android.gms.internal.ads;

public class CC {
}
