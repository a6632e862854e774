package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evvitia.roboform.R;

import unnamed.ViewDataBinding2;

/**
 * Binding of layout f_save_credentials (EncryptCredentialsFragment): the master password fields
 * (content) and the save button.
 */
public final class FragmentSaveCredentialsBinding extends ViewDataBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final Content content;
    public final Button saveButton;
    public long dirtyFlags;

    /** The master password part of the screen. */
    public static final class Content {
        public final View root;
        public final View masterPasswordLayout;
        public final EditText masterPassword;
        public final EditText masterPasswordConfirmation;
        public final TextView masterPasswordAdditional;
        public final TextView masterPasswordWrong;
        public final TextView masterPasswordDoNotMatch;

        Content(View root) {
            this.root = root;
            this.masterPasswordLayout = root.findViewById(R.id.master_password_layout);
            this.masterPassword = root.findViewById(R.id.master_password);
            this.masterPasswordConfirmation = root.findViewById(R.id.master_password_confirmation);
            this.masterPasswordAdditional = root.findViewById(R.id.master_password_additional);
            this.masterPasswordWrong = root.findViewById(R.id.master_password_wrong);
            this.masterPasswordDoNotMatch = root.findViewById(R.id.master_password_do_not_match);
        }
    }

    public FragmentSaveCredentialsBinding(View root) {
        super(0, root, null);
        this.dirtyFlags = -1L;
        this.content = new Content(root.findViewById(R.id.content));
        this.saveButton = root.findViewById(R.id.save_button);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
