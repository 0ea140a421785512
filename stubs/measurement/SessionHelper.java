// Replacement for the analytics session helper: a component of the runtime.
package measurement;

import component.RuntimeComponent;

public class SessionHelper extends RuntimeComponent {

    public SessionHelper(Object runtime) {
        super(runtime);
    }
}
