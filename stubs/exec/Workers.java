// Replacement for the crash reporter's workers.
package exec;

import java.util.concurrent.ExecutorService;

public class Workers {

    public final ExecutorService diskWrite;

    public Workers(ExecutorService diskWrite) {
        this.diskWrite = diskWrite;
    }
}
