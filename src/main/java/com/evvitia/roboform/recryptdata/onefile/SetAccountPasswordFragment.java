/*
 * Runs a two-step account password change. In step one, OK logs in to the online service with the
 * current password on a background task; success records that password, hides its field and shows
 * the new-password field. In step two, OK checks that the new password and its confirmation match
 * and asks RFlib to change the account password from the recorded one. Success stores the new
 * password as online credentials, hands it to LoginHolder, resets low-security storage and
 * replaces the host with UpdateCacheActivity. The step flag and all three fields are saved with
 * instance state, and isIdle reports whether a request is under way.
 */
package com.evvitia.roboform.recryptdata.onefile;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.crashlytics.android.core.CrashlyticsCore;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.Logger;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.animation.AnimationFactory;
import com.evvitia.lib_util.animation.ResizeAnimation;
import com.evvitia.lib_util.async.BackgroundTask;
import com.evvitia.lib_util.async.Task;
import com.evvitia.lib_util.async.TaskRunner;
import com.evvitia.lib_util.ui.RaisedButton;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.UpdateCacheActivity;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.recryptdata.fragment.BaseRecryptFragment;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.secure.ProgressBarStyler;
import com.evvitia.roboform.secure.SecureStorageManager;
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;
import com.evvitia.roboform.util.InlineErrorView;
import com.evvitia.roboform.util.progress.button.ProgressButtonController;
import com.evvitia.roboform.util.progress.button.ProgressButtonControllerImpl;

public class SetAccountPasswordFragment extends BaseRecryptFragment
{
    /**
     * Returned by getFragmentTag and used as the log tag.
     */
    public static final String TAG = SetAccountPasswordFragment.class.getSimpleName();
    /**
     * True while in step one, false once the current password has been verified; submitPassword
     * branches on it and it is saved with instance state.
     */
    private boolean checkCurrentPasswordMode = true;

    @BindView
    EditText mPasswordEditText;

    /**
     * Made visible by switchToNewPasswordMode; SetNewPasswordTask reads the new password from it.
     */
    @BindView
    EditText mNewPasswordEditText;

    /**
     * Compared with the new-password field before any request is sent, and animated when step two
     * begins.
     */
    @BindView
    EditText mConfirmEditText;

    private TextView descriptionView;
    private InlineErrorView errorView;
    private ProgressButtonController progressButton;

    /**
     * The current password as verified in step one, copied by switchToNewPasswordMode and sent as
     * the old password by SetNewPasswordTask. It is not saved itself, but restoring step two
     * reruns the switch, which reads it again from the restored field.
     */
    private String originalPassword;
    /**
     * Set by SetNewPasswordTask only when both entries match, then read on the UI thread by
     * storeCredentialsAndOpenCache.
     */
    private String newPassword;

    //background tasks
    private TaskRunner taskRunner;

    public static SetAccountPasswordFragment newInstance(){
        return new SetAccountPasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so both request paths always have a runner.
        taskRunner = new TaskRunner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // With no parent container no view is built, so errorView and progressButton stay null and
        // isIdle would fail.
        if (container == null){
            return null;
        }

        View v = inflater.inflate(R.layout.f_set_account_password, container, false);
        bindViews(v);

        descriptionView = (TextView) v.findViewById(R.id.description);
        View errorLayout = v.findViewById(R.id.error_view);
        RaisedButton okButton = (RaisedButton)v.findViewById(R.id.ok);
        ProgressBar progressBar = (ProgressBar)v.findViewById(R.id.progress);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        ProgressBarStyler.applyStyle(progressBar);

        // Unlike the single-field screen, the error view is tied to both the current-password and
        // confirm fields.
        errorView = new InlineErrorView(
                errorLayout, (TextView) errorLayout.findViewById(R.id.error),
                mPasswordEditText, mConfirmEditText);
        progressButton = new ProgressButtonControllerImpl(okButton.getButton(), progressBar);

        okButton.setOnClickListener(view -> onOkClicked(view));

        return v;
    }

    private void onOkClicked(View view) {
        // Submission starts only from the showProgress callback, so the controller decides when
        // the step's request runs.
        progressButton.showProgress(aVoid -> onSubmitted(aVoid));
    }

    private void onSubmitted(Void aVoid) {
        submitPassword();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        Bundle b = outState;
        if (b == null){
            b = new Bundle();
        }

        // Saves the step and the typed text of all three fields; onViewStateRestored reads them
        // back under the same keys.
        b.putBoolean(CHECK_CURRENT_PASSWORD_MODE_BUNDLE, checkCurrentPasswordMode);
        b.putString(PASSWORD_VALUE_BUNDLE, mPasswordEditText.getText().toString());
        b.putString(NEW_PASSWORD_VALUE_BUNDLE, mNewPasswordEditText.getText().toString());
        b.putString(CONFIRM_VALUE_BUNDLE, mConfirmEditText.getText().toString());
    }

    private static final String CHECK_CURRENT_PASSWORD_MODE_BUNDLE = "com.evvitia.roboform.recryptdata.fragment.check_current_password_mode_bundle";
    private static final String PASSWORD_VALUE_BUNDLE = "com.evvitia.roboform.recryptdata.fragment.password_value_bundle";
    private static final String NEW_PASSWORD_VALUE_BUNDLE = "com.evvitia.roboform.recryptdata.fragment.new_password_value_bundle";
    private static final String CONFIRM_VALUE_BUNDLE = "com.evvitia.roboform.recryptdata.fragment.confirm_value_bundle";

    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null)
        {
            // A missing key falls back to step one and empty text.
            checkCurrentPasswordMode = Compatibility.getBundleValue(savedInstanceState,
                    CHECK_CURRENT_PASSWORD_MODE_BUNDLE, Boolean.valueOf(true)).booleanValue();
            String password = Compatibility.getBundleValue(savedInstanceState, PASSWORD_VALUE_BUNDLE, "");
            String newPassword = Compatibility.getBundleValue(savedInstanceState, NEW_PASSWORD_VALUE_BUNDLE, "");
            String confirm = Compatibility.getBundleValue(savedInstanceState, CONFIRM_VALUE_BUNDLE, "");
            mPasswordEditText.setText(password);
            mNewPasswordEditText.setText(newPassword);
            mConfirmEditText.setText(confirm);
            // Restoring the second step reruns its view changes, including hiding the first field
            // and resizing the confirm field, once the fields hold their saved text.
            if (!checkCurrentPasswordMode){
                switchToNewPasswordMode();
            }
        }
    }

    private void submitPassword()
    {
        // The same OK button drives both steps; the flag picks verification or the password
        // change.
        if (checkCurrentPasswordMode)
        {
            verifyCurrentPassword();
        } else {
            setNewPassword();
        }
    }

    private void verifyCurrentPassword() {
        Logger.debug(TAG, "checkCurrentPassword");
        SetAccountPasswordFragment.VerifyPasswordTask task = new SetAccountPasswordFragment.VerifyPasswordTask();
        task.setOnCompleteListener(completedTask -> bindVerifyTask(completedTask));
        taskRunner.execute(task);
    }

    private class VerifyPasswordTask extends BackgroundTask
    {
        @Override
        protected Object doInBackground()
        {
            return verifyCurrentPasswordRequest();
        }

        protected PasswordResult verifyCurrentPasswordRequest(){
            SibErrorInfo errorInfo = new SibErrorInfo();
            // Read from the field when the task runs; on success switchToNewPasswordMode reads the
            // same field again to keep it.
            String oldPassword = mPasswordEditText.getText().toString();
            boolean success = RFlib.ConnectAndLoginToRfoWithCredentials(oldPassword, errorInfo);
            // The cast in onVerifyTaskDone relies on this task always returning a PasswordResult.
            return new PasswordResult(success, errorInfo);
        }
    }

    private void bindVerifyTask(Task task) {
        // The result is handled only in the hideProgress callback, so the spinner is gone before
        // the view changes step.
        progressButton.hideProgress(aVoid -> onVerifyTaskDone(task, aVoid));
    }

    private void onVerifyTaskDone(Task task,
                                  Void result) {
        PasswordResult verifyResult = (PasswordResult) task.getResult();
        handleVerifyResult(verifyResult);
    }

    private void handleVerifyResult(PasswordResult result) {
        // On success the screen moves to step two and waits for another OK; nothing is stored yet.
        if (result.success){
            switchToNewPasswordMode();
        } else {
            showError(result.errorInfo);
        }
    }

    private void setNewPassword()
    {
        Logger.debug(TAG, "setNewPassword");
        SetAccountPasswordFragment.SetNewPasswordTask task = new SetAccountPasswordFragment.SetNewPasswordTask();
        task.setOnCompleteListener(completedTask -> bindSetNewPasswordTask(completedTask));
        taskRunner.execute(task);
    }

    private class SetNewPasswordTask extends BackgroundTask
    {
        @Override
        protected Object doInBackground()
        {
            return setNewPasswordRequest();
        }

        protected PasswordResult setNewPasswordRequest()
        {
            SibErrorInfo errorInfo = new SibErrorInfo();
            String newPassword = mNewPasswordEditText.getText().toString();
            String confirmPassword = mConfirmEditText.getText().toString();
            Logger.debug(TAG, "setNewPassword do request");

            PasswordResult result;
            // A mismatch fails locally without a network call; its error carries the
            // confirm-passwords message and is then shown as the fallback message.
            // TextUtils.equals treats two nulls as equal.
            if (!TextUtils.equals(newPassword, confirmPassword)){
                SibErrorInfo error =
                        new SibErrorInfo(getActivity().getString(R.string.confirm_passwords_error));
                result = new PasswordResult(false, error);
            } else {
                // Writes the outer field from the task so the later UI-thread success path stores
                // the same value; here it equals the new password too.
                SetAccountPasswordFragment.this.newPassword = confirmPassword;
                // The old password comes from originalPassword, fixed in step one, not from the
                // hidden field.
                boolean requestResult = RFlib.SetNewAccountPassword(
                        originalPassword, SetAccountPasswordFragment.this.newPassword, errorInfo);
                Logger.debug(TAG, "setNewPassword do request result = " + requestResult);
                result = new PasswordResult(requestResult, errorInfo);
            }

            return result;
        }
    }

    private void bindSetNewPasswordTask(Task task) {
        progressButton.hideProgress(aVoid -> onSetNewPasswordTaskDone(task, aVoid));
    }

    private void onSetNewPasswordTaskDone(Task task,
                                          Void result) {
        // The cast holds because SetNewPasswordTask always returns a PasswordResult.
        PasswordResult setNewPasswordResult = (PasswordResult) task.getResult();
        handleSetNewPasswordResult(setNewPasswordResult);

    }

    private void handleSetNewPasswordResult(PasswordResult result) {
        Logger.debug(TAG, "obtainSetNewPasswordResult success = " + result.success);
        if (result.success){
            storeCredentialsAndOpenCache();
        } else {
            showError(result.errorInfo);
        }
    }

    private void storeCredentialsAndOpenCache(){
        Logger.debug(TAG, "storeRFOnlineCredentials");
        SibErrorInfo error = new SibErrorInfo();
        // Stores the password the server just accepted, taken from the field set by the task and
        // not from the edit text.
        boolean savedCredentials = RFlib.StoreRFOnlineCredentials(newPassword, error);
        Logger.debug(TAG, "StoreRFOnlineCredentials result = " + savedCredentials);
        // Only when storing works does the code go on to LoginHolder, the storage reset and
        // UpdateCacheActivity; otherwise the error is shown and the user stays in step two.
        if (savedCredentials)
        {
            Logger.debug(TAG, "onPasswordEnter");
            LoginHolder.getInstance().onPasswordEnter(newPassword);
            Logger.debug(TAG, "invalidateLowSecureMode");
            updateSecureStorage();
            Logger.debug(TAG, "start update cache");

            getActivity().startActivity(createUpdateCacheIntent(newPassword));
            getActivity().finish();
        } else {
            showError(error);
        }
    }

    private void updateSecureStorage() {
        // Only low-security mode is touched. If invalidate throws, the error is printed and
        // reported, the lock type is changed, and the caller goes on either way.
        if (SecureStorageManager.getInstance().isLowSecureModeEnabled(getActivity())) {
            try {
                SecureStorageManager.getInstance().invalidate();
            } catch (AndroidKeyStoreException e) {
                e.printStackTrace();
                CrashlyticsCore.getInstance().logException(e);
                // fall back to master password lock
                SecurePreferences.setLockType(App.getAppContext(), SecurePreferences.LockType.MASTER_PASSWORD);
            }
        }
    }

    private void switchToNewPasswordMode(){
        checkCurrentPasswordMode = false;
        // Copies the verified text before its field is hidden; this is the only place
        // originalPassword is set.
        originalPassword = mPasswordEditText.getText().toString();
        mPasswordEditText.setVisibility(View.GONE);
        mNewPasswordEditText.setVisibility(View.VISIBLE);
        descriptionView.setText(R.string.set_new_password_description);
        // Resizes the confirm field with an animation whose last argument is 48dp converted to
        // pixels for this activity.
        ResizeAnimation animator = AnimationFactory.createResizeAnimation(
                mConfirmEditText, getActivity(), 250, 0,
                com.evvitia.lib_util.MetricsConverter.dpToPx(getActivity(), 48.0F));
        mConfirmEditText.startAnimation(animator);
    }

    private void showError(SibErrorInfo error){
        // Auth rejections and connectivity errors show fixed localized strings; other types,
        // including the local mismatch, show the error info's own message.
        if (error.getErrorType() == SibErrorInfo.SibErrorType.AUTH_REJECT)
        {
            showErrorMessage(getActivity().getString(R.string.master_password_error_message));
        } else if (error.getErrorType() == SibErrorInfo.SibErrorType.CONNECTIVITY)
        {
            showErrorMessage(getActivity().getString(R.string.error_connectivity));
        } else {
            showErrorMessage(error.errorMessage);
        }
    }

    private void showErrorMessage(String message){
        // Uses the current-password field's width in both steps, even after that field has been
        // hidden.
        errorView.show(message, mPasswordEditText.getWidth());
    }

    /**
     * Pairs a request's outcome with its error info; shared by both task types.
     */
    private class PasswordResult
    {
        boolean success;
        SibErrorInfo errorInfo;

        PasswordResult(boolean success, SibErrorInfo errorInfo)
        {
            this.success = success;
            this.errorInfo = errorInfo;
        }
    }

    private Intent createUpdateCacheIntent(String password){
        Intent updateCacheIntent = new Intent(getActivity(), UpdateCacheActivity.class);
        // UpdateCacheActivity gets a true flag and the password as plain text under these extra
        // keys.
        updateCacheIntent.putExtra("com.roboform.updatecacheactivity.extra_after_recryp", true);
        updateCacheIntent.putExtra("com.roboform.updatecacheactivity.extra_password", password);
        return updateCacheIntent;
    }

    @Override
    public boolean isIdle()
    {
        // Idle means the button controller is not in its progress state, which lasts from OK until
        // hideProgress.
        return !progressButton.isInProgress();
    }

    @Override
    public String getFragmentTag()
    {
        return TAG;
    }
}
