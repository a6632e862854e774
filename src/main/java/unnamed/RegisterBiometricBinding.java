package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.evvitia.roboform.R;

/**
 * The binding of d_register_biometric (RegisterBiometricDialog): a header with its title and the
 * cancel button, the biometric picture, and the button that starts enrolment. No variables.
 */
public class RegisterBiometricBinding extends ViewDataBinding2 {
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.header, 1);
        VIEW_ID_MAP.put(R.id.headerTitle, 2);
        VIEW_ID_MAP.put(R.id.header_btn, 3);
        VIEW_ID_MAP.put(R.id.biometricIcon, 4);
        VIEW_ID_MAP.put(R.id.turn_on_button, 5);
    }

    public final ConstraintLayout header;
    public final TextView headerTitle;
    public final MaterialButton cancelButton;
    public final ImageView biometricIcon;
    public final MaterialButton turnOnButton;
    private long dirtyFlags = -1L;

    public RegisterBiometricBinding(View root) {
        this(root, mapBindings(root, 6, null, VIEW_ID_MAP));
    }

    private RegisterBiometricBinding(View root, Object[] bindings) {
        super(0, root, null);
        this.header = (ConstraintLayout) bindings[1];
        this.headerTitle = (TextView) bindings[2];
        this.cancelButton = (MaterialButton) bindings[3];
        this.biometricIcon = (ImageView) bindings[4];
        this.turnOnButton = (MaterialButton) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
