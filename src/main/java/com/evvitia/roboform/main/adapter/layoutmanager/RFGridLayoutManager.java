/*
 * Lays out a grid whose span count follows the orientation: alternateSpanCount in landscape,
 * spanCount otherwise, checked at the start of each layout pass. lastSpanCount begins at 0, so the
 * first pass always checks. Any pass that finds a span count other than the last one seen checks
 * again. For example, with 2 and 3 in landscape, pass one sets 3 and pass two checks once more and
 * keeps 3.
 */
package com.evvitia.roboform.main.adapter.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.util.WindowSizeUtils;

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
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getSpanCount() != lastSpanCount) {
            needsSpanUpdate = true;
            lastSpanCount = getSpanCount();
        }

        if (needsSpanUpdate) {
            needsSpanUpdate = false;
            setSpanCount(WindowSizeUtils.isLandscape(context) ? alternateSpanCount : spanCount);
        }

        super.onLayoutChildren(recycler, state);
    }
}
