// Stand-in for the updating dialog's listener: keeps the dialog.
package com.google.android.gms.internal.ads;

import android.app.AlertDialog;

public class vj {

    public final AlertDialog dialog;

    public vj(Runnable runner, AlertDialog dialog, int kind, boolean marker) {
        this.dialog = dialog;
    }
}
