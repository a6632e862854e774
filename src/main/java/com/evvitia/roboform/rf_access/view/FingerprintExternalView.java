/*
 * An overlay that waits for a fingerprint and, on a match, unlocks through
 * LowSecureModeController. On a failed read it uses up a TouchProtection attempt and falls back to
 * master-password mode once blocked. onStart subscribes to the controller's events, maps each one
 * to a FingerprintCheckResult and handles it in onNext, then posts work that positions the window
 * and starts the sensor. Every path that gives up (a stream error, a failed unlock, a blocked
 * counter, a start exception or the button) goes through switchToMasterPassword. setResultListener
 * must be called before a successful match, because LOGGED_IN calls the listener without a null
 * check.
 */
package com.evvitia.roboform.rf_access.view;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.crashlytics.android.core.CrashlyticsCore;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.lib_util.util.OnResultListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.fingerprint.FingerprintController;
import com.evvitia.roboform.rf_access.RFAccessService;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.secure.LowSecureModeController;
import com.evvitia.roboform.secure.TouchProtection;

import javax.inject.Inject;

import rx.Observable;

public class FingerprintExternalView extends ExternalView {

    @Inject
    FingerprintController fingerprintController;
    /**
     * These widget fields are filled by bindViews in createView and are null until then.
     */
    Button masterPasswordButton;
    OnResultListener<Void> resultListener;
    TextView mInfoTextView;
    ImageView triangleImageView;

    public FingerprintExternalView(Context context) {
        super(context);
        ComponentHolder.getContextComponents(context).inject(this);
    }

    /**
     * onDestroy tears this overlay down before switchMode runs; the context must be an
     * RFAccessService, or the cast throws.
     */
    final void switchToMasterPassword() {
        onDestroy();
        ((RFAccessService) getContext()).switchMode(0, null);
    }

    private void positionBelow(ExternalView view) {
        Point pos = view.getPosition();
        Point viewSize = view.getSize();

        int finalX = pos.x;
        // Moves this view down by half of each view's height. Example: the other view at y 800 and
        // 400 high, with this view 300 high, gives 800 + (400 + 300) / 2 = 1150. Before layout
        // getView().getHeight() is 0, so only half of the other view's height is added.
        int finalY = pos.y + (viewSize.y + getView().getHeight()) / 2;

        moveTo(finalX, finalY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels any listening already in progress; listening is started again only from the code
        // posted in onStart.
        fingerprintController.cancel();
    }

    @Override
    public void onStart() {
        super.onStart();
        HomeDir.LOGGER.log(getViewTag(), "Start enter fingerprint");
        fingerprintController.observeEvents()
                .flatMap(
                        event -> {
                            // Only event type 0 leads to an unlock attempt, whose true result maps
                            // to LOGGED_IN and false result to LOGIN_FAILED; every other type
                            // becomes FINGERPRINT_FAILED without touching the unlock.
                            if (event.getType() == 0) {
                                return LowSecureModeController.getInstance().unlock()
                                        .map(result -> result.booleanValue() ?
                                                FingerprintCheckResult.LOGGED_IN :
                                                FingerprintCheckResult.LOGIN_FAILED
                                        );
                            }
                            return Observable.just(FingerprintCheckResult.FINGERPRINT_FAILED);
                        }
                )
                .subscribe(new ExternalViewApiSubscriber<FingerprintCheckResult>() {
                    @Override
                    public void onNext(FingerprintCheckResult result) {
                        HomeDir.LOGGER.log(getViewTag(), "On fingerprnt ");
                        switch (result) {
                            case LOGGED_IN:
                                // The view closes itself before the listener is told of the login.
                                FingerprintExternalView.this.onDestroy();
                                resultListener.onResult(null);
                                break;
                            case LOGIN_FAILED:
                                switchToMasterPassword();
                                break;
                            case FINGERPRINT_FAILED:
                                // Each failed read uses up one attempt, and once TouchProtection
                                // reports blocked, the fingerprint path is dropped for the master
                                // password.
                                TouchProtection.getInstance().decrement();
                                if (TouchProtection.getInstance().isBlocked()) {
                                    switchToMasterPassword();
                                } else {
                                    // The remaining count is passed twice: once to pick the plural
                                    // form and once as the format argument.
                                    mInfoTextView.setText(getViewContext().getResources().getQuantityString(
                                            R.plurals.fingerprint_attempts_remains,
                                            TouchProtection.getInstance().getRemainingAttempts(),
                                            TouchProtection.getInstance().getRemainingAttempts()
                                    ));
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error anywhere in the event or unlock chain ends fingerprint entry
                        // the same way a failed login does.
                        switchToMasterPassword();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });

        // The inner post is queued behind the outer runnable, so positioning runs only after
        // fingerprintController.start() has returned or thrown.
        getView().post(
                () -> {
                    getView().post(
                            () -> {
                                setPosition(getDefaultPosition());
                                updateViewLayout();
                                setAnchor(0);
                            }
                    );
                    try {
                        // A failure to start the sensor is printed, logged to Crashlytics and
                        // turned into the master-password fallback, so the prompt is not left
                        // waiting on a sensor that never started.
                        fingerprintController.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashlyticsCore.getInstance().logException(e);
                        switchToMasterPassword();
                    }
                }
        );
    }

    @Override
    protected View createView(Context context, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.d_external_fingerprint, null);
        bindViews(view);
        mInfoTextView.setText(getContext().getResources().getString(R.string.touch_sensor));
        masterPasswordButton.setOnClickListener(
                v -> switchToMasterPassword()
        );

        VectorDrawableCompatHelper
                .setVectorDrawable(triangleImageView, R.drawable.bg_round_triangle);
        DrawableCompat.setTint(triangleImageView.getDrawable(), ContextCompat.getColor(context, R.color.white));

        // The window is 300dp wide with content height at 0,0 and not focusable; its real
        // placement comes later from onStart or positionOver.
        WindowManager.LayoutParams wl = createPositionedLayoutParams(
                MetricsConverter.dpToPx(getContext(), 300),
                WindowManager.LayoutParams.WRAP_CONTENT,
                0,
                0,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        );
        setLayoutParams(wl);

        return view;
    }

    @Override
    public void positionOver(ExternalView view) {
        positionBelow(view);
        updateViewLayout();
    }

    public void setResultListener(OnResultListener<Void> resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public String getViewTag() {
        return "com.evvitia.roboform.rf_access.view.fingerprint_external_view_tag";
    }

    /**
     * The outcome of one fingerprint event after any unlock attempt, as consumed by onNext.
     */
    enum FingerprintCheckResult {
        LOGGED_IN,
        LOGIN_FAILED,
        FINGERPRINT_FAILED
    }
}
