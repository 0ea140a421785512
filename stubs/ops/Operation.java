// Stand-in for an operation that a caller hands to the runner.
package ops;

public interface Operation {

    void run();
}
