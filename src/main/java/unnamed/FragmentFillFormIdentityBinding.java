/*
 * Data-binding class for the identity fill-form screen; it adds no variables of its own and
 * forwards most work to the binding held in root. The static tables describe eight views, with one
 * included layout at index 2 and five more views found by id at indices 3 to 7. dirtyFlags records
 * pending work: bit 1 when the included row binding reports a change, and the value 2 after
 * invalidateAll. Any non-zero value counts as a pending rebind.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public final class FragmentFillFormIdentityBinding extends BaseListFragmentBinding {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        IncludedLayouts includedLayouts2 = new IncludedLayouts(8);
        includedLayouts = includedLayouts2;
        // The include sits under the view at index 1, becomes view index 2, and is inflated from
        // v_fill_form_identity_empty_layout.
        includedLayouts2.setIncludes(1, new String[]{"v_fill_form_identity_empty_layout"}, new int[]{2}, new int[]{LayoutIds.v_fill_form_identity_empty_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(ViewIds2.identitiesRecyclerView, 3);
        sparseIntArray.put(ViewIds2.fillInstancesRecyclerView, 4);
        sparseIntArray.put(ViewIds2.fillAllFields, 5);
        sparseIntArray.put(ViewIds2.fillEmptyFields, 6);
        sparseIntArray.put(ViewIds2.progressView, 7);
    }

    public FragmentFillFormIdentityBinding(DataBindingComponent bindingComponent, View view, LinearRowBinding linearRowBinding, Button button, ConstraintLayout constraintLayout, Button button2, BaseRecyclerView baseRecyclerView, BaseRecyclerView baseRecyclerView2, ProgressBar progressBar) {
        super(bindingComponent, view, linearRowBinding, button, constraintLayout, button2, baseRecyclerView, baseRecyclerView2, progressBar);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags before root runs means that a change reported during that run
            // stays set for the next pass instead of being wiped.
            this.dirtyFlags = 0L;
        }
        this.root.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are clear here, so the answer depends only on whether root still has work.
        return this.root.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any earlier bit is replaced by the full-invalidate
            // value 2.
            this.dirtyFlags = 2L;
        }
        this.root.invalidateAll();
        // requestRebind comes after both sets of flags are marked, so the scheduled pass sees
        // them.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only local field 0 with field id 0 marks this binding dirty; any other pair is reported
        // as not handled.
        if (localFieldId != 0) {
            return false;
        }
        LinearRowBinding linearRowBinding = (LinearRowBinding) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
