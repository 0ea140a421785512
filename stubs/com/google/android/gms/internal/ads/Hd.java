// Stand-in for a player event listener.
package com.google.android.gms.internal.ads;

public interface Hd extends Dd {

    void c(String event, String key1, String value1, String key2, String value2);
}
