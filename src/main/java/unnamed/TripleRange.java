package unnamed;

import java.util.Objects;

/**
 * Range between two IntTriple bounds compared by value. toString prints start-end.
 */
public final class TripleRange {
    public static final TripleRange EMPTY;

    public final IntTriple start;

    public final IntTriple end;

    static {
        // Both ends of EMPTY share one triple of -1 values.
        IntTriple none = new IntTriple(-1, -1, -1);
        EMPTY = new TripleRange(none, none);
    }

    public TripleRange(IntTriple start, IntTriple end) {
        this.start = start;
        this.end = end;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TripleRange other = (TripleRange) obj;
        // start and end must be non-null here.
        return this.start.equals(other.start) && this.end.equals(other.end);
    }

    public int hashCode() {
        return Objects.hash(this.start, this.end);
    }

    public String toString() {
        return this.start + "-" + this.end;
    }
}
