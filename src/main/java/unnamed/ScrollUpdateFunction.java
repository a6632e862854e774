/*
 * Per-frame callback that turns a frame time into transition progress. While state.flag is false,
 * it records the first frame time as the start and marks the transition started. It then computes
 * the elapsed time, divided by scale when scale is nonzero, stores it in progress, and applies the
 * position. It returns Unit whether or not anything was applied.
 */
package unnamed;

public final class ScrollUpdateFunction implements Callback4 {
    public final TransitionHost state;
    public final float scale;

    public ScrollUpdateFunction(final TransitionHost state, final float scale) {
        this.state = state;
        this.scale = scale;
    }

    @Override
    public final Object invoke(final Object p0) {
        final long longValue = (Long)p0;
        final TransitionHost state = this.state;
        final TransitionDuration duration = state.duration;
        if (!(Boolean)((MutableStateImpl)state.flag).getValue()) {
            // Long.MIN_VALUE means no frame has been seen yet. The first frame's time becomes the
            // start, so elapsed time begins at 0.
            if (duration.getStartTime() == Long.MIN_VALUE) {
                duration.setStartTime(longValue);
                ((MutableStateImpl)state.holder.started).setValue(Boolean.TRUE);
            }
            long n = longValue - duration.getStartTime();
            final float scale = this.scale;
            // A zero scale leaves the elapsed time as it is and avoids dividing by zero. With
            // scale 2.0, for example, an elapsed 1000 becomes 500.
            if (scale != 0.0f) {
                n = UtilsKt.roundDoubleToLong(n / (double)scale);
            }
            state.progress.set(n);
            state.applyPosition(n, scale == 0.0f);
        }
        return kotlin.Unit.INSTANCE;
    }
}
