// Stand-in for the Flutter plugin result that a caller hands in.
package result;

public interface Completer {

    void complete(Object result);

    void fail(Exception error);
}
