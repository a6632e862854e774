/*
 * Changes the online account password in two steps on one screen. In the first step, the text in
 * the current-password field is verified by logging in to the online account with it. On success
 * the screen switches to a second step that takes a new password and its confirmation, shows a
 * strength label while typing, and submits the change. The `checkCurrentPasswordMode` flag selects
 * which request the OK button sends, and `originalPassword` carries the verified password from the
 * first step into the second. After a successful change, the credentials are encrypted with the
 * new password, the user is logged in again with it, the PIN or biometric store is refreshed, and
 * the host activity moves on to the cache update screen.
 */
package com.evvitia.roboform.recryptdata.fragment.onefile;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.dataprovider.BaseDataProvider;
import com.evvitia.lib_util.dataprovider.CommonRequest;
import com.evvitia.lib_util.dataprovider.Request;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.lib_util.util.PopupAnimation;
import com.evvitia.lib_util.util.PopupAnimator;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import unnamed.PasswordStrengthEvaluator;
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.recryptdata.fragment.BaseRecryptFragment;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.secure.LowSecureModeController;
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;
import com.evvitia.roboform.util.ErrorNotificationAdapter;
import com.evvitia.roboform.util.adapters.progress.ChangeVisibilityProgressAdapter;
import com.evvitia.roboform.util.adapters.progress.ProgressAdapter;
import com.evvitia.roboform.util.roboform.MasterPasswordValidator;
import com.evvitia.roboform.util.rx.RxUtils;

import rx.Observable;

public class SetAccountPasswordFragment extends BaseRecryptFragment {
    public static final String TAG = SetAccountPasswordFragment.class.getSimpleName();
    /**
     * Bundle keys are prefixed with `TAG` so they cannot clash with keys used by the base class;
     * `KEY_REENCRYPT_BY_TERMINATION` holds the description text passed to `newInstance`, not a
     * flag.
     */
    private static final String KEY_CHECK_CURRENT_PASSWORD_MODE = TAG + ".check_current_password_mode_bundle";
    private static final String KEY_PASSWORD_VALUE = TAG + ".fragment.password_value_bundle";
    private static final String KEY_NEW_PASSWORD_VALUE = TAG + ".new_password_value_bundle";
    private static final String KEY_CONFIRM_VALUE = TAG + ".confirm_value_bundle";
    private static final String KEY_REENCRYPT_BY_TERMINATION = TAG + ".reencrypt_by_termination";

    private ErrorNotificationAdapter errorAdapter;
    private ProgressAdapter progressAdapter;
    private BaseDataProvider dataProvider;
    /**
     * True means the first step (verify the current password) and false means the new-password
     * step; the value from the arguments is replaced by the saved value after a restore.
     */
    private boolean checkCurrentPasswordMode = true;
    private MasterPasswordValidator passwordValidator;
    /**
     * Captured from the current-password field when the screen switches to the second step; the
     * new password must differ from it, and it is passed to the library as the old password.
     */
    private String originalPassword;
    /**
     * Set only after every check in `SetNewPasswordRequest` passes; `storeRFOnlineCredentials`
     * encrypts with it and logs in with it.
     */
    private String newPassword;
    private String description;

    @BindView(R.id.password_edit_text)
    EditText mPasswordEditText;
    @BindView(R.id.new_password_container)
    View mNewPasswordContainerView;
    @BindView(R.id.new_password_edit_text)
    EditText mNewPasswordEditText;
    @BindView(R.id.strength_image_view)
    ImageView mStrengthImageView;
    @BindView(R.id.strength_text_view)
    TextView mStrengthTitleTextView;
    @BindView(R.id.confirm_password_edit_text)
    EditText mConfirmEditText;
    @BindView(R.id.description_label)
    TextView mDescriptionTextView;
    @BindView(R.id.error_view)
    View mErrorView;
    @BindView(R.id.ok_view)
    View mOkView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Returns false while a request is running, so the host can refuse to close the screen
     * mid-request.
     */
    public boolean isCancellable() {
        return !progressAdapter.isRunning();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_CHECK_CURRENT_PASSWORD_MODE, checkCurrentPasswordMode);
        outState.putString(KEY_PASSWORD_VALUE, mPasswordEditText.getText().toString());
        outState.putString(KEY_NEW_PASSWORD_VALUE, mNewPasswordEditText.getText().toString());
        outState.putString(KEY_CONFIRM_VALUE, mConfirmEditText.getText().toString());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            checkCurrentPasswordMode = Compatibility.getBundleValue(savedInstanceState, KEY_CHECK_CURRENT_PASSWORD_MODE, true);
            String currentPasswordValue = Compatibility.getBundleValue(savedInstanceState, KEY_PASSWORD_VALUE, "");
            String newPasswordValue = Compatibility.getBundleValue(savedInstanceState, KEY_NEW_PASSWORD_VALUE, "");
            String confirmValue = Compatibility.getBundleValue(savedInstanceState, KEY_CONFIRM_VALUE, "");
            mPasswordEditText.setText(currentPasswordValue);
            mNewPasswordEditText.setText(newPasswordValue);
            mConfirmEditText.setText(confirmValue);
        }

        // When restored into the second step, the views are switched back only while `RFlib` still
        // reports a login; `switchToNewPasswordMode` re-reads `originalPassword` from the restored
        // first field.
        if (!checkCurrentPasswordMode) {
            if (RFlib.isLoggedIn(new SibErrorInfo()))
                switchToNewPasswordMode();
        }
    }

    /**
     * The flag is stored inverted: `newInstance(true, d)` stores false, so the screen starts in
     * the new-password step rather than asking for the current password.
     */
    public static SetAccountPasswordFragment newInstance(boolean isReencryptionMode, String description) {
        SetAccountPasswordFragment fragment = new SetAccountPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_CHECK_CURRENT_PASSWORD_MODE, !isReencryptionMode);
        bundle.putString(KEY_REENCRYPT_BY_TERMINATION, description);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        dataProvider = new BaseDataProvider();
        // `requireArguments` throws if the fragment was created without the bundle that
        // `newInstance` builds.
        checkCurrentPasswordMode = requireArguments().getBoolean(KEY_CHECK_CURRENT_PASSWORD_MODE, true);
        description = requireArguments().getString(KEY_REENCRYPT_BY_TERMINATION);
        passwordValidator = new MasterPasswordValidator(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Nothing is inflated without a parent container, so no views are bound in that case.
        if (container == null) return null;

        View v = inflater.inflate(R.layout.f_set_account_password, container, false);
        bindViews(v);
        mNewPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field hides the strength icon and label instead of rating an empty
                // password.
                if (TextUtils.isEmpty(editable.toString())) {
                    mStrengthImageView.setVisibility(View.GONE);
                    mStrengthTitleTextView.setVisibility(View.GONE);
                    return;
                }
                mStrengthImageView.setVisibility(View.VISIBLE);
                mStrengthTitleTextView.setVisibility(View.VISIBLE);
                PasswordStrengthLevel strengthLevel = PasswordStrengthEvaluator.getPasswordStrength(editable.toString());
                VectorDrawableCompatHelper.setVectorDrawable(mStrengthImageView, strengthLevel.getIconRes());
                mStrengthTitleTextView.setText(strengthLevel.getTextRes());
                mStrengthTitleTextView.setTextColor(ContextCompat.getColor(requireContext(), strengthLevel.getColorRes()));
                // The right padding keeps typed text clear of the strength label drawn over the
                // field. For example, a 120 px label plus 42 dp at density 2 (84 px) gives 204 px.
                // The label width can read as 0 before its first layout pass.
                mNewPasswordEditText.setPadding(0, 0, mStrengthTitleTextView.getWidth() + MetricsConverter.dpToPx(requireContext(), 42.0F), 0);
            }
        });
        // Tints the spinner white.
        mProgressBar.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
        // Registers the lock timer subscription with the base class so it lives as long as this
        // fragment's subscriptions.
        addSubscription(LockTimer.createSubscription());
        errorAdapter = new ErrorNotificationAdapter(mErrorView, (TextView) mErrorView.findViewById(R.id.error_text),
                mPasswordEditText, mNewPasswordEditText, mConfirmEditText);

        progressAdapter = new ChangeVisibilityProgressAdapter(mOkView, mProgressBar);
        // Starting progress swaps the OK view for the spinner and then runs `onOkPressed`; each
        // request callback calls `stopProgress` before handling its result, so the button comes
        // back on both success and failure.
        mOkView.setOnClickListener(ok -> progressAdapter.startProgress(view -> onOkPressed()));
        // The caller's description is shown above the standard text only when it is non-empty;
        // otherwise the layout's own label stays.
        if (!TextUtils.isEmpty(description))
            mDescriptionTextView.setText(description + "\n" + getString(R.string.check_current_password_description));

        return v;
    }

    /**
     * Succeeds only if logging in to the online account with the current-password field's text
     * succeeds; the library fills `errorInfo` with the reason for a failure.
     */
    private class CheckCurrentPasswordRequest extends CommonRequest<RequestResult> {
        @Override
        protected RequestResult compute() {
            SibErrorInfo errorInfo = new SibErrorInfo();
            boolean success = RFlib.ConnectAndLoginToRfoWithCredentials(mPasswordEditText.getText().toString(), errorInfo);
            return new RequestResult(success, errorInfo);
        }
    }

    private void checkCurrentPassword() {
        Tracer.logVerbose(TAG, "checkCurrentPassword");
        Request request = new CheckCurrentPasswordRequest();
        // The result is handled inside the `stopProgress` callback, so the OK view is restored
        // before an error is shown or the step changes.
        request.addCallback(finishedRequest -> progressAdapter.stopProgress(view -> handleCheckResult((RequestResult) finishedRequest.getResult())));
        dataProvider.fetch(request);
    }

    final void invalidateLowSecureMode() {
        if (LowSecureModeController.getInstance().isProtectionEnabled()) {
            // The PIN/biometric store keeps the master password: it is stored again as the new
            // one. When that fails, the app falls back to the master password lock.
            AndroidKeyStoreException e = new AndroidKeyStoreException();
            // When the key store error is not handled, the exception is logged both to the stack
            // trace and to the app log before the lock type is reset.
            if (!LowSecureModeController.getInstance().handleKeyStoreError(e)) {
                e.printStackTrace();
                HomeDir.LOGGER.logException(TAG, e);
                SecurePreferences.INSTANCE.setLockType(SecurePreferences.LockType.MASTER_PASSWORD);
            }
        }
    }

    private void switchToNewPasswordMode() {
        checkCurrentPasswordMode = false;
        // This must be read before the field is hidden; it is the password that the first step
        // just verified.
        originalPassword = mPasswordEditText.getText().toString();
        mPasswordEditText.setVisibility(View.GONE);
        mNewPasswordContainerView.setVisibility(View.VISIBLE);

        mDescriptionTextView.setText(R.string.set_new_password_description);
        // Slides the confirmation field in over 250 ms through a 48 dp offset.
        PopupAnimation animation = PopupAnimator.create(mConfirmEditText, activity, 250, 0, MetricsConverter.dpToPx(activity, 48.0F));
        mConfirmEditText.startAnimation(animation);
    }

    private class SetNewPasswordRequest extends CommonRequest<RequestResult> {
        @Override
        protected RequestResult compute() {
            SibErrorInfo errorInfo = new SibErrorInfo();
            String newPassword = mNewPasswordEditText.getText().toString();
            String confirmPassword = mConfirmEditText.getText().toString();
            Tracer.logVerbose(TAG, "setNewPassword do request");
            // Checks run in a fixed order, and the library is called only if all pass. For
            // example, new "abc" with confirm "abd" stops here with the mismatch message. A new
            // password equal to the old one stops at the next check. Only then are the master
            // password rules applied.
            if (!TextUtils.equals(newPassword, confirmPassword)) {
                errorInfo = new SibErrorInfo(activity.getString(R.string.confirm_passwords_error));
                return new RequestResult(false, errorInfo);
            }
            if (TextUtils.equals(newPassword, originalPassword)) {
                errorInfo = new SibErrorInfo(activity.getString(R.string.error_new_and_old_password_equal));
                return new RequestResult(false, errorInfo);
            }
            try {
                // Validating the confirmation is the same as validating the new password, because
                // the two were just shown to be equal.
                passwordValidator.validate(confirmPassword);
            } catch (MasterPasswordValidator.ValidationMasterPasswordException e) {
                errorInfo = new SibErrorInfo(activity.getString(R.string.master_password_demands));
                return new RequestResult(false, errorInfo);
            }
            SetAccountPasswordFragment.this.newPassword = confirmPassword;
            // The local master password goes along so the library can re-key the vault.
            boolean success = RFlib.INSTANCE.SetNewAccountPassword(originalPassword, SetAccountPasswordFragment.this.newPassword, RFlib.getMasterPassword(), errorInfo);
            Tracer.logVerbose(TAG, "setNewPassword do request result = " + success);
            return new RequestResult(success, errorInfo);
        }
    }

    /**
     * Pairs the outcome with its error details; every construction in this class passes a non-null
     * `errorInfo`.
     */
    private class RequestResult {
        boolean success;
        SibErrorInfo errorInfo;

        RequestResult(boolean success, SibErrorInfo errorInfo) {
            this.success = success;
            this.errorInfo = errorInfo;
        }
    }

    private void showError(SibErrorInfo errorInfo) {
        // An auth rejection or a connectivity error gets a fixed localized message; any other
        // error shows the message text carried in `errorInfo`.
        if (errorInfo.getSibErrorType() == SibErrorInfo.SibErrorType.AUTH_REJECT) {
            showMessage(activity.getString(R.string.master_password_error_message));
        } else if (errorInfo.getSibErrorType() == SibErrorInfo.SibErrorType.CONNECTIVITY) {
            showMessage(activity.getString(R.string.error_connectivity));
        } else {
            showMessage(errorInfo.errorMessage);
        }
    }

    private void handleSetPasswordResult(RequestResult result) {
        Tracer.logVerbose(TAG, "obtainSetNewPasswordResult success = " + result.success);
        // Only a successful change moves on to storing credentials; progress has already stopped
        // by this point.
        if (result.success) {
            storeRFOnlineCredentials();
        } else {
            showError(result.errorInfo);
        }
    }

    private void setNewPassword() {
        Tracer.logVerbose(TAG, "setNewPassword");
        Request request = new SetNewPasswordRequest();
        request.addCallback(finishedRequest -> progressAdapter.stopProgress(view -> handleSetPasswordResult((RequestResult) finishedRequest.getResult())));
        dataProvider.fetch(request);
    }

    private void handleCheckResult(RequestResult result) {
        if (result.success) {
            switchToNewPasswordMode();
        } else {
            showError(result.errorInfo);
        }
    }

    private void showMessage(String message) {
        // The width of the current-password field is handed to the error adapter for sizing the
        // message.
        errorAdapter.showError(message, mPasswordEditText.getWidth());
    }

    private void onOkPressed() {
        // The same OK button sends the check request in the first step and the change request in
        // the second.
        if (checkCurrentPasswordMode) {
            checkCurrentPassword();
        } else {
            setNewPassword();
        }
    }

    private void storeRFOnlineCredentials() {
        Tracer.logVerbose(TAG, "storeRFOnlineCredentials");
        SibErrorInfo errorInfo = new SibErrorInfo();
        // Encryption and login are chained, so login runs only after encryption succeeds. A false
        // result from encryption is turned into an exception so the subscriber's `onError` path
        // handles it.
        RxUtils.applySchedulers(Observable.fromCallable(() -> {
                    if (!RFlib.EncryptRFOnlineCredentials(newPassword, errorInfo)) {
                        throw new IllegalStateException("Credential encryption failed");
                    }
                    return true;
                })
                .flatMap((aBoolean) -> LoginHolder.getInstance().loginWithPassword(newPassword))).subscribe(new FragmentApiSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                Tracer.logVerbose(TAG, "invalidateLowSecureMode");
                invalidateLowSecureMode();
                Tracer.logVerbose(TAG, "start update cache");
                activity.showUpdateCacheFragment();
            }

            @Override
            public void onError(Throwable e) {
                HomeDir.LOGGER.logException(TAG, e);
                // Only `errorInfo` is shown to the user, and it is filled by the encryption call;
                // the thrown exception itself is only logged.
                showError(errorInfo);
            }
        });
    }
}
