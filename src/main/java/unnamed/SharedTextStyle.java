/*
 * Modifier element whose node is an AlignmentNode fixed to TypedHolder2.defaultAlignment. i
 * creates the node with that alignment, and j resets an existing node back to it. Because the
 * element carries no state, every SharedTextStyle equals every other, and all share one constant
 * hash code.
 */
package unnamed;

public final class SharedTextStyle extends dl4 {
    @Override
    public final ModifierNode i() {
        HorizontalBiasAlignment2 alignment = TypedHolder2.defaultAlignment;
        AlignmentNode alignmentNode = new AlignmentNode();
        alignmentNode.alignment = alignment;
        return alignmentNode;
    }

    @Override
    public final void j(ModifierNode node) {
        ((AlignmentNode) node).alignment = TypedHolder2.defaultAlignment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SharedTextStyle)) {
            obj = null;
        }
        if (obj == null) {
            return false;
        }
        // Compares the default alignment with itself, so any two instances compare equal.
        HorizontalBiasAlignment2 value = TypedHolder2.defaultAlignment;
        return value.equals(value);
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(0.0f);
    }
}
