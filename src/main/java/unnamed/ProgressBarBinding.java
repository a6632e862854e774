/*
 * Data binding for the f_totp_manager layout that maps a root ConstraintLayout, an included
 * v_totp_manager binding and a progress bar, and tracks pending work in dirtyFlags. invalidateAll
 * and onFieldChange set bits, and hasPendingBindings checks both this object and the included
 * binding. executeBindings clears the bits and then runs the included binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressBarBinding extends ViewDataBinding2 {

    /**
     * Slot count 3 is the size of the bindings array: index 0 is the root, 1 the included layout
     * and 2 the progress bar.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(3);
    public static final SparseIntArray VIEW_IDS;

    static {
        // Registers v_totp_manager as included under the view at index 0, with its binding stored
        // at slot 1.
        INCLUDES.setIncludes(0,
                new String[]{"v_totp_manager"},
                new int[]{1},
                new int[]{LayoutIds.v_totp_manager});
        VIEW_IDS = new SparseIntArray();
        // The progress view is found by id and placed in slot 2.
        VIEW_IDS.put(ViewIds2.progress, 2);
    }

    public final ProgressBar progressBar;
    public final TotpManagerViewBinding totpManagerBinding;
    public long dirtyFlags;

    /** Inflates f_totp_manager through the data-binding mapper. */
    public static ProgressBarBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, LayoutIds.f_totp_manager, parent, attachToParent);
    }

    public ProgressBarBinding(final View rootView) {
        // Bindings are mapped before the base class is constructed
        this(rootView, ViewDataBinding2.mapBindings(rootView, 3, INCLUDES,
                VIEW_IDS));
    }

    private ProgressBarBinding(final View rootView, final Object[] bindings) {
        super(1, rootView, null);
        final ProgressBar progressView = (ProgressBar) bindings[2];
        this.totpManagerBinding = (TotpManagerViewBinding) bindings[1];
        this.progressBar = progressView;
        // Starts fully dirty; invalidateAll below then sets the flags to 2 before the first
        // rebind.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (this.totpManagerBinding != null) {
            setContainedBinding(this.totpManagerBinding);
        }
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Flags are reset under the object's lock, the same lock every writer uses, so a change
        // recorded after this point marks the binding dirty again.
        synchronized ((Object) this) {
            this.dirtyFlags = 0;
        }
        totpManagerBinding.executeBindingsInternal();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized ((Object) this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.totpManagerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized ((Object) this) {
            this.dirtyFlags = 2;
        }
        this.totpManagerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int bindingId, final Object parameter) {
        // Only local field 0 with binding id 0 is tracked: flags of 2 after invalidateAll become 2
        // | 1 = 3. Any other id returns false and leaves the flags alone.
        switch (localFieldId) {
            case 0:
                TotpManagerViewBinding totpManager = (TotpManagerViewBinding) parameter;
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
