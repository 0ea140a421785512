// Replacement for the analytics metadata action: kind 1 sends app metadata.
package measurement;

public final class MetadataAction implements Runnable {

    public final ServiceClient client;
    public final AppMetadata metadata;
    public final int kind;

    public MetadataAction(ServiceClient client, AppMetadata metadata, int kind) {
        this.client = client;
        this.metadata = metadata;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 1:
                client.service.call("updateMetadata", metadata);
                return;
        }
    }
}
