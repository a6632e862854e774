/*
 * Asks for a password, and on OK shows a progress state and runs a background task. The task logs
 * in to the online service with the password and, only if that works, sets it as the master
 * password through RFlib. Once the progress is hidden, a success stores the password as the online
 * credentials, hands it to LoginHolder, resets low-security storage and replaces the host activity
 * with UpdateCacheActivity. Any failure shows an inline error by the field instead. The TaskRunner
 * made in onCreate runs the task, and the task reads the password field bound in onCreateView.
 */
package com.evvitia.roboform.recryptdata.onefile;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.crashlytics.android.core.CrashlyticsCore;
import com.evvitia.lib_util.Logger;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.async.BackgroundTask;
import com.evvitia.lib_util.async.Task;
import com.evvitia.lib_util.async.TaskRunner;
import com.evvitia.lib_util.ui.RaisedButton;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.updatecache.UpdateCacheActivity;
import com.evvitia.roboform.files_activities.BaseFragment;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.secure.ProgressBarStyler;
import com.evvitia.roboform.secure.SecureStorageManager;
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;
import com.evvitia.roboform.util.InlineErrorView;
import com.evvitia.roboform.util.progress.button.ProgressButtonController;
import com.evvitia.roboform.util.progress.button.ProgressButtonControllerImpl;

public class EnterServerPasswordFragment extends BaseFragment
{
    /**
     * Returned by getFragmentTag, so the host places this fragment under the class's simple name.
     */
    private static final String TAG = EnterServerPasswordFragment.class.getSimpleName();

    /**
     * Read inside LoginTask and again in storeCredentialsAndFinish, so the login and the stored
     * credentials both use the text in the field at those moments.
     */
    @BindView
    EditText mPasswordEditText;

    /**
     * Built in onCreateView around the error layout and the password field; showErrorMessage is
     * its only user.
     */
    private InlineErrorView errorView;
    private ProgressButtonController progressButton;

    //background tasks
    private TaskRunner taskRunner;


    public static EnterServerPasswordFragment newInstance(){
        return new EnterServerPasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so startLoginTask always has a runner to use.
        taskRunner = new TaskRunner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // With no parent container no view is built, and errorView and progressButton stay null.
        if (container == null){
            return null;
        }

        View v = inflater.inflate(R.layout.f_enter_server_password, container, false);

        bindViews(v);

        View errorLayout = v.findViewById(R.id.error_view);
        RaisedButton okButton = (RaisedButton)v.findViewById(R.id.ok);
        ProgressBar progressBar = (ProgressBar)v.findViewById(R.id.progress);
        // SRC_IN keeps the spinner drawable's shape but paints it white.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        errorView = new InlineErrorView(
                errorLayout, (TextView)errorLayout.findViewById(R.id.error), mPasswordEditText);
        // Ties the OK button to the spinner; its showProgress and hideProgress callbacks drive the
        // whole login flow.
        progressButton = new ProgressButtonControllerImpl(okButton.getButton(), progressBar);

        ProgressBarStyler.applyStyle(progressBar);

        okButton.setOnClickListener(view -> onOkClicked(view));

        return v;
    }

    private void onOkClicked(View view) {
        // The login is not started here directly but from the callback given to showProgress, so
        // the controller decides when it begins.
        progressButton.showProgress(aVoid -> onRetry(aVoid));
    }

    private void onRetry(Void aVoid) {
        startLoginTask();
    }

    private void startLoginTask() {
        EnterServerPasswordFragment.LoginTask task = new EnterServerPasswordFragment.LoginTask();
        // The result goes through bindLoginTask, so it is handled only in the callback of
        // hideProgress.
        task.setOnCompleteListener(completedTask -> bindLoginTask(completedTask));
        taskRunner.execute(task);
    }

    private class LoginTask extends BackgroundTask
    {
        @Override
        protected Object doInBackground()
        {
            // The LoginResult returned here is what onLoginTaskDone later reads with
            // task.getResult() and casts back.
            return loginAndSetMasterPassword();
        }

        protected EnterServerPasswordFragment.LoginResult
                loginAndSetMasterPassword()
        {
            String password = mPasswordEditText.getText().toString();

            SibErrorInfo errorInfo = new SibErrorInfo();
            // One errorInfo serves both calls: a rejected login leaves its error in it, and on
            // success the same object goes to SetMasterPassword.
            boolean success = RFlib.ConnectAndLoginToRfoWithCredentials(password, errorInfo);
            EnterServerPasswordFragment.LoginResult result;

            // The master password is set only after the server accepts the password; on that path
            // the result reflects SetMasterPassword alone.
            if (!success)
            {
                result = new EnterServerPasswordFragment.
                        LoginResult(success, errorInfo);
            }
            else
            {
                boolean masterSetResult = RFlib.SetMasterPassword(password, errorInfo);
                result = new EnterServerPasswordFragment.
                        LoginResult(masterSetResult, errorInfo);
            }

            return result;
        }
    }

    private void bindLoginTask(Task task) {
        progressButton.hideProgress(aVoid -> onLoginTaskDone(task, aVoid));
    }

    private void onLoginTaskDone(Task task,
                                 Void result) {
        EnterServerPasswordFragment.LoginResult loginResult =
                (EnterServerPasswordFragment.LoginResult) task.getResult();
        handleLoginResult(loginResult);
    }

    private void handleLoginResult(EnterServerPasswordFragment.LoginResult result) {
        Logger.debug("password_server_trace", "Result " + result.success);
        if (result.success){
            storeCredentialsAndFinish();
        } else {
            showError(result.errorInfo);
        }
    }

    private void storeCredentialsAndFinish() {
        String password = mPasswordEditText.getText().toString();
        SibErrorInfo error = new SibErrorInfo();
        // Runs on the UI thread after the task. Only when storing works does the code go on to
        // LoginHolder, the storage reset and the switch to UpdateCacheActivity; otherwise the user
        // stays here with the error, although the master password was already set.
        if (RFlib.StoreRFOnlineCredentials(password, error)) {
            LoginHolder.getInstance().onPasswordEnter(password);
            updateSecureStorage();
            getActivity().startActivity(createUpdateCacheIntent(password));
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

    private Intent createUpdateCacheIntent(String password) {
         Intent updateCacheIntent = new Intent(getActivity(), UpdateCacheActivity.class);
        // UpdateCacheActivity gets a true flag and the password as plain text under these extra
        // keys.
        updateCacheIntent.putExtra("com.roboform.updatecacheactivity.extra_after_recryp", true);
        updateCacheIntent.putExtra("com.roboform.updatecacheactivity.extra_password", password);
        return updateCacheIntent;
    }

    private void showError(SibErrorInfo error){
        // Auth rejections and connectivity errors show fixed localized strings; any other type
        // shows the errorMessage carried by the error info.
        if (error.getErrorType() == SibErrorInfo.SibErrorType.AUTH_REJECT){
            showErrorMessage(getActivity().getString(R.string.master_password_error_message));
        } else if (error.getErrorType() == SibErrorInfo.SibErrorType.CONNECTIVITY){
            showErrorMessage(getActivity().getString(R.string.error_connectivity));
        } else {
            showErrorMessage(error.errorMessage);
        }
    }

    private void showErrorMessage(String message){
        // Passes the password field's current width along with the message.
        errorView.show(message, mPasswordEditText.getWidth());
    }

    @Override
    public String getFragmentTag()
    {
        return TAG;
    }

    /**
     * Pairs the overall outcome with the error info from whichever RFlib call decided it.
     */
    private class LoginResult
    {
        boolean success;
        SibErrorInfo errorInfo;

        LoginResult(boolean success, SibErrorInfo errorInfo){
            this.success = success;
            this.errorInfo = errorInfo;
        }
    }
}
