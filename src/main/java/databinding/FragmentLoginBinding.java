package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evvitia.roboform.R;

import unnamed.ViewDataBinding2;

/**
 * Binding of layout f_login (LoginFragment): the e-mail and password fields, the error and server
 * lines, and the sign-in, SSO, forgotten-password and sign-up actions.
 */
public final class FragmentLoginBinding extends ViewDataBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final EditText emailEditText;
    public final View passwordEditLayout;
    public final EditText passwordEditText;
    public final TextView errorText;
    public final TextView serverAddressText;
    public final TextView serverPortText;
    public final Button loginButton;
    public final View loginWithSso;
    public final View forgotPasswordButton;
    public final View signUpText;
    public final View createAccount;
    public final View enterpriseTitle;
    public final View enterpriseMessage;
    public long dirtyFlags;

    public FragmentLoginBinding(View root) {
        super(0, root, null);
        this.dirtyFlags = -1L;
        this.emailEditText = root.findViewById(R.id.email_edit_text);
        this.passwordEditLayout = root.findViewById(R.id.password_edit_layout);
        this.passwordEditText = root.findViewById(R.id.password_edit_text);
        this.errorText = root.findViewById(R.id.error_text);
        this.serverAddressText = root.findViewById(R.id.server_address_text);
        this.serverPortText = root.findViewById(R.id.server_port_text);
        this.loginButton = root.findViewById(R.id.login_button);
        this.loginWithSso = root.findViewById(R.id.login_with_sso);
        this.forgotPasswordButton = root.findViewById(R.id.forgot_password_button);
        this.signUpText = root.findViewById(R.id.sign_up_text);
        this.createAccount = root.findViewById(R.id.create_account);
        this.enterpriseTitle = root.findViewById(R.id.enterprise_title);
        this.enterpriseMessage = root.findViewById(R.id.enterprise_message);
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
