/*
 * A TimedRecord carrying a count: copyFrom takes only the count from another record and keeps this
 * timestamp, while withTime makes a new record with the same count.
 */
package unnamed;

public final class TimestampedCount extends TimedRecord {
    public int count;

    public TimestampedCount(long timestamp, int count) {
        super(timestamp);
        this.count = count;
    }

    @Override
    public final void copyFrom(TimedRecord other) {
        other.getClass();
        this.count = ((TimestampedCount) other).count;
    }

    @Override
    public final TimedRecord withTime(long millis) {
        return new TimestampedCount(millis, this.count);
    }
}
