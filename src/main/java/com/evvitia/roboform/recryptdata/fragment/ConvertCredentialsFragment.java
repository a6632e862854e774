/*
 * Collects an email address twice and uses it to convert the account through RFlib.ConvertAccount
 * inside a CommonRequest. On resume, an email picker fills both fields with the same address.
 * onOkClick validates the fields in a fixed order, stores the address, marks the work as in
 * progress and runs ConvertAccountRequest. Its callback clears the progress state and, on a false
 * result, shows the message that the call left in the shared errorInfo.
 */
package com.evvitia.roboform.recryptdata.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvitia.lib_util.EmailValidator;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.dataprovider.CommonRequest;
import com.evvitia.lib_util.dataprovider.RequestCallback;
import com.evvitia.lib_util.util.EmailPicker;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;

public class ConvertCredentialsFragment extends BaseRecryptFragment {
    public static final String FRAGMENT_NAME = ConvertCredentialsFragment.class.getName();

    EditText mEmail;

    EditText mEmailConfirmation;

    TextView mErrorView;

    ProgressBar mProgressBar;

    /**
     * One instance is reused for every request; ConvertAccount writes into it and the callback
     * reads its errorMessage.
     */
    SibErrorInfo errorInfo = new SibErrorInfo();

    /**
     * Blocks a second request while one is pending; the callback clears it whatever the result.
     */
    private boolean inProgress = false;

    private String mConvertEmail;

    private void showError(String message) {
        mErrorView.setText(message);
        int visibility = TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE;
        mErrorView.setVisibility(visibility);
    }

    public static ConvertCredentialsFragment newInstance() {
        return new ConvertCredentialsFragment();
    }

    @Override
    public String getLogTag() {
        return FRAGMENT_NAME;
    }

    @Override
    public boolean isBackHandled() {
        super.activity.showDialogById(0);
        return true;
    }

    @Override
    public void onResumeLockCheck() {
        super.onResumeLockCheck();

        EmailPicker emailPicker = new EmailPicker(this);
        emailPicker.setTitle(q(R.string.d_user_emails_sing_in_title));
        // The chosen address goes into both fields, so a picked email already passes the match
        // check.
        emailPicker.showPicker(xa(), email -> {
            mEmail.setText(email);
            mEmailConfirmation.setText(email);
        });
    }

    @Override
    public void nb() {
        super.nb();
    }

    void onOkClick() {
        if(inProgress) {
            return;
        }
        String email = mEmail.getText().toString();
        String emailConfirm = mEmailConfirmation.getText().toString();
        if(TextUtils.isEmpty(email)) {
            showError(q(R.string.empty_email_error));
            return;
        }

        if(!EmailValidator.isValid(email)) {
            showError(q(R.string.wrong_email_error));
            return;
        }

        if(TextUtils.isEmpty(emailConfirm)) {
            showError(q(R.string.empty_email_confirmation_error));
            return;
        }

        if(!email.equalsIgnoreCase(emailConfirm)) {
            showError(q(R.string.email_confirmation_missmatch_error));
            return;
        }

        // Kept in a field so the request reads the validated value rather than whatever the field
        // holds later.
        mConvertEmail = email;
        inProgress = true;
        mProgressBar.setVisibility(View.VISIBLE);

        new ConvertAccountRequest(request -> {
            mProgressBar.setVisibility(View.GONE);
            inProgress = false;
            boolean result = request.getResult();
            if(!result) {
                showError(errorInfo.errorMessage);
            }
        }).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }

        View rootView = inflater.inflate(R.layout.f_set_email_recrypt, container, false);
        c(rootView);
        return rootView;
    }

    /**
     * Inner, non-static class, so computeResult reads the enclosing fragment's mConvertEmail and
     * errorInfo.
     */
    private class ConvertAccountRequest extends CommonRequest<Boolean> {

        ConvertAccountRequest(RequestCallback<Boolean> callback) {
            super(callback);
        }

        @Override
        protected Boolean computeResult() {
            // Sends the trimmed string checked in onOkClick, not the field's content when the request
            // runs.
            return RFlib.ConvertAccount(mConvertEmail.trim(), errorInfo);
        }
    }
}
