/*
 * Data binding for a layout whose LinearLayout root holds a TabLayout and a ViewPager2; it binds
 * no variables, so a rebind only clears the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsViewPagerBinding extends ViewDataBinding2 {
    public static final SparseIntArray sViewsWithIds;
    public final TabLayout slidingTabs;
    public final ViewPager2 viewPager;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
        // so three slots are requested.
        sViewsWithIds.put(R.id.slidingTabs, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    public TabsViewPagerBinding(View view) {
        super(0, view, null);
        Object[] bindings = ViewDataBinding2.mapBindings(view, 3, null, sViewsWithIds);
        this.slidingTabs = (TabLayout) bindings[1];
        this.viewPager = (ViewPager2) bindings[2];
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }
}
