/*
 * Wraps a measurement builder through MeasurementEventBase and returns o() of its source, cast to
 * l, as the app instance id.
 */
package unnamed;

public final class AppInstanceIdProvider extends MeasurementEventBase {
    public AppInstanceIdProvider(com.google.android.gms.internal.measurement.q0 builder) {
        super(builder);
    }

    public final String getAppInstanceId() {
        return ((com.google.android.gms.internal.measurement.l) this.source).o();
    }
}
