// Stand-in for the ads services.
package adservices;

import adcore.DebugSignals;

import java.time.Clock;

public class AdServices {

    public static final AdServices instance = new AdServices();

    public final DebugSignals debugSignals = new DebugSignals();
    public final Clock clock = Clock.systemUTC();
    public final ErrorReporter errorReporter = new ErrorReporter();

    public static class ErrorReporter {

        public String critical;
        public String plain;

        public void reportCritical(String where, Throwable error) {
            critical = where;
        }

        public void report(String where, Throwable error) {
            plain = where;
        }
    }
}
