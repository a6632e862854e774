/*
 * Binding for a layout with no bound variables: invalidateAll sets the only dirty flag and
 * requests a rebind, executeBindings just clears it, and field changes never schedule a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

public final class SummaryDialogBinding extends ViewDataBinding2 {
    /**
     * Maps the three view ids to binding slots 1 to 3. It is shared by all instances and filled
     * once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds2.summaryTitle, 1);
        sViewsWithIds.put(ViewIds2.summaryList, 2);
        sViewsWithIds.put(ViewIds2.btnClose, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    public SummaryDialogBinding(int i, View view, Object obj) {
        super(i, view, obj);
    }
}
