// A completer that a caller hands in.
package result;

public interface Completer {

    void complete(Object result);

    void fail(Exception error);
}
