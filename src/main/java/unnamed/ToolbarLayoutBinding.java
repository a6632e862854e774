/*
 * Binds a layout made of a root ConstraintLayout, an included toolbar binding, a tab layout and a
 * pager. The constructor resolves these views through the static include and id tables, then
 * registers the toolbar binding and marks everything dirty. Pending state is kept in dirtyFlags
 * under the object's lock, and each rebind, pending check and invalidation is also forwarded to
 * the included toolbar.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ToolbarLayoutBinding extends ViewDataBinding2 {
    public final ToolbarBinding elevationToolbar;
    public final ViewPager2 pager;
    public final TabLayout tabLayout;

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    public ToolbarLayoutBinding(View view) {
        super(1, view, null);
        // The four slots follow the static tables: 0 is the root, 1 the included toolbar, 2 the
        // tab layout, 3 the pager.
        Object[] os = ViewDataBinding2.mapBindings(view, 4, INCLUDES, sViewsWithIds);
        ViewPager2 pagerView = (ViewPager2) os[3];
        TabLayout tabLayoutView = (TabLayout) os[2];
        ToolbarBinding toolbarBinding = (ToolbarBinding) os[1];
        this.pager = pagerView;
        this.tabLayout = tabLayoutView;
        this.elevationToolbar = toolbarBinding;
        // -1 sets every bit; invalidateAll at the end of the constructor then replaces it with 2.
        long l = -1;
        this.dirtyFlags = l;
        ((ConstraintLayout) os[0]).setTag(null);
        if (this.elevationToolbar != null) {
            setContainedBinding(this.elevationToolbar);
        }
        setRootTag(view);
        invalidateAll();
    }

    static {
        // The root (slot 0) declares one include, the toolbar layout, placed at index 1, while
        // tab_layout and pager are mapped by view id to indexes 2 and 3.
        IncludedLayouts el = new IncludedLayouts(4);
        INCLUDES = el;
        int i = 0;
        String array = "v_elevation_toolbar";
        String[] strings = new String[1];
        strings[0] = array;
        int[] indexes = new int[1];
        indexes[0] = 1;
        int i2 = LayoutIds.v_elevation_toolbar;
        int[] ints = new int[1];
        ints[0] = i2;
        el.setIncludes(i, strings, indexes, ints);
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sViewsWithIds.put(ViewIds2.tab_layout, 2);
        sViewsWithIds.put(ViewIds2.pager, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before the toolbar runs its own pending
            // bindings.
            this.dirtyFlags = 0;
        }
        this.elevationToolbar.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // With the local flags at zero, pending state depends only on the included toolbar.
        boolean b0 = this.elevationToolbar.hasPendingBindings();
        if (!b0) {
            return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.elevationToolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only local field 0 with field id 0 is handled, by ORing in bit 1 (for example flags of 2
        // become 3); any other pair returns false and leaves the flags unchanged.
        if (localFieldId == 0) {
            ToolbarBinding object3 = (ToolbarBinding) object;

            if (fieldId == 0) {
                // Mark the included toolbar as changed.
                synchronized (this) {
                    this.dirtyFlags = this.dirtyFlags | 1L;
                }

                return true;
            }
        }
        return false;
    }
}
