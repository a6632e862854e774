/*
 * Immutable wrapper around one timestamp in milliseconds, stored as a long.
 */
package unnamed;

public final class TimestampValue {
    public final long timeMillis;

    public TimestampValue(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
