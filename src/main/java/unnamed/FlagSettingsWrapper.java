/*
 * Exposes seven boolean setters, and each one forwards its argument to a matching method on the
 * delegate held by MeasurementEventBase. Every setter calls ensureInitialized before it touches
 * the delegate. This class keeps no state of its own, so the setters may be called in any order.
 */
package unnamed;

public final class FlagSettingsWrapper extends MeasurementEventBase {
    public final void setFlagX(final boolean b) {
        // The same guard-then-forward pattern repeats in each setter below. A new setter should
        // also call ensureInitialized first, before the cast.
        this.ensureInitialized();
        ((com.google.android.gms.internal.measurement.u)this.delegate).x(b);
    }

    public final void setFlagY(final boolean b) {
        this.ensureInitialized();
        ((com.google.android.gms.internal.measurement.u)this.delegate).y(b);
    }

    public final void setFlagZ(final boolean b) {
        this.ensureInitialized();
        ((com.google.android.gms.internal.measurement.u)this.delegate).z(b);
    }

    public final void setFlagA(final boolean b) {
        this.ensureInitialized();
        ((com.google.android.gms.internal.measurement.u)this.delegate).A(b);
    }

    public final void setFlagB(final boolean b) {
        this.ensureInitialized();
        ((com.google.android.gms.internal.measurement.u)this.delegate).B(b);
    }

    public final void setFlagC(final boolean b) {
        this.ensureInitialized();
        ((com.google.android.gms.internal.measurement.u)this.delegate).C(b);
    }

    public final void setFlagD(final boolean b) {
        this.ensureInitialized();
        ((com.google.android.gms.internal.measurement.u)this.delegate).D(b);
    }

    /**
     * Hands the argument straight to the MeasurementEventBase constructor, which owns the delegate
     * that the setters use.
     */
    public FlagSettingsWrapper(final com.google.android.gms.internal.measurement.q0 q0) {
        super(q0);
    }
}
