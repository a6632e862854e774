/*
 * Exposes one string of the wrapped measurement message: getValue reads it, and setValue calls
 * ensureMutable before writing the new string.
 */
package unnamed;

public final class StringValueWrapper extends MeasurementEventBase {

    public StringValueWrapper(com.google.android.gms.internal.measurement.q0 defaultInstance) {
        super(defaultInstance);
    }

    public final String getValue() {
        return ((com.google.android.gms.internal.measurement.d0) this.message).s();
    }

    public final void setValue(String value) {
        ensureMutable();
        ((com.google.android.gms.internal.measurement.d0) this.message).C(value);
    }
}
