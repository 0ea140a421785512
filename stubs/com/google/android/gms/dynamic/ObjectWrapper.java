// Stand-in for ObjectWrapper.
package com.google.android.gms.dynamic;

import dynamic.WrappedObject;

public class ObjectWrapper {

    /**
     * Reads the field directly, unlike Play services, which takes an IObjectWrapper.
     */
    public static Object unwrap(WrappedObject wrapped) {
        return wrapped.value;
    }
}
