package unnamed;

public interface FloatCurve extends TimelineSource {

    @Override
    default Timeline toTimeline(final IntRangePair generator) {
        return new SharedStateHolder(this);
    }

    // Value at the point reached after the computed duration.
    default float valueAtEnd(final float from, final float to, final float rate) {
        return this.valueAt(this.durationFor(from, to, rate), from, to, rate);
    }

    float valueAt(final long time, final float from, final float to, final float rate);

    long durationFor(final float from, final float to, final float rate);

    float secondaryValueAt(final long time, final float from, final float to, final float rate);
}
