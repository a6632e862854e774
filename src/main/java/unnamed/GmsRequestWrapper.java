package unnamed;

public final class GmsRequestWrapper extends MeasurementEventBase {
    public GmsRequestWrapper(com.google.android.gms.internal.measurement.q0 source) {
        super(source);
    }
}
