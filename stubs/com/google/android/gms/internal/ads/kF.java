// Stand-in for the ads player.
package com.google.android.gms.internal.ads;

public class kF {

    public final Internals D = new Internals();

    public static class Internals {

        public bG q;
    }
}
