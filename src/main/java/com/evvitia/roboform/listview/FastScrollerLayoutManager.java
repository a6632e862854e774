/*
 * Vertical linear layout that, after each layout pass, shows or hides a fast scroller depending on
 * whether the adapter holds more items than are visible.
 */
package com.evvitia.roboform.listview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;

public class FastScrollerLayoutManager extends LinearLayoutManager {
    private RecyclerViewFastScroller fastScroller;
    private BaseRecyclerAdapter adapter;

    public FastScrollerLayoutManager(Context context, RecyclerViewFastScroller fastScroller, BaseRecyclerAdapter adapter) {
        super(context, VERTICAL, false);
        this.fastScroller = fastScroller;
        this.adapter = adapter;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        int firstPosition = findFirstVisibleItemPosition();
        // Visibility is recomputed only when the list is at its top; at any other first position
        // the scroller keeps its current visibility. Example: 20 items with positions 0 to 7
        // visible gives itemCount 8, and 20 > 8 shows the scroller.
        switch (firstPosition) {
            case 0:
                int lastPosition = findLastVisibleItemPosition();
                int itemCount = lastPosition - firstPosition + 1;
                fastScroller.setVisibility(adapter.getItemCount() > itemCount ? View.VISIBLE : View.GONE);
                break;
            // An empty list, or one with no visible item, reports no position, so the scroller is
            // hidden.
            case RecyclerView.NO_POSITION:
                fastScroller.setVisibility(View.GONE);
        }
    }
}
