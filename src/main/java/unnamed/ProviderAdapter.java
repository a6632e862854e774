/*
 * Passes its delegate to MeasurementEventBase unchanged and adds no behaviour of its own.
 */
package unnamed;

public final class ProviderAdapter extends MeasurementEventBase {
    public ProviderAdapter(com.google.android.gms.internal.measurement.q0 delegate) {
        super(delegate);
    }
}
