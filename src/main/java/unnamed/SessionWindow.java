/*
 * Immutable value holding a start and end time in milliseconds, an active flag and an options
 * object, all set once in the constructor.
 */
package unnamed;

public final class SessionWindow {
    public final long startMillis;
    public final long endMillis;
    public final boolean active;
    public final com.google.android.gms.internal.measurement.z options;

    public SessionWindow(long startMillis, long endMillis, boolean active, com.google.android.gms.internal.measurement.z options) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.active = active;
        this.options = options;
    }
}
