/*
 * Passes its delegate straight to MeasurementEventBase and adds no behavior of its own.
 */
package unnamed;

public final class MeasurementWrapper extends MeasurementEventBase {
    public MeasurementWrapper(com.google.android.gms.internal.measurement.q0 delegate) {
        super(delegate);
    }
}
