// Replacement for the analytics service call: kind 6 asks for the app instance id.
package measurement;

import com.google.android.gms.internal.measurement.G_2;

public final class ServiceCall implements Runnable {

    public final ServiceClient client;
    public final AppMetadata metadata;
    public final G_2 receiver;
    public final int kind;

    public ServiceCall(ServiceClient client, AppMetadata metadata, G_2 receiver, int kind) {
        this.client = client;
        this.metadata = metadata;
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 6:
                client.service.call("getAppInstanceId", metadata, receiver);
                return;
        }
    }
}
