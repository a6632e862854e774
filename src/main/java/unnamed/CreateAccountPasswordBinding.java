/*
 * Data-binding class that wires the create-account password screen's views into the base binding's
 * fields and passes binding work on to the included toolbar. The static tables tell mapBindings
 * how to fill a 19-slot array: slot 0 is the root, slot 1 hosts the included toolbar layout whose
 * binding sits in slot 2, and slots 3 to 18 are found by view id. The constructor casts each slot
 * to its view type, and invalidateAll marks everything dirty so the first executeBindings pass
 * runs. The only changing state is dirtyFlags, guarded by synchronizing on the instance.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;
import com.evvitia.roboform.R;

public final class CreateAccountPasswordBinding extends CreateAccountPasswordBindingBase {
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit set of pending changes: 1 means the included toolbar binding reported a change, 2 means
     * everything was invalidated, and zero means nothing is pending.
     */
    public long dirtyFlags;

    static {
        // Nineteen slots, one per bound view or included binding; this count must match the size
        // passed to mapBindings in the public constructor.
        IncludedLayouts includedLayouts = new IncludedLayouts(19);
        INCLUDES = includedLayouts;
        // Inside slot 1 the v_elevation_toolbar layout is included and its binding is stored at
        // slot 2, which the private constructor casts to ToolbarBinding.
        includedLayouts.setIncludes(1, new String[]{"v_elevation_toolbar"}, new int[]{2}, new int[]{R.layout.v_elevation_toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Each id maps to the array slot the private constructor reads; for example
        // newPasswordEditText lands in slot 6 and is passed as the tenth view argument.
        sparseIntArray.put(R.id.createAccountPasswordScroll, 3);
        sparseIntArray.put(R.id.createPasswordTitle, 4);
        sparseIntArray.put(R.id.passwordTILayout, 5);
        sparseIntArray.put(R.id.newPasswordEditText, 6);
        sparseIntArray.put(R.id.nonNumericError, 7);
        sparseIntArray.put(R.id.chartersMinimumError, 8);
        sparseIntArray.put(R.id.charterMaximumError, 9);
        sparseIntArray.put(R.id.differFromCurrentError, 10);
        sparseIntArray.put(R.id.warningLineTop, 11);
        sparseIntArray.put(R.id.warningText, 12);
        sparseIntArray.put(R.id.warningLineBottom, 13);
        sparseIntArray.put(R.id.confirmPasswordTILayout, 14);
        sparseIntArray.put(R.id.confirmPasswordTIText, 15);
        sparseIntArray.put(R.id.errorText, 16);
        sparseIntArray.put(R.id.createAccountBt, 17);
        sparseIntArray.put(R.id.termsAndPrivacy, 18);
    }

    public CreateAccountPasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(root, 19, INCLUDES, VIEWS_WITH_IDS));
    }

    private CreateAccountPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[9], (TextView) bindings[8], (RFTextInputLayout) bindings[14], (RFTextInputEditText) bindings[15], (FrameLayout) bindings[1], (MaterialButton) bindings[17], (ScrollView) bindings[3], (TextView) bindings[4], (TextView) bindings[10], (RFTextInputEditText) bindings[6], (TextView) bindings[7], (RFTextInputLayout) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[18], (ToolbarBinding) bindings[2], (View) bindings[13], (View) bindings[11], (TextView) bindings[12]);
        // Slot 16 (the errorText view) has no parameter in the base constructor, so it is assigned
        // to tvPasswordMismatch directly.
        this.tvPasswordMismatch = (TextView) bindings[16];
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        // Marks every bit dirty and requests a rebind, so the views and the toolbar get an initial
        // binding pass without a caller asking for one.
        invalidateAll();
    }

    public CreateAccountPasswordBinding(DataBindingComponent bindingComponent, View view, TextView textView, TextView textView2, RFTextInputLayout rFTextInputLayout, RFTextInputEditText rFTextInputEditText, FrameLayout frameLayout, MaterialButton materialButton, ScrollView scrollView, TextView textView3, TextView textView4, RFTextInputEditText rFTextInputEditText2, TextView textView5, RFTextInputLayout rFTextInputLayout2, ConstraintLayout constraintLayout, TextView textView6, ToolbarBinding toolbarBinding, View view2, View view3, TextView textView7) {
        super(bindingComponent, view, textView, textView2, rFTextInputLayout, rFTextInputEditText, frameLayout, materialButton, scrollView, textView3, textView4, rFTextInputEditText2, textView5, rFTextInputLayout2, constraintLayout, textView6, toolbarBinding, view2, view3, textView7);
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the work starts, so a change reported during
            // the pass sets a fresh bit that hasPendingBindings sees afterwards.
            this.dirtyFlags = 0L;
        }
        // This layout has no variables of its own; the only binding work is the included
        // toolbar's.
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has any dirty bit, otherwise whatever the toolbar reports;
            // the lock is released before the toolbar is asked.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 2 is the invalidate-all bit; it overwrites the flags rather than ORing, and
            // still counts as pending because any nonzero value does.
            this.dirtyFlags = 2L;
        }
        // The included toolbar is invalidated as well, so it is rebound in the same pass as this
        // layout.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Local field 0 is the included toolbar binding; only its field id 0 sets bit 1 and
        // returns true, which tells the caller a rebind is needed. Every other combination returns
        // false.
        if (i == 0) {
            ToolbarBinding toolbarBinding = (ToolbarBinding) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }
}
