/*
 * Runs the one-time-password step of setup. onCreate reads the code type and the
 * without-credential flag from the arguments, and onActivityCreated sets the description, header
 * image and optional rows for that type. It also wires the edit box so that pressing Done or
 * typing six characters calls submitOtp. submitOtp checks the code inside an Observable, takes one
 * of two library calls depending on withoutCredential, and routes the boolean result to
 * onSubmitResult or the injected callback. The canSubmit flag blocks overlapping submissions until
 * a failure re-arms it. onSendByClicked separately asks for a new code by email and switches the
 * screen to the email description.
 */
package com.evvitia.roboform.setup.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Toster;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.setup.dialogs.ChooseOtpExpireTimeDialog;
import com.evvitia.roboform.setup.fragmentcallback.OTPFragmentCallback;
import com.evvitia.roboform.sync.RFlibSync;
import com.evvitia.roboform.sync.SyncDelegate;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.RFEditText;
import com.evvitia.roboform.util.rx.RxUtils;

import org.jetbrains.annotations.NotNull;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import rx.Observable;
import rx.Subscription;

public class OTPFragment extends BaseFragment {
    public static final String TAG = OTPFragment.class.toString();

    @BindView(R.id.tvOneTimePasswordDescription)
    TextView mOneTimePasswordDescription;
    @BindView(R.id.tvError)
    TextView mErrorTextView;
    @BindView(R.id.etOTP)
    RFEditText mOtpEdit;
    @BindView(R.id.tvShowAdvanced)
    View mShowAdvancedView;
    @BindView(R.id.advancedView)
    View mAdvancedView;
    @BindView(R.id.rlSendByEmailSMS)
    View mSendByView;
    @BindView(R.id.tvSendByEmailDescription)
    TextView mSendByDescriptionTextView;
    @BindView(R.id.tvExpirationTimeDescription)
    TextView mOtpExpirationTimeDescriptionTextView;
    @BindView(R.id.ivHeader)
    ImageView headerImageView;

    @Inject
    RestrictionManager restrictionManager;

    @Inject
    OTPFragmentCallback callback;

    /**
     * Code type read from the arguments: 1 and any unlisted value select the email texts, 2
     * selects SMS and 3 selects the Google Authenticator description; onSendByClicked overwrites
     * it with 1.
     */
    int otpType;

    private boolean withoutCredential = false;
    /**
     * Gate for submitOtp: cleared when a submission starts and set back only by
     * onSubmitResult(true), so after a successful result further submissions are ignored.
     */
    private boolean canSubmit = true;
    private SibErrorInfo errorInfo = new SibErrorInfo();
    /**
     * Handle for the running submission; the subscriber callbacks null it after removing it, so a
     * later submitOtp starts from null.
     */
    Subscription subscription;


    /** Binds the @BindView fields and @OnClick handlers to the inflated layout. */
    private void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    private void hideKeyboard() {
        try {
            App.hideKeyboard((ProtectedFragmentsActivity) getActivity(), getActivity().getCurrentFocus());
        } catch (NullPointerException exc) {
            // activity or focused view is already gone
        }
    }

    private void submitOtp() {
        // Both the Done action and the six-character watcher can fire for the same code, and this
        // check keeps the second trigger from starting a parallel request.
        if (!canSubmit)
            return;
        canSubmit = false;

        // Hides any error label left from an earlier failed attempt before the new attempt starts.
        onSubmitResult(false);

        hideKeyboard();
        setLoading(true);
        subscription = RxUtils.applySchedulers(Observable.<Boolean>create(subscriber -> {
            final SibErrorInfo info = new SibErrorInfo();

            boolean result;
            // The two branches differ in the library entry point: the credential path also passes
            // the code and phone number that the callback supplies.
            if (withoutCredential) {
                long otpExpirationTime = Preferences.getOtpExpirationTime(getActivity());
                result = SyncDelegate.getInstance().initSync(mOtpEdit.getText().toString(), otpExpirationTime, restrictionManager.getMemorizeRequired(), info);
            } else {
                long otpExpirationTime = Preferences.getOtpExpirationTime(getActivity());
                result = RFlib.INSTANCE.SendOTPWithCredentials(mOtpEdit.getText().toString(), callback.getOtpCode(), callback.getPhoneNumber(), otpExpirationTime, restrictionManager.getMemorizeRequired(), errorInfo);
            }

            subscriber.onNext(result);
            subscriber.onCompleted();
        })).subscribe(new FragmentApiSubscriber<Boolean>() {
            @Override
            public void onNext(@NotNull Boolean result) {
                // A false result is treated like an error: the error label is shown, the field is
                // cleared and input is re-enabled; true hands control to the callback's
                // onResendCode.
                if (!result) {
                    onSubmitResult(true);
                } else
                    callback.onResendCode();
            }

            @Override
            public void onCompleted() {
                setLoading(false);
                // onCompleted and onError both remove and clear the subscription, so whichever
                // ends the stream releases it exactly once.
                if (subscription != null) {
                    removeSubscription(subscription);
                    subscription = null;
                }
            }

            @Override
            public void onError(Throwable e) {
                // onSubmitResult(true) also turns the progress indicator off, so this path does
                // not call setLoading itself.
                onSubmitResult(true);
                if (subscription != null) {
                    removeSubscription(subscription);
                    subscription = null;
                }
            }
        });
        // Registers with the BaseFragment's subscription tracking; the subscriber removes it again
        // when the stream ends.
        addSubscription(subscription);

    }

    private void showKeyboard() {
        if (!mOtpEdit.isFocused()) {
            mOtpEdit.requestFocus();
        }
        App.showKeyboard((ProtectedFragmentsActivity) getActivity(), mOtpEdit);
    }

    /**
     * Takes a prepared Bundle; onCreate reads "one_time_pass_type_bundle" (default 1) and
     * "without_credential_bundle" (default false) from it.
     */
    public static OTPFragment newInstance(Bundle args) {
        OTPFragment fragment = new OTPFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Always selects the credential path by storing false for the without-credential flag, so
     * submitOtp uses SendOTPWithCredentials.
     */
    public static OTPFragment newInstanceForType(int otpType) {
        Bundle args = new Bundle();
        args.putInt("one_time_pass_type_bundle", otpType);
        args.putBoolean("without_credential_bundle", false);
        return newInstance(args);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }


    public void setExpirationTimeText(String text) {
        mOtpExpirationTimeDescriptionTextView.setText(text);
    }

    @Override
    public boolean onBackPressed() {
        callback.onCodeSubmitted();
        return true;
    }

    @Override
    public void onUserResume() {
        showKeyboard();
    }

    @Override
    public void onPause() {
        // Resets the host activity's pending fragment transactions whenever this screen pauses, if
        // the activity is still attached.
        super.onPause();
        ProtectedFragmentsActivity activity = getProtectedActivity();
        if (activity != null) {
            activity.resetTransactions();
        }
    }

    @OnClick(R.id.tvShowAdvanced)
    void oAdvancedClicked() {
        mShowAdvancedView.setVisibility(View.GONE);
        mAdvancedView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.llExpirationTime)
    void onExpirationTimeClicked() {
        showDialog(ChooseOtpExpireTimeDialog.Companion.newInstance());
    }

    @OnClick(R.id.rlSendByEmailSMS)
    void onSendByClicked() {
        // The email request runs in its own Observable; the result is not stored in the
        // subscription field, so it does not interact with canSubmit.
        setLoading(true);
        RxUtils.applySchedulers(Observable.<Boolean>create(subscriber -> {
            final SibErrorInfo info = new SibErrorInfo();
            boolean result;

            if (withoutCredential) {
                result = RFlibSync.INSTANCE.requestOtp("email", info);
            } else {
                result = RFlibSync.INSTANCE.requestOtp(callback.getOtpCode(), callback.getPhoneNumber(), "email", restrictionManager, info);
            }

            // A failed request is passed on as the SibErrorInfo itself through onError, whose
            // message is then shown as a toast.
            if (result) {
                subscriber.onNext(true);
                subscriber.onCompleted();
            } else {
                subscriber.onError(info);
            }
        })).subscribe(new FragmentApiSubscriber<Boolean>() {
            @Override
            public void onNext(@NotNull Boolean aBoolean) {
                // After an email code is sent the screen behaves as type 1, so the description
                // switches to the email text.
                otpType = 1;
                mOneTimePasswordDescription.setText(getDescriptionRes(otpType));
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The send-by row is hidden only after success; on error it is re-enabled so the
                // user can retry.
                mSendByView.setVisibility(View.GONE);
                setLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                Toster.showShort(getActivity(), e.getMessage());
                mSendByView.setEnabled(true);
                setLoading(false);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null here, which holds when the fragment is created through
        // newInstance or newInstanceForType.
        otpType = getArguments().getInt("one_time_pass_type_bundle", 1);
        withoutCredential = getArguments().getBoolean("without_credential_bundle", false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final ProtectedFragmentsActivity activity = getProtectedActivity();
        if (activity != null) {
            activity.onFragmentShown(this, TAG);
            // Clears the activity's fragment stack once this screen is shown; all setup below runs
            // only while an activity is attached.
            activity.popAllFragments();
            callback.showErrorMessage(R.string.one_time_password_title);

            mOneTimePasswordDescription.setText(getDescriptionRes(otpType));
            headerImageView.setImageResource(getHeaderImageRes(otpType));

            // For type 1 both the advanced link and the send-by row are hidden; any other type,
            // e.g. 2, shows both.
            mShowAdvancedView.setVisibility(otpType == 1 ? View.GONE : View.VISIBLE);
            mSendByView.setVisibility(otpType != 1 ? View.VISIBLE : View.GONE);
            // Only type 3 gets the authenticator-problem wording; types 1 and 2 both use the
            // SMS-problem text.
            mSendByDescriptionTextView.setText(otpType == 3 ? R.string.otp_google_auth_problem_description
                    : R.string.otp_sms_problem_description);

            setExpirationTimeText(ChooseOtpExpireTimeDialog.Companion.getExpireTimeText(activity));

            mOtpEdit.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitOtp();
                    return true;
                }
                return false;
            });

            mOtpEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // EMPTY
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // EMPTY
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // submit as soon as a full six-digit code is entered
                    if (s.length() == 6) {
                        submitOtp();
                    }
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // With no container nothing is inflated or bound, and the view fields stay unset.
        if (container == null) {
            return null;
        }

        View view = inflater.inflate(R.layout.f_one_time_password, container, false);
        bindViews(view);
        return view;
    }

    private void setLoading(boolean isLoading) {
        if (getProtectedActivity() != null) {
            getProtectedActivity().showProgress(isLoading);
        }
    }

    private void onSubmitResult(Boolean errorResult) {
        if (errorResult) {
            mErrorTextView.setVisibility(View.VISIBLE);
            setLoading(false);
            canSubmit = true;
            // Clearing the field lets the user type a fresh code, which the six-character watcher
            // will submit again now that canSubmit is true.
            mOtpEdit.setText("");
            showKeyboard();
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
                // Tints the header red as an error signal; skipped when the fragment has no
                // activity.
                headerImageView.setBackground(ContextCompat.getDrawable(getActivity(), R.color.web_red));
            }

        } else {
            mErrorTextView.setVisibility(View.GONE);
        }
    }

    private int getHeaderImageRes(int otpType) {
        // Only type 2 gets the SMS image; types 1, 3 and any other value fall through to the email
        // image.
        switch (otpType) {
            case 1:
                return R.drawable.ic_email_notification_96;
            case 2:
                return R.drawable.ic_sms_notification_96;
            case 3:
            default:
                return R.drawable.ic_email_notification_96;
        }
    }

    private int getDescriptionRes(int otpType) {
        switch (otpType) {
            case 1:
                return R.string.one_time_password_description_email;
            case 2:
                return R.string.one_time_password_description_sms;
            case 3:
                return R.string.one_time_password_description_google_auth;
            default:
                return R.string.one_time_password_description_email;
        }
    }
}
