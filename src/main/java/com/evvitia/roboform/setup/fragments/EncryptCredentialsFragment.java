/*
 * Asks for the master password during setup, uses it to encrypt the online sync credentials, then
 * finishes the host activity with a result. onResumeLockCheck shows the prompt, and Done starts
 * encryptCredentials, which runs LoginHolder's encryption off the UI thread and, on its result,
 * calls onPasswordChecked. That method branches on LoginHolder's password type: when none is set
 * it switches to creation mode and asks for confirmation; otherwise it encrypts through RFlib and
 * finishes with true. The creation, error and mismatch flags and the extra message are set by
 * several methods but are drawn only by updateViewVisibility, so each flag change must be followed
 * by that call.
 */
package com.evvitia.roboform.setup.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.sync.fragments.SyncFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.rx.RxUtils;

public class EncryptCredentialsFragment extends SetupBaseFragment {

    LinearLayout mPasswordLayout;
    Button mDoneButton = null;
    TextView mAdditionalTextView;
    TextView mError;
    TextView mPasswordsDoNotMatch;
    EditText mMasterPasswordEdit;
    EditText mMasterPasswordConfirmationEdit;

    /**
     * Once true it is never reset here, so every later Done press goes through the match check
     * first.
     */
    private boolean mPasswordCreationMode = false;
    boolean mHasError = false;
    private boolean mPasswordsMismatch = false;
    private String mAdditionalMessage = null;

    private static final String TAG = SyncFragment.class.toString();
    private SibErrorInfo mErrorInfo = new SibErrorInfo();

    /**
     * Runs on the UI thread from the subscriber's onNext; the Done button is disabled on entry, so
     * each early exit that expects another try re-enables it.
     */
    final void onPasswordChecked(String currentMasterPassword) {
        if (mPasswordCreationMode) {
            // Example: "abc" against confirmation "abd" fails the check, both fields are cleared,
            // the mismatch label shows and the user retypes both.
            if (!checkPasswordsMatch()) {
                mDoneButton.setEnabled(true);
                return;
            }

            mMasterPasswordEdit.clearFocus();
            // Success finishes the activity, so Done only needs re-enabling on failure.
            if (!tryEncryptCredentials(currentMasterPassword)) {
                mHasError = true;
                updateViewVisibility();
                mDoneButton.setEnabled(true);
            } else {
                hideKeyboardAndProceed();
            }
            return;
        }

        LoginHolder.PasswordType passwordType = LoginHolder.getInstance().getPasswordType();
        // With no password set yet, the typed value becomes the new master password, so the
        // confirmation field is shown and the user presses Done again.
        if (passwordType == LoginHolder.PasswordType.DOESNT_SET) {
            mPasswordCreationMode = true;
            updateViewVisibility();
            mDoneButton.setEnabled(true);
        } else if (passwordType == LoginHolder.PasswordType.ONE_MASTER
                || passwordType == LoginHolder.PasswordType.MULTIPLE) {

            mMasterPasswordEdit.clearFocus();
            SecurePreferences.updateLastMasterPasswordTime(activity);

            if (!tryEncryptCredentials(currentMasterPassword)) {
                mHasError = true;
                updateViewVisibility();
                mDoneButton.setEnabled(true);
            } else {
                hideKeyboardAndProceed();
            }
        }
    }

    /**
     * Done stays disabled while the request runs; the progress indicator is hidden by
     * doOnTerminate whether it succeeds or fails.
     */
    private void encryptCredentials(String currentMasterPassword) {
        mDoneButton.setEnabled(false);
        getProtectedActivity2().showProgress(true);
        RxUtils.applySchedulers(LoginHolder.getInstance().encryptOnlineCredentials(currentMasterPassword))
                .doOnTerminate(() -> getProtectedActivity2().showProgress(false))
                .subscribe(new FragmentApiSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The Boolean is not inspected; any emitted value continues to the
                        // password-type check.
                        onPasswordChecked(currentMasterPassword);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error re-enables Done and shows the error, so the user can retry.
                        mDoneButton.setEnabled(true);
                        mHasError = true;
                        updateViewVisibility();
                    }
                });
    }

    /**
     * On success it stamps the master password time and clears the not-connected flag; on failure
     * it changes neither and leaves the caller to show the error.
     */
    private boolean tryEncryptCredentials(String currentMasterPassword) {
        Tracer.logEnter();

        if (RFlib.EncryptRFOnlineCredentials(currentMasterPassword, mErrorInfo)) {
            SecurePreferences.updateLastMasterPasswordTime(App.getContext());
            Preferences.setNotConnected(activity, false);
            return true;
        }
        return false;
    }

    public static EncryptCredentialsFragment newInstance() {
        return new EncryptCredentialsFragment();
    }

    /**
     * Compares the field texts exactly with equals, so two empty fields count as a match.
     */
    private boolean checkPasswordsMatch() {
        mPasswordsMismatch = !getMasterPassword().equals(
                getMasterPasswordConfirmation());
        if (mPasswordsMismatch) {
            mMasterPasswordConfirmationEdit.setText("");
            mMasterPasswordEdit.setText("");
        }
        // Called even on a match so an earlier mismatch label is hidden.
        updateViewVisibility();
        return !mPasswordsMismatch;
    }

    private void hideKeyboardAndProceed() {
        App.hideKeyboard(Ya().findFocus());
        activity.finishWithResult(true);
    }

    private ActionBar getActionBarSafe() {
        return activity.getSupportActionBar();
    }

    private void configureActionBar() {
        getActionBarSafe().c(12);
    }

    /**
     * Always returns false; onResumeLockCheck ignores the value. Because it runs on every resume,
     * it also reattaches the Done listener and reshows the keyboard each time.
     */
    private boolean showMasterPasswordPrompt() {
        Tracer.logEnter();
        configureActionBar();

        mMasterPasswordEdit.requestFocus();
        mAdditionalMessage = getString(R.string.master_password_for_sync);
        mDoneButton.setVisibility(View.VISIBLE);
        mDoneButton.setText(R.string.pin_code_done);
        mDoneButton.setOnClickListener(view -> EncryptCredentialsFragment.this.onDoneClicked());
        activity.getSupportActionBar().setTitle(R.string.master_password_title);
        activity.getSupportActionBar().d(false);

        updateViewVisibility();
        App.showKeyboard(activity, mMasterPasswordEdit);

        return false;
    }

    /**
     * In creation mode every call moves focus to the confirmation field and raises the keyboard,
     * including redraws after an error or mismatch.
     */
    final void updateViewVisibility() {
        if (mPasswordCreationMode) {
            mMasterPasswordConfirmationEdit.setVisibility(View.VISIBLE);
            mMasterPasswordConfirmationEdit.requestFocus();
            App.showKeyboard(activity, mMasterPasswordConfirmationEdit);
        } else {
            mMasterPasswordConfirmationEdit.setVisibility(View.GONE);
        }

        if (mAdditionalMessage != null) {
            mAdditionalTextView.setVisibility(View.VISIBLE);
            mAdditionalTextView.setText(mAdditionalMessage);
        } else {
            mAdditionalTextView.setVisibility(View.GONE);
        }
        if (mHasError) {
            mError.setVisibility(View.VISIBLE);
        } else {
            mError.setVisibility(View.GONE);
        }
        if (mPasswordsMismatch) {
            mPasswordsDoNotMatch.setVisibility(View.VISIBLE);
        } else {
            mPasswordsDoNotMatch.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isBackHandled() {
        // Returning false while the password layout is shown leaves Back to the default handling;
        // otherwise the activity ends with a false result.
        if (mPasswordLayout != null && mPasswordLayout.getVisibility() == View.VISIBLE) {
            return false;
        }
        activity.finishWithResult(false);
        return true;
    }

    @Override
    public String getLogTag() {
        return "com.evvitia.roboform.syncfragments.credentials_fragment_tag";
    }

    @Override
    public void onResumeLockCheck() {
        // The prompt is shown only after the superclass lock check and the activity notification.
        super.onResumeLockCheck();
        ((ProtectedFragmentsActivity) xa()).onFragmentShown(
                this, "com.evvitia.roboform.syncfragments.credentials_fragment_tag");
        showMasterPasswordPrompt();
    }

    public String getMasterPasswordConfirmation() {
        return mMasterPasswordConfirmationEdit.getText().toString();
    }

    public String getMasterPassword() {
        return mMasterPasswordEdit.getText().toString();
    }

    public void onDoneClicked() {
        String currentPassword = mMasterPasswordEdit.getText().toString();
        // Reads the field directly rather than through getMasterPassword; the confirmation field
        // is not read until onPasswordChecked.
        encryptCredentials(currentPassword);
    }

    @Override
    public void onPause() {
        super.onPause();
        configureActionBar();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Without a container no view is inflated.
        if (viewGroup == null) {
            return null;
        }

        View view = layoutInflater.inflate(R.layout.f_save_credentials, viewGroup, false);
        c(view);
        // Done stays hidden until showMasterPasswordPrompt makes it visible on resume.
        mDoneButton.setVisibility(View.GONE);

        return view;
    }
}
