// Stand-in for the "/requestReload" handler.
package com.google.android.gms.internal.ads;

import adref.Reference;

public class ua {

    public ua(Aa factory, pa engine, Reference self) {
    }
}
