// Stand-in for the ads future.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

public class vd extends CompletableFuture<Object> {
}
