/*
 * Spaces the cells of a RecyclerView grid. Every item gets side spacing on its left and right and
 * edge spacing above and below. Items in the first row instead get a separate top value, and items
 * in the last row a separate bottom value. The span count is read from the current
 * GridLayoutManager on every call, so offsets follow column changes once decorations are
 * invalidated.
 */
package com.evvitia.roboform.gridpage;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvitia.lib_util.Tracer;

public class GridPageDecorator extends RecyclerView.ItemDecoration {
    private static final String TAG = "GridPageDecorator";

    private int sideSpacing;
    private int edgeSpacing;
    private int firstRowTopSpacing;
    private int lastRowBottomSpacing;

    public GridPageDecorator(int spacing, int firstRowTopSpacing, int lastRowBottomSpacing) {
        this.sideSpacing = spacing;
        this.edgeSpacing = spacing;
        this.firstRowTopSpacing = firstRowTopSpacing;
        this.lastRowBottomSpacing = lastRowBottomSpacing;
    }

    /**
     * setSpacing resets the vertical value too, so a caller wanting different vertical spacing
     * must call setVerticalSpacing after this, not before.
     */
    public void setSpacing(int spacing) {
        this.sideSpacing = spacing;
        this.edgeSpacing = spacing;
    }

    public void setVerticalSpacing(int spacing) {
        edgeSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = sideSpacing;
        outRect.right = sideSpacing;
        outRect.bottom = edgeSpacing;
        outRect.top = edgeSpacing;

        // Requires an adapter and a GridLayoutManager on the parent; the cast fails with any other
        // layout manager.
        int total = parent.getAdapter().getItemCount();
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int thisView = parent.getChildLayoutPosition(view);

        Tracer.debug(TAG, "getItemOffsets " + thisView);

        if (isFirstRow(thisView, spanCount)) {
            outRect.top = firstRowTopSpacing;
        }

        if (isLastRow(thisView, spanCount, total)) {
            outRect.bottom = lastRowBottomSpacing;
        }
    }

    // The last row holds total % spanCount items, or a full row when that is zero.
    private boolean isLastRow(int thisView, int spanCount, int total) {
        int lastRowsStartIndex = total % spanCount;
        if (lastRowsStartIndex == 0) {
            lastRowsStartIndex = spanCount;
        }

        // Example: total 10, spanCount 4 gives 2, so positions 8 and 9 (10-8=2, 10-9=1) are in the
        // last row while position 7 (10-7=3) is not.
        return total - thisView <= lastRowsStartIndex;
    }

    /**
     * With spanCount 4, positions 0 to 3 form the first row.
     */
    private boolean isFirstRow(int thisView, int spanCount) {
        return thisView < spanCount;
    }
}
