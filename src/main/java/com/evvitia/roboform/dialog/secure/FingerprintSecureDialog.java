/*
 * Shows a full-screen, non-cancelable lock dialog that unlocks the app by fingerprint and sends
 * the user to the master password dialog when fingerprint unlock is not possible. onCreate
 * subscribes to the controller's event stream, onResume starts listening, onPause cancels
 * listening and onDestroy drops the subscription. The event handler and the lifecycle methods
 * share three flags. hasError and masterPasswordFallback make later authentication events be
 * ignored. fingerprintSucceeded and hasError keep onPause from cancelling listening. A successful
 * fingerprint unlocks with the stored password and dismisses the dialog. Five failed attempts, the
 * fallback button, a listening failure or no enrolled fingerprints all lead to the master password
 * dialog instead.
 */
package com.evvitia.roboform.dialog.secure;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.fingerprint.FingerprintController;
import com.evvitia.roboform.fingerprint.FingerprintEvent;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.secure.LowSecureModeController;
import com.evvitia.roboform.secure.SecureController;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import javax.inject.Inject;

import rx.Subscription;

public class FingerprintSecureDialog extends BaseDialog {

    public static final String TAG = FingerprintSecureDialog.class.getSimpleName();
    /**
     * Set only by requireMasterPassword and never cleared here, so after a fallback every later
     * authenticated event is ignored.
     */
    boolean masterPasswordFallback = false;
    /**
     * Only the exact value 5 triggers the fallback, so the sixth and later failures update the
     * text but do not show the master password dialog again.
     */
    int failedAttempts = 0;
    /**
     * Once true, authentication is ignored and onResume does not restart listening. It survives
     * recreation under "error_bundle".
     */
    boolean hasError = false;
    @Inject
    FingerprintController fingerprintController;
    TextView statusText;
    /**
     * Once true, onPause leaves the controller listening instead of cancelling it.
     */
    boolean fingerprintSucceeded;
    /**
     * Kept so onDestroy can unsubscribe from the controller's events.
     */
    Subscription eventsSubscription;

    public FingerprintSecureDialog() {
    }

    /**
     * Returns a new instance with default field values and sets nothing else on it.
     */
    public static FingerprintSecureDialog computeDialogWidth() {
        return new FingerprintSecureDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreen(true);
        setFillScreen(true);

        // Injection must run before the subscription below, because fingerprintController is an
        // injected field.
        ComponentHolder.getContextComponents(getActivity()).inject(this);

        // The subscription is made in onCreate, before onResume calls startListening, so the first
        // events already reach the handler. Completion and stream errors are handled by empty
        // methods and change nothing.
        eventsSubscription = fingerprintController.getEvents()
                .subscribe(new DialogApiSubscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // Assumes the stream emits only FingerprintEvent objects; any other type
                        // fails this cast.
                        handleEvent((FingerprintEvent) o);
                    }

                    protected void handleEvent(FingerprintEvent event) {
                        switch (event.getType()) {
                            case 0: // authenticated
                                if (hasError || masterPasswordFallback) {
                                    return;
                                }

                                fingerprintSucceeded = true;
                                // If the stored password does not unlock, the lock type becomes
                                // master password and that dialog is shown. The dismiss check
                                // below still runs either way.
                                if (!LowSecureModeController.getInstance().unlockWithStoredPassword()) {
                                    SecurePreferences.setLockType(getHostActivity(),
                                            SecurePreferences.LockType.MASTER_PASSWORD);
                                    ((ProtectedFragmentsActivity) getHostActivity())
                                            .showSecureDialog(SecureController.SecureStatus.MASTER_PASSWORD_REQUIRED);
                                }
                                // The dialog is dismissed only while the host is not paused; if
                                // the host is paused, it stays in place even though authentication
                                // succeeded.
                                if (getHostActivity() != null && !((ProtectedFragmentsActivity) getHostActivity()).isPaused()) {
                                    ((ProtectedFragmentsActivity) getHostActivity()).resumePendingUi();
                                    dismiss();
                                }
                                break;
                            case 1: // failed attempt
                                statusText.setText(event.getMessage());

                                failedAttempts += 1;
                                // Example: four failures only change the status text, and the
                                // fifth calls requireMasterPassword once.
                                if (failedAttempts == 5) {
                                    requireMasterPassword();
                                }
                                break;
                            case 2: // error
                                // The guard shows TOUCH_REQUIRED once per error. The flag also
                                // blocks later authentication and keeps onResume from listening
                                // again.
                                if (!hasError) {
                                    hasError = true;
                                    ((ProtectedFragmentsActivity) getHostActivity())
                                            .showSecureDialog(SecureController.SecureStatus.TOUCH_REQUIRED);
                                }
                                break;
                        }
                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupView(inflater);
        // Outside touches cannot close the dialog; the back key is handled in handleKeyEvent.
        setCancelable(false);
        return view;
    }

    private void setupView(LayoutInflater inflater) {
        // Inflated without a parent, since setContentWithParams supplies the layout params.
        // reinflateLayout calls this again, so statusText is rebound to the new view.
        View view = inflater.inflate(R.layout.dialog_fingerprint_secure, null, false);
        setContentWithParams(view,
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        statusText = (TextView) view.findViewById(R.id.fingerprint_status);

        View fallbackButton = view.findViewById(R.id.fingerprint_fallback);
        fallbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFallbackClick(view);
            }
        });
    }

    void onFallbackClick(View view) {
        requireMasterPassword();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Tracer.logVerbose(TAG,"onViewStateRestored "+hasError);
        if (savedInstanceState != null) {
            // The current value is the default, so a bundle without the key leaves the flag
            // unchanged.
            hasError = savedInstanceState.getBoolean("error_bundle", hasError);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Tracer.logVerbose(TAG,"onResume "+hasError);
        // After an error listening is not started again.
        if (hasError) {
            return;
        }
        // Removes any master password dialog shown under this tag before fingerprint listening
        // resumes.
        dismissDialogByTag("com.evvitia.roboform.dialog.secure.master_password_secure_dialog_tag");
        if (fingerprintController.hasEnrolledFingerprints()) {
            // An IllegalStateException from startListening turns into the master password fallback
            // instead of propagating.
            try {
                fingerprintController.startListening();
            } catch (IllegalStateException e) {
                requireMasterPassword();
            }
        } else {
            // With no enrolled fingerprints, the lock type switches to master password and the
            // low-secure store is wiped before that dialog is shown.
            SecurePreferences.setLockType(getActivity(), SecurePreferences.LockType.MASTER_PASSWORD);
            LowSecureModeController.getInstance().wipeStore();
            ((ProtectedFragmentsActivity) getActivity())
                    .showSecureDialog(SecureController.SecureStatus.MASTER_PASSWORD_REQUIRED);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Tracer.logVerbose(TAG,"onSaveInstanceState "+hasError);
        // Written under the same key that onViewStateRestored reads back.
        savedInstanceState.putBoolean("error_bundle", hasError);
    }

    final void requireMasterPassword() {
        // The flag is set before the dialog is shown, so any authentication event that arrives
        // afterwards is dropped.
        masterPasswordFallback = true;
        ((ProtectedFragmentsActivity) getActivity())
                .showSecureDialog(SecureController.SecureStatus.MASTER_PASSWORD_REQUIRED);
    }

    @Override
    public void onViewSizeChanged(View view, int oldWidth, int oldHeight, int newWidth, int newHeight) {
        super.onViewSizeChanged(view, oldWidth, oldHeight, newWidth, newHeight);
        // A change to size zero by zero is skipped. post defers reinflating until after the
        // current layout pass.
        if (newWidth != 0 || newHeight != 0) {
            if (getView() != null) {
                view.post(new Runnable() {
                    public void run() {
                        reinflateLayout();
                    }
                });
            }
        }
    }

    void reinflateLayout() {
        if (getActivity() != null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            setupView(inflater);
        }
    }

    private void dismissDialogByTag(String tag) {
        BaseDialog dialog = (BaseDialog) getActivity().getSupportFragmentManager()
                .findFragmentByTag(tag);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Tracer.logVerbose(TAG,"onPause "+hasError);
        // Listening is cancelled only while still pending; after a success or an error it is left
        // running.
        if (!fingerprintSucceeded && !hasError) {
            fingerprintController.cancelListening();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventsSubscription != null) {
            eventsSubscription.unsubscribe();
        }
    }

    @Override
    protected void handleKeyEvent(KeyEvent event) {
        super.handleKeyEvent(event);
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The back key finishes the whole host activity, not just this dialog.
            getActivity().finish();
        }
    }


    @Override
    public String getDialogTag() {
        // The tag is the class's simple name, the same value as TAG.
        return TAG;
    }

}
