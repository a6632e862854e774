/*
 * Compose modifier node for a lazy list. It decides whether items can be laid out past the visible
 * range in a requested direction, given the list's orientation, the layout direction and the item
 * count. Its layout pass measures the single child with the given constraints and places it at its
 * own size.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;

public final class LazyListBeyondBoundsModifier extends ModifierNode implements androidx.compose.ui.node.d {
    public static final AlwaysFalsePredicate DEFAULT_SPEC = new AlwaysFalsePredicate();
    /**
     * Its state supplies the total item count used by canPlaceBeyondBounds.
     */
    public ListStateHolder state;
    public CompositeHandler2 itemProvider;
    public Orientation orientation;

    /**
     * Codes 5 and 6 are refused for a horizontal list, and 3 and 4 for a vertical one. Codes 1 and
     * 2 pass for either orientation, and any other code reaches throwIllegalState. Forward asks
     * whether items remain after interval.end; backward asks whether any remain before
     * interval.start. Example: with 10 items, forward allows end 8 but refuses end 9, and backward
     * refuses start 0.
     */
    public final boolean canPlaceBeyondBounds(Interval interval, int direction) {
        Comparable comparable;
        if (direction == 5 || direction == 6) {
            Comparable comparable2 = this.orientation;
            Object horizontal = Orientation.Horizontal;
            if (comparable2 == horizontal) {
                return false;
            }
        } else if (direction == 3 || direction == 4) {
            Comparable comparable3 = this.orientation;
            Object vertical = Orientation.Vertical;
            if (comparable3 == vertical) {
                return false;
            }
        } else {
            if (!(direction == 1 || direction == 2)) {
                ThrowHelpers2.throwIllegalState("Lazy list does not support beyond bounds layout for the specified direction");
                return false;
            }
        }
        boolean forward = isForwardDirection(direction);
        ListStateHolder listState = this.state;
        if (forward) {
            if (interval.end < listState.state.getLayoutInfo().totalItemsCount - 1) {
                comparable = true;
            } else {
                comparable = false;
            }
        } else if (interval.start > 0) {
            comparable = true;
        } else {
            comparable = false;
        }
        if (comparable == null || !Boolean.TRUE.equals(comparable)) {
            return false;
        }
        return true;
    }

    /**
     * Codes 2 and 6 are forward and codes 1 and 5 are backward. Code 3 is forward only when the
     * layout direction's ordinal is 1, and code 4 only when it is 0, so the two codes swap meaning
     * under the other direction.
     */
    public final boolean isForwardDirection(int direction) {
        if (direction == 1) {
            return false;
        }
        if (direction == 2) {
            return true;
        }
        if (direction == 5) {
            return false;
        }
        if (direction == 6) {
            return true;
        }
        if (direction == 3) {
            int i = NodeTraversal.requireLayoutNode(this).layoutDirection.ordinal();
            if (i == 0) {
                return false;
            }
            if (i == 1) {
                return true;
            }
            ThrowHelpers2.throwNoBranchMatched();
        } else if (direction == 4) {
            int i2 = NodeTraversal.requireLayoutNode(this).layoutDirection.ordinal();
            if (i2 == 0) {
                return true;
            }
            if (i2 == 1) {
                return false;
            }
            ThrowHelpers2.throwNoBranchMatched();
        } else {
            ThrowHelpers2.throwIllegalState("Lazy list does not support beyond bounds layout for the specified direction");
        }
        return false;
    }

    @Override
    public final LayoutResult d(LayoutScope scope, FrameSource measurable, long constraints) {
        AlignedSizeDelegate placeable = measurable.getItem(constraints);
        int width = placeable.width;
        int height = placeable.height;
        PlacementAction placement = new PlacementAction(placeable, 3);
        return scope.layout(width, height, kotlin.collections.MapsKt.emptyMap(), placement);
    }
}
