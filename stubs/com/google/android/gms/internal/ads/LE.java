// Stand-in for a player analytics event.
package com.google.android.gms.internal.ads;

public class LE {

    public final WF time;
    public final UE event;

    public LE(WF time, UE event) {
        this.time = time;
        this.event = event;
    }
}
