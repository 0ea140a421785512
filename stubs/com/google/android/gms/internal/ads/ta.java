// Stand-in for the "/jsLoaded" handler.
package com.google.android.gms.internal.ads;

public class ta {

    public ta(Aa factory, long startTime, za loader, pa engine) {
    }
}
