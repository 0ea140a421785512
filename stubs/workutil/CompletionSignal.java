// Replacement for WorkManager's completion signal: releases its waiters once done.
package workutil;

import java.util.concurrent.CountDownLatch;

public class CompletionSignal {

    public final CountDownLatch latch = new CountDownLatch(1);

    public void done() {
        latch.countDown();
    }
}
