// Stand-in for the billing purchases listener.
package listeners;

import billing.ResultInfo;

import java.util.List;

public interface UpdateListener {

    void onUpdate(ResultInfo result, List<?> items);
}
