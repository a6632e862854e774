/*
 * Packs the arguments of one call to measurement.u into a Runnable, so the call can be handed off
 * and made later by whatever runs it. run passes the stored values through unchanged, in the
 * constructor's order, making one call per run.
 */
package unnamed;

import android.os.Bundle;

public final class DeferredLogEvent implements Runnable {
    public final String origin;
    public final String name;
    public final long timestampMillis;
    public final Bundle params;
    public final boolean isInternal;
    public final boolean isRealtime;
    public final boolean isPersisted;
    public final com.google.android.gms.measurement.internal.b measurement;

    public DeferredLogEvent(com.google.android.gms.measurement.internal.b measurement, String origin, String name, long timestampMillis, Bundle params, boolean isInternal, boolean isRealtime, boolean isPersisted) {
        this.origin = origin;
        this.name = name;
        this.timestampMillis = timestampMillis;
        this.params = params;
        this.isInternal = isInternal;
        this.isRealtime = isRealtime;
        this.isPersisted = isPersisted;
        this.measurement = measurement;
    }

    @Override
    public final void run() {
        boolean isRealtime = this.isRealtime;
        boolean isPersisted = this.isPersisted;
        // The argument order here must match u's parameter order; swapping the three booleans
        // would still compile.
        this.measurement.u(this.origin, this.name, this.timestampMillis, this.params, this.isInternal, isRealtime, isPersisted);
    }
}
