/*
 * Immutable TypedMarker carrying one elapsed time in milliseconds.
 */
package unnamed;

public final class ElapsedTimeValue implements TypedMarker {
    public final long elapsedMillis;

    public ElapsedTimeValue(long elapsedMillis) {
        this.elapsedMillis = elapsedMillis;
    }
}
