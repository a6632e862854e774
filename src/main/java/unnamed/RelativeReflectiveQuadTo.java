/*
 * Immutable path segment holding one relative offset, dx1 and dy1, compared, hashed and printed by
 * both floats.
 */
package unnamed;

public final class RelativeReflectiveQuadTo extends PathSegment {
    public final float dx1;
    public final float dy1;

    public RelativeReflectiveQuadTo(float dx1, float dy1) {
        super(1);
        this.dx1 = dx1;
        this.dy1 = dy1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeReflectiveQuadTo)) {
            return false;
        }
        RelativeReflectiveQuadTo other = (RelativeReflectiveQuadTo) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // Float.hashCode, so equal segments also hash alike.
        if (Float.compare(dx1, other.dx1) != 0) {
            return false;
        }
        return Float.compare(dy1, other.dy1) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(dx1) * 31;
        return Float.hashCode(dy1) + result;
    }

    @Override
    public final String toString() {
        // Labels the fields dx and dy in the text, not dx1 and dy1.
        return HashUtils2.appendFields(new StringBuilder("RelativeReflectiveQuadTo(dx=").append(dx1).append(", dy="), dy1, ')').toString();
    }
}
