/*
 * Mutable pair of longs; the constructor's int argument is ignored.
 */
package unnamed;

public final class LongPair {
    public long lower;
    public long upper;

    public LongPair(int ignored, long lower, long upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public LongPair() {
    }
}
