// Replacement for a deferred component provider: a handler waits until the provider is given.
package components;

import inject.Provider;
import inject.ProviderHandler;

public class DeferredProvider {

    public static final Provider EMPTY = () -> null;

    public Provider delegate = EMPTY;
    public ProviderHandler handler;

    public DeferredProvider(ProviderHandler handler) {
        this.handler = handler;
    }
}
