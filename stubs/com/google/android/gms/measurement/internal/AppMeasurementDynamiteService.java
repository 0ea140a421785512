// Replacement for the analytics dynamite service: holds the runtime in D.
package com.google.android.gms.measurement.internal;

import measurement.MeasurementRuntime;

public class AppMeasurementDynamiteService {

    public final MeasurementRuntime D;

    public AppMeasurementDynamiteService(MeasurementRuntime runtime) {
        this.D = runtime;
    }
}
