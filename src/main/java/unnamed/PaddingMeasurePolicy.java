/*
 * Compose layout node that measures its one child inside padding and places it offset by the left
 * and top padding.
 */
package unnamed;

public final class PaddingMeasurePolicy extends ModifierNode implements androidx.compose.ui.node.d {
    public PaddingValues paddings;

    @Override
    public final MeasureResult d(MeasureScope layout, FrameSource measurable, long j) {
        float calculateLeftPadding = this.paddings.calculateLeftPadding(layout.getLayoutDirection());
        PaddingValues paddingValues = this.paddings;
        float f = paddingValues.top;
        float calculateRightPadding = paddingValues.calculateRightPadding(layout.getLayoutDirection());
        PaddingValues paddingValues2 = this.paddings;
        float f2 = paddingValues2.bottom;
        // Each side gives 1 when non-negative and 0 when negative. The bitwise AND is 0 if any
        // side is negative, which fails.
        int i = (DpHolder.compare(calculateLeftPadding, 0.0f) < 0 ? 0 : 1) & (DpHolder.compare(f, 0.0f) < 0 ? 0 : 1) & (DpHolder.compare(calculateRightPadding, 0.0f) < 0 ? 0 : 1) & (DpHolder.compare(f2, 0.0f) < 0 ? 0 : 1);
        if (i == 0) {
            LayoutChecks.fail("Padding must be non-negative");
        }
        int h0 = layout.roundToPx(calculateLeftPadding);
        int h02 = layout.roundToPx(calculateRightPadding) + h0;
        int h03 = layout.roundToPx(f);
        int h04 = layout.roundToPx(f2) + h03;
        // The child is measured against constraints shrunk by the total padding. Example: left 4
        // and right 6 px give 10, and top 2 and bottom 3 give 5. A 100×50 child then reports
        // 110×55, clamped to the incoming constraints, and is placed at (4, 2).
        AlignedSizeDelegate placeable = measurable.measure(ConstraintsUtil.offset(-h02, j, -h04));
        int width = ConstraintsUtil.constrainWidth(placeable.width + h02, j);
        int height = ConstraintsUtil.constrainHeight(placeable.height + h04, j);
        PlacementBlock placement = new PlacementBlock(placeable, h0, h03, 2);
        return layout.layout(width, height, kotlin.collections.MapsKt.emptyMap(), placement);
    }
}
