// Stand-in for the JavaScript factory.
package com.google.android.gms.internal.ads;

public class Aa {

    public String a;
    public Object d;
    public Object e;
}
