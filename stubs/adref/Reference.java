// Stand-in for a reference.
package adref;

public class Reference {

    public Object value;
}
