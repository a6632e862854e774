/*
 * Adds padding around RecyclerView items, with all four values given in dp and turned into pixels
 * by MetricsConverter each time offsets are queried. Every item gets the left and right padding,
 * but only the first item gets top padding and only the last gets bottom padding, so the list as a
 * whole gets a top and bottom inset rather than gaps between items.
 */
package com.evvitia.roboform.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvitia.lib_util.MetricsConverter;

public class RecyclerViewPaddingDecorator extends RecyclerView.ItemDecoration {
    private int leftPadding;
    private int topPadding;
    private int rightPadding;
    private int bottomPadding;

    public RecyclerViewPaddingDecorator() {
        // Defaults: no side padding, 16 dp above the first item and 8 dp below the last.
        this(0, 16, 0, 8);
    }

    public RecyclerViewPaddingDecorator(int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        this.leftPadding = leftPadding;
        this.topPadding = topPadding;
        this.rightPadding = rightPadding;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Context context = view.getContext();
        outRect.left = toPixels(context, leftPadding);
        outRect.right = toPixels(context, rightPadding);

        int childAdapterPosition = parent.getChildLayoutPosition(view);

        if (childAdapterPosition == 0) {
            outRect.top = toPixels(context, topPadding);
        }

        // A single-item list has position 0 as both first and last, so that item receives both top
        // and bottom padding.
        if (childAdapterPosition == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = toPixels(context, bottomPadding);
        }
    }

    private int toPixels(Context context, int dp) {
        return MetricsConverter.dpToPx(context, dp);
    }
}
