/*
 * Timeline wrapper that shifts a delegate timeline later by a fixed offset. The duration grows by
 * the offset. A query at a time before the offset is answered without the delegate, and a later
 * query goes to the delegate with the offset taken off the time.
 */
package unnamed;

public final class OffsetTimeline implements Timeline {
    public final Timeline delegate;
    public final long offset;

    public OffsetTimeline(Timeline timeline, long j) {
        this.delegate = timeline;
        this.offset = j;
    }

    @Override
    public final boolean hasEnded() {
        return this.delegate.hasEnded();
    }

    @Override
    public final long getDuration(ResultValue resultValue, ResultValue resultValue2, ResultValue resultValue3) {
        // Example: a delegate duration of 300 with an offset of 100 gives 400.
        return this.delegate.getDuration(resultValue, resultValue2, resultValue3) + this.offset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof OffsetTimeline)) {
            return false;
        }
        OffsetTimeline offsetTimeline = (OffsetTimeline) obj;
        // Two wrappers are equal only when both the offset and the delegate match.
        if (offsetTimeline.offset == this.offset) {
            return EqualityHelper.areEqual(offsetTimeline.delegate, this.delegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash combines the delegate hash and the offset, the same two things equals compares.
        int iHashCode = this.delegate.hashCode() * 31;
        return Long.hashCode(this.offset) + iHashCode;
    }

    @Override
    public final ResultValue getStartValue(long j, ResultValue resultValue, ResultValue resultValue2, ResultValue resultValue3) {
        long j2 = this.offset;
        // Before the offset the third value is returned unchanged; at time 150 with offset 100 the
        // delegate is asked about time 50.
        if (j < j2) {
            return resultValue3;
        }
        return this.delegate.getStartValue(j - j2, resultValue, resultValue2, resultValue3);
    }

    @Override
    public final ResultValue getEndValue(long j, ResultValue resultValue, ResultValue resultValue2, ResultValue resultValue3) {
        long j2 = this.offset;
        // Unlike getStartValue, a time before the offset returns the first value rather than the
        // third.
        if (j < j2) {
            return resultValue;
        }
        return this.delegate.getEndValue(j - j2, resultValue, resultValue2, resultValue3);
    }
}
