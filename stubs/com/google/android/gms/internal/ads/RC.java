// Stand-in for a message builder.
package com.google.android.gms.internal.ads;

public class RC {

    public final Object E;

    public RC(Object message) {
        E = message;
    }

    public void d() {
    }

    public Object b() {
        return E;
    }
}
