// Replacement for the analytics engine service: holds the engine in D.
package com.google.android.gms.measurement.internal;

import measurement.MeasurementEngine;

public class zzjc {

    public final MeasurementEngine D;

    public zzjc(MeasurementEngine engine) {
        this.D = engine;
    }
}
