// Replacement for a lazily built set of component values.
package components;

import inject.Provider;

import java.util.ArrayList;
import java.util.Set;

public class LazySet {

    public Set<Object> values;
    public final ArrayList<Provider> providers = new ArrayList<>();
}
