// Stand-in for a media period.
package com.google.android.gms.internal.ads;

public class zH {
}
