/*
 * Holds a timestamp and a foreground flag, both fixed at construction.
 */
package unnamed;

public final class TimedValue extends TimedValueBase {
    public final long timestamp;
    public final boolean isForeground;

    public TimedValue(long timestamp, boolean z) {
        this.timestamp = timestamp;
        isForeground = z;
    }
}
