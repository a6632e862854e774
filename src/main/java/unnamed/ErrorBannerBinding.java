/*
 * Data binding for an error banner layout made of a root LinearLayout, an included elevation
 * toolbar, an error-message TextView and a FrameLayout. The constructor maps the four views out of
 * root by index, links the toolbar's binding to this one and marks everything dirty. In
 * pendingFlags, the value 2 means a full rebind and the value 1 means the toolbar binding changed.
 * executeBindings clears the flags and then runs the toolbar's bindings, and hasPendingBindings
 * stays true while this binding or the toolbar has work.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ErrorBannerBinding extends ViewDataBinding2 {

    public static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, includes v_elevation_toolbar, whose binding goes into slot 1 of the
        // mapped array.
        sIncludes.setIncludes(0, new String[]{"v_elevation_toolbar"}, new int[]{1}, new int[]{LayoutIds.v_elevation_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 2 and 3, so mapBindings returns an array of 4 with the root
        // at index 0.
        sViewsWithIds.put(ViewIds.error_msg, 2);
        sViewsWithIds.put(ViewIds.container, 3);
    }

    public final TextView errorMessage;
    public final ToolbarBinding elevationToolbar;
    public long pendingFlags;

    public ErrorBannerBinding(View root) {
        super(1, root, null);
        Object[] bindings = ViewDataBinding2.mapBindings(root, 4, sIncludes, sViewsWithIds);
        FrameLayout layout = (FrameLayout) bindings[3];
        errorMessage = (TextView) bindings[2];
        elevationToolbar = (ToolbarBinding) bindings[1];
        // Set to all ones first, then overwritten with 2 by invalidateAll below.
        pendingFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);

        if (elevationToolbar != null) {
            setContainedBinding(elevationToolbar); // tie nested views back to this binding
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the toolbar is bound, so a change flagged
            // during binding is kept for the next pass.
            pendingFlags = 0L;
        }
        elevationToolbar.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) return true;
        }
        return elevationToolbar.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2L;
        }
        elevationToolbar.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        if (localFieldId == 0) {
            return onChangeviewModelElevationToolbar((ToolbarBinding) obj, fieldId);
        }
        return false;

    }

    private boolean onChangeviewModelElevationToolbar(ToolbarBinding elevationToolbar, int fieldId) {
        // Example: after construction pendingFlags is 2; a toolbar change ORs in 1 to make 3;
        // executeBindings then returns it to 0.
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
