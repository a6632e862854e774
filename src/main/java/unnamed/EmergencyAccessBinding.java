/*
 * Binds a layout that has an app bar, an included toolbar layout, an emergency access container
 * and a progress view. The work itself is passed on to the contained binding sheetHelper. A long
 * field records pending work as bit flags: bit 0x1 marks a toolbar field change and bit 0x2 marks
 * a full invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;

public final class EmergencyAccessBinding extends AppBarSheetBase {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Five binding slots; slot 1 includes the v_elevation_toolbar layout, whose binding fills
        // slot 2.
        INCLUDES = new IncludedLayouts(5);
        INCLUDES.setIncludes(1, new String[] { "v_elevation_toolbar" }, new int[] { 2 }, new int[] { LayoutIds.v_elevation_toolbar });
        VIEWS_WITH_IDS = new SparseIntArray();
        // Container and progress views get slots 3 and 4, which no cast below reads.
        VIEWS_WITH_IDS.put(ViewIds2.emergency_access_container, 3);
        VIEWS_WITH_IDS.put(ViewIds2.progress, 4);
    }

    public long mDirtyFlags;

    public EmergencyAccessBinding(DataBindingComponent sheetProvider, View root) {
        this(sheetProvider, root, mapBindings(sheetProvider, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private EmergencyAccessBinding(DataBindingComponent sheetProvider, View root, Object[] bindings) {
        // Slot 1 must hold the AppBarLayout and slot 2 the toolbar binding, or these casts throw.
        super(sheetProvider, root, (AppBarLayout) bindings[1], (ToolbarBinding) bindings[2]);
        mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        if (sheetHelper != null) {
            setContainedBinding(sheetHelper);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the contained binding runs, because this
            // binding has no expressions of its own.
            mDirtyFlags = 0L;
        }
        sheetHelper.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (sheetHelper.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Flags are overwritten with 0x2, not combined, so any earlier 0x1 bit is dropped.
            mDirtyFlags = 0x2L;
        }
        sheetHelper.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only field 0 of local field 0 sets bit 0x1 and reports a change; every other combination
        // returns false.
        if (localFieldId == 0) {
            ToolbarBinding toolbarBinding = (ToolbarBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }
}
