/*
 * Value holder for a progress bar's range whose current value is fixed at 0.0 and step count at 0,
 * so equality and hashing depend on the range alone.
 */
package unnamed;

public final class ProgressRangeInfo {
    public static final ProgressRangeInfo DEFAULT = new ProgressRangeInfo(new ZeroFloatRange());
    public final ZeroFloatRange range;

    // The current value is always 0.0.
    public ProgressRangeInfo(ZeroFloatRange range) {
        this.range = range;
        if (Float.isNaN(0.0F)) {
            ThrowHelpers2.throwIllegalArgument("current must not be NaN");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ProgressRangeInfo) {
            ProgressRangeInfo info = (ProgressRangeInfo) other;
            if (this.range.equals(info.range)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Float.hashCode(0.0F) is 0, so the result is just range.hashCode() * 31.
        int currentHash = Float.hashCode(0.0F) * 31;
        return (this.range.hashCode() + currentHash) * 31;
    }

    @Override
    public final String toString() {
        return "ProgressBarRangeInfo(current=0.0, range=" + this.range + ", steps=0)";
    }
}
