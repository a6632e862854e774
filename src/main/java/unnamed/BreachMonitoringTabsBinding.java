/*
 * Data-binding class for a layout with an included toolbar, a tab strip and a ViewPager2. The
 * constructor maps five nodes out of the inflated tree, registers the toolbar as a contained
 * binding and ends by calling invalidateAll. Dirty state is a bit mask guarded by the instance
 * lock: invalidateAll sets it to 2, a reported toolbar change ORs in 1, and executeBindings clears
 * it and then runs the toolbar's bindings. Bindings count as pending when either this mask or the
 * toolbar binding is dirty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class BreachMonitoringTabsBinding extends ViewDataBinding2 {
    /**
     * Declares the toolbar layout as included under node 1 and mapped to slot 2.
     */
    public static final IncludedLayouts sIncludes;
    /**
     * Maps the two view ids to slots 3 and 4 of the mapped array.
     */
    public static final SparseIntArray sViewsWithIds;
    public final TabLayout sliding_tabs;
    public final ToolbarBinding v_elevation_toolbar;
    public final ViewPager2 viewPager;
    /**
     * Bit mask of pending changes, read and written only inside synchronized(this).
     */
    public long dirtyFlags;

    public BreachMonitoringTabsBinding(View view) {
        super(1, view, null);
        // Slots: 0 root layout, 1 the LinearLayout holding the include, 2 toolbar binding, 3 tabs,
        // 4 pager; 5 is the array size.
        Object[] nodesBindings = ViewDataBinding2.mapBindings(view, 5, sIncludes, sViewsWithIds);
        ConstraintLayout rootLayout = (ConstraintLayout) nodesBindings[0];
        TabLayout tab = (TabLayout) nodesBindings[3];
        ToolbarBinding elevationToolbar = (ToolbarBinding) nodesBindings[2];
        ViewPager2 pager = (ViewPager2) nodesBindings[4];
        this.sliding_tabs = tab;
        this.v_elevation_toolbar = elevationToolbar;
        this.viewPager = pager;
        // -1 sets every bit, and invalidateAll at the end of the constructor then replaces it with
        // 2.
        this.dirtyFlags = -1L;
        ((LinearLayout) nodesBindings[1]).setTag(null);
        rootLayout.setTag(null);
        if (this.v_elevation_toolbar != null) {
            setContainedBinding(this.v_elevation_toolbar);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The mask is cleared under the lock before the toolbar runs, so a change reported
            // during that run marks this binding dirty again; the toolbar is executed whatever
            // bits were set.
            this.dirtyFlags = 0L;
        }
        this.v_elevation_toolbar.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Local bits are checked first; the toolbar is asked only when they are all clear.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.v_elevation_toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any earlier bits, including the constructor's -1, are replaced
            // by 2.
            this.dirtyFlags = 2L;
        }
        this.v_elevation_toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the toolbar binding; only its field id 0 sets bit 1 and reports the
        // change as handled, and every other pair returns false.
        if (localFieldId == 0) {
            ToolbarBinding toolbar = (ToolbarBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    static {
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"v_elevation_toolbar"}, new int[]{2}, new int[]{LayoutIds.v_elevation_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds2.sliding_tabs, 3);
        sViewsWithIds.put(ViewIds2.viewPager, 4);
    }
}
