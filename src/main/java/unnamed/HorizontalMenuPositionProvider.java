/*
 * Computes a menu's horizontal position against its anchor from two bias alignments, and gives the
 * provider value equality over those alignments.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class HorizontalMenuPositionProvider implements HorizontalAlignment {
    public final HorizontalBiasAlignment2 menuAlignment;
    public final HorizontalBiasAlignment2 anchorAlignment;

    public HorizontalMenuPositionProvider(HorizontalBiasAlignment2 menuAlignment, HorizontalBiasAlignment2 anchorAlignment) {
        this.menuAlignment = menuAlignment;
        this.anchorAlignment = anchorAlignment;
    }

    @Override
    public final int align(AnchorRect anchorBounds, long windowSize, int contentWidth, LayoutDirection layoutDirection) {
        int anchorWidth = anchorBounds.width();
        int anchorAlignmentOffset = anchorAlignment.align(0, anchorWidth, layoutDirection);
        int menuAlignmentOffset = -menuAlignment.align(0, contentWidth, layoutDirection);
        LayoutDirection layoutDirection1 = LayoutDirection.Ltr;
        int x = anchorBounds.left + anchorAlignmentOffset + menuAlignmentOffset;
        return x;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof HorizontalMenuPositionProvider) {
            var otherProvider = (HorizontalMenuPositionProvider) other;
            return menuAlignment.equals(otherProvider.menuAlignment) && anchorAlignment.equals(otherProvider.anchorAlignment);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is built from the bias fields of the two alignments that equals compares, plus
        // a constant term for 0.
        int result = HashUtils2.combine(Float.hashCode(menuAlignment.bias) * 31, anchorAlignment.bias, 31);
        return Integer.hashCode(0) + result;
    }

    @Override
    public final String toString() {
        return "Horizontal(" + "menuAlignment=" + menuAlignment + ", anchorAlignment=" + anchorAlignment + ", offset=0" + ')';
    }
}
