// Stand-in for Play services' resolution callback.
package apiclient;

import android.app.Activity;

import availability.AvailabilityService;

import java.util.concurrent.atomic.AtomicReference;

public class ResolutionHelper {

    public final AvailabilityService availability = new AvailabilityService();
    public final ApiManager manager = new ApiManager();
    public final AtomicReference<FailedConnection> pendingFailure = new AtomicReference<>();
    public final HostFragment fragment;
    public boolean started;

    public ResolutionHelper(HostFragment fragment) {
        this.fragment = fragment;
    }

    public Activity getActivity() {
        return fragment.activity;
    }
}
