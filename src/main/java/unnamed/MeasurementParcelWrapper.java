/*
 * Adds no behavior; its constructor passes `source` straight to `MeasurementEventBase`.
 */
package unnamed;

public final class MeasurementParcelWrapper extends MeasurementEventBase {
    public MeasurementParcelWrapper(com.google.android.gms.internal.measurement.q0 source) {
        super(source);
    }
}
