/*
 * A Compose modifier element that carries a painter and its drawing settings. It creates a
 * PainterNode from these settings and copies new settings into an existing node on update. equals
 * and hashCode cover the same five fields, and sizeToIntrinsics is fixed at true throughout.
 */
package unnamed;

final class PainterModifierElement extends NodeElement {
    public final PainterSource painter;
    public final SizeCalculator alignment;
    public final LongCombiner contentScale;
    /**
     * Compared with Float.compare, so NaN equals NaN while 0.0 and -0.0 are treated as different.
     */
    public final float alpha;
    /**
     * Nullable: equals handles null through areEqual, and hashCode counts null as 0.
     */
    public final ColorFilterSpec colorFilter;

    public PainterModifierElement(PainterSource painter, SizeCalculator sizeCalculator, LongCombiner longCombiner, float f, ColorFilterSpec colorFilterSpec) {
        this.painter = painter;
        this.alignment = sizeCalculator;
        this.contentScale = longCombiner;
        this.alpha = f;
        this.colorFilter = colorFilterSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PainterModifierElement)) {
            return false;
        }
        PainterModifierElement painterModifierElement = (PainterModifierElement) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.painter, painterModifierElement.painter) && kotlin.jvm.internal.Intrinsics.areEqual(this.alignment, painterModifierElement.alignment) && kotlin.jvm.internal.Intrinsics.areEqual(this.contentScale, painterModifierElement.contentScale) && Float.compare(this.alpha, painterModifierElement.alpha) == 0 && kotlin.jvm.internal.Intrinsics.areEqual(this.colorFilter, painterModifierElement.colorFilter);
    }

    @Override
    public final int hashCode() {
        // Folds the constant sizeToIntrinsics value into the hash, then mixes in alignment,
        // contentScale, alpha and finally the nullable colorFilter, matching the fields that
        // equals compares.
        int b = HashUtils2.combine(this.painter.hashCode() * 31, 31, true);
        int a = HashUtils2.combine((this.contentScale.hashCode() + ((this.alignment.hashCode() + b) * 31)) * 31, this.alpha, 31);
        ColorFilterSpec colorFilterSpec = this.colorFilter;
        return a + (colorFilterSpec == null ? 0 : colorFilterSpec.hashCode());
    }

    @Override
    public final ModifierNode create() {
        androidx.compose.ui.draw.PainterNode node = new androidx.compose.ui.draw.PainterNode();
        node.painter = this.painter;
        // Always true for this element, so it is neither stored nor compared, and toString prints
        // it as a constant.
        node.sizeToIntrinsics = true;
        node.alignment = this.alignment;
        node.contentScale = this.contentScale;
        node.alpha = this.alpha;
        node.colorFilter = this.colorFilter;
        return node;
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        boolean z;
        androidx.compose.ui.draw.PainterNode node = (androidx.compose.ui.draw.PainterNode) modifierNode;
        boolean z2 = node.sizeToIntrinsics;
        PainterSource painter = node.painter;
        PainterSource painter2 = this.painter;
        boolean z3 = true;
        // A new layout is needed if the node did not size to intrinsics before, or if the old and
        // new painters report different intrinsic sizes. A painter swap with equal sizes therefore
        // only redraws.
        if (z2 && ObjectsUtil2.matches(painter.intrinsicSize(), painter2.intrinsicSize())) {
            z = false;
        } else {
            z = true;
        }
        // The old painter must be read from the node before this assignment, because the size
        // comparison above depends on it.
        node.painter = painter2;
        node.sizeToIntrinsics = true;
        node.alignment = this.alignment;
        node.contentScale = this.contentScale;
        node.alpha = this.alpha;
        node.colorFilter = this.colorFilter;
        if (!z) {
            z3 = false;
        }
        // A changed intrinsic size also needs a new layout pass
        if (!z3) {
            Invalidator.invalidateDraw(node);
        } else {
            NodeInvalidator.invalidateLayout(node);
            Invalidator.invalidateDraw(node);
        }
    }

    @Override
    public final String toString() {
        return "PainterElement(painter=" + this.painter + ", sizeToIntrinsics=true, alignment=" + this.alignment + ", contentScale=" + this.contentScale + ", alpha=" + this.alpha + ", colorFilter=" + this.colorFilter + ')';
    }
}
