// Replacement for the crash reporter's key writer: marks changed keys and queues one disk write.
package support;

import app.tasks.ActionTask;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import session.UserMetadata;
import storage.KeyValues;

public class KeyWriter {

    public final AtomicReference<Runnable> pendingWrite = new AtomicReference<>();
    public final AtomicMarkableReference<KeyValues> keys = new AtomicMarkableReference<>(new KeyValues(), false);
    public final UserMetadata metadata;
    public final boolean isInternal;

    public KeyWriter(UserMetadata metadata, boolean isInternal) {
        this.metadata = metadata;
        this.isInternal = isInternal;
    }

    public void setKey(String key, String value) {
        synchronized(this) {
            KeyValues values = keys.getReference();
            synchronized(values) {
                // Only the value is truncated here and any number of keys is kept, unlike the
                // crash reporter, which also trims keys and caps their count.
                values.entries.put(key, KeyValues.truncate(value, 1024));
            }
            keys.set(values, true);
        }
        Runnable write = new ActionTask(this, 6);
        if(pendingWrite.compareAndSet(null, write)) {
            metadata.workers.diskWrite.submit(write);
        }
    }
}
