// A provider that a caller hands in.
package inject;

public interface Provider {

    Object get();
}
