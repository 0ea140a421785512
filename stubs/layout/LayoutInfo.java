// Replacement for the window layout information.
package layout;

public class LayoutInfo {
}
