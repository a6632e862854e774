/*
 * Path segment that moves vertically to y and passes 3 to the base constructor. Equality uses
 * Float.compare, so NaN equals NaN and 0.0 differs from -0.0.
 */
package unnamed;

public final class VerticalTo extends PathSegment {
    public final float y;

    public VerticalTo(float y) {
        super(3);
        this.y = y;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VerticalTo)) {
            return false;
        }
        VerticalTo other = (VerticalTo) object;
        return Float.compare(y, other.y) == 0;
    }

    @Override
    public final int hashCode() {
        // Float.hashCode keeps equal values hashing alike, in line with Float.compare equality.
        return Float.hashCode(y);
    }

    @Override
    public final String toString() {
        return HashUtils2.appendFields(new StringBuilder("VerticalTo(y="), y, ')').toString();
    }
}
