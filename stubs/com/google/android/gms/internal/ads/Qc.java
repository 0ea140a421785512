// Stand-in for the image store.
package com.google.android.gms.internal.ads;

public class Qc {

    public final Object h = new Object();
    public final RC a = new RC(new uE());
}
