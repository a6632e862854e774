/*
 * StateEntry subclass that adds one public, mutable long timestamp.
 */
package unnamed;

public final class TimestampedEntry extends StateEntry {
    public long timestamp;
}
