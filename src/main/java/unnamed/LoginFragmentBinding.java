/*
 * Data binding for a login list screen that holds its empty-state layout and recycler view.
 * pendingFlags records whether bindings are still pending. invalidateAll sets it and runs
 * executePendingBindings, executeBindings clears it, and both are guarded by the instance's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public final class LoginFragmentBinding extends ViewDataBinding2 {

    /**
     * Maps view ids to slots in the array that mapBindings fills; slot 0 is taken by the root
     * layout.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    public final LinearLayout emptyLayout;

    public final BaseRecyclerView recyclerView;

    public long pendingFlags;

    static {
        idMap.put(ViewIds2.emptyLayout, 1);
        idMap.put(ViewIds2.emptyViewIcon, 2);
        idMap.put(ViewIds2.loginContent, 3);
    }

    public LoginFragmentBinding(View view) {
        super(0, view, null);
        // Four slots: the root plus the three mapped ids.
        Object[] mapBindings = ViewDataBinding2.mapBindings(view, 4, null, idMap);
        this.emptyLayout = (LinearLayout) mapBindings[1];
        this.recyclerView = (BaseRecyclerView) mapBindings[3];
        // -1 sets every flag bit until invalidateAll replaces it.
        this.pendingFlags = -1;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        executePendingBindings();
    }

    /**
     * No observed fields are bound, so a field change never requests a rebind.
     */
    public boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
