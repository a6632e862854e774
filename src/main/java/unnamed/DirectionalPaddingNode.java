/*
 * Measures one child under loosened minimum constraints, then reports a size equal to the child's
 * size clamped into the original constraints. Positioning is left to a LayoutPlacer built from
 * this node, the measured child, the final size and the scope.
 */
package unnamed;

import androidx.compose.foundation.layout.Direction;

public final class DirectionalPaddingNode extends ModifierNode implements androidx.compose.ui.node.d {
    public BinaryFunction alignment;
    public Direction direction;

    public final LayoutResult d(LayoutScope measureScope, FrameSource frameSource, long constraints) {
        int minWidth;
        int minHeight;
        // Vertical keeps the incoming minimum width and Horizontal keeps the minimum height. Any
        // other direction zeroes both minimums before the child is measured.
        if (direction != Direction.Vertical) {
            minWidth = 0;
        } else {
            minWidth = PackedConstraints.getMinWidth(constraints);
        }
        if (direction == Direction.Horizontal) {
            minHeight = PackedConstraints.getMinHeight(constraints);
        } else {
            minHeight = 0;
        }
        LayoutMeasurable measureResult = frameSource.measure(ConstraintsFactory.create(minWidth, PackedConstraints.getMaxWidth(constraints), minHeight, PackedConstraints.getMaxHeight(constraints)));
        int width = measureResult.width;
        // Clamping is needed because the child may come back smaller than the original minimum:
        // with a minimum width of 100, a 40-wide child still gives this node a width of 100.
        int clamp = kotlin.ranges.RangesKt.coerceIn(width, PackedConstraints.getMinWidth(constraints), PackedConstraints.getMaxWidth(constraints));
        int clamp2 = kotlin.ranges.RangesKt.coerceIn(measureResult.height, PackedConstraints.getMinHeight(constraints), PackedConstraints.getMaxHeight(constraints));
        LayoutPlacer placer = new LayoutPlacer(this, clamp, measureResult, clamp2, measureScope);
        return measureScope.layout(clamp, clamp2, kotlin.collections.MapsKt.emptyMap(), placer);
    }
}
