// Stand-in for the engine loader.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class za {

    public final ArrayList<String> calls = new ArrayList<>();

    public void h(String where, Throwable error) {
        calls.add(where);
    }

    public void g() {
        calls.add("g");
    }
}
