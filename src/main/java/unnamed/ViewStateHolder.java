/*
 * Holds a finished layout result: measured width and height, an attribute map, two callbacks and
 * an owner. The getters return the values stored at construction, and getMeasureAction returns the
 * placementBlock argument.
 */
package unnamed;

import java.util.Map;

public final class ViewStateHolder implements LayoutResult {
    public final int measuredWidth;
    public final int measuredHeight;
    public final Map attributes;
    public final Callback4 onMeasure;
    public final Callback4 onLayout;
    public final androidx.compose.ui.node.h owner;

    public ViewStateHolder(
            final int width, final int height,
            final Map alignmentLines,
            final Callback4 placementBlock,
            final Callback4 rulers,
            final androidx.compose.ui.node.h owner
    ) {
        this.measuredWidth = width;
        this.measuredHeight = height;
        this.attributes = alignmentLines;
        this.onMeasure = placementBlock;
        this.onLayout = rulers;
        this.owner = owner;
    }

    @Override // unnamed.LayoutResult
    public final int getHeight() {
        return measuredHeight;
    }

    @Override // unnamed.LayoutResult
    public final void applyLayout() {
        final LayoutMeasureScope rulers = owner.r0;
        // Runs the callback from the constructor's rulers argument on the owner's r0 value, read
        // at call time, so owner must be non-null.
        onLayout.invoke(rulers);
    }

    @Override // unnamed.LayoutResult
    public final int getWidth() {
        return measuredWidth;
    }

    @Override // unnamed.LayoutResult
    public final Map getAttributes() {
        return attributes;
    }

    @Override // unnamed.LayoutResult
    public final Callback4 getMeasureAction() {
        return onMeasure;
    }
}
