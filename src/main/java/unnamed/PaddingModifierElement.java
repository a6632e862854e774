/*
 * Describes fixed padding on four sides and turns it into an InsetPaddingNode, either by creating
 * one or by refreshing an existing one in place. The constructor rejects negative sides, and
 * equality compares every side. Every node it touches gets rtlAware set to true, with left written
 * to start and right to end.
 */
package unnamed;

final class PaddingModifierElement extends NodeElement {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public PaddingModifierElement(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        // A side passes if it is zero or more, or if it is NaN. For example, top = -2 fails both
        // tests and throws 'Padding must be non-negative', while NaN is let through.
        if ((true & (this.left >= 0.0F | Float.isNaN(left)) & (this.top >= 0.0F | Float.isNaN(top)) & (this.right >= 0.0F | Float.isNaN(right)) & (this.bottom >= 0.0F | Float.isNaN(bottom))) == false) {
            InlineErrors.throwIllegalArgument("Padding must be non-negative");
        }
    }

    @Override
    public final boolean equals(Object o) {
        PaddingModifierElement other;
        if (o instanceof PaddingModifierElement) {
            other = (PaddingModifierElement)o;
        } else {
            other = null;
        }
        return other != null && DpHolder.areEqual(this.left, other.left) && DpHolder.areEqual(this.top, other.top) && DpHolder.areEqual(this.right, other.right) && DpHolder.areEqual(this.bottom, other.bottom);
    }

    @Override
    public final int hashCode() {
        // The hash starts from left's hash times 31, folds in top, right and bottom in that order
        // with factor 31, then adds Boolean.hashCode(true).
        return Boolean.hashCode(true) + HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(Float.hashCode(this.left) * 31, this.top, 31), this.right, 31), this.bottom, 31);
    }

    @Override
    public final ElementNode create() {
        InsetPaddingNode node = new InsetPaddingNode();
        node.start = left;
        node.top = top;
        node.end = right;
        node.bottom = bottom;
        node.rtlAware = true;
        return node;
    }

    /**
     * Rewrites the fields of an existing node instead of building a new one; the cast expects a
     * node of the kind create returns.
     */
    @Override
    public final void update(ElementNode zk) {
        InsetPaddingNode node = (InsetPaddingNode)zk;
        node.start = this.left;
        node.top = this.top;
        node.end = this.right;
        node.bottom = this.bottom;
        node.rtlAware = true;
    }
}
