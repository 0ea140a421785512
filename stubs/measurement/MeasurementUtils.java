// Replacement for the analytics utils: sends a long as a Bundle under "r".
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.G_2;

import component.RuntimeComponent;

public class MeasurementUtils extends RuntimeComponent {

    public MeasurementUtils(Object runtime) {
        super(runtime);
    }

    public void sendLong(G_2 receiver, long value) {
        Bundle bundle = new Bundle();
        bundle.putLong("r", value);
        try {
            receiver.b0(bundle);
        } catch(RemoteException e) {
            ((MeasurementRuntime)runtime).logger.warn.log(e, "Error returning long value to wrapper");
        }
    }
}
