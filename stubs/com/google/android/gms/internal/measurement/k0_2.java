// Stand-in for the measurement client: runs the actions it is given and keeps the collection flag.
package com.google.android.gms.internal.measurement;

public class k0_2 {

    public Boolean collectionEnabled;

    public void c(e0_2 action) {
        action.run();
    }
}
