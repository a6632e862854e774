/*
 * Immutable path segment holding one x/y point and passing 1 to the PathSegment constructor.
 * Equality uses Float.compare, so NaN equals NaN and 0.0f differs from -0.0f, which matches
 * Float.hashCode.
 */
package unnamed;

public final class QuadToSegment extends PathSegment {

    public final float x;

    public final float y;

    public QuadToSegment(float x, float y) {
        super(1);
        this.x = x;
        this.y = y;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof QuadToSegment)) {
            return false;
        }

        QuadToSegment that = (QuadToSegment) other;
        if (!(Float.compare(this.x, that.x) == 0)) {
            return false;
        }

        return Float.compare(this.y, that.y) == 0;
    }

    public int hashCode() {
        int result = Float.hashCode(this.x);
        result = result * 31 + Float.hashCode(this.y);
        return result;
    }

    public String toString() {
        // The printed name is ReflectiveQuadTo, not the class name.
        return "ReflectiveQuadTo(x=" + this.x + ", y=" + this.y + ')';
    }
}
