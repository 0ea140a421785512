// Stand-in for an analytics event subscription.
package analytics;

public class Subscription {
}
