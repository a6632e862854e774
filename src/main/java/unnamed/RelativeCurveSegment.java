/*
 * Immutable path segment holding two relative offset pairs, (dx1, dy1) and (dx2, dy2), with value
 * equality over all four floats; toString labels it RelativeReflectiveCurveTo.
 */
package unnamed;

public final class RelativeCurveSegment extends PathSegment {
    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;

    /**
     * The value 2 is passed to PathSegment, and each of the four offsets is stored unchanged.
     */
    public RelativeCurveSegment(float dx1, float dy1, float dx2, float dy2) {
        super(2);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelativeCurveSegment)) {
            return false;
        }
        RelativeCurveSegment segment = (RelativeCurveSegment) other;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0;
        // checking stops at the first field that differs.
        if (Float.compare(this.dx1, segment.dx1) != 0) {
            return false;
        }
        if (Float.compare(this.dy1, segment.dy1) != 0) {
            return false;
        }
        if (Float.compare(this.dx2, segment.dx2) != 0) {
            return false;
        }
        return Float.compare(this.dy2, segment.dy2) == 0;
    }

    @Override
    public int hashCode() {
        int hashCode = Float.hashCode(this.dx1);
        // The hash starts from dx1's hash times 31, then dy1 and dx2 are passed in turn to
        // HashUtils2.combine with 31, and dy2's hash is added last, so the fields are taken in a
        // fixed order.
        int combined = HashUtils2.combine(HashUtils2.combine(hashCode * 31, this.dy1, 31), this.dx2, 31);
        return Float.hashCode(this.dy2) + combined;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RelativeReflectiveCurveTo(dx1=");
        sb.append(this.dx1);
        sb.append(", dy1=");
        sb.append(this.dy1);
        sb.append(", dx2=");
        sb.append(this.dx2);
        sb.append(", dy2=");
        return HashUtils2.appendFields(sb, this.dy2, ')').toString();
    }
}
