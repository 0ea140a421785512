// Stand-in for the billing result callback.
package deferred;

import billing.ResultInfo;

public interface ResultCallback {

    void complete(ResultInfo result);
}
