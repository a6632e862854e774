/*
 * Mutable drag-tracking state for a ViewPager2. The pager, its callbacks and its inner list are
 * fixed at construction. Pointer id, scroll state, start position, down time and velocity tracker
 * start at 0 or null until set.
 */
package unnamed;

import android.view.VelocityTracker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerDragState {
    public final ViewPager2 viewPager;
    public final ViewPagerCallbacks callbacks;
    public final RecyclerView recyclerView;
    public int activePointerId;
    public int scrollState;
    public float initialPosition;
    public long downTime;
    public VelocityTracker velocityTracker;

    public ViewPagerDragState(ViewPager2 viewPager2, ViewPagerCallbacks viewPagerCallbacks, PagerRecyclerView recyclerView) {
        this.viewPager = viewPager2;
        this.callbacks = viewPagerCallbacks;
        this.recyclerView = recyclerView;
    }
}
