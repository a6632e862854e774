/*
 * Full-screen unlock screen where the user re-enters the master password to renew the session.
 * Submitting through the unlock button or the keyboard's Done action shows progress and passes the
 * text to the shared LoginHolder, whose password listener later calls onPasswordChecked. A
 * recognised password type goes to the MasterPasswordSecureHandler, and any other type shows an
 * error. The dialog also closes the pin-code and fingerprint dialogs when it resumes, reattaches
 * to a login already in progress, rebuilds its layout on display changes and finishes the activity
 * on Back.
 */
package com.evvitia.roboform.dialog.secure;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.secure.pincode.PinCodeCellularDialog;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.ErrorNotificationAdapter;
import com.evvitia.roboform.util.adapters.progress.ChangeVisibilityProgressAdapter;
import com.evvitia.roboform.util.adapters.progress.ProgressAdapter;

/**
 * This dialog allows to renew the session by entering the master password.
 */
public class MasterPasswordSecureDialog extends BaseDialog {

    private EditText passwordEdit;
    private View unlockView;
    private View errorView;
    private ProgressAdapter progressAdapter;
    private ErrorNotificationAdapter errorAdapter;
    /**
     * Mirrors the edit text so that the typed password survives setupLayout running again. It
     * starts empty.
     */
    private String password = "";
    /**
     * Decides both cancelability and what happens after a verified password.
     * MasterPasswordSecureHandler does not override isCancelable, so this dialog is made
     * non-cancelable.
     */
    private MasterPasswordDialogHandler handler = new MasterPasswordSecureHandler(this);

    public static MasterPasswordSecureDialog newInstance() {
        return new MasterPasswordSecureDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFullScreen(true);
        // Key events are routed to onKeyEvent, which handles Back.
        setHandleKeyEvents(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        setupLayout(inflater);
        setCancelable(handler.isCancelable());
        return contentView;
    }

    /**
     * Inflates and installs the content view and rewires every widget, replacing the field
     * references. It runs on creation and again from onDialogSizeChanged, which is why the saved
     * password is written back into the new edit text at the end.
     */
    private void setupLayout(LayoutInflater inflater) {
        View view = inflater.inflate(2131427413, null, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(view, lp);

        TextView headerTitle = (TextView) view.findViewById(R.id.header_title);
        headerTitle.setText(2131689724);

        passwordEdit = (EditText) view.findViewById(R.id.password_edit_text);
        errorView = view.findViewById(R.id.error_view);

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires for the setText at the end of setupLayout, which writes the same
                // value back into password.
                if (passwordEdit != null) {
                    password = passwordEdit.getText().toString();
                }
            }
        });
        // Done on the soft keyboard submits the same way as the unlock button. Other actions
        // return false, so their default handling still runs.
        passwordEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitPassword();
                return true;
            }
            return false;
        });

        unlockView = view.findViewById(R.id.unlock);
        unlockView.setOnClickListener(v -> submitPassword());

        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // SRC_IN tints the spinner's indeterminate drawable white.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // submitPassword and the login callback use this adapter to show and hide progress over
        // the unlock button and spinner.
        progressAdapter = new ChangeVisibilityProgressAdapter(unlockView, progressBar);
        errorAdapter = new ErrorNotificationAdapter(
                errorView,
                (TextView) errorView.findViewById(R.id.error_text),
                passwordEdit);

        passwordEdit.setText(password);
        passwordEdit.setBackgroundResource(2131230833);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only this unlock screen stays open: the pin-code and fingerprint dialogs are looked up
        // by tag and dismissed when it resumes.
        dismissDialogByTag(PinCodeCellularDialog.logTag);
        dismissDialogByTag("FingerprintSecureDialog");

        // When a login is already running, this only attaches a fresh result listener.
        // checkPassword skips login() while one is in progress, so the null password is never
        // submitted.
        if (LoginHolder.getInstance() != null && LoginHolder.getInstance().isLoginInProgress()) {
            checkPassword(null);
        }
    }

    private void dismissDialogByTag(String tag) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // The cast expects a BaseDialog under that tag. A missing tag gives null, and nothing is
        // dismissed.
        BaseDialog dialog = (BaseDialog)fragmentManager.findFragmentByTag(tag);

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posted to the edit text's queue so that the keyboard request runs after the current
        // pass. The cast requires the host to be a ProtectedFragmentsActivity.
        passwordEdit.post(() -> App.showKeyboard(((ProtectedFragmentsActivity)getActivity()), passwordEdit));
    }

    @Override
    public void onPause() {
        super.onPause();
        App.hideKeyboard(passwordEdit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Replaces the listener set by checkPassword with a no-op, so a login result that arrives
        // after destruction no longer reaches this dialog's views and handler.
        if (LoginHolder.getInstance() != null) {
            LoginHolder.getInstance().setRightPasswordListener(new LoginHolder.IRightPasswordNotify() {
                @Override
                public void onResult(boolean raw_key, String login) {
                }
            });
        }
    }

    @Override
    public void onDialogSizeChanged(final View v, int displayWidth, int displayHeight, int scaledDensity, int diagonal) {
        super.onDialogSizeChanged(v, displayWidth, displayHeight, scaledDensity, diagonal);

        // The layout is rebuilt only when the density or diagonal value is non-zero and the view
        // exists. The rebuild is posted and checks the activity again, because the dialog may be
        // detached before the runnable runs.
        if (scaledDensity != 0 || diagonal != 0) {
            if (getView() != null) {
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            final LayoutInflater inflater = LayoutInflater.from(getActivity());
                            setupLayout(inflater);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onKeyEvent(KeyEvent event) {
        super.onKeyEvent(event);
        // Back does not just close the dialog: it hides the keyboard and finishes the whole host
        // activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            App.hideKeyboard(passwordEdit);
            getActivity().finish();
        }
    }

    private void submitPassword() {
        // Empty input is ignored, with no error and no progress shown.
        if (passwordEdit == null || passwordEdit.getText().toString().equals("")) return;
        progressAdapter.showProgress();
        checkPassword(passwordEdit.getText().toString());
    }

    /**
     * A null password is passed only from onResume while a login is in progress, and in that case
     * login() is not called.
     */
    private void checkPassword(String password) {
        LoginHolder.getInstance().setRightPasswordListener(new LoginHolder.IRightPasswordNotify() {
            @Override
            public void onResult(boolean raw_key, String login) {
                // Once the dialog is detached from its activity the result is dropped, and
                // progress is left as it is.
                if (getActivity() == null) return;
                // onPasswordChecked reads the password type from LoginHolder itself. The raw_key
                // flag is not used here.
                onPasswordChecked(login);
                progressAdapter.hideProgress();
            }
        });

        if (!LoginHolder.getInstance().isLoginInProgress()) {
            LoginHolder.getInstance().login(password);
        }
    }

    private void showWrongPasswordError() {
        // The error is sized to the edit text's current width.
        errorAdapter.showError(getActivity().getString(2131690063), passwordEdit.getWidth());
    }

    private void hideError() {
        errorAdapter.hideError();
    }

    /**
     * Success depends on the type that LoginHolder reports. ONE_MASTER and MULTIPLE both count as
     * verified and go to the handler, which shows a data integrity warning for MULTIPLE. Any other
     * type, including null, shows the wrong-password error and brings the keyboard back.
     */
    private void onPasswordChecked(String login) {
        LoginHolder.PasswordType passwordType = LoginHolder.getInstance().getPasswordType();
        if (passwordType == LoginHolder.PasswordType.ONE_MASTER) {
            App.hideKeyboard(passwordEdit);
            // The keyboard is hidden before the handler runs, since the handler may dismiss this
            // dialog.
            handler.onPasswordVerified(passwordType);
            hideError();
        } else if (passwordType == LoginHolder.PasswordType.MULTIPLE) {
            App.hideKeyboard(passwordEdit);
            handler.onPasswordVerified(passwordType);
            hideError();
        } else {
            showWrongPasswordError();
            App.showKeyboard(((ProtectedFragmentsActivity)getActivity()), passwordEdit);
        }
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.dialog.secure.master_password_secure_dialog_tag";
    }
}
