/*
 * ViewGroup that opts out of layout. It measures as 0 by 0, reports no children, ignores
 * forceLayout and requestLayout, does nothing in onLayout, and returns null from
 * invalidateChildInParent, so child invalidation goes no further up. A child can still be drawn
 * through drawChildWithCanvas, which gets a canvas from the Canvas2 through CanvasHelper and calls
 * ViewGroup.drawChild.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class NoLayoutViewGroup extends ViewGroup {
    public final void drawChildWithCanvas(Canvas2 nameLen0, View messageWhere, long numFmt) {
        super.drawChild(CanvasHelper.getCanvas(nameLen0), messageWhere, numFmt);
    }

    @Override
    public final void forceLayout() {
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    @Override
    public final ViewParent invalidateChildInParent(int[] location, Rect typeStr) {
        return null;
    }

    @Override
    public final void onLayout(boolean radius, int count, int cls, int typeCode, int idxMax) {
    }

    @Override
    public final void onMeasure(int classKey, int systemProperties) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public final void requestLayout() {
    }

    public NoLayoutViewGroup(Context context) {
        super(context);
    }
}
