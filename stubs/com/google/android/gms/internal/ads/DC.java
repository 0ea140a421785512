// Stand-in for a byte output.
package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;

public class DC extends ByteArrayOutputStream {

    public EC a() {
        return new EC(toByteArray());
    }
}
