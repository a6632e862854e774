/*
 * Binds the views of a list screen layout: the static table gives each child view id a slot, the
 * constructor walks the root once through mapBindings and casts each slot into a field, and slot 0
 * holds the root layout. The layout has no variables, so binding work reduces to the dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitia.roboform.R;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.ui.IndexScrollBar;
import com.evvitia.roboform.uielements.BackButtonAwareLinearLayout;
import com.evvitia.roboform.util.view.RfSearchView;

public final class ListScreenBinding extends ViewDataBinding2 {
    /**
     * Maps view ids to slot indices 1 to 10 in the array mapBindings returns; slot 0 is not listed
     * here and is read as the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ImageButton addButton;
    public final ImageButton backButton;
    public final BackButtonAwareLinearLayout rootLayout;
    /**
     * Non-zero while a rebind is pending; every read and write happens under this object's lock.
     */
    public long mDirtyFlags;
    public final TextView emptyView;
    public final RelativeLayout recyclerContainer;
    public final BaseRecyclerView recyclerView;
    public final RfSearchView searchView;
    public final IndexScrollBar recyclerViewFastScroller;
    public final LinearLayout progressLayout;
    public final TextView titleView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.search, 3);
        sViewsWithIds.put(R.id.add_btn, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.recycler_container, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.recyclerViewFastScroller, 9);
        sViewsWithIds.put(R.id.empty, 10);
    }

    public ListScreenBinding(View root) {
        super(0, root, null);
        // Eleven slots, the root in slot 0 plus the ten ids in the table; each cast below must
        // match the class of the view found at that slot or construction fails with
        // ClassCastException.
        Object[] bindings = ViewDataBinding2.mapBindings(root, 11, null, sViewsWithIds);
        ImageButton imageButton = (ImageButton) bindings[4];
        ImageButton imageButton2 = (ImageButton) bindings[1];
        BackButtonAwareLinearLayout backButtonAwareLinearLayout =
                (BackButtonAwareLinearLayout) bindings[0];
        TextView textView = (TextView) bindings[10];
        LinearLayout linearLayout = (LinearLayout) bindings[5];
        ProgressBar progressBar = (ProgressBar) bindings[6];
        RelativeLayout relativeLayout = (RelativeLayout) bindings[7];
        BaseRecyclerView baseRecyclerView = (BaseRecyclerView) bindings[8];
        IndexScrollBar indexScrollBar = (IndexScrollBar) bindings[9];
        RfSearchView rfSearchView = (RfSearchView) bindings[3];
        TextView textView2 = (TextView) bindings[2];
        this.addButton = imageButton;
        this.backButton = imageButton2;
        this.rootLayout = backButtonAwareLinearLayout;
        this.emptyView = textView;
        this.progressLayout = linearLayout;
        this.recyclerContainer = relativeLayout;
        this.recyclerView = baseRecyclerView;
        this.recyclerViewFastScroller = indexScrollBar;
        this.searchView = rfSearchView;
        this.titleView = textView2;
        // Starts with every bit set; invalidateAll below then replaces it with 1 and schedules the
        // first rebind.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // unnamed.ViewDataBinding2
    public final void executeBindings() {
        // There is nothing to copy into the views, so a rebind only marks the binding clean.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // unnamed.ViewDataBinding2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // unnamed.ViewDataBinding2
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // unnamed.ViewDataBinding2
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // With no observed fields, no change ever asks for a rebind.
        return false;
    }
}
