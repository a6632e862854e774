package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.secure.pincode.ui.PinCodeCellsLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of f_lock_pin (LockPinFragment): the account header, the PIN message ({@link #content}),
 * the PIN cells and keyboard ({@link #cellsLayoutBinding}) and the passkey and forgot-PIN buttons.
 * Nothing is data-bound; the views are looked up once by id.
 */
public class LockPinBinding extends ViewDataBinding {

    /** The message above the PIN cells. */
    public static final class Content {
        public final TextView label;

        Content(View root) {
            label = root.findViewById(R.id.label);
        }
    }

    /** The digit keyboard (v_pin_code_keyboard). */
    public static final class KeyboardBinding {
        public final ConstraintLayout keyboardLayout;

        KeyboardBinding(View root) {
            keyboardLayout = root.findViewById(R.id.pin_code_keyboard);
        }
    }

    /** The PIN cells, the progress shown over them and the keyboard. */
    public static final class CellsLayoutBinding {
        public final PinCodeCellsLayout cellsLayout;
        public final ProgressBar progressBar;
        public final TextView infoText;
        public final KeyboardBinding keyboardBinding;

        CellsLayoutBinding(View root) {
            cellsLayout = root.findViewById(R.id.cellsLayout);
            progressBar = root.findViewById(R.id.progressBar);
            infoText = root.findViewById(R.id.info_text);
            keyboardBinding = new KeyboardBinding(root);
        }
    }

    public final CoordinatorLayout coordinator;
    public final LinearLayout hintContainer;
    public final ImageView ssoIcon;
    public final TextView ssoText;
    public final LinearLayout emailLayout;
    public final TextView emailText;
    public final TextView emailHint;
    public final MaterialButton passkeyButton;
    public final TextView passkeyPrompt;
    public final MaterialButton forgotButton;
    public final Content content;
    public final CellsLayoutBinding cellsLayoutBinding;

    private long mDirtyFlags = -1L;

    public LockPinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        coordinator = (CoordinatorLayout) root;
        hintContainer = root.findViewById(R.id.hintContainer);
        ssoIcon = root.findViewById(R.id.ssoIcon);
        ssoText = root.findViewById(R.id.ssoText);
        emailLayout = root.findViewById(R.id.emailLayout);
        emailText = root.findViewById(R.id.email);
        emailHint = root.findViewById(R.id.emailHint);
        passkeyButton = root.findViewById(R.id.passkey_button);
        passkeyPrompt = root.findViewById(R.id.passkeyPrompt);
        forgotButton = root.findViewById(R.id.forgot_password_button);
        content = new Content(root);
        cellsLayoutBinding = new CellsLayoutBinding(root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
