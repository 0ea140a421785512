// Stand-in for a byte string.
package com.google.android.gms.internal.ads;

public class EC {

    public final byte[] bytes;

    public EC(byte[] bytes) {
        this.bytes = bytes;
    }
}
