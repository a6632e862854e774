/*
 * Thin MeasurementEventBase subclass that only forwards its MeasurementComponent to the
 * superclass.
 */
package unnamed;

import com.google.android.gms.internal.measurement.MeasurementComponent;

public final class MeasurementEventWrapper extends MeasurementEventBase {
    public MeasurementEventWrapper(MeasurementComponent component) {
        super(component);
    }
}
