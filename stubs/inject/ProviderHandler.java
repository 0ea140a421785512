// A handler for a provider, handed in by a caller.
package inject;

public interface ProviderHandler {

    void handle(Provider provider);
}
