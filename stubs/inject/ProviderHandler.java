// Stand-in for the component provider handler that a caller hands in.
package inject;

public interface ProviderHandler {

    void handle(Provider provider);
}
