/*
 * Places content horizontally inside an available width, using a bias alignment and clamping the
 * offset so the content stays within the space. Content wider than the space is centered instead.
 * Equality, hash and string form depend only on the alignment, with a fixed margin of 0.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class HorizontalAlignment2 implements HorizontalAlignment {
    public final HorizontalBiasAlignment alignment;

    public HorizontalAlignment2(HorizontalBiasAlignment alignment2) {
        this.alignment = alignment2;
    }

    @Override
    public final int align(zm3 density, long j, int i, LayoutDirection layoutDirection) {
        // The available width is packed into the upper 32 bits of j; i is the content width.
        int width = (int) (j >> 32);
        // Overflow case, for example width 100 and content 120: round(1 × (−20 / 2)) gives −10, so
        // the content sticks out 10 on each side. f is 0 or −0, which leaves the factor at 1 in
        // either layout direction.
        if (i >= width) {
            float f = 0.0f;
            if (layoutDirection != LayoutDirection.Ltr) {
                f = -0.0f;
            }
            return Math.round((1.0f + f) * (((float) (width - i)) / 2.0f));
        }
        // The bias result is clamped to the range 0 to width − i; for example, width 100 and
        // content 40 allow offsets 0 to 60.
        return kotlin.ranges.RangesKt.coerceIn(this.alignment.align(i, width, layoutDirection), 0, width - i);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HorizontalAlignment2)) {
            return false;
        }
        HorizontalAlignment2 horizontalAlignment2 = (HorizontalAlignment2) other;
        if (!this.alignment.equals(horizontalAlignment2.alignment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash combines the bias with the hash of the constant margin 0, matching equals and
        // toString.
        int i = Float.hashCode(this.alignment.bias) * 31;
        return Integer.hashCode(0) + i;
    }

    @Override
    public final String toString() {
        return "Horizontal(alignment=" + this.alignment + ", margin=0)";
    }
}
