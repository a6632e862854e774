/*
 * Binds a dual-pane settings layout: the constructor maps the inflated view tree into nine slots,
 * keeps references to the content container, pane layout, divider and an included toolbar binding,
 * then marks everything dirty. The mDirtyFlags bitmask tracks pending work, where bit value 1
 * means the toolbar changed and 2 means a full rebind. Every method that checks, sets or clears
 * the flags also forwards the same call to the toolbar binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class SettingsDualPaneBinding extends ViewDataBinding2 {
    /**
     * Nine is the total slot count. Slot 0 is the root, which includes the toolbar layout into
     * slot 1.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout container;
    public final ConstraintLayout settingsDualPane;
    public final View settingsPaneDivider;
    public final ToolbarBinding toolbarBinding;
    public long mDirtyFlags;

    static {
        sIncludes.setIncludes(0, new String[]{"v_elevation_toolbar"}, new int[]{1}, new int[]{LayoutIds.v_elevation_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Views with ids fill slots 2 through 8, matching the indices read in the constructor.
        sViewsWithIds.put(ViewIds2.error_msg, 2);
        sViewsWithIds.put(ViewIds2.container, 3);
        sViewsWithIds.put(ViewIds2.settingsDualPane, 4);
        sViewsWithIds.put(ViewIds2.settingsPaneGuideline, 5);
        sViewsWithIds.put(ViewIds2.settingsSectionContainer, 6);
        sViewsWithIds.put(ViewIds2.settingsPaneDivider, 7);
        sViewsWithIds.put(ViewIds2.settingsDetailContainer, 8);
    }

    public SettingsDualPaneBinding(View root) {
        super(1, root, null);
        Object[] bindings = ViewDataBinding2.mapBindings(root, 9, sIncludes, sViewsWithIds);
        FrameLayout frameLayout = (FrameLayout) bindings[3];
        TextView textView = (TextView) bindings[2];
        FrameLayout frameLayout2 = (FrameLayout) bindings[8];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[4];
        View view = (View) bindings[7];
        Guideline guideline = (Guideline) bindings[5];
        FrameLayout frameLayout3 = (FrameLayout) bindings[6];
        ToolbarBinding toolbarBinding = (ToolbarBinding) bindings[1];
        this.container = frameLayout;
        this.settingsDualPane = constraintLayout;
        this.settingsPaneDivider = view;
        this.toolbarBinding = toolbarBinding;
        // All bits start set so nothing reads as clean before invalidateAll below resets the flags
        // to the full-rebind value.
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag((Object) null);
        ToolbarBinding toolbarBinding2 = this.toolbarBinding;
        if (toolbarBinding2 != null) {
            // Registering the toolbar as a contained binding ties its rebinds to this parent.
            setContainedBinding(toolbarBinding2);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is checked outside the lock, so only this binding's own flags are read under
        // synchronization.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Flags are cleared before the toolbar runs its bindings. No expressions of this binding's
        // own are evaluated, since it has no variables.
        this.toolbarBinding.executeBindingsInternal();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value 2 is binary 10: the full-rebind bit only, with the toolbar-changed bit
            // (value 1) clear.
            this.mDirtyFlags = 2;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the only observed field, the toolbar. Only change id 0 sets bit 1 and
        // reports a change; all other ids return false.
        if (localFieldId == 0) {
            ToolbarBinding toolbar = (ToolbarBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }
}
