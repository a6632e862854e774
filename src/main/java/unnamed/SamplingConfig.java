/*
 * Sampling settings checked at construction: minCount must be positive and no larger than
 * totalCount, and fraction must be a finite value in [0, 1].
 */
package unnamed;

public final class SamplingConfig {
    public final SampleQueue buffer;
    public final float fraction;
    public final int minCount;
    public final int totalCount;

    public SamplingConfig(int i, float f, int i2) {
        this.totalCount = i;
        this.minCount = i2;
        this.fraction = f;
        if (i2 <= 0 || i < i2) {
            ThrowHelpers2.throwIllegalArgument("Failed requirement.");
            throw null;
        }
        // abs(f) <= MAX_VALUE rejects NaN and both infinities, since NaN fails every comparison.
        if (!(Math.abs(f) <= Float.MAX_VALUE) || !(0.0f <= f) || !(f <= 1.0f)) {
            ThrowHelpers2.throwIllegalArgument("Failed requirement.");
            throw null;
        }
        // Each config gets its own new SampleQueue.
        this.buffer = new SampleQueue();
    }
}
