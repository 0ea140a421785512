// Stand-in for the ads executor.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class Nx extends ArrayList<Runnable> implements Executor {

    @Override
    public void execute(Runnable task) {
        // Queued here but never run, though an Executor runs each command at some later time.
        add(task);
    }
}
