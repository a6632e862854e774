/*
 * Immutable set of four floats and a boolean that configures a SizeConstraintsNode: i() builds a
 * new node and j() copies the same fields onto an existing one, with start, top, end, bottom and
 * rtl going to minWidth, minHeight, maxWidth, maxHeight and constrainIntrinsics. Equality and
 * hashing cover all five fields, so equal instances configure nodes identically.
 */
package unnamed;

final class EdgeInsets extends dl4 {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;
    public final boolean rtl;

    /**
     * Each set bit in i replaces a value with NaN (1 start, 2 top, 4 end, 8 bottom) and rtl is
     * always true; i = 5 keeps only top and bottom.
     */
    public EdgeInsets(float start, float top, float end, float bottom, int i) {
        this(((i & 1) != 0 ? Float.NaN : start), (i & 2) != 0 ? Float.NaN : top, ((i & 4) != 0 ? Float.NaN : end), ((i & 8) != 0 ? Float.NaN : bottom), true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EdgeInsets) {
                EdgeInsets other = (EdgeInsets) obj;
                float otherStart = other.start;
                if (Dimensions.areEqual(start, otherStart) && Dimensions.areEqual(top, other.top) && Dimensions.areEqual(end, other.end) && Dimensions.areEqual(bottom, other.bottom) && rtl == other.rtl) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds top, end and bottom into start's hash with multiplier 31, then adds rtl's hash.
        int result = HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(Float.hashCode(start) * 31, top, 31), end, 31), bottom, 31);
        return Boolean.hashCode(rtl) + result;
    }

    @Override
    public final ModifierNode i() {
        SizeConstraintsNode node = new SizeConstraintsNode();
        node.minWidth = start;
        node.minHeight = top;
        node.maxWidth = end;
        node.maxHeight = bottom;
        node.constrainIntrinsics = rtl;
        return node;
    }

    @Override
    public final void j(ModifierNode modifierNode) {
        SizeConstraintsNode node = (SizeConstraintsNode) modifierNode;
        node.minWidth = start;
        node.minHeight = top;
        node.maxWidth = end;
        node.maxHeight = bottom;
        node.constrainIntrinsics = rtl;
    }

    public EdgeInsets(float start, float top, float end, float bottom, boolean rtl) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        this.rtl = rtl;
    }
}
