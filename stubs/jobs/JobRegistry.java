// Replacement for the job registry: pending and active jobs and jobs by key.
package jobs;

import java.util.HashMap;
import java.util.HashSet;

public class JobRegistry {

    public final HashSet<Job> pending = new HashSet<>();
    public final HashSet<Job> active = new HashSet<>();
    public final HashMap<Object, Job> byKey = new HashMap<>();

    public void update(Job job) {
        job.onUpdate.run();
    }
}
