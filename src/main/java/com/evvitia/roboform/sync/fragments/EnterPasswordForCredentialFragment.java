/*
 * A screen where the user enters a password, which is checked against an online credential before
 * the sync continues. Tapping the next button swaps it for a white-tinted progress bar, then
 * checkPassword builds a CheckPasswordForCredentialRequest and hands it to the BaseDataProvider.
 * The request's callback hides the progress and passes the RequestResult to handleResult. A good
 * password opens the WrongDataIntegrityDialog, and a wrong one shows a fixed error message under
 * the password field.
 */
package com.evvitia.roboform.sync.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.dataprovider.BaseDataProvider;
import com.evvitia.lib_util.dataprovider.CommonRequest;
import com.evvitia.lib_util.dataprovider.Request;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.dialog.WrongDataIntegrityDialog;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.ErrorNotificationAdapter;
import com.evvitia.roboform.util.adapters.progress.ChangeVisibilityProgressAdapter;
import com.evvitia.roboform.util.adapters.progress.ProgressAdapter;

public class EnterPasswordForCredentialFragment extends BaseFragment {

    public final static String TAG = EnterPasswordForCredentialFragment.class.getSimpleName();

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Set by bindViews in a(), so it is only usable once a() has inflated the layout.
     */
    EditText mPasswordEditText;

    private ErrorNotificationAdapter errorAdapter;

    private ProgressAdapter progressAdapter;

    private BaseDataProvider dataProvider;

    SyncActivity activity;

    /**
     * Each time this check runs, the fragment registers itself under TAG and then asks the sync
     * activity to pop all fragments.
     */
    @Override
    public void onResumeLockCheck() {
        super.onResumeLockCheck();
        ((ProtectedFragmentsActivity) xa()).setCurrentFragment(this, TAG);
        activity.popAllFragments();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container the method returns null early, so errorAdapter and progressAdapter
        // stay unset.
        if (container == null) return null;
        View view = inflater.inflate(R.layout.f_enter_password_for_credential, container, false);
        bindViews(view);

        View errorNotificationFrame = view.findViewById(R.id.error_notification_frame);
        Button mNextButton = (Button) view.findViewById(R.id.button_next);
        ProgressBar mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mProgressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        errorAdapter = new ErrorNotificationAdapter(errorNotificationFrame, (TextView) errorNotificationFrame.findViewById(R.id.error_message), mPasswordEditText);
        progressAdapter = new ChangeVisibilityProgressAdapter(mNextButton, mProgressBar);

        // The password text is read only when showProgress runs its callback, so it holds whatever
        // was typed at the moment of the tap.
        mNextButton.setOnClickListener(v -> progressAdapter.showProgress((view1) ->
                checkPassword(mPasswordEditText.getText().toString())));

        return view;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // checkPassword calls fetch on this provider, so c() must have run before the next button
        // can be used.
        dataProvider = new BaseDataProvider();
    }

    private void checkPassword(String password) {
        Request request  = new CheckPasswordForCredentialRequest(password);
        // Progress is hidden first, and only its callback calls handleResult, so the button is
        // back in place before the dialog or error appears.
        request.addCallback((data) -> progressAdapter.hideProgress((view1) ->
                handleResult((RequestResult) data.getResult())));
        dataProvider.fetch(request);
    }

    private void handleResult(RequestResult requestResult) {
        if (requestResult.success) {
            showWrongDataIntegrityDialog();
        } else showPasswordError(requestResult.info);
    }

    /**
     * The SibErrorInfo is not read here, so every failure shows the same master password error
     * string.
     */
    private void showPasswordError(SibErrorInfo info) {
        showErrorMessage(activity.getString(R.string.master_password_error_message));
    }

    private void showWrongDataIntegrityDialog() {
        WrongDataIntegrityDialog dialog = WrongDataIntegrityDialog.newInstance();
        dialog.setCloseAction(activity::hideSyncUi);
        // The negative button opens RecryptDataActivity and finishes the current activity, so
        // pressing back does not return to this screen.
        dialog.setNegativeListener(v -> {
            Intent intent = createRecryptIntent();
            activity.startActivity(intent);
            activity.finish();
        });
        activity.showDialog(dialog);
    }

    private Intent createRecryptIntent() {
        return new Intent(activity, RecryptDataActivity.class);
    }

    @Override
    public void qb() {
        super.qb();
        // After the base qb(), the sync activity is told that the enter-password fragment has
        // paused.
        activity.onEnterPasswordFragmentPaused();
    }

    private void showErrorMessage(String message) {
        // The field's current width is passed along with the message, so this should run only
        // after layout, when the width is no longer zero.
        errorAdapter.showError(message, mPasswordEditText.getWidth());
    }

    private class CheckPasswordForCredentialRequest extends CommonRequest<RequestResult> {

        String password;

        public CheckPasswordForCredentialRequest(String password) {
            this.password = password;
        }

        /**
         * Only the SibErrorInfo filled by getOnlinePassword goes back in the result, and the one
         * given to login is thrown away.
         */
        @Override
        protected RequestResult computeResult() {
            SibErrorInfo info = new SibErrorInfo();
            RFlib.login(password, new SibErrorInfo());
            String credUrl = RFlib.getOnlinePassword(info);
            // Success rests only on the returned value: null or "" gives false, and any non-empty
            // string gives true.
            boolean success = !TextUtils.isEmpty(credUrl);
            return new RequestResult(success, info);
        }
    }

    /**
     * Carries the outcome from computeResult to the UI callback, where data.getResult() is cast
     * back to this type.
     */
    private class RequestResult {
        boolean success;
        SibErrorInfo info;

        RequestResult(boolean success, SibErrorInfo info) {
            this.success = success;
            this.info = info;
        }
    }

}
