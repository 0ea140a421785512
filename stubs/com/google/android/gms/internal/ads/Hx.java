// Stand-in for the HTML load task (kind 23).
package com.google.android.gms.internal.ads;

public final class Hx extends ma {

    public Hx(pa engine, int kind, String html) {
        super(engine, html, kind);
    }
}
