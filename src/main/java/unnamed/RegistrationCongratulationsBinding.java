package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Binding of f_registration_congratulations, the last setup screen (CongratulationsFragment):
 * slot 0 is the root, then the title, the e-mail, the password and the Continue button.
 */
public final class RegistrationCongratulationsBinding extends ViewDataBinding2 {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public final TextView titleText;
    public final TextView emailText;
    public final TextView passwordText;
    public final Button continueButton;
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.titleText, 1);
        VIEWS_WITH_IDS.put(R.id.emailText, 2);
        VIEWS_WITH_IDS.put(R.id.passwordText, 3);
        VIEWS_WITH_IDS.put(R.id.continueButton, 4);
    }

    public RegistrationCongratulationsBinding(View root) {
        super(0, root, null);
        Object[] bindings = mapBindings(root, 5, null, VIEWS_WITH_IDS);
        this.titleText = (TextView) bindings[1];
        this.emailText = (TextView) bindings[2];
        this.passwordText = (TextView) bindings[3];
        this.continueButton = (Button) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
