/*
 * Data binding for a breach details screen that includes a toolbar and two breach list items as
 * child bindings. The static tables tell mapBindings which of the 19 view slots hold included
 * layouts and which view ids land in slots 7 to 18, and the private constructor then reads views
 * out of that array by slot. The binding sets no view properties itself: its pending, execute and
 * invalidate methods manage its own dirty flags and forward the same call to the three child
 * bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class BreachInfoBinding extends ViewDataBinding2 {
    /**
     * Each entry says that parent slot 1, 2 or 3 holds one included layout, whose binding goes
     * into slot 4, 5 or 6 respectively.
     */
    public static final IncludedLayouts INCLUDES;
    /**
     * Maps view ids to slots 7 through 18 of the bindings array that the constructor reads.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final LinearLayout contentBlock;
    public final BreachListItemBinding firstBreachItem;
    public final BreachListItemBinding secondBreachItem;
    public final ToolbarBinding toolbarBinding;
    public final LinearLayout criticalBlock;
    public final TextView dateText;
    public final TextView descriptionText;
    public final ImageButton iconButton;
    public final LinearLayout nonCriticalBlock;
    public final LinearLayout itemBlock;
    public final LinearLayout resolveBlock;
    public final TextView resolveText;
    public final TextView resolvedLabel;
    public final ImageView serviceLogo;
    public final TextView serviceName;
    public final ProgressBar progressBar;
    /**
     * Bit 0 is set when the toolbar binding reports a change, and invalidateAll sets bit 1 (value
     * 2); all reads and writes happen under this object's lock.
     */
    public long dirtyFlags;

    /**
     * The binding checks its own flags under the lock and asks the child bindings only after
     * releasing it, toolbar first and then the two list items.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (toolbarBinding.hasPendingBindings()) {
            return true;
        } else if (firstBreachItem.hasPendingBindings()) {
            return true;
        } else if (secondBreachItem.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears the flags and then runs each child's pending bindings; no view of this layout gets a
     * value here.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

        toolbarBinding.executePendingBindings();
        firstBreachItem.executePendingBindings();
        secondBreachItem.executePendingBindings();
    }

    /**
     * Marks this binding dirty with bit 1, invalidates each child, then schedules a rebind through
     * requestRebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }

        toolbarBinding.invalidateAll();
        firstBreachItem.invalidateAll();
        secondBreachItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0) {
            ToolbarBinding toolbar = (ToolbarBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }

        return false;
    }

    static {
        INCLUDES = new IncludedLayouts(19);
        INCLUDES.setIncludes(1, new String[]{"v_elevation_toolbar"}, new int[]{4}, new int[]{LayoutIds.v_elevation_toolbar});
        INCLUDES.setIncludes(2, new String[]{"v_breach_mon_by_breach_list_item"}, new int[]{5}, new int[]{LayoutIds.v_breach_mon_by_breach_list_item});
        INCLUDES.setIncludes(3, new String[]{"v_breach_mon_by_breach_list_item"}, new int[]{6}, new int[]{LayoutIds.v_breach_mon_by_breach_list_item});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds2.coordinatorLayout, 7);
        VIEWS_WITH_IDS.put(ViewIds2.breach_service_logo, 8);
        VIEWS_WITH_IDS.put(ViewIds2.breach_service_name, 9);
        VIEWS_WITH_IDS.put(ViewIds2.breach_info_date, 10);
        VIEWS_WITH_IDS.put(ViewIds2.breach_info_icon, 11);
        VIEWS_WITH_IDS.put(ViewIds2.breach_info_description, 12);
        VIEWS_WITH_IDS.put(ViewIds2.breach_info_critical_block, 13);
        VIEWS_WITH_IDS.put(ViewIds2.breach_label_resolved, 14);
        VIEWS_WITH_IDS.put(ViewIds2.breach_info_resolve_block, 15);
        VIEWS_WITH_IDS.put(ViewIds2.breach_info_resolve_text, 16);
        VIEWS_WITH_IDS.put(ViewIds2.breach_info_non_critical_block, 17);
        VIEWS_WITH_IDS.put(ViewIds2.progress, 18);
    }

    public BreachInfoBinding(View root) {
        // The 19 must match the slot count given to IncludedLayouts, one past the highest slot,
        // 18.
        this(root, ViewDataBinding2.mapBindings(root, 19, INCLUDES, VIEWS_WITH_IDS));
    }

    private BreachInfoBinding(View root, Object[] bindings) {
        // Declares one local field, matching the single observed toolbar binding handled in
        // onFieldChange.
        super(1, root, null);
        // Slots 0 to 3 are the tagged views: 0 is the root LinearLayout, 1 the app bar, 2 the
        // content block and 3 the item block. Slots 4 to 6 hold the included bindings, and slots 7
        // to 18 come from VIEWS_WITH_IDS.
        AppBarLayout appBar = (AppBarLayout) bindings[1];
        LinearLayout criticalBlock = (LinearLayout) bindings[13];
        LinearLayout contentBlock = (LinearLayout) bindings[2];
        TextView dateText = (TextView) bindings[10];
        TextView descriptionText = (TextView) bindings[12];
        ImageButton iconButton = (ImageButton) bindings[11];
        LinearLayout nonCriticalBlock = (LinearLayout) bindings[17];
        LinearLayout itemBlock = (LinearLayout) bindings[3];
        LinearLayout resolveBlock = (LinearLayout) bindings[15];
        TextView resolveText = (TextView) bindings[16];
        TextView resolvedLabel = (TextView) bindings[14];
        ImageView serviceLogo = (ImageView) bindings[8];
        TextView serviceName = (TextView) bindings[9];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[7];
        View rootLayout = (LinearLayout) bindings[0];
        ProgressBar progressBar = (ProgressBar) bindings[18];
        ToolbarBinding toolbar = (ToolbarBinding) bindings[4];

        this.criticalBlock = criticalBlock;
        this.contentBlock = contentBlock;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.iconButton = iconButton;
        this.nonCriticalBlock = nonCriticalBlock;
        this.itemBlock = itemBlock;
        this.resolveBlock = resolveBlock;
        this.resolveText = resolveText;
        this.resolvedLabel = resolvedLabel;
        this.serviceLogo = serviceLogo;
        this.serviceName = serviceName;
        this.progressBar = progressBar;
        this.toolbarBinding = toolbar;
        // All bits are set here, but the invalidateAll call at the end overwrites the flags with
        // 2.
        dirtyFlags = -1L;
        appBar.setTag(null);
        this.contentBlock.setTag(null);
        this.itemBlock.setTag(null);
        rootLayout.setTag(null);
        // Each included binding is registered as contained by this one only when its slot is
        // non-null.
        firstBreachItem = (BreachListItemBinding) bindings[5];
        if (firstBreachItem != null) {
            setContainedBinding(firstBreachItem);
        }

        secondBreachItem = (BreachListItemBinding) bindings[6];
        if (secondBreachItem != null) {
            setContainedBinding(secondBreachItem);
        }

        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }

        // The root view is tagged with this binding before invalidateAll requests the first
        // rebind.
        setRootTag(root);
        this.invalidateAll();
    }

}
