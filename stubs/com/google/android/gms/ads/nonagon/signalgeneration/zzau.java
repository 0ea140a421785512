// Stand-in for the signal generator.
package com.google.android.gms.ads.nonagon.signalgeneration;

import com.google.android.gms.internal.ads.Ok;

public class zzau {

    public Ok[] signals;

    public static void zzH(zzau generator, Ok[] signals) {
        generator.signals = signals;
    }
}
