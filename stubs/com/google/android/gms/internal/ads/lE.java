// Stand-in for a stored image.
package com.google.android.gms.internal.ads;

public class lE {

    public EC image;

    public static RC y() {
        return new RC(new lE());
    }

    public static void z(lE entry, EC image) {
        entry.image = image;
    }

    public static void A(lE entry) {
    }

    public static void B(lE entry) {
    }
}
