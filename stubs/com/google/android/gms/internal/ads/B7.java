// Stand-in for a flag key.
package com.google.android.gms.internal.ads;

public class B7 {
}
