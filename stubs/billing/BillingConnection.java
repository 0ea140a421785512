// Stand-in for the billing client: keeps the results it logged.
package billing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillingConnection {

    public final BroadcastManager broadcasts = new BroadcastManager();
    public final List<List<Object>> logged = new ArrayList<>();

    public void logResult(int reason, int taskType, ResultInfo result) {
        logged.add(Arrays.asList(reason, taskType, result));
    }
}
