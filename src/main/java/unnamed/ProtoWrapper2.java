/*
 * Subclass of MeasurementEventBase that only passes the given q0 proto to its superclass
 * constructor.
 */
package unnamed;

public final class ProtoWrapper2 extends MeasurementEventBase {
    public ProtoWrapper2(com.google.android.gms.internal.measurement.q0 proto) {
        super(proto);
    }
}
