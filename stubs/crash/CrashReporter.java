// Replacement for the crash reporter: its controller and exception counters.
package crash;

import stats.ExceptionCounters;

public class CrashReporter {

    public final CrashController controller;
    public final ExceptionCounters counters = new ExceptionCounters();

    public CrashReporter(CrashController controller) {
        this.controller = controller;
    }
}
