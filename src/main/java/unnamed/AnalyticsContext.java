/*
 * Adds nothing to its base class; it only passes the measurement object up to the base
 * constructor.
 */
package unnamed;

public final class AnalyticsContext extends MeasurementEventBase {
    public AnalyticsContext(com.google.android.gms.internal.measurement.q0 measurement) {
        super(measurement);
    }
}
