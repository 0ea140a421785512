// Stand-in for the player adapter.
package com.google.android.gms.internal.ads;

public class Td {

    public Dd J;
}
