/*
 * Data binding for a password and biometric unlock screen. The static table gives each view ID a
 * slot in the array that mapViews fills, and slot 0 holds the root ScrollView. The constructor
 * casts the needed slots into typed fields. The layout binds no variables, so a rebind only clears
 * the dirty flag. dirtyFlags is read and written only while holding the lock on this object.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public final class SsoBiometricBinding extends ViewDataBinding2 {

    /**
     * Maps each view ID to its slot, from 1 to 13. The constructor reads typed views back from
     * these same slot numbers.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public final ImageButton biometricButton;
    public final FrameLayout biometricButtonLayout;
    public final View editTextBorder;
    public final TextView errorText;
    public final MaterialButton forgotPasswordButton;
    public final MaterialButton passkeyButton;
    public final RFTextInputEditText passwordEditText;
    public final RFTextInputLayout passwordTilLayout;
    public long dirtyFlags;
    public final ScrollView rootScrollView;
    public final MaterialButton unlockButton;

    static {
        VIEWS_WITH_IDS.put(ViewIds2.editTextBorder, 1);
        VIEWS_WITH_IDS.put(ViewIds2.sso_login_button, 2);
        VIEWS_WITH_IDS.put(ViewIds2.ssoBiometricLayout, 3);
        VIEWS_WITH_IDS.put(ViewIds2.ssoBiometricButton, 4);
        VIEWS_WITH_IDS.put(ViewIds2.passwordTILayout, 5);
        VIEWS_WITH_IDS.put(ViewIds2.passwordEditText, 6);
        VIEWS_WITH_IDS.put(ViewIds2.biometric_button_layout, 7);
        VIEWS_WITH_IDS.put(ViewIds2.biometric_button, 8);
        VIEWS_WITH_IDS.put(ViewIds2.error_text, 9);
        VIEWS_WITH_IDS.put(ViewIds2.unlock_button, 10);
        VIEWS_WITH_IDS.put(ViewIds2.progress, 11);
        VIEWS_WITH_IDS.put(ViewIds2.passkey_button, 12);
        VIEWS_WITH_IDS.put(ViewIds2.forgot_password_button, 13);
    }

    public SsoBiometricBinding(View root) {
        super(0, root, null);
        // 14 slots is the root plus the 13 mapped IDs, so the index range 0 to 13 matches the
        // array.
        Object[] result = ViewDataBinding2.mapViews(root, 14, null, VIEWS_WITH_IDS);

        // Each cast must match the view type in the layout, or a ClassCastException is thrown
        // here.
        biometricButton = (ImageButton) result[8];
        biometricButtonLayout = (FrameLayout) result[7];
        editTextBorder = (View) result[1];
        errorText = (TextView) result[9];
        forgotPasswordButton = (MaterialButton) result[13];
        passkeyButton = (MaterialButton) result[12];
        passwordEditText = (RFTextInputEditText) result[6];
        passwordTilLayout = (RFTextInputLayout) result[5];
        unlockButton = (MaterialButton) result[10];

        // -1L sets every bit, so the binding counts as pending from the start. The requestRebind
        // call below then narrows it to 1.
        dirtyFlags = -1L;
        rootScrollView = (ScrollView) result[0];
        // Clears the tag on the root view.
        rootScrollView.setTag(null);
        setRootTag(root);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag under the lock and then schedules the rebind outside it, the same
            // order requestRebind uses.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or any invalidation until executeBindings clears the flag.
            return !(dirtyFlags == 0L);
        }
    }

    @Override
    public void requestRebind() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        scheduleRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observed field is tracked, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, clearing the flag is the whole rebind and makes
            // hasPendingBindings return false.
            this.dirtyFlags = 0L;
        }
    }
}
