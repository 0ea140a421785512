// Replacement for the analytics component base: belongs to a runtime.
package component;

import measurement.MeasurementRuntime;

public class RuntimeComponent {

    public final Object runtime;
    public boolean initialized;

    public RuntimeComponent(Object runtime) {
        this.runtime = runtime;
    }

    public void checkThread() {
        ((MeasurementRuntime)runtime).worker.checkThread();
    }

    public void checkInitialized() {
        if(!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
