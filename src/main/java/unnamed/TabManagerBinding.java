/*
 * Binds a tab manager layout with an add button, close-all and done buttons and a tab list, and
 * tracks whether a rebind is pending. The constructor maps views into slots, then invalidateAll
 * marks the state dirty and requests a rebind. executeBindings clears that state, and
 * hasPendingBindings reports it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class TabManagerBinding extends ViewDataBinding2 {
    /**
     * Maps each view ID to its slot in the array from mapBindings.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final FloatingActionButton addTabFab;
    public final Button closeAllButton;
    public final Button doneButton;
    public final RecyclerView tabRecycler;
    /**
     * 0 means bindings are up to date, and any other value means a rebind is pending.
     */
    public long pendingState;

    static {
        VIEW_ID_MAP.put(ViewIds.closeAllButton, 1);
        VIEW_ID_MAP.put(ViewIds.addTabButton, 2);
        VIEW_ID_MAP.put(ViewIds.doneButton, 3);
        VIEW_ID_MAP.put(ViewIds.tabRecycler, 4);
    }

    public TabManagerBinding(final View view) {
        super(0, view, null);
        // Slot 0 holds the root ConstraintLayout, whose tag is cleared below; slots 1 to 4 follow
        // VIEW_ID_MAP.
        final Object[] entry_list =
            ViewDataBinding2.mapBindings(view, 5, null, TabManagerBinding.VIEW_ID_MAP);
        addTabFab = (FloatingActionButton)entry_list[2];
        closeAllButton = (Button)entry_list[1];
        doneButton = (Button)entry_list[3];
        tabRecycler = (RecyclerView)entry_list[4];
        pendingState = -1;
        ((ConstraintLayout)entry_list[0]).setTag((Object)null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            pendingState =
                0;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingState == 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingState = 1;
        }
        // Called outside the lock so the state change is never held while the rebind is requested.
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, int i1, Object o) {
        // Always returns false, because no observed field can trigger a rebind.
        return false;
    }
}
