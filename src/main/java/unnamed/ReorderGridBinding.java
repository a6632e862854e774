/*
 * Data binding for a layout with a title and a reorder grid. It exposes only the grid. With no
 * bound variables, rebinding just clears its dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;

public final class ReorderGridBinding extends ViewDataBinding2 {
    public static final SparseIntArray idMap;
    public long dirtyFlags;
    public final BaseRecyclerView recyclerView;

    static {
        // Maps view ids to binding slots 1 and 2; slot 0 is the root, so mapBindings is asked for
        // 3 slots.
        SparseIntArray sparseIntArray = new SparseIntArray();
        idMap = sparseIntArray;
        sparseIntArray.put(R.id.title, 1);
        idMap.put(R.id.reorder_grid, 2);
    }

    public ReorderGridBinding(View view) {
        super(0, view, null);
        Object[] mapBindings = ViewDataBinding2.mapBindings(view, 3, null, idMap);
        LinearLayout linearLayout = (LinearLayout) mapBindings[0];
        BaseRecyclerView baseRecyclerView = (BaseRecyclerView) mapBindings[2];
        TextView textView = (TextView) mapBindings[1];
        this.recyclerView = baseRecyclerView;
        // Starts all bits dirty; invalidateAll below then sets the flag to 1 and schedules a
        // rebind.
        this.dirtyFlags = -1;
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // No variables to apply, so a rebind only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
