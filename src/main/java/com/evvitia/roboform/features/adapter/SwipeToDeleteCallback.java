/*
 * Item touch callback for the features list that permits swiping but no dragging: onMove always
 * refuses, and a swipe hands the view holder to a task launched in App.appScope together with this
 * callback.
 */
package com.evvitia.roboform.features.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.App;
import com.evvitia.roboform.features.FeatureController;

import unnamed.ItemTouchCallback;
import unnamed.ItemViewHolder;
import unnamed.CoroutineLauncher;

public final class SwipeToDeleteCallback extends ItemTouchCallback {
    public int swipeFlags = 12;
    public final FeatureController controller;

    public SwipeToDeleteCallback(FeatureController featureController) {
        this.controller = featureController;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, ItemViewHolder itemViewHolder, ItemViewHolder itemViewHolder2) {
        return false;
    }

    /**
     * With the default of 12 this returns 12 | 3072 = 3084; changing swipeFlags changes both bytes
     * together.
     */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, ItemViewHolder itemViewHolder) {
        // The same flags in the lowest byte and in the byte above it
        return this.swipeFlags | (this.swipeFlags << 8);
    }

    @Override
    public final void onSwiped(ItemViewHolder itemViewHolder) {
        CoroutineLauncher.launch(App.appScope, null, null, new FeatureSwipeToDeleteCallback$onSwiped$1(this, itemViewHolder, null), 3);
    }
}
