/*
 * Data-binding class for a layout with three text views: the constructor maps the inflated root's
 * views through VIEW_IDS and keeps them, and a dirty-flag word records whether a rebind is
 * pending. With no bound variables, executing bindings only clears the flags and field changes are
 * never observed.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogBackupCompareBinding extends ViewDataBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final TextView backupValueText;
    public final TextView currentValueText;
    public final TextView fieldNameText;
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public DialogBackupCompareBinding(View root) {
        super(0, root, (Object) null);
        // Fills a 4-slot array: slot 0 is the root ConstraintLayout, slots 1 to 3 are the views
        // whose ids VIEW_IDS maps to those indices.
        Object[] bindings = mapBindings(root, 4, null, VIEW_IDS);
        this.backupValueText = (TextView) bindings[2];
        this.currentValueText = (TextView) bindings[3];
        this.fieldNameText = (TextView) bindings[1];
        // Starts with every bit set; invalidateAll then sets it to 1 and requests a rebind.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int index, Object object) {
        return false;
    }

    static {
        // Each entry maps a view id to its binding slot; slot 0 is not in this table.
        VIEW_IDS.put(ViewIds2.fieldName, 1);
        VIEW_IDS.put(ViewIds2.backupValue, 2);
        VIEW_IDS.put(ViewIds2.currentValue, 3);
    }
}
