// Stand-in for the debug task: kind 4 shows the signals.
package adcore;

import adservices.AdServices;

public final class DebugTask implements Runnable {

    public final DebugRequest request;
    public final int kind;

    public DebugTask(DebugRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 4:
                AdServices.instance.debugSignals.show(request.context, request.adUnitId, request.debugInfo);
                return;
        }
    }
}
