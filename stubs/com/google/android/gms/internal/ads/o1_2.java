// Stand-in for the ads SDK's font holder: keeps the typeface it is given.
package com.google.android.gms.internal.ads;

import android.graphics.Typeface;

public class o1_2 {

    public Typeface typeface;

    public void b(Typeface typeface) {
        this.typeface = typeface;
    }
}
