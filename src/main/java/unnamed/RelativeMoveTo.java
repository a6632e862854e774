/*
 * A path segment that moves by a relative offset (dx, dy), passing 3 to PathSegment. Equality uses
 * Float.compare, so NaN equals NaN, while 0.0f and -0.0f differ.
 */
package unnamed;

public final class RelativeMoveTo extends PathSegment {
    public final float dx;
    public final float dy;

    public RelativeMoveTo(float f, float f2) {
        super(3);
        this.dx = f;
        this.dy = f2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeMoveTo)) {
            return false;
        }
        RelativeMoveTo relativeMoveTo = (RelativeMoveTo) obj;
        return Float.compare(this.dx, relativeMoveTo.dx) == 0 && Float.compare(this.dy, relativeMoveTo.dy) == 0;
    }

    @Override
    public final int hashCode() {
        // Hash is dx's hash times 31 plus dy's hash, so (1, 2) and (2, 1) usually hash
        // differently.
        return Float.hashCode(this.dy) + ((Float.hashCode(this.dx) + 0) * 31);
    }

    @Override
    public final String toString() {
        return HashUtils2.appendFields(new StringBuilder("RelativeMoveTo(dx=").append(this.dx).append(", dy="),
                this.dy, ')').toString();
    }
}
