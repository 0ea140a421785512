// Stand-in for the billing client's fixed results.
package billing;

public final class BillingResults {

    public static final ResultInfo TIMEOUT = new ResultInfo();
}
