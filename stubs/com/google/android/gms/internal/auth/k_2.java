// Replacement for the trigger registration callback and the ToStringBuilder holder.
package com.google.android.gms.internal.auth;

import measurement.MeasurementFrontend;
import measurement.MeasurementRuntime;
import measurement.TriggerUri;

public class k_2 {

    public Object D;
    public Object E;
    public Throwable failure;

    public void x(Throwable failure) {
        this.failure = failure;
    }

    public void z() {
        TriggerUri trigger = (TriggerUri)D;
        ((MeasurementRuntime)((MeasurementFrontend)E).runtime).prefs.preferences().edit()
                .putLong("trigger_" + trigger.source, trigger.timestamp).apply();
    }
}
