// Stand-in for the analytics collector.
package com.google.android.gms.internal.ads;

public class bG {

    public final Periods d = new Periods();
    public int eventId;
    public LE event;

    public WF j(zH period) {
        return new WF();
    }

    public void i(WF time, int id, LE event) {
        this.eventId = id;
        this.event = event;
    }

    public static class Periods {

        public Object H;
    }
}
