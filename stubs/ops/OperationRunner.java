// Stand-in for the operation runner: runs what it is given.
package ops;

public class OperationRunner {

    public void execute(Operation operation) {
        operation.run();
    }
}
