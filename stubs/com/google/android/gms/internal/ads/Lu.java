// Stand-in for the loaded listener: kind 8 marks it loaded.
package com.google.android.gms.internal.ads;

import measurement.EngineLoadedCallback;

public final class Lu implements Runnable {

    public final EngineLoadedCallback callback;
    public final int kind;

    public Lu(EngineLoadedCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 8:
                callback.loaded.add(callback);
                return;
        }
    }
}
