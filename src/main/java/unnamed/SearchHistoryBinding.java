/*
 * View binding for a search history screen with a toolbar, a clear-all button, a search field, a
 * history list, an empty-state label, a progress bar and a touch interceptor. The static
 * `VIEW_ID_MAP` assigns each view id a slot in the array that `mapBindings` returns. The
 * constructor casts each slot to its typed field, sets the dirty flag, and calls `invalidateAll`.
 * Nothing is bound to data: the flag moves from -1 to 1 to 0, and `onFieldChange` never changes
 * it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.uielements.RFEditText;

public final class SearchHistoryBinding extends ViewDataBinding2 {

    /**
     * Slot numbers run from 1 to 9 because slot 0 belongs to the root; adding a view means adding
     * an id here and raising the array size passed to `mapBindings`.
     */
    public static final android.util.SparseIntArray VIEW_ID_MAP = new android.util.SparseIntArray();
    public final View border;
    public final MaterialButton clearAllButton;
    public final TextView emptyView;
    public long dirtyFlags;
    public final BaseRecyclerView historyListView;
    public final ProgressBar progressBar;
    public final RFEditText searchField;
    public final LinearLayout searchLayout;
    public final Toolbar toolbar;
    public final FrameLayout touchInterceptor;

    static {
        VIEW_ID_MAP.put(ViewIds2.toolbar, 1);
        VIEW_ID_MAP.put(ViewIds2.clear_all_button, 2);
        VIEW_ID_MAP.put(ViewIds2.searchLayout, 3);
        VIEW_ID_MAP.put(ViewIds2.searchField, 4);
        VIEW_ID_MAP.put(ViewIds2.border, 5);
        VIEW_ID_MAP.put(ViewIds2.historyListView, 6);
        VIEW_ID_MAP.put(ViewIds2.emptyView, 7);
        // The progress bar is looked up by the id `progress`, not by its field name.
        VIEW_ID_MAP.put(ViewIds2.progress, 8);
        VIEW_ID_MAP.put(ViewIds2.touchInterceptor, 9);
    }
    public SearchHistoryBinding(View view) {
        super(0, view, null);
        // Ten slots: the root plus the nine mapped views.
        Object[] objArrMapBindings = ViewDataBinding2.mapBindings(view, 10, null, VIEW_ID_MAP);
        View border = (View) objArrMapBindings[5];
        MaterialButton clearAllButton = (MaterialButton) objArrMapBindings[2];
        TextView emptyView = (TextView) objArrMapBindings[7];
        BaseRecyclerView historyListView = (BaseRecyclerView) objArrMapBindings[6];
        ProgressBar progressBar = (ProgressBar) objArrMapBindings[8];
        // The search field must be an `RFEditText` in the layout, or this cast throws.
        RFEditText searchField = (RFEditText) objArrMapBindings[4];
        LinearLayout searchLayout = (LinearLayout) objArrMapBindings[3];
        Toolbar toolbar = (Toolbar) objArrMapBindings[1];
        FrameLayout touchInterceptor = (FrameLayout) objArrMapBindings[9];
        this.border = border;
        this.clearAllButton = clearAllButton;
        this.emptyView = emptyView;
        this.historyListView = historyListView;
        this.progressBar = progressBar;
        this.searchField = searchField;
        this.searchLayout = searchLayout;
        this.toolbar = toolbar;
        this.touchInterceptor = touchInterceptor;
        this.dirtyFlags = -1L;
        // The root in slot 0 must be a `ConstraintLayout`; its tag is cleared so it is not treated
        // as carrying binding data.
        ConstraintLayout constraintLayout = (ConstraintLayout) objArrMapBindings[0];
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    /**
     * Clearing the flag to 0 is the only work, since no expressions are bound.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    /**
     * True only between `invalidateAll` setting the flag and `executeBindings` clearing it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
    /**
     * The flag is set inside the lock, but `executePendingBindings` runs outside it so it can take
     * the lock again through the other methods.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        executePendingBindings();
    }
    /**
     * Always false, so no field change ever requests a rebind.
     */
    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
