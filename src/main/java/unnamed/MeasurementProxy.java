/*
 * Wraps a measurement surface and forwards each event to its delegate, running the base class's
 * initialization check first.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzin;

public final class MeasurementProxy extends MeasurementEventBase {
    public MeasurementProxy(com.google.android.gms.internal.measurement.q0 surface) {
        super(surface);
    }

    public final void dispatch(zzin zzin) {
        checkInitialized();
        ((com.google.android.gms.internal.measurement.i0) this.delegate).r(zzin);
    }
}
