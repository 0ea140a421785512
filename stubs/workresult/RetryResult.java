// Stand-in for WorkManager's retry result.
package workresult;

public final class RetryResult {
}
