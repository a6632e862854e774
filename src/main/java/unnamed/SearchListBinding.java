/*
 * Data binding for a search list screen. The constructor maps ten views from the inflated layout
 * through idMap, keeps eight of them as fields, tags the root and schedules a first rebind.
 * dirtyFlags, read and written under synchronized(this), records pending work. invalidateAll and
 * requestRebind set it to 1 and schedule a rebind, and hasPendingBindings reports whether it is
 * non-zero. onFieldChange returns false for every change.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.ui.IndexScrollBar;
import com.evvitia.roboform.uielements.RFEditText;

public final class SearchListBinding extends DataBindingBase {
    /**
     * Maps layout view ids to array slots 1 to 9 of the mapBindings result. Slot 0 is not in the
     * map and is read as the root ConstraintLayout.
     */
    public static final SparseIntArray idMap;
    public final ImageButton backButton;
    public final TextView emptyView;
    public final BaseRecyclerView recyclerView;
    public final ProgressBar progressView;
    public final IndexScrollBar fastScroller;
    public final RFEditText searchEditText;
    public final AppCompatImageButton clearAllButton;
    public final View toolbarDivider;
    /**
     * A non-zero value means a rebind is pending. It starts at -1 in the constructor, and
     * invalidateAll and requestRebind set it to 1.
     */
    public long dirtyFlags;

    public SearchListBinding(View view) {
        super(0, view, null);
        // Ten slots are filled, and each index matches idMap; for example, the back_button id maps
        // to slot 3, which is read as the ImageButton.
        Object[] os = mapBindings(view, 10, null, idMap);
        ImageButton backButtonView = (ImageButton) os[3];
        TextView emptyTextView = (TextView) os[9];
        BaseRecyclerView recycler = (BaseRecyclerView) os[1];
        ProgressBar progress = (ProgressBar) os[8];
        IndexScrollBar scrollBar = (IndexScrollBar) os[2];
        // Slot 4, the search view ConstraintLayout, is cast but kept only as a local.
        ConstraintLayout layout = (ConstraintLayout) os[4];
        RFEditText editText = (RFEditText) os[5];
        AppCompatImageButton clearButton = (AppCompatImageButton) os[6];
        View divider = (View) os[7];
        backButton = backButtonView;
        emptyView = emptyTextView;
        recyclerView = recycler;
        progressView = progress;
        fastScroller = scrollBar;
        searchEditText = editText;
        clearAllButton = clearButton;
        toolbarDivider = divider;
        this.dirtyFlags = -1L;
        ((ConstraintLayout) os[0]).setTag(null);
        setRootTag(view);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i1, Object o) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind sets the flag to 1 again under the lock and then schedules the rebind.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            boolean flag = false;

            if (dirtyFlags != 0L) {
                flag = true;
            }
            return flag;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // The flag is set under the lock, and scheduleRebind runs after the lock is released.
            this.dirtyFlags = 1L;
        }
        scheduleRebind();
    }

    static {
        idMap = new SparseIntArray();
        idMap.put(ViewIds.matching_list, 1);
        idMap.put(ViewIds.recyclerViewFastScroller, 2);
        idMap.put(ViewIds.back_button, 3);
        idMap.put(ViewIds.search_view, 4);
        idMap.put(ViewIds.search_view_edit_text, 5);
        idMap.put(ViewIds.search_view_edit_text_clear_all_button, 6);
        idMap.put(ViewIds.toolbar_divider, 7);
        idMap.put(ViewIds.progressView, 8);
        idMap.put(ViewIds.empty, 9);
    }
}
