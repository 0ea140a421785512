// Replacement for the analytics service action: kind 1 sends the stored DMA consent.
package measurement;

public final class ServiceAction implements Runnable {

    public final ServiceClient client;
    public final int kind;

    public ServiceAction(ServiceClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 1:
                MeasurementPrefs prefs = ((MeasurementRuntime)client.runtime).prefs;
                client.service.call("setDmaConsent", prefs.preferences().getString("dma_consent_settings", null));
                return;
        }
    }
}
