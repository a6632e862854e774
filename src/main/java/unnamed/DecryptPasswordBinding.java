/*
 * Binds the views of a decrypt-password layout. A static table maps view ids to slots in the array
 * that mapBindings fills, and the constructor casts those slots into typed fields. No variables
 * are bound, so the binding state is a single dirty flag: invalidateAll sets it and asks for a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public final class DecryptPasswordBinding extends ViewDataBinding2 {
    public static final SparseIntArray sViewIndexes;
    public final ScrollView scrollView;
    public final CheckBox forgotPasswordCheckBox;
    public final TextView nameView;
    public final Button okButton;
    public final RFTextInputEditText passwordEditText;
    public final RFTextInputLayout passwordEnterLayout;
    public final TextView pathView;
    public final CheckBox skipAllCheckBox;

    public long mDirtyFlags;

    static {
        // Indexes 1 to 11 are slots in the array from mapBindings. Slot 0 is the RelativeLayout
        // handled in the constructor. Slots 1, 2 and 4 (header, title, icon) are mapped but get no
        // field.
        sViewIndexes = new SparseIntArray();
        DecryptPasswordBinding.sViewIndexes.put(ViewIds.header, 1);
        DecryptPasswordBinding.sViewIndexes.put(ViewIds.header_title, 2);
        DecryptPasswordBinding.sViewIndexes.put(ViewIds.decryptPasswordScroll, 3);
        DecryptPasswordBinding.sViewIndexes.put(ViewIds.icon, 4);
        DecryptPasswordBinding.sViewIndexes.put(ViewIds.name, 5);
        DecryptPasswordBinding.sViewIndexes.put(ViewIds.path, 6);
        DecryptPasswordBinding.sViewIndexes.put(ViewIds.passwordEnterLayout, 7);
        DecryptPasswordBinding.sViewIndexes.put(ViewIds.password, 8);
        DecryptPasswordBinding.sViewIndexes.put(ViewIds.forgot_password, 9);
        DecryptPasswordBinding.sViewIndexes.put(ViewIds.skip_all, 10);
        DecryptPasswordBinding.sViewIndexes.put(ViewIds.ok, 11);
    }

    public DecryptPasswordBinding(View root) {
        super(0, root, null);

        // 12 is the array length, one more than the highest index (11). Adding a view to the table
        // means raising it.
        Object[] outBindings = mapBindings(root, 12, null, DecryptPasswordBinding.sViewIndexes);
        this.scrollView = ((ScrollView) outBindings[3]);
        this.forgotPasswordCheckBox = ((CheckBox) outBindings[9]);
        this.nameView = ((TextView) outBindings[5]);
        this.okButton = ((Button) outBindings[11]);
        this.passwordEditText = ((RFTextInputEditText) outBindings[8]);
        this.passwordEnterLayout = ((RFTextInputLayout) outBindings[7]);
        this.pathView = ((TextView) outBindings[6]);
        this.skipAllCheckBox = ((CheckBox) outBindings[10]);
        // -1 marks every bit dirty; invalidateAll below then replaces it with 1.
        this.mDirtyFlags = -1;
        ((RelativeLayout) outBindings[0]).setTag((Object)null);

        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only clears the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the -1 set during construction, counts as pending.
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets the flag under the lock before requesting the rebind, so hasPendingBindings
            // already reports true when the rebind runs.
            mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, so every change is reported as not handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
