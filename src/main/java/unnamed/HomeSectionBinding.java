/*
 * Data-binding class for a home section layout. The constructor looks up the views of the inflated
 * tree by the slot numbers in viewsWithIds, keeps nine of them in final fields and marks the
 * binding dirty. dirtyFlags is the only mutable state, and each method reads or writes it under
 * the object's lock. invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero. No variables are bound, so a binding pass
 * only resets the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public final class HomeSectionBinding extends ViewDataBinding2 {
    /**
     * Maps each view id to its slot index in the array that mapBindings returns. Slot 0 is not
     * listed here; the constructor reads it as the root layout.
     */
    public static final SparseIntArray viewsWithIds;

    public final ConstraintLayout addLayout;
    public final ConstraintLayout addUrlLayout;
    public final TextView createNewSubtitle;
    public final LinearLayout emptyLayout;
    public final TextView emptyText;
    public final FrameLayout progressLayout;
    public final BaseRecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout showAllLayout;
    public long dirtyFlags;

    public HomeSectionBinding(View view) {
        super(0, view, null);
        // The array has 16 slots: the root plus the fifteen ids of viewsWithIds. Only slots 0, 3,
        // 5, 6, 7, 8, 12, 14 and 15 are kept in fields; the title, scroll view, progress bar,
        // chevron and title views are looked up but not stored.
        Object[] res = ViewDataBinding2.mapBindings(view, 16, null, viewsWithIds);

        this.addLayout = (ConstraintLayout) res[12];
        this.addUrlLayout = (ConstraintLayout) res[15];
        this.rootLayout = (ConstraintLayout) res[0];
        this.createNewSubtitle = (TextView) res[14];
        this.emptyLayout = (LinearLayout) res[5];
        this.emptyText = (TextView) res[6];
        this.progressLayout = (FrameLayout) res[3];
        this.recyclerView = (BaseRecyclerView) res[7];
        this.showAllLayout = (ConstraintLayout) res[8];
        // -1L has every bit set. invalidateAll, called a few lines below, overwrites it with 1 and
        // requests a rebind, so a binding pass is always scheduled after construction.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the initial -1.
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The rebind is requested after the synchronized block has ended, so this binding's
        // monitor is not held during the request.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i1, Object o) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(ViewIds2.titleTextView, 1);
        sparseIntArray.put(ViewIds2.nestedScrollView, 2);
        sparseIntArray.put(ViewIds2.progress, 3);
        sparseIntArray.put(ViewIds2.progress_bar, 4);
        sparseIntArray.put(ViewIds2.empty, 5);
        sparseIntArray.put(ViewIds2.emptyText, 6);
        sparseIntArray.put(ViewIds2.recyclerView, 7);
        sparseIntArray.put(ViewIds2.showAllBtn, 8);
        sparseIntArray.put(ViewIds2.browseAllChevron, 9);
        sparseIntArray.put(ViewIds2.browseAllTitle, 10);
        sparseIntArray.put(ViewIds2.browseAllSubtitle, 11);
        sparseIntArray.put(ViewIds2.addBtn, 12);
        sparseIntArray.put(ViewIds2.createNewTitle, 13);
        sparseIntArray.put(ViewIds2.createNewSubtitle, 14);
        sparseIntArray.put(ViewIds2.addUrlLayout, 15);
        viewsWithIds = sparseIntArray;
    }
}
