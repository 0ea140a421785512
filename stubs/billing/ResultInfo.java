// Stand-in for the billing client's result.
package billing;

public class ResultInfo {
}
