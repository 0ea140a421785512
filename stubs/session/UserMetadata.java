// Replacement for the crash reporter's user metadata: the user id, marked while unwritten.
package session;

import exec.Workers;

import java.util.concurrent.atomic.AtomicMarkableReference;

import storage.MetadataStore;

public class UserMetadata {

    public final AtomicMarkableReference<String> userId = new AtomicMarkableReference<>(null, false);
    public final String sessionId;
    public final MetadataStore store;
    public final Workers workers;

    public UserMetadata(String sessionId, MetadataStore store, Workers workers) {
        this.sessionId = sessionId;
        this.store = store;
        this.workers = workers;
    }
}
