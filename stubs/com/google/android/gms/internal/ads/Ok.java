// Stand-in for a signal.
package com.google.android.gms.internal.ads;

public class Ok {
}
