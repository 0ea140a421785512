// Stand-in for the ads SDK's web view: keeps the calls it gets.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Yb {

    public final ArrayList<List<Object>> calls = new ArrayList<>();

    public void g(String name, String data, Object callback) {
        calls.add(Arrays.asList(name, data, callback));
    }
}
