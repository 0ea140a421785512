// Stand-in for the analytics result receiver: keeps the results it gets.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class G_2 {

    public final List<Object> results = new ArrayList<>();

    public void b0(Object result) throws RemoteException {
        results.add(result);
    }
}
