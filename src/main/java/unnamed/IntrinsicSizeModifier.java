/*
 * A layout node element that requests the maximum intrinsic size with incoming constraints
 * enforced. It has no fields, so any two instances are equal.
 */
package unnamed;

import androidx.compose.foundation.layout.IntrinsicSize;

final class IntrinsicSizeModifier extends NodeElement {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other instanceof IntrinsicSizeModifier ? (IntrinsicSizeModifier) other : null) == null) {
            return false;
        }
        IntrinsicSize size = IntrinsicSize.Min;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the fixed Max size and the fixed true flag, the same values that create and
        // update set.
        int hash = IntrinsicSize.Max.hashCode() * 31;
        return Boolean.hashCode(true) + hash;
    }

    @Override
    public final ElementNode create() {
        IntrinsicSize size = IntrinsicSize.Max;
        IntrinsicSizeNode node = new IntrinsicSizeNode();
        node.size = size;
        node.enforceIncoming = true;
        return node;
    }

    @Override
    public final void update(ElementNode elementNode) {
        IntrinsicSizeNode node = (IntrinsicSizeNode) elementNode;
        // Update writes the same fixed values as create, so a reused node always ends up with Max
        // and enforceIncoming true.
        node.size = IntrinsicSize.Max;
        node.enforceIncoming = true;
    }

    public IntrinsicSizeModifier() {}
}
