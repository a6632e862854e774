package unnamed;

public final class Interval {
    public final int start;
    public final int end;

    public Interval(int start, int end) {
        this.start = start;
        this.end = end;
        // Start must be at least 0 and end at least start, so an empty interval such as (3, 3)
        // passes. Otherwise an IllegalArgumentException is thrown.
        if ((start >= 0 ? 1 : 0) == 0) {
            ThrowHelpers2.throwIllegalArgument("negative start index");
        }
        if (!(end >= start)) {
            ThrowHelpers2.throwIllegalArgument("end index greater than start");
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Interval)) {
            return false;
        }
        Interval interval = (Interval) other;
        if (this.start != interval.start) {
            return false;
        }
        return this.end == interval.end;
    }

    public int hashCode() {
        return (Integer.hashCode(this.start) * 31) + Integer.hashCode(this.end);
    }

    public String toString() {
        return "Interval(start=" + this.start + ", end=" + this.end + ")";
    }
}
