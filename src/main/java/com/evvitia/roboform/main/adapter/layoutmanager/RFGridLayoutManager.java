package com.evvitia.roboform.main.adapter.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evvitia.roboform.util.WindowSizeUtils;

import unnamed.Recycler;
import unnamed.RecyclerState;

/**
 * Vertical grid (orientation 1) whose column count follows the screen: alternateSpanCount on wide
 * screens, spanCount otherwise.
 */
public class RFGridLayoutManager extends GridLayoutManager {

    public final Context context;
    public final int spanCount;
    public final int alternateSpanCount;
    public boolean needsSpanUpdate;
    public int lastSpanCount;

    public RFGridLayoutManager(Context context, int spanCount, int alternateSpanCount) {
        super(context, spanCount, 1, false);
        this.context = context;
        this.spanCount = spanCount;
        this.alternateSpanCount = alternateSpanCount;
        this.needsSpanUpdate = true;
    }

    @Override
    public final void onLayoutChildren(Recycler recycler, RecyclerState state) {
        // Any span change since the last layout, even one set from outside, triggers the width
        // check again and is overridden.
        if (this.mSpanCount != lastSpanCount) {
            needsSpanUpdate = true;
            lastSpanCount = this.mSpanCount;
        }

        if (needsSpanUpdate) {
            needsSpanUpdate = false;
            setSpanCount(WindowSizeUtils.isWideScreen(context) ? alternateSpanCount : spanCount);
        }

        super.onLayoutChildren(recycler, state);
    }
}
