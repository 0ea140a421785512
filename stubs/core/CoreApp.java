// Replacement for the SDK's named app instances: created, looked up by name and deleted.
package core;

import java.util.HashMap;

public class CoreApp {

    private static final HashMap<String, CoreApp> APPS = new HashMap<>();

    public final String name;
    private boolean deleted;

    public CoreApp(String name) {
        this.name = name;
        synchronized(APPS) {
            APPS.put(name, this);
        }
    }

    public static CoreApp getInstance(String name) {
        synchronized(APPS) {
            CoreApp app = APPS.get(name);
            if(app == null) {
                throw new IllegalStateException("No app named " + name);
            }
            return app;
        }
    }

    public void delete() {
        synchronized(APPS) {
            // A repeat delete throws here, while FirebaseApp.delete simply returns once the app is
            // deleted.
            if(deleted) {
                throw new IllegalStateException("App " + name + " was deleted");
            }
            deleted = true;
            APPS.remove(name);
        }
    }
}
