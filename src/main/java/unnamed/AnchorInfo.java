/*
 * Value key for a selection anchor: a text direction, a character offset and the id of the
 * selectable it belongs to. Equality and hashing use all three fields, so such keys work in hash
 * maps and sets.
 */
package unnamed;

import androidx.compose.ui.text.style.ResolvedTextDirection;

public final class AnchorInfo {
    public final ResolvedTextDirection direction;
    public final int offset;
    public final long selectableId;

    public AnchorInfo(ResolvedTextDirection direction, int offset, long selectableId) {
        this.direction = direction;
        this.offset = offset;
        this.selectableId = selectableId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnchorInfo)) {
            return false;
        }
        AnchorInfo anchorInfo = (AnchorInfo) other;
        // The direction is compared with == because ResolvedTextDirection is an enum. The offset
        // and id are primitives, so no null checks are needed there.
        return this.direction == anchorInfo.direction && this.offset == anchorInfo.offset && this.selectableId == anchorInfo.selectableId;
    }

    public final int hashCode() {
        // The hash folds in every field that equals compares, so equal anchors always hash alike.
        // A null direction would throw here, though equals would accept it.
        return Long.hashCode(this.selectableId) + HashCodeHelper.mix(this.offset, this.direction.hashCode() * 31, 31);
    }

    public final String toString() {
        return "AnchorInfo(direction=" + this.direction + ", offset=" + this.offset + ", selectableId=" + this.selectableId + ')';
    }
}
