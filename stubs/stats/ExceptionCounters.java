// Replacement for the crash reporter's counts of recorded and dropped exceptions.
package stats;

import java.util.concurrent.atomic.AtomicInteger;

public class ExceptionCounters {

    public final AtomicInteger recorded = new AtomicInteger();
    public final AtomicInteger dropped = new AtomicInteger();
}
