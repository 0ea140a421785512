// Stand-in for a player event.
package com.google.android.gms.internal.ads;

public class UE {
}
