package unnamed;

public abstract class RangeIntersector {

    // Adjusts the packed range a for the removal of the packed range b.
    public static final long intersect(long a, long b) {
        int startA = LongHalves.start(a);
        int endA = LongHalves.end(a);
        if ( LongHalves.start(b) < LongHalves.end(a) & LongHalves.start(a) < LongHalves.end(b) )
        {
            if ( LongHalves.start(b) <= LongHalves.start(a)
                    & LongHalves.end(a) <= LongHalves.end(b) ) {
                startA = LongHalves.start(b);
                endA = LongHalves.start(b);
            } else if ( LongHalves.start(a) <= LongHalves.start(b)
                    & LongHalves.end(b) <= LongHalves.end(a) ) {
                endA = endA - LongHalves.length(b);
            } else if (startA >= LongHalves.end(b) || LongHalves.start(b) > startA) {
                endA = LongHalves.start(b);
            } else {
                startA = LongHalves.start(b);
                endA = endA - LongHalves.length(b);
            }
        } else if (endA > LongHalves.start(b)) {
            startA = startA - LongHalves.length(b);
            endA = endA - LongHalves.length(b);
        }
        return TextRanges.packRange(startA, endA);
    }
}
