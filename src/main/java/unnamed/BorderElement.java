/*
 * Holds a border's width, brush and OutlineShape as an immutable element value: create builds a
 * BorderNode from these three, and update copies them onto an existing BorderNode, touching only
 * the fields that differ. equals and hashCode cover the same three values, so two elements with
 * equal width, brush and shape are treated as one.
 */
package unnamed;

public final class BorderElement extends NodeElement {
    public final float width;
    public final js6 brush;
    public final OutlineShape shape;

    public BorderElement(float f, js6 brush, OutlineShape outlineShape) {
        this.width = f;
        this.brush = brush;
        this.shape = outlineShape;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BorderElement)) {
            return false;
        }
        BorderElement borderElement = (BorderElement) other;
        // Width is compared with DpHolder.areEqual, the same check update uses.
        return DpHolder.areEqual(this.width, borderElement.width) && this.brush.equals(borderElement.brush) && kotlin.jvm.internal.Intrinsics.areEqual(this.shape, borderElement.shape);
    }

    @Override
    public final int hashCode() {
        int hashCode = Float.hashCode(this.width);
        js6 p = this.brush;
        int iHashCode = p.hashCode();
        OutlineShape outlineShape = this.shape;
        // Combines the three hashes with multiplier 31; with width, brush and shape hashes of 1, 2
        // and 3 the result is (2 + 1*31)*31 + 3 = 1026.
        return outlineShape.hashCode() + ((iHashCode + (hashCode * 31)) * 31);
    }

    @Override
    public final ElementNode create() {
        js6 brush = this.brush;
        OutlineShape outlineShape = this.shape;
        return new BorderNode(this.width, brush, outlineShape);
    }

    @Override
    public final void update(ElementNode node) {
        BorderNode borderNode = (BorderNode) node;
        androidx.compose.ui.draw.a drawNode = borderNode.drawNode;
        float width = this.width;
        // Each field is written, and drawNode.K0() called, only on change, so an update with
        // identical values does no work.
        if (!DpHolder.areEqual(borderNode.width, width)) {
            borderNode.width = width;
            drawNode.K0();
        }
        js6 brush = this.brush;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(borderNode.brush, brush)) {
            borderNode.brush = brush;
            drawNode.K0();
        }
        OutlineShape outlineShape = this.shape;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(borderNode.shape, outlineShape)) {
            borderNode.shape = outlineShape;
            drawNode.K0();
            // A shape change alone also calls DrawInvalidation.invalidateDraw on the node, after
            // the new shape is written.
            DrawInvalidation.invalidateDraw(borderNode);
        }
    }

    public final String toString() {
        return "BorderModifierNodeElement(width=" + DpHolder.asString(this.width) + ", brush=" + this.brush + ", shape=" + this.shape + ')';
    }
}
