package unnamed;

public final class NoMatchResult extends MatchOutcome {
    public final float distance;

    public NoMatchResult(float distance) {
        this.distance = distance;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof NoMatchResult)) {
            return false;
        } else {
            NoMatchResult other = (NoMatchResult)object;
            return Float.compare(this.distance, other.distance) == 0;
        }
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.distance);
    }

    @Override
    public final String toString() {
        return "NoMatch(distance=" + this.distance + ")";
    }
}
