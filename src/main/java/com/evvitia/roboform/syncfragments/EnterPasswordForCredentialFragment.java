/*
 * Asks for the master password and, once it checks out, offers to continue to sync or to recrypt
 * data. A tap on OK starts the button's progress state, and that state's callback runs
 * checkPassword. checkPassword hands a VerifyPasswordTask to the fragment's TaskExecutor, and the
 * task's listener stops the progress before onCheckResult picks the recrypt dialog or the inline
 * error. The host activity is cast to ProtectedFragmentsActivity on resume, on stop and when
 * showing the dialog, and to SyncActivity when continuing, so it must be of those types.
 */
package com.evvitia.roboform.syncfragments;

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

import com.evvitia.lib_util.Action;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.callbacks.Callback;
import com.evvitia.lib_util.tasks.BaseTask;
import com.evvitia.lib_util.tasks.Task;
import com.evvitia.lib_util.tasks.TaskExecutor;
import com.evvitia.lib_util.tasks.TaskListener;
import com.evvitia.lib_util.ui.RaisedButton;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.SyncActivity;
import com.evvitia.roboform.dialog.RecryptDataDialog;
import com.evvitia.roboform.files_activities.BaseFragment;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.InlineErrorView;
import com.evvitia.roboform.util.ui.progress.ProgressButtonController;
import com.evvitia.roboform.util.ui.progress.ProgressButtonControllerImpl;

public class EnterPasswordForCredentialFragment extends BaseFragment {

    public static final String TAG = EnterPasswordForCredentialFragment.class.getSimpleName();
    /**
     * Created in onCreateView, where it is tied to the error layout and the password field.
     */
    private InlineErrorView errorPopup;
    /**
     * Switches the OK button between its normal and progress states; both switches report back
     * through callbacks.
     */
    private ProgressButtonController passwordAction;
    /**
     * Created in onCreate, so it already exists by the time the view can receive a click.
     */
    private TaskExecutor taskRunner;
    @BindView(R.id.et_password)
    EditText mPasswordEditText;

    public static EnterPasswordForCredentialFragment newInstance() {
        return new EnterPasswordForCredentialFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        taskRunner = new TaskExecutor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container no view is inflated, so errorPopup and passwordAction stay unset.
        if (container == null) {
            return null;
        }

        View view = inflater.inflate(R.layout.f_enter_password_for_credential, container, false);
        // Must run before mPasswordEditText is passed to InlineErrorView below, or the popup would
        // get an unbound field.
        bindViews(view);

        View errorLayout = view.findViewById(R.id.error_view);

        RaisedButton ok = (RaisedButton) view.findViewById(R.id.ok);

        ProgressBar pb = (ProgressBar) view.findViewById(R.id.progress);
        // Tints the spinner white.
        pb.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        errorPopup = new InlineErrorView(errorLayout, (TextView) errorLayout.findViewById(R.id.error), mPasswordEditText);

        passwordAction = new ProgressButtonControllerImpl(ok.getButton(), pb);

        ok.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The check starts only from the callback, after the button has switched
                        // to its progress state.
                        passwordAction.startProgress(new Callback<Void>() {
                            @Override
                            public void onResult(Void aVoid) {
                                // The field text is read when the callback fires, not when OK was
                                // tapped.
                                checkPassword(mPasswordEditText.getText().toString());
                            }
                        });
                    }
                });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        ((ProtectedFragmentsActivity) getActivity()).onProtectedFragmentResume();
    }

    @Override
    public void onStop() {
        super.onStop();

        ((ProtectedFragmentsActivity) getActivity()).onProtectedFragmentStop();
    }

    private void checkPassword(String text) {
        Task<CheckResult> checkTask = new VerifyPasswordTask(text);
        checkTask.setListener(new TaskListener<CheckResult>() {
            @Override
            public void onFinished(final Task<CheckResult> task) {
                // The result is handled only once stopProgress calls back, so the button is
                // restored before the dialog or the error shows.
                passwordAction.stopProgress(new Callback<Void>() {
                    @Override
                    public void onResult(Void aVoid) {
                        onCheckResult(task.getResult());
                    }
                });
            }
        });
        taskRunner.execute(checkTask);
    }

    private void onCheckResult(CheckResult result) {
        // Only a verified password leads on; any other result shows the error text.
        if (result.hasOnlinePassword) {
            proceedToSync();
        } else {
            showPasswordError(result.errorInfo);
        }
    }

    private void showPasswordError(SibErrorInfo info) {
        // Shows the same fixed master-password message whatever the info holds.
        String errorText = getActivity().getString(R.string.master_password_error_message);
        showErrorMessage(errorText);
    }

    private void showErrorMessage(String errorText) {
        // Passes the password field's current width to the popup along with the text.
        errorPopup.show(errorText, mPasswordEditText.getWidth());
    }

    /**
     * Continue shows the sync fragment with this fragment's own arguments; the secondary button
     * opens RecryptDataActivity instead.
     */
    private void proceedToSync() {
        BaseDialog dialogFragment = RecryptDataDialog.newInstance();
        ((RecryptDataDialog) dialogFragment).setOnContinueAction(new Action() {
            @Override
            public void run() {
                ((SyncActivity) getActivity()).showFragment("com.evvitia.roboform.syncfragments.sync_fragment_tag", getArguments());
            }
        });

        dialogFragment.setSecondaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = createRecryptIntent();
                getActivity().startActivity(intent);
                // Finishes the host after starting the recrypt screen, so it is not left behind
                // that screen.
                getActivity().finish();
            }
        });

        ((ProtectedFragmentsActivity) getActivity()).showDialogFragment(dialogFragment);
    }

    private Intent createRecryptIntent() {
        return new Intent(getActivity(), RecryptDataActivity.class);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * compute returns a CheckResult as a plain Object; the listener in checkPassword treats the
     * task's result as a CheckResult.
     */
    private class VerifyPasswordTask extends BaseTask {

        String password;

        public VerifyPasswordTask(String password) {
            this.password = password;
        }

        @Override
        protected Object compute() {

            return verifyPassword();
        }

        protected CheckResult verifyPassword() {

            // A new SibErrorInfo that this method does not fill.
            SibErrorInfo errorInfo = new SibErrorInfo();
            // A non-empty online password means the entered master password was accepted
            String onlinePassword = RFlib.getOnlinePassword(password);
            // A null or "" online password gives false, which leads to the error; any other text
            // gives true.
            boolean hasOnlinePassword = !TextUtils.isEmpty(onlinePassword);

            return new CheckResult(hasOnlinePassword, errorInfo);
        }
    }

    /**
     * Carries the outcome from VerifyPasswordTask to onCheckResult.
     */
    private class CheckResult {
        boolean hasOnlinePassword;
        SibErrorInfo errorInfo;

        CheckResult(boolean hasOnlinePassword, SibErrorInfo errorInfo) {
            this.hasOnlinePassword = hasOnlinePassword;
            this.errorInfo = errorInfo;
        }
    }
}
