// Stand-in for a player listener.
package com.google.android.gms.internal.ads;

public interface Dd {
}
