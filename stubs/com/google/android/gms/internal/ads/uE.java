// Stand-in for the image store's state.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class uE {

    public final ArrayList<lE> entries = new ArrayList<>();

    public static void K(uE state, lE entry) {
        state.entries.add(entry);
    }
}
