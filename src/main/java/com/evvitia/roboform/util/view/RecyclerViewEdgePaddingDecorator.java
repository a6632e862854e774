/*
 * Adds dp-based spacing around RecyclerView items, converted to pixels for each view's context.
 * Left and right padding apply to every item, top padding only to adapter position 0, and bottom
 * padding only to the last position.
 */
package com.evvitia.roboform.util.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.lib_util.MetricsConverter;

public class RecyclerViewEdgePaddingDecorator extends RecyclerView.ItemDecoration {

    private int topPadding;
    private int bottomPadding;
    private int rightPadding;
    private int leftPadding;

    public RecyclerViewEdgePaddingDecorator() {
        // The default is no side padding, 16 dp above the first item and 8 dp below the last. The
        // argument order is left, top, right, bottom.
        this(0, 16, 0, 8);
    }

    public RecyclerViewEdgePaddingDecorator(int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        this.leftPadding = leftPadding;
        this.topPadding = topPadding;
        this.rightPadding = rightPadding;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final Context context = view.getContext();
        outRect.left = toPixels(context, leftPadding);
        outRect.right = toPixels(context, rightPadding);

        final int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.top = toPixels(context, topPadding);
        }

        // With a single item, position 0 is both the first and the last, so it gets both top and
        // bottom padding.
        if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = toPixels(context, bottomPadding);
        }
    }

    private int toPixels(Context context, int dp) {
        return MetricsConverter.dpToPx(context, dp);
    }

}
