/*
 * Adds a gap of the given size below every item, the last one included, by setting only the bottom
 * offset; nothing is drawn into the gap.
 */
package com.evvitia.roboform.listview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SimpleDividerItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
    }
}
