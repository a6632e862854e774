/*
 * Passes a measurement q0 value straight to MeasurementEventBase.
 */
package unnamed;

public final class MeasurementBridge extends MeasurementEventBase {
    public MeasurementBridge(com.google.android.gms.internal.measurement.q0 value) {
        super(value);
    }
}
