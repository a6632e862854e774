package unnamed;

/**
 * Adds nothing to o5a; it only passes the measurement client to it.
 */
public final class MeasurementClientWrapper extends o5a {
    public MeasurementClientWrapper(com.google.android.gms.internal.measurement.q0 q0Var) {
        super(q0Var);
    }
}
