// Stand-in for a byte string.
package com.google.android.gms.internal.ads;

public class EC extends CC {

    public static final EC E = new EC(new byte[0]);

    public final byte[] bytes;

    public EC(byte[] bytes) {
        this.bytes = bytes;
    }
}
