// Stand-in for the measurement client's action that sets its collection flag.
package com.google.android.gms.internal.measurement;

public class e0_2 implements Runnable {

    public final k0_2 client;
    public final boolean enabled;

    public e0_2(k0_2 client, boolean enabled) {
        this.client = client;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        client.collectionEnabled = enabled;
    }
}
