/*
 * Base for components initialized exactly once: initialize runs the subclass hook and sets the
 * flag, and checkInitialized guards later use.
 */
package unnamed;

public abstract class InitializableComponent2 extends MeasurementComponent {
    public boolean initialized;

    public InitializableComponent2(com.google.android.gms.measurement.internal.d measurement) {
        super(measurement);
        service.x0++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            ThrowHelpers2.throwIllegalState("Not initialized");
        }
    }

    public final void initialize() {
        if (!this.initialized) {
            // The hook runs before the flag is set, so if it throws, the component stays
            // uninitialized and initialize may be called again.
            onInitialize();
            service.y0++;
            this.initialized = true;
            return;
        }
        ThrowHelpers2.throwIllegalState("Can't initialize twice");
    }

    public abstract void onInitialize();
}
