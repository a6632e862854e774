/*
 * Shape spec whose variant picks the outline. Variant 0 grows the rectangle vertically, variant 1
 * grows it horizontally, and any other variant returns the plain rectangle of the given size. The
 * two shared instances cover variants 0 and 1; only variant 2 gets a custom toString.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class NotchShape implements BorderSpec {
    public static final NotchShape topNotch = new NotchShape(0);
    public static final NotchShape bottomNotch = new NotchShape(1);
    public final int variant;

    public NotchShape(int i) {
        this.variant = i;
    }

    @Override
    public final LayoutUtils createOutline(long j, LayoutDirection layoutDirection, ColorScheme colorScheme) {
        switch (this.variant) {
            case 0:
                float h0 = colorScheme.toPx(30.0f);
                // The size arrives packed, with the width's float bits in the high 32 bits and the
                // height's in the low 32. For width 100, height 50 and toPx(30) giving 30, this
                // branch passes (0, -30, 100, 80).
                float intBitsToFloat = Float.intBitsToFloat((int) (j >> 32));
                float intBitsToFloat2 = Float.intBitsToFloat((int) (j & 4294967295L));
                return new KeyHolder(new OffsetPair(0.0f, -h0, intBitsToFloat, intBitsToFloat2 + h0));
            case 1:
                float h02 = colorScheme.toPx(30.0f);
                float intBitsToFloat3 = Float.intBitsToFloat((int) (j >> 32));
                float intBitsToFloat4 = Float.intBitsToFloat((int) (j & 4294967295L));
                return new KeyHolder(new OffsetPair(-h02, 0.0f, intBitsToFloat3 + h02, intBitsToFloat4));
            default:
                return new KeyHolder(RectFactory.fromOffsetAndSize(0L, j));
        }
    }

    @Override
    public final String toString() {
        switch (this.variant) {
            case 2:
                return "RectangleShape";
            default:
                return super.toString();
        }
    }
}
