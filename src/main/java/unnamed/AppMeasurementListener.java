package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzoq;

public interface AppMeasurementListener extends IInterface {
    void onEvent(zzoq event) throws RemoteException;
}
