/*
 * Asks for the master password, checks it through LoginHolder, and then reports it to a listener.
 * onCreate reads the fragment arguments into flags for the error message, read-only mode, extra
 * text, the access flag and the title. onCreateView builds the form, and both the OK button and
 * the Enter key call submitPassword. That method runs the check asynchronously. On the result it
 * either dismisses and calls the OK listener, shows the wrong-password message, or reveals the
 * confirm field, after which the next submission must have matching entries. updateViewVisibility
 * turns the boolean flags into view visibility, so every flag change is followed by a call to it.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.lib_util.OnClickButtonListener;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.RoboFormDialog;
import com.evvitia.roboform.util.rx.RxUtils;

import rx.Subscriber;
import rx.Subscription;

public class MasterPasswordDialog extends RoboFormDialog {

    /**
     * Receives the typed password, the password type that LoginHolder reports after the check, and
     * the rf_access flag taken from the arguments.
     */
    public interface OnMasterOkClickButtonListener {
        void onOkClick(String password, LoginHolder.PasswordType passwordType, boolean isRfAccess);
    }

    private static final String TAG2 = MasterPasswordDialog.class.toString();

    protected EditText passwordField = null;
    protected EditText confirmField = null;
    protected TextView wrongPasswordView = null;

    protected TextView additionalTextView = null;
    protected TextView mismatchView = null;
    private OnClickButtonListener cancelListener;
    /**
     * Set only by handlePasswordType on DOESNT_SET; once true, submitPassword reports the password
     * only if the confirm field matches it.
     */
    private boolean showConfirmField = false;
    /**
     * Starts from the with_error_message argument and becomes true after a failed check or a
     * WRONG_PASSWORD result; nothing in this class sets it back to false.
     */
    private boolean withErrorMessage = false;
    private boolean passwordsMismatch = false;
    private boolean readOnly = false;

    private String additionalText = null;
    private boolean rfAccess = false;

    private boolean okCallbackSent = false;
    private String titleText;

    private OnMasterOkClickButtonListener masterOkListener;

    /**
     * Non-null while a check is running. It is the guard that stops repeated OK or Enter presses
     * from starting a second check, and doOnTerminate or onDestroyView clears it.
     */
    private Subscription loginSubscription = null;

    public static MasterPasswordDialog newInstance(Bundle args) {
        MasterPasswordDialog dialog = new MasterPasswordDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * On a mismatch both fields are emptied so the user types both again, and updateViewVisibility
     * then shows the mismatch message. Example: "abc" against "abd" returns false and clears both
     * fields.
     */
    private boolean validatePasswords() {
        passwordsMismatch = !(getPassword().equals(getConfirmPassword()));
        if (passwordsMismatch) {
            confirmField.setText("");
            passwordField.setText("");
        }
        updateViewVisibility();
        return !passwordsMismatch;
    }

    /**
     * Covers both fields because either one may hold focus when the keyboard has to go.
     */
    private void hideKeyboard() {
        App.hideKeyboard((View) passwordField);
        App.hideKeyboard((View) confirmField);
    }

    /**
     * Needs the views found in onCreateView, so it must not run before them. It recomputes every
     * optional view from the flags at once, which means callers only change a flag and call this.
     */
    private void updateViewVisibility() {

        //confirm field
        if (showConfirmField) {
            confirmField.setVisibility(View.VISIBLE);
            // Focus moves to the confirm field when it appears, so the user's next typing goes
            // there.
            confirmField.requestFocus();
        } else {
            confirmField.setVisibility(View.GONE);
        }

        //additional text
        if (additionalText != null) {
            additionalTextView.setVisibility(View.VISIBLE);
            additionalTextView.setText(additionalText);
        } else {
            additionalTextView.setVisibility(View.GONE);
        }

        //wrong field
        if (withErrorMessage) {
            wrongPasswordView.setVisibility(View.VISIBLE);
        } else {
            wrongPasswordView.setVisibility(View.GONE);
        }

        //mismatch view
        if (passwordsMismatch) {
            mismatchView.setVisibility(View.VISIBLE);
        } else {
            mismatchView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.master_password_dialog";
    }

    public String getConfirmPassword() {
        return confirmField.getText().toString();
    }

    public String getPassword() {
        return passwordField.getText().toString();
    }

    public void submitPassword() {
        // A check is already in flight; returning here prevents a second subscription and a second
        // listener callback.
        if (loginSubscription != null) return;

        Tracer.logVerbose(TAG2, "submitPassword");
        // doOnTerminate runs after both onCompleted and onError, so the guard is cleared either
        // way and a later submit can start a new check.
        loginSubscription = RxUtils
                .applySchedulers(LoginHolder.getInstance()
                .checkPassword(getPassword()))
                .doOnTerminate(() -> loginSubscription = null)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        //Stub
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception from the check is logged and treated like a wrong password:
                        // the error message shows and the dialog stays open.
                        HomeDir.logger.logError("MasterPasswordDialog", e);
                        withErrorMessage = true;
                        updateViewVisibility();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        LoginHolder.PasswordType passwordType = LoginHolder.getInstance().getPasswordType();
                        if (!showConfirmField) {
                            // In read-only mode whatever type was reported, WRONG_PASSWORD
                            // included, is passed straight to the listener, skipping the routing
                            // in handlePasswordType.
                            if (readOnly) {
                                finishWithPassword(passwordType);
                            } else {
                                handlePasswordType(passwordType);
                            }
                        } else {
                            // This is the second pass after DOESNT_SET. Only matching entries are
                            // reported; on a mismatch the dialog stays open with both fields
                            // cleared.
                            if (validatePasswords()) {
                                // The dismissal is inside this check, so when no listener is set,
                                // matching entries leave the dialog open.
                                if (masterOkListener != null) {
                                    passwordField.clearFocus();
                                    hideKeyboard();

                                    if (masterOkListener != null) {
                                        okCallbackSent = true;
                                        masterOkListener.onOkClick(getPassword(), passwordType, rfAccess);
                                    }
                                    dismissDialog();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The cancel listener runs before the dialog is dismissed.
     */
    public void onCancelClicked() {
        passwordField.clearFocus();
        hideKeyboard();

        if (cancelListener != null) {
            cancelListener.onClick();
        }

        dismissDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing a pending check stops its callbacks from touching views that are being
        // torn down.
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
            loginSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each key is read only if present, so an absent key keeps the field's default of false or
        // null.
        if (getArguments().containsKey("com.evvitia.roboform.master_password_dialog.with_error_message")) {
            withErrorMessage = getArguments().getBoolean("com.evvitia.roboform.master_password_dialog.with_error_message");
        }

        if (getArguments().containsKey("com.evvitia.roboform.master_password_dialog.read_only")) {
            readOnly = getArguments().getBoolean("com.evvitia.roboform.master_password_dialog.read_only");
        }


        if (getArguments().containsKey("com.evvitia.roboform.master_password_dialog.additional_text")) {
            additionalText = getArguments().getString("com.evvitia.roboform.master_password_dialog.additional_text");
        }


        if (getArguments().containsKey("com.evvitia.roboform.master_password_dialog.rf_access")) {
            rfAccess = getArguments().getBoolean("com.evvitia.roboform.master_password_dialog.rf_access");
        }

        // If the title is empty or missing, onCreateView uses the standard master password title
        // instead.
        titleText = getArguments().getString("title_bundle", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout passwordRequestLayout = (LinearLayout) inflater.inflate(R.layout.master_password, null, false);

        if (TextUtils.isEmpty(titleText)) {
            setTitle2(R.string.master_password_title);
        } else {
            setTitle(titleText);
        }

        setCustomView(passwordRequestLayout);
        setDismissListener(() -> {
            //Stub
        });
        setNegativeButton(android.R.string.cancel, view1 -> onCancelClicked());
        setPositiveButton(android.R.string.ok, view1 -> submitPassword());

        passwordField = (EditText) passwordRequestLayout.findViewById(R.id.master_password_field);
        confirmField = (EditText) passwordRequestLayout.findViewById(R.id.comfirm_password_field);
        passwordField.requestFocus();


        wrongPasswordView = (TextView) passwordRequestLayout.findViewById(R.id.wrong_password_view);

        additionalTextView = (TextView) passwordRequestLayout.findViewById(R.id.additional_text_view);
        mismatchView = (TextView) passwordRequestLayout.findViewById(R.id.mismatch_view);

        // Applies the flags read in onCreate to the freshly found views, so a with_error_message
        // argument shows the error on first display.
        updateViewVisibility();

        // Submits only on key-up. Returning true for both key-down and key-up consumes Enter, so
        // the key has no other effect on the field.
        passwordField.setOnKeyListener((v, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    submitPassword();
                }
                return true;
            }
            return false;
        });

        // The back key can cancel the dialog, but touches outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the keyboard once the activity exists; the cast requires the host activity to be a
        // ProtectedFragmentsActivity.
        App.showKeyboard(((ProtectedFragmentsActivity) getActivity()), passwordField);
    }

    /**
     * Dismisses before calling the listener, whereas the confirm path in submitPassword calls the
     * listener first.
     */
    private void finishWithPassword(LoginHolder.PasswordType passwordType) {
        hideKeyboard();
        dismissDialog();
        if (masterOkListener != null) {
            okCallbackSent = true;
            masterOkListener.onOkClick(getPassword(), passwordType, rfAccess);
        }
    }

    public void setCancelListener(OnClickButtonListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Routes the checked type. DOESNT_SET turns on confirmation for the next submit,
     * WRONG_PASSWORD shows the error, and any other type dismisses the dialog and reports the
     * password.
     */
    private void handlePasswordType(LoginHolder.PasswordType passwordType) {
        switch (passwordType) {
            case DOESNT_SET:
                showConfirmField = true;
                updateViewVisibility();
                break;
            case WRONG_PASSWORD:
                withErrorMessage = true;
                updateViewVisibility();
                break;
            default:
                passwordField.clearFocus();
                hideKeyboard();

                dismissDialog();

                if (masterOkListener != null) {
                    okCallbackSent = true;
                    masterOkListener.onOkClick(getPassword(), passwordType, rfAccess);
                }
        }
    }

    public void setMasterOkListener(OnMasterOkClickButtonListener listener) {
        this.masterOkListener = listener;
    }
}
