/*
 * An overlay for entering the master password, where either the unlock button or the keyboard's
 * Done action passes the typed text to LoginHolder.login. On success it closes itself, calls
 * SecurePreferences.onMasterPasswordLogin, saves the LowSecureModeController key, and reports the
 * password and its type to the listener. While a login is in flight the field and button are
 * disabled and the progress view is shown, and doOnTerminate restores them after both success and
 * failure. The view is inflated invisible, then positioned by the post in onStart or placed below
 * another overlay through positionOver.
 */
package com.evvitia.roboform.rf_access.view;

import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.lib_util.util.TwoArgsResultListener;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.secure.LowSecureModeController;
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;
import com.evvitia.roboform.util.rx.RxUtils;

import rx.Subscriber;

public class MasterPasswordExternalView extends ExternalView {

    public MasterPasswordExternalView(Context context) {
        super(context);
    }

    /**
     * These widget fields are assigned by bindViews in createView.
     */
    TextInputEditText mPasswordEditText;
    Button mUnlockButton;
    TextView mErrorView;
    ImageView triangleImageView;
    /**
     * Optional: login skips the callback when it is null.
     */
    private TwoArgsResultListener<String, LoginHolder.PasswordType> resultListener;
    View mProgressView;

    /**
     * Only shows the error view; this class never hides it again, so it stays visible through
     * later attempts.
     */
    private void showError() {
        mErrorView.setVisibility(View.VISIBLE);
    }

    private void positionBelow(ExternalView view) {
        Point pos = view.getPosition();
        Point viewSize = view.getSize();

        int finalX = pos.x;
        // Example: the other view at y 800 and 400 high, with this view 300 high, gives 800 + 350
        // = 1150; before layout this view's height counts as 0.
        int finalY = pos.y + (viewSize.y + getView().getHeight()) / 2;

        moveTo(finalX, finalY);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Deferred with post, so it runs after the work already queued for the view; it then moves
        // to the default position, applies the layout and sets anchor 0.
        getView().post(
                () -> {
                    setPosition(getDefaultPosition());
                    updateViewLayout();
                    setAnchor(0);
                }
        );
    }

    /**
     * The null checks let this run safely even when bindViews has not filled the fields.
     */
    private void setLoading(boolean loading) {
        if (mProgressView != null) {
            mProgressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (mPasswordEditText != null) {
            mPasswordEditText.setEnabled(!loading);
        }
        if (mUnlockButton != null) {
            mUnlockButton.setEnabled(!loading);
        }
    }

    @Override
    protected View createView(Context context, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.d_external_master_password, null);
        bindViews(view);
        mUnlockButton.setOnClickListener(
                v -> login(mPasswordEditText.getText().toString())
        );
        mPasswordEditText.setOnEditorActionListener(
                (TextView v, int actionId, KeyEvent event) -> {
                    boolean handled = false;
                    // Only the Done action triggers a login and is reported as handled; other
                    // actions fall through to the default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        login(mPasswordEditText.getText().toString());
                        handled = true;
                    }
                    return handled;
                }
        );

        mPasswordEditText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Example: deleting the last character gives length 0 and disables the
                        // button, and typing one character enables it again.
                        mUnlockButton.setEnabled(s.length() >= 1);
                    }
                }
        );

        VectorDrawableCompatHelper
                .setVectorDrawable(triangleImageView, R.drawable.bg_round_triangle);
        DrawableCompat.setTint(triangleImageView.getDrawable(), ContextCompat.getColor(context, R.color.white));

        // The window is 300dp wide with content height, and no position is set here.
        WindowManager.LayoutParams wl = createLayoutParams(
                MetricsConverter.dpToPx(getContext(), 300),
                WindowManager.LayoutParams.WRAP_CONTENT
        );
        setLayoutParams(wl);
        view.setVisibility(View.INVISIBLE);

        return view;
    }

    @Override
    public void positionOver(ExternalView view) {
        positionBelow(view);
        updateViewLayout();
    }

    private void login(final String password) {
        setLoading(true);
        HomeDir.LOGGER.log(getViewTag(),"Start enter MP");
        // applySchedulers chooses the threads for the login call, and addSubscription hands the
        // resulting subscription to the base class.
        addSubscription(RxUtils.applySchedulers(LoginHolder.getInstance().login(password))
                .doOnTerminate(() -> setLoading(false))
                .subscribe(
                        new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed login logs the error, shows the message and clears the
                                // field for another try.
                                HomeDir.LOGGER.logError(getViewTag(), e);
                                showError();
                                mPasswordEditText.setText("");
                            }

                            @Override
                            public void onNext(Boolean result) {
                                HomeDir.LOGGER.log(getViewTag(),"On MP ");
                                // The Boolean value is not examined: any emission closes this view
                                // and then runs the post-login steps below.
                                onDestroy();
                                SecurePreferences.onMasterPasswordLogin(App.getAppContext());

                                try {
                                    // A keystore failure in saveKey is only logged and does not
                                    // stop the listener from being told of the login.
                                    LowSecureModeController.getInstance().saveKey();
                                } catch (AndroidKeyStoreException e) {
                                    HomeDir.LOGGER.logError(getViewTag(), e);
                                }

                                if (resultListener != null) {
                                    // The password type is read from LoginHolder after the login
                                    // rather than taken from the emitted value.
                                    resultListener.onResult(password, LoginHolder.getInstance().getPasswordType());
                                }
                            }
                        }
                )
        );
    }

    public void setResultListener(TwoArgsResultListener<String, LoginHolder.PasswordType> resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public String getViewTag() {
        return "com.evvitia.roboform.rf_access.view.master_password_external_tag";
    }
}
