/*
 * View binding for a layout whose root is a ConstraintLayout holding one RecyclerView. In the
 * two-slot array from mapBindings, slot 1 is the list and slot 0 is the root. Nothing is bound, so
 * dirtyFlags only marks a pending rebind: invalidateAll sets it and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding extends ViewDataBinding2 {
    public final RecyclerView list;
    public long dirtyFlags;


    public static final SparseIntArray ID_VIEW_MAP;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        ID_VIEW_MAP = sparseIntArray;
        sparseIntArray.put(ViewIds2.list, 1);
    }

    public ListBinding(View arg1) {
        super(0, arg1, null);
        dirtyFlags = -1L;
        // Two slots cover the root plus the one id in ID_VIEW_MAP, so this count must grow with
        // the map.
        Object[] objectArray = ViewDataBinding2.mapBindings(arg1, 2, null, ID_VIEW_MAP);
        list = (RecyclerView) objectArray[1];
        ((ConstraintLayout) objectArray[0]).setTag(null);
        setRootTag(arg1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
