// Stand-in for the load check: kind 1 calls g() if nothing loaded.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public final class sa implements Runnable {

    public final za loader;
    public final pa engine;
    public final ArrayList loaded;
    public final int kind;

    public sa(Aa factory, za loader, pa engine, ArrayList loaded, long startTime, int kind) {
        this.loader = loader;
        this.engine = engine;
        this.loaded = loaded;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 1:
                if(loaded.isEmpty()) {
                    loader.g();
                }
                return;
        }
    }
}
