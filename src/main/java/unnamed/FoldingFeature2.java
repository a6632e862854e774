/*
 * Describes one fold by its bounds, type and state, and checks the bounds when it is built.
 * Equality and hashing cover all three fields, and toString prints them in braces after the simple
 * class name.
 */
package unnamed;

public final class FoldingFeature2 {
    public final RectCompat bounds;
    public final ExecutionPhase state;
    public final FoldType type;

    public FoldingFeature2(RectCompat bounds, FoldType type, ExecutionPhase state) {
        this.bounds = bounds;
        this.type = type;
        this.state = state;
        int width = bounds.width();
        // Rejects only an empty rectangle: width 0 and height 0 throws, but a 0 by 100 line
        // passes, because one non-zero side is enough.
        if (!((width == 0 && bounds.height() == 0) ? false : true)) {
            ThrowHelpers2.throwIllegalArgument("Bounds must be non zero");
            throw null;
        }
        // Needs left == 0 or top == 0. For example, left 10 with top 0 passes, while left 10 with
        // top 5 throws IllegalArgumentException.
        if (!(bounds.left == 0 || bounds.top == 0)) {
            ThrowHelpers2.throwIllegalArgument("Bounding rectangle must start at the top or left window edge for folding features");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes instead of using instanceof, and a null obj gives false here.
        if (!FoldingFeature2.class.equals(obj != null ? obj.getClass() : null)) {
            return false;
        }
        obj.getClass();
        FoldingFeature2 foldingFeature2 = (FoldingFeature2) obj;
        if (this.bounds.equals(foldingFeature2.bounds) && this.type == foldingFeature2.type) {
            return this.state == foldingFeature2.state;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes ((bounds * 31) + type) * 31 + state, so reordering the fields changes every
        // hash.
        return this.state.hashCode() + ((this.type.hashCode() + (this.bounds.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return FoldingFeature2.class.getSimpleName() + " { " + this.bounds + ", type=" + this.type + ", state=" + this.state + " }";
    }
}
