// Stand-in for the load task: kinds 0, 1 (23 via Hx) load the view.
package com.google.android.gms.internal.ads;

public class ma implements Runnable {

    public final pa engine;
    public final String data;
    public final int kind;

    public ma(pa engine, String data, int kind) {
        this.engine = engine;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
            case 1:
            case 23:
                engine.D.d(data);
                return;
        }
    }
}
