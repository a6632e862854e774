/*
 * Value type pairing a crop rectangle with a child size and the originally selected child size.
 * equals, hashCode and toString each cover all three.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

public final class PreferredChildSize {
    public final Rect cropRect;
    public final Size childSize;
    public final Size originalSize;

    public PreferredChildSize(Rect cropRect, Size childSize, Size originalSelectedChildSize) {
        this.cropRect = cropRect;
        this.childSize = childSize;
        this.originalSize = originalSelectedChildSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PreferredChildSize)) return false;
        PreferredChildSize that = (PreferredChildSize) o;
        // cropRect is dereferenced directly, so it must be non-null here. The two sizes go through
        // kotlin.jvm.internal.Intrinsics.areEqual.
        return cropRect.equals(that.cropRect) &&
                kotlin.jvm.internal.Intrinsics.areEqual(childSize, that.childSize) &&
                kotlin.jvm.internal.Intrinsics.areEqual(originalSize, that.originalSize);
    }

    @Override
    public int hashCode() {
        // Folds the three hashes in field order with a multiplier of 31. Unlike equals, this
        // dereferences every field, so hashing needs all three to be non-null.
        int temp = cropRect.hashCode() * 31;
        temp = (temp + childSize.hashCode()) * 31;
        temp = temp + originalSize.hashCode();
        return temp;
    }

    @Override
    public String toString() {
        // The printed labels differ from the field names: cropRectBeforeScaling, childSizeToScale
        // and originalSelectedChildSize.
        return "PreferredChildSize(cropRectBeforeScaling=" + this.cropRect + ", " +
                "childSizeToScale=" + this.childSize + ", " +
                "originalSelectedChildSize=" + this.originalSize + ")";
    }
}
