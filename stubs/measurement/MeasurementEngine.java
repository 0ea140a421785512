// Replacement for the analytics engine: keeps apps and user properties.
package measurement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeasurementEngine extends WorkerComponent {

    public Map<String, AppMetadata> apps;
    public List<Runnable> pendingTasks;

    public MeasurementEngine(Worker worker) {
        super(worker);
    }

    public void ensureInitialized() {
        checkReady();
    }

    // Opens the app store on first use.
    public void prepare() {
        worker().checkThread();
        if(apps == null) {
            apps = new HashMap<>();
        }
    }

    public AppMetadata findAppMetadata(String appId) {
        prepare();
        return apps.get(appId);
    }

    public void setProperty(PropertyUpdate update, AppMetadata metadata) {
        metadata.properties.put(update.property.getKey(), update.property.getValue());
    }

    public void removeProperty(PropertyUpdate update, AppMetadata metadata) {
        metadata.properties.remove(update.property.getKey());
    }

    public void resetData(AppMetadata metadata) {
        AppMetadata stored = findAppMetadata(metadata.appId);
        if(stored != null) {
            stored.properties.clear();
        }
    }

    public void reinitialize(AppMetadata metadata) {
        prepare();
        apps.put(metadata.appId, metadata);
    }

    public void processPendingTasks() {
        worker().checkThread();
        List<Runnable> tasks = pendingTasks;
        pendingTasks = null;
        if(tasks != null) {
            tasks.forEach(Runnable::run);
        }
    }
}
