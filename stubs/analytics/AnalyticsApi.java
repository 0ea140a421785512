// Stand-in for the analytics connector's measurement API: its client.
package analytics;

import com.google.android.gms.internal.measurement.k0_2;

public class AnalyticsApi {

    public final k0_2 client;

    public AnalyticsApi(k0_2 client) {
        this.client = client;
    }
}
