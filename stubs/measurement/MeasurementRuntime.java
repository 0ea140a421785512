// Replacement for the analytics runtime: holds its components and worker.
package measurement;

import android.content.Context;

import component.RuntimeComponent;

import java.time.Clock;

public class MeasurementRuntime {

    public final String appId;
    public final Worker worker;
    public final Clock clock = Clock.systemUTC();
    public final Logger logger = new Logger();
    public final SessionHelper sessionHelper = new SessionHelper(this);
    public final MeasurementPrefs prefs;
    public final MeasurementUtils utils = new MeasurementUtils(this);
    private final ServiceClient client = new ServiceClient(this);

    public MeasurementRuntime(Context context, Worker worker) {
        this.appId = context.getPackageName();
        this.worker = worker;
        this.prefs = new MeasurementPrefs(this, context.getSharedPreferences("measurement.prefs", Context.MODE_PRIVATE));
        sessionHelper.initialized = prefs.initialized = utils.initialized = client.initialized = true;
    }

    public ServiceClient serviceClient() {
        return client;
    }

    public static void requireReady(Logger logger) {
        requireInitialized(logger);
    }

    public static void requireActive(SessionHelper sessionHelper) {
        requireInitialized(sessionHelper);
    }

    public static void requireInitialized(Object component) {
        if(component == null) {
            throw new IllegalStateException("Component not created");
        }
        if(component instanceof RuntimeComponent) {
            ((RuntimeComponent)component).checkInitialized();
        }
    }
}
