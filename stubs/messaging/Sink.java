// Stand-in for the Flutter event sink that a caller hands in.
package messaging;

public interface Sink {

    void success(Object event);
}
