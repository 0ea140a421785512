// Stand-in for the analytics connector: the shared instance and its measurement API.
package analytics;

public class AnalyticsConnector {

    public static AnalyticsConnector instance;

    public final AnalyticsApi api;

    public AnalyticsConnector(AnalyticsApi api) {
        this.api = api;
    }
}
