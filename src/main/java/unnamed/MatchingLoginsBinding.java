/*
 * Binds the views of one layout. The view tree is scanned once, each view whose ID is registered
 * in sViewsWithIds lands at its index in an array, and the constructor casts those entries into
 * typed final fields. The binding has no variables, so the dirty-flag methods only track whether a
 * rebind is pending: invalidateAll marks one and requests it, and executeBindings clears it. Every
 * read and write of mDirtyFlags holds the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.ui.IndexScrollBar;
import com.evvitia.roboform.util.view.RfSearchView;

public final class MatchingLoginsBinding
extends ViewDataBinding2 {
    /**
     * Maps view IDs to slots in the array filled by mapBindings; index 0 is left for the root
     * view.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * A nonzero value means a rebind is pending.
     */
    public long mDirtyFlags;
    public final BaseRecyclerView allItemsRecyclerView;
    public final LinearLayout allItemsRecyclerViewLinearLayout;
    public final TextView allLoginsTitle;
    public final ImageButton backButton;
    public final MaterialButton createLoginButton;
    public final BaseRecyclerView matchingLoginsRecyclerView;
    public final TextView matchingLoginsTitle;
    public final TextView noMatchingLoginsTitle;
    public final LinearLayout progressContainer;
    public final IndexScrollBar recyclerViewFastScroller;
    public final RfSearchView searchView;
    public final TextView titleView;
    public final Toolbar toolbar;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(ViewIds2.toolbar, 1);
        sViewsWithIds.put(ViewIds2.back, 2);
        sViewsWithIds.put(ViewIds2.title, 3);
        sViewsWithIds.put(ViewIds2.search, 4);
        sViewsWithIds.put(ViewIds2.matchingLoginsRecyclerContainer, 5);
        sViewsWithIds.put(ViewIds2.noMatchingLoginsTitle, 6);
        sViewsWithIds.put(ViewIds2.matchingLoginsTitle, 7);
        sViewsWithIds.put(ViewIds2.matchingLoginsRecyclerView, 8);
        sViewsWithIds.put(ViewIds2.createLoginButton, 9);
        sViewsWithIds.put(ViewIds2.allLoginsTitle, 10);
        sViewsWithIds.put(ViewIds2.allItemsRecyclerViewLinearLayout, 11);
        sViewsWithIds.put(ViewIds2.allItemsRecyclerView, 12);
        sViewsWithIds.put(ViewIds2.recyclerViewFastScroller, 13);
        sViewsWithIds.put(ViewIds2.progress, 14);
        sViewsWithIds.put(ViewIds2.progress_bar, 15);
    }

    public MatchingLoginsBinding(View view) {
        // The array size 16 covers the root slot 0 and the registered indexes 1 to 15.
        this(view, ViewDataBinding2.mapBindings(view, 16, null, sViewsWithIds));
    }

    private MatchingLoginsBinding(View view, Object[] objectArray) {
        super(0, view, null);
        // Each cast must agree with the view type at that slot in the layout, or construction
        // throws ClassCastException.
        BaseRecyclerView baseRecyclerView = (BaseRecyclerView)objectArray[12];
        LinearLayout linearLayout = (LinearLayout)objectArray[11];
        TextView textView = (TextView)objectArray[10];
        ImageButton imageButton = (ImageButton)objectArray[2];
        // Slot 0 holds the root layout; it gets no field and is only used below to clear its tag.
        LinearLayout linearLayout2 = (LinearLayout)objectArray[0];
        MaterialButton materialButton = (MaterialButton)objectArray[9];
        BaseRecyclerView baseRecyclerView2 = (BaseRecyclerView)objectArray[8];
        TextView textView2 = (TextView)objectArray[7];
        TextView textView3 = (TextView)objectArray[6];
        LinearLayout linearLayout4 = (LinearLayout)objectArray[14];
        IndexScrollBar indexScrollBar = (IndexScrollBar)objectArray[13];
        RfSearchView rfSearchView = (RfSearchView)objectArray[4];
        TextView textView4 = (TextView)objectArray[3];
        Toolbar toolbar = (Toolbar)objectArray[1];
        this.allItemsRecyclerView = baseRecyclerView;
        this.allItemsRecyclerViewLinearLayout = linearLayout;
        this.allLoginsTitle = textView;
        this.backButton = imageButton;
        this.createLoginButton = materialButton;
        this.matchingLoginsRecyclerView = baseRecyclerView2;
        this.matchingLoginsTitle = textView2;
        this.noMatchingLoginsTitle = textView3;
        this.progressContainer = linearLayout4;
        this.recyclerViewFastScroller = indexScrollBar;
        this.searchView = rfSearchView;
        this.titleView = textView4;
        this.toolbar = toolbar;
        // All bits start set until invalidateAll replaces them below.
        this.mDirtyFlags = -1L;
        linearLayout2.setTag(null);
        // The fields are assigned before the root tag is set and a rebind is requested, so a
        // rebind sees them filled.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no bound variables there is nothing to write to the views, so executing only
            // clears the pending state.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            boolean pending = dirtyFlags != 0L;
            return pending;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces the flags with the single bit rather than OR-ing it in. The rebind is
            // requested after the lock is released.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Returning false reports no change, as the binding observes no fields.
        return false;
    }
}
