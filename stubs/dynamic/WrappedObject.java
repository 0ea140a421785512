// Stand-in for a wrapped object.
package dynamic;

public class WrappedObject {

    public Object value;
}
