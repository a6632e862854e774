/*
 * Value holder for the density, layout direction, canvas and packed size used while drawing, with
 * field-by-field equality, hashing and a readable string.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class DrawParams {
    public ColorScheme density;
    public LayoutDirection layoutDirection;
    public Canvas2 canvas;
    public long size;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawParams)) {
            return false;
        }
        DrawParams drawParams = (DrawParams) obj;
        // Layout direction is an enum and is compared by identity; size is a packed long compared
        // through ObjectsUtil2.equalsPacked.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.density, drawParams.density) && this.layoutDirection == drawParams.layoutDirection && kotlin.jvm.internal.Intrinsics.areEqual(this.canvas, drawParams.canvas) && ObjectsUtil2.equalsPacked(this.size, drawParams.size);
    }

    @Override
    public final int hashCode() {
        // Combines field hashes with the multiply-by-31 scheme; density, layoutDirection and
        // canvas must be non-null or this throws.
        return Long.hashCode(this.size) + ((this.canvas.hashCode() + ((this.layoutDirection.hashCode() + (this.density.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DrawParams(density=");
        sb.append(this.density);
        sb.append(", layoutDirection=");
        sb.append(this.layoutDirection);
        sb.append(", canvas=");
        sb.append(this.canvas);
        sb.append(", size=");
        // The packed size is rendered by ObjectsUtil2.toSizeString rather than as a raw long.
        sb.append(ObjectsUtil2.toSizeString(this.size));
        sb.append(')');
        return sb.toString();
    }
}
