// Stand-in for the billing broadcast manager: keeps the listener.
package billing;

import listeners.UpdateListener;

public class BroadcastManager {

    public UpdateListener listener;
}
