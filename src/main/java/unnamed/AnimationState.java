/*
 * Holds the bookkeeping for one animation. The owner, key, duration and spec provider are fixed at
 * construction. The interpolator and the start and last-frame times are public fields that callers
 * may overwrite. The initial value and a visibility flag that starts true are each held in a
 * MutableState2.
 */
package unnamed;

public final class AnimationState {
    public final IntRangePair owner;
    public final Object key;
    public final long duration;
    public final SpecProvider spec;
    public final MutableState2 currentValue;
    public Period interpolator;
    public long startTime;
    public long lastFrameTime;
    public final MutableState2 visible;

    /**
     * The parameters come in a different order from the fields: obj is the initial value, j is the
     * start time, obj2 is the key and j2 is the duration.
     */
    public AnimationState(Object obj, IntRangePair intRangePair, Period period, long j, Object obj2, long j2, SpecProvider specProvider) {
        this.owner = intRangePair;
        this.key = obj2;
        this.duration = j2;
        this.spec = specProvider;
        this.currentValue = androidx.compose.runtime.f.h(obj);
        this.interpolator = UrlUtils2.copy(period);
        this.startTime = j;
        // Long.MIN_VALUE sits below any real timestamp, so it differs from startTime until some
        // caller stores a frame time.
        this.lastFrameTime = Long.MIN_VALUE;
        this.visible = androidx.compose.runtime.f.h(Boolean.TRUE);
    }
}
