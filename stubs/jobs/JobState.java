// Replacement for a job's state: its setup, owner and key.
package jobs;

import util.Container;

public class JobState {

    public final Runnable setup;
    public final Container owner;
    private final Object key;

    public JobState(Runnable setup, Container owner, Object key) {
        this.setup = setup;
        this.owner = owner;
        this.key = key;
    }

    public Object key() {
        return key;
    }
}
