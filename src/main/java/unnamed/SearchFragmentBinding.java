/*
 * Data binding for a search screen that maps a root ConstraintLayout, a toolbar holding an
 * included v_search_view binding, a recycler view, an empty-text view, a progress view and a
 * no-results image. Only the included binding is kept as a field; the other views are read from
 * the mapping array but not stored. invalidateAll and onFieldChange set bits in dirtyFlags,
 * hasPendingBindings also asks the included binding, and executeBindings clears the bits before
 * running the included binding's pending bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public final class SearchFragmentBinding extends DataBindingBase {

    /**
     * Seven slots: 0 is the root, 1 the toolbar, 2 the included search view and 3 to 6 the views
     * mapped below by id.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(7);
    public static final SparseIntArray VIEW_IDS;

    static {
        // The search view is included under slot 1, the toolbar, and its binding is stored at slot
        // 2.
        INCLUDES.setIncludes(1,
                new String[]{"v_search_view"},
                new int[]{2},
                new int[]{LayoutIds.v_search_view});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.recyclerView, 3);
        VIEW_IDS.put(ViewIds.emptyTextView, 4);
        VIEW_IDS.put(ViewIds.progressView, 5);
        VIEW_IDS.put(ViewIds.noFoundImage, 6);
    }

    public final PendingStateBinding searchViewBinding;
    public long dirtyFlags;

    public SearchFragmentBinding(final View rootView) {
        // Bindings are mapped before the base class is constructed
        this(rootView, DataBindingBase.mapBindings(rootView, 7, INCLUDES,
                VIEW_IDS));
    }

    private SearchFragmentBinding(final View rootView, final Object[] bindings) {
        super(1, rootView, null);
        final TextView emptyTextView = (TextView) bindings[4];
        final ImageView noFoundImage = (ImageView) bindings[6];
        final ProgressBar progressView = (ProgressBar) bindings[5];
        final BaseRecyclerView recyclerView = (BaseRecyclerView) bindings[3];
        this.searchViewBinding = (PendingStateBinding) bindings[2];
        Toolbar toolbar = (Toolbar) bindings[1];
        // Starts fully dirty; invalidateAll at the end of the constructor then sets the flags to 2
        // and requests the first rebind.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (this.searchViewBinding != null) {
            setContainedBinding(this.searchViewBinding);
        }
        toolbar.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Flags are cleared under the same lock the writers use, so a change recorded after this
        // point marks the binding dirty again.
        synchronized ((Object) this) {
            this.dirtyFlags = 0;
        }
        searchViewBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized ((Object) this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.searchViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized ((Object) this) {
            // Value 2 marks the whole binding dirty, distinct from bit 1, which onFieldChange sets
            // when the search view reports a change.
            this.dirtyFlags = 2;
        }
        this.searchViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int bindingId, final Object parameter) {
        switch (localFieldId) {
            case 0:
                // A change from the included search view with binding id 0 sets bit 1 and is
                // reported as handled; every other case returns false.
                PendingStateBinding searchView = (PendingStateBinding) parameter;
                if (bindingId == 0) {
                    synchronized ((Object) this) {
                        this.dirtyFlags |= 1L;
                        return true;
                    }
                }
                break;
        }
        return false;
    }
}
