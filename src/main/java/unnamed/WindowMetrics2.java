/*
 * Value object pairing window bounds with a density, with equality and hashing based on both
 * fields.
 */
package unnamed;

import android.graphics.Rect;

public final class WindowMetrics2 {
    public final RectCompat bounds;
    public final float density;

    public WindowMetrics2(Rect rect, float f) {
        this(new RectCompat(rect), f);
    }

    public int hashCode() {
        // The hash is the bounds hash times 31 plus the density's float hash.
        return Float.hashCode(this.density) + (this.bounds.hashCode() * 31);
    }

    public String toString() {
        return "WindowMetrics(_bounds=" + this.bounds + ", density=" + this.density + ')';
    }

    public WindowMetrics2(RectCompat rectCompat, float f) {
        this.bounds = rectCompat;
        this.density = f;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class<?> cls = obj != null ? obj.getClass() : null;
        // Requires exactly this class; a null argument gives a null class and therefore false.
        if (!WindowMetrics2.class.equals(cls)) {
            return false;
        }
        WindowMetrics2 windowMetrics2 = (WindowMetrics2) obj;
        // Bounds are compared with areEqual, which treats two nulls as equal and otherwise uses
        // equals.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.bounds, windowMetrics2.bounds) &&
                this.density == windowMetrics2.density;
    }
}
