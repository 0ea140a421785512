// Replacement for the analytics service client: calls the service, or keeps them pending.
package measurement;

import android.os.SystemClock;

import component.RuntimeComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ServiceClient extends RuntimeComponent {

    public final List<Runnable> pending = new ArrayList<>();
    public RemoteService service;
    public ExecutorService executor;
    // Whether the remote service takes consent-only calls and can be bound: the host's answers.
    public boolean remoteCapable;
    public boolean remoteAvailable;
    public long idleTimeoutAt;

    public ServiceClient(Object runtime) {
        super(runtime);
    }

    public boolean isRemoteCapable() {
        return remoteCapable;
    }

    public boolean isRemoteAvailable() {
        return remoteAvailable;
    }

    public boolean isConnected() {
        return service != null;
    }

    public AppMetadata getAppMetadata(boolean forService) {
        return new AppMetadata(((MeasurementRuntime)runtime).appId);
    }

    public void runOnService(Runnable call) {
        checkThread();
        if(isConnected()) {
            call.run();
        } else {
            pending.add(call);
        }
    }

    public void runPendingTasks() {
        checkThread();
        List<Runnable> calls = new ArrayList<>(pending);
        pending.clear();
        calls.forEach(Runnable::run);
    }

    public void scheduleTimeout() {
        idleTimeoutAt = SystemClock.elapsedRealtime() + 60000;
    }
}
