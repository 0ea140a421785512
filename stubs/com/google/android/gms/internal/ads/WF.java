// Stand-in for an event time.
package com.google.android.gms.internal.ads;

public class WF {
}
