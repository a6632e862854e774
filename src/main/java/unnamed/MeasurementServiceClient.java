/*
 * Configures a w50 service client for the measurement service. It supplies the interface
 * descriptor, the start action and a fixed integer from h, and turns a bound IBinder into an
 * IInterface.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends w50 {
    public MeasurementServiceClient(final Context context, final Looper looper, final tia supervisor, final l33 availability, final int serviceId, final t50 connectedListener, final u50 failedListener, final String clientName) {
        super(context, looper, supervisor, availability, serviceId, connectedListener, failedListener, clientName);
    }

    @Override
    public final int h() {
        return 12451000;
    }

    @Override
    public final IInterface m(final IBinder binder) {
        // A null binder gives null. A local interface in the same process is returned directly;
        // otherwise the binder is wrapped in a new ga9.
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        if (queryLocalInterface instanceof ya9) {
            return (ya9) queryLocalInterface;
        }
        return new ga9(binder);
    }

    @Override
    public final String t() {
        // Must match the descriptor queried in m.
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String u() {
        return "com.google.android.gms.measurement.START";
    }
}
