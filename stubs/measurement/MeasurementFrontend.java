// Replacement for the analytics frontend: registers queued trigger URIs one at a time.
package measurement;

import component.RuntimeComponent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class MeasurementFrontend extends RuntimeComponent {

    private final ArrayDeque<TriggerUri> triggerQueue = new ArrayDeque<>();
    // The platform's registration is a stand-in: the triggers handed to it are kept here.
    public final List<TriggerUri> registered = new ArrayList<>();
    public boolean registering;
    public int retryLevel;

    public MeasurementFrontend(Object runtime) {
        super(runtime);
    }

    public ArrayDeque<TriggerUri> triggerQueue() {
        return triggerQueue;
    }

    public void processTriggerQueue() {
        checkThread();
        if(!registering && !triggerQueue.isEmpty()) {
            registering = true;
            registered.add(triggerQueue.poll());
        }
    }
}
