/*
 * Lets the user choose the new master password for recryption, either typed with a confirmation or
 * taken from a password passed in. startRecrypt reads the passed password and, if there is one,
 * fills and locks the field and shows the visibility checkbox. While the user types, a strength
 * icon and title follow the text. OK, from the button or the Done key on the confirmation field,
 * checks that the two entries match and that the length is within limits. On success it stores the
 * password in the data checker, marks it validated and moves on to the next step. On failure it
 * shows the error next to the confirmation field.
 */
package com.evvitia.roboform.recryptdata.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.roboform.R;
import unnamed.PasswordStrengthEvaluator;
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;
import com.evvitia.roboform.util.ErrorNotificationAdapter;

public class SetPasswordForRecryptFragment extends BaseRecryptFragment {
    public static final String FRAGMENT_TAG6 = SetPasswordForRecryptFragment.class.getName();

    /**
     * The bundle key is prefixed with the class name, so it cannot clash with other steps' keys.
     */
    public static final String EXTRA_EXISTING_PASSWORD = FRAGMENT_TAG6 + ".bundle_exist_password";

    /**
     * These view fields are set by SetPasswordForRecryptFragment_ViewBinding and cleared again by
     * its unbind.
     */
    CheckBox mVisibleCheckBox;

    EditText mOriginalPasswordEditText;

    EditText mConfirmPasswordEditText;

    TextView mErrorTextView;

    ImageView mStrengthImageView;

    TextView mStrengthTitleTextView;

    View mStrengthView;

    private ErrorNotificationAdapter errorAdapter;

    public static SetPasswordForRecryptFragment newInstance() {
        return new SetPasswordForRecryptFragment();
    }

    private String validatePasswords() {
        String masterPassword = mOriginalPasswordEditText.getText().toString();
        String confirmation = mConfirmPasswordEditText.getText().toString();
        // The match is checked first, so entries that differ report the mismatch even when both
        // are too short: "abc" against "abd" gives the confirm error.
        if (!TextUtils.equals(masterPassword, confirmation)) {
            return activity.getString(R.string.confirm_passwords_error);
        } else if (masterPassword.length() < activity.getResources().getInteger(R.integer.min_master_password_length)) {
            return activity.getString(R.string.empty_password_error);
        } else if (masterPassword.length() > activity.getResources().getInteger(R.integer.max_password_length)) {
            return activity.getString(R.string.max_length_password_error);
        }
        // A null result means the entries passed, and onOkPressed tests it with TextUtils.isEmpty.
        return null;
    }

    private void navigateAfterSave() {
        // If the checker holds any item it could not decrypt, the user sees the not-decrypted step
        // before the recrypt step.
        if (dataChecker.getNonDecryptedItems().size() > 0) {
            activity.showFragment(NotDecryptedDataFragment.FRAGMENT_TAG);
        } else {
            activity.showFragment(RecryptDataFragment.FRAGMENT_TAG5);
        }
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG6;
    }

    @Override
    public void startRecrypt() {
        super.startRecrypt();
        // A missing extra yields the given default, which TextUtils.isEmpty counts as no password.
        String password = Compatibility.getString(Ea(), EXTRA_EXISTING_PASSWORD, "");
        boolean isEmpty = TextUtils.isEmpty(password);
        // With a passed password the field is filled, disabled and made unfocusable, and the
        // checkbox lets the user reveal the password. With none, the field stays editable and the
        // checkbox is hidden.
        mVisibleCheckBox.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mOriginalPasswordEditText.setEnabled(isEmpty);
        mOriginalPasswordEditText.setFocusable(isEmpty);
        mOriginalPasswordEditText.setText(password);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        View rootView = inflater.inflate(R.layout.f_set_password_recrypt, container, false);
        initViews(rootView);
        //strength
        mOriginalPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the strength indicator, and any other text shows it and
                // re-evaluates the strength on every change.
                if (TextUtils.isEmpty(s.toString())) {
                    mStrengthImageView.setVisibility(View.GONE);
                    mStrengthTitleTextView.setVisibility(View.GONE);
                } else {
                    mStrengthImageView.setVisibility(View.VISIBLE);
                    mStrengthTitleTextView.setVisibility(View.VISIBLE);

                    PasswordStrengthLevel strengthLevel = PasswordStrengthEvaluator.getPasswordStrength(s.toString());
                    VectorDrawableCompatHelper.setVectorDrawable(mStrengthImageView, strengthLevel.getIconRes());
                    mStrengthTitleTextView.setText(strengthLevel.getTitle());
                    mStrengthTitleTextView.setTextColor(ContextCompat.getColor(getActivity(), strengthLevel.getColorRes()));
                    // The right padding is set to the strength layout's width at the time of the
                    // change, which keeps the typed text from running under the indicator.
                    int width = mStrengthView.getWidth();
                    mOriginalPasswordEditText.setPadding(0, 0, width, 0);
                }
            }
        });

        errorAdapter = new ErrorNotificationAdapter(mErrorTextView, mErrorTextView,
                mOriginalPasswordEditText,
                mConfirmPasswordEditText);

        mVisibleCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mOriginalPasswordEditText.setTransformationMethod(new SingleLineTransformationMethod());
            } else {
                mOriginalPasswordEditText.setTransformationMethod(new PasswordTransformationMethod());
            }
        });

        // Done on the confirmation keyboard acts like OK. Other actions return false, so their
        // default handling goes on.
        mConfirmPasswordEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onOkPressed();
                return true;
            }
            return false;
        });

        return rootView;
    }

    public void onOkPressed() {
        String error = validatePasswords();
        if (TextUtils.isEmpty(error)) {
            // The password is stored before setValidated and the navigation, so the next step
            // finds the data checker already updated.
            dataChecker.setNewMasterPassword(mOriginalPasswordEditText.getText().toString());
            dataChecker.setValidated(true);
            navigateAfterSave();
        } else {
            // Posting shows the error after the pending layout work, so the width passed reflects
            // the laid-out field. validatePasswords runs again inside the post to get the message.
            mConfirmPasswordEditText.post(() -> errorAdapter.showError(validatePasswords(), mConfirmPasswordEditText.getWidth()));
        }
    }
}
