/*
 * Turns four optional size bounds, where NaN means unset, into constraints and applies them to one
 * child. computeConstraints builds the target from the fields, and every other method calls it
 * afresh. a, c, g and h answer a single dimension at once when the target fixes it. Otherwise they
 * ask frameSource about the other dimension and clamp the answer. d merges the target with the
 * incoming constraints and measures the child.
 */
package unnamed;

public final class SizeConstraintsNode extends ModifierNodeBase implements androidx.compose.ui.node.d {
    /**
     * Each bound goes through scope.h0 unless it is NaN, which marks it unset.
     */
    public float minWidth;
    public float minHeight;
    public float maxWidth;
    public float maxHeight;
    /**
     * When true, d passes the incoming constraints through ConstraintsUtils.constrain with the
     * target, and the queries hand i to frameSource unclamped.
     */
    public boolean keepAspectRatio;

    // Converts the size bounds to pixel constraints; unset (NaN) bounds become unbounded or zero
    public final long computeConstraints(fg4 scope) {
        int maxWidthPx;
        // The max bounds come first so the min bounds can be clamped to them. Negative results
        // become 0.
        if (!Float.isNaN(this.maxWidth)) {
            maxWidthPx = scope.h0(this.maxWidth);
            if (maxWidthPx < 0) {
                maxWidthPx = 0;
            }
        } else {
            maxWidthPx = Integer.MAX_VALUE;
        }
        int maxHeightPx;
        if (!Float.isNaN(this.maxHeight)) {
            maxHeightPx = scope.h0(this.maxHeight);
            if (maxHeightPx < 0) {
                maxHeightPx = 0;
            }
        } else {
            maxHeightPx = Integer.MAX_VALUE;
        }
        int minWidthPx;
        if (!Float.isNaN(this.minWidth)) {
            minWidthPx = scope.h0(this.minWidth);
            if (minWidthPx < 0) {
                minWidthPx = 0;
            }
            // A min above its max is lowered to it, so min 50 with max 30 gives 30. A min still at
            // Integer.MAX_VALUE, which needs an unbounded max, becomes 0.
            if (minWidthPx > maxWidthPx) {
                minWidthPx = maxWidthPx;
            }
            if (minWidthPx == Integer.MAX_VALUE) {
                minWidthPx = 0;
            }
        } else {
            minWidthPx = 0;
        }
        // Same rules as for the width; minHeightPx stays 0 when unset or when the clamped value is
        // Integer.MAX_VALUE.
        int minHeightPx = 0;
        if (!Float.isNaN(this.minHeight)) {
            int value = scope.h0(this.minHeight);
            if (value < 0) {
                value = 0;
            }
            if (value > maxHeightPx) {
                value = maxHeightPx;
            }
            if (value != Integer.MAX_VALUE) {
                minHeightPx = value;
            }
        }
        return ConstraintsUtils.createConstraints(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
    }

    @Override
    public final int a(androidx.compose.ui.node.h scope, FrameSource frameSource, int i) {
        long constraints = computeConstraints(scope);
        if (ConstraintsInfo.hasFixedWidth(constraints)) {
            return ConstraintsInfo.getMaxWidth(constraints);
        }
        // With keepAspectRatio false, i is first clamped by ConstraintsUtils.constrainHeight
        // before frameSource.fromIndex sees it, and the answer is clamped to the target width
        // range.
        return ConstraintsUtils.constrainWidth(frameSource.fromIndex(!this.keepAspectRatio ? ConstraintsUtils.constrainHeight(i, constraints) : i), constraints);
    }

    @Override
    public final int c(androidx.compose.ui.node.h scope, FrameSource frameSource, int i) {
        long constraints = computeConstraints(scope);
        if (ConstraintsInfo.hasFixedHeight(constraints)) {
            return ConstraintsInfo.getMaxHeight(constraints);
        }
        // The mirror of a: i goes through constrainWidth, frameSource.getOffset answers, and the
        // answer is clamped with constrainHeight.
        return ConstraintsUtils.constrainHeight(frameSource.getOffset(!this.keepAspectRatio ? ConstraintsUtils.constrainWidth(i, constraints) : i), constraints);
    }

    @Override
    public final eg4 d(fg4 scope, FrameSource frameSource, long incoming) {
        long target = computeConstraints(scope);
        long childConstraints;
        if (this.keepAspectRatio) {
            childConstraints = ConstraintsUtils.constrain(incoming, target);
        } else {
            // A set bound takes the target's value. An unset bound keeps the incoming value,
            // pulled inside the target: unset minWidth with incoming min 200 and target max 150
            // gives 150.
            int minW;
            if (!Float.isNaN(this.minWidth)) {
                minW = ConstraintsInfo.getMinWidth(target);
            } else {
                minW = ConstraintsInfo.getMinWidth(incoming);
                int targetMaxWidth = ConstraintsInfo.getMaxWidth(target);
                if (minW > targetMaxWidth) {
                    minW = targetMaxWidth;
                }
            }
            int maxW;
            if (!Float.isNaN(this.maxWidth)) {
                maxW = ConstraintsInfo.getMaxWidth(target);
            } else {
                maxW = ConstraintsInfo.getMaxWidth(incoming);
                int targetMinWidth = ConstraintsInfo.getMinWidth(target);
                // An unset max is raised to at least the target min.
                if (maxW < targetMinWidth) {
                    maxW = targetMinWidth;
                }
            }
            int minH;
            if (!Float.isNaN(this.minHeight)) {
                minH = ConstraintsInfo.getMinHeight(target);
            } else {
                minH = ConstraintsInfo.getMinHeight(incoming);
                int targetMaxHeight = ConstraintsInfo.getMaxHeight(target);
                if (minH > targetMaxHeight) {
                    minH = targetMaxHeight;
                }
            }
            int maxH;
            if (!Float.isNaN(this.maxHeight)) {
                maxH = ConstraintsInfo.getMaxHeight(target);
            } else {
                maxH = ConstraintsInfo.getMaxHeight(incoming);
                int targetMinHeight = ConstraintsInfo.getMinHeight(target);
                if (maxH < targetMinHeight) {
                    maxH = targetMinHeight;
                }
            }
            childConstraints = ConstraintsUtils.createConstraints(minW, maxW, minH, maxH);
        }
        // The child is measured once, and its width and height go to scope.x0 as this node's size,
        // with an empty map.
        AlignedSizeDelegate placeable = frameSource.getItem(childConstraints);
        int width = placeable.width;
        int height = placeable.height;
        PlacementBlock placementBlock = new PlacementBlock(placeable, 4);
        return scope.x0(width, height, kotlin.collections.MapsKt.emptyMap(), placementBlock);
    }

    @Override
    public final int g(androidx.compose.ui.node.h scope, FrameSource frameSource, int i) {
        long constraints = computeConstraints(scope);
        if (ConstraintsInfo.hasFixedWidth(constraints)) {
            return ConstraintsInfo.getMaxWidth(constraints);
        }
        // Like a, with frameSource.clampIndex as the query.
        return ConstraintsUtils.constrainWidth(frameSource.clampIndex(!this.keepAspectRatio ? ConstraintsUtils.constrainHeight(i, constraints) : i), constraints);
    }

    @Override
    public final int h(androidx.compose.ui.node.h scope, FrameSource frameSource, int i) {
        long constraints = computeConstraints(scope);
        if (ConstraintsInfo.hasFixedHeight(constraints)) {
            return ConstraintsInfo.getMaxHeight(constraints);
        }
        // Like c, with frameSource.toIndex as the query.
        return ConstraintsUtils.constrainHeight(frameSource.toIndex(!this.keepAspectRatio ? ConstraintsUtils.constrainWidth(i, constraints) : i), constraints);
    }
}
