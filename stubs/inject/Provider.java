// Stand-in for the component provider that a caller hands in.
package inject;

public interface Provider {

    Object get();
}
