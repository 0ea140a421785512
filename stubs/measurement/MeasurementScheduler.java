// Stand-in for the analytics scheduler: the engine task only null-checks it.
package measurement;

public class MeasurementScheduler {

}
