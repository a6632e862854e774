/*
 * Immutable value of four int edges (left, top, right and bottom) with field-by-field equality and
 * hashing.
 */
package unnamed;

public final class ImeEdges {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImeEdges)) {
            return false;
        }
        ImeEdges imeEdges = (ImeEdges) obj;
        if (this.left != imeEdges.left) {
            return false;
        }
        if (this.top != imeEdges.top) {
            return false;
        }
        if (this.right != imeEdges.right) {
            return false;
        }
        return this.bottom == imeEdges.bottom;
    }

    @Override
    public final int hashCode() {
        // Combines left, top and right through chained combine calls, seeded by left's hash times
        // 31, then adds bottom's hash. It reads the same four fields that equals compares, so
        // equal edges hash alike.
        return Integer.hashCode(this.bottom) + HashUtils2.combine(this.right, HashUtils2.combine(this.top, Integer.hashCode(this.left) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // Produces text such as ImeEdges(left=0, top=0, right=0, bottom=48), with the first two
        // values placed by startBuilder.
        StringBuilder sbO = HashUtils2.startBuilder("ImeEdges(left=", this.left, ", top=", this.top, ", right=");
        sbO.append(this.right);
        sbO.append(", bottom=");
        sbO.append(this.bottom);
        sbO.append(")");
        return sbO.toString();
    }

    public ImeEdges(int i, int i2, int i3, int i4) {
        this.left = i;
        this.top = i2;
        this.right = i3;
        this.bottom = i4;
    }
}
