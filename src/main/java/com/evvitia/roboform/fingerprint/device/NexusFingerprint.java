/*
 * Adapts FingerprintManagerCompat to the Fingerprint contract by acting as its own authentication
 * callback and forwarding each callback onto one PublishSubject. A success emits an empty event, a
 * rejected finger or a help hint emits a message, and an error emits its code. The cancelled flag,
 * set by cancelAuthenticate and reset by startAuthenticate, keeps errors that arrive after a local
 * cancel off the stream.
 */
package com.evvitia.roboform.fingerprint.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.fingerprint.FingerprintEvent;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import rx.Observable;
import rx.subjects.PublishSubject;

@TargetApi(23)
public class NexusFingerprint extends FingerprintManagerCompat.AuthenticationCallback implements Fingerprint {

    public String tag = "FingerprintController NexusFingerprint";

    /**
     * A PublishSubject delivers only events emitted after subscription, so subscribers must attach
     * before startAuthenticate or they miss the result.
     */
    private PublishSubject<FingerprintEvent> events;

    private FingerprintManagerCompat fingerprintManager;
    private CancellationSignal cancellationSignal;

    /**
     * Stays true from a cancel until the next start, so every error in between is dropped, not
     * only the one caused by the cancel.
     */
    private boolean cancelled = false;

    private Context context;

    public NexusFingerprint(Context context) {
        Tracer.logDebug(tag, "init");
        this.context = context;
        events = PublishSubject.create();
        fingerprintManager = FingerprintManagerCompat.from(context);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        Tracer.logDebug(tag, "onAuthenticationSucceeded");
        events.onNext(FingerprintEvent.ofEmpty());
    }

    @Override
    public void startAuthenticate() {
        Tracer.logDebug(tag, "startAuthenticate " + this);
        cancelled = false;
        // A CancellationSignal stays cancelled once cancel runs, so each scan needs a new one.
        cancellationSignal = new CancellationSignal();
        // No crypto object, flags or handler are passed; results come back through this object's
        // overridden callbacks.
        fingerprintManager.authenticate(null, 0, cancellationSignal, this, null);
    }

    @Override
    public boolean isHardwareDetected() {
        return fingerprintManager.isHardwareDetected();
    }

    @Override
    public void cancelAuthenticate() {
        Tracer.logDebug(tag, "cancelAuthenticate");
        // The null check and the flag make repeated calls, or calls before any start, do nothing.
        if (cancellationSignal != null && !cancelled) {
            cancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public boolean hasEnrolledFingerprints() {
        return fingerprintManager.hasEnrolledFingerprints();
    }

    @Override
    public void onAuthenticationFailed() {
        Tracer.logDebug(tag, "onAuthenticationFailed");
        events.onNext(FingerprintEvent.ofMessage(context.getString(R.string.authentication_failed)));
    }

    // authentication error callback
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Tracer.logDebug(tag, "onAuthenticationError " + errString + " code " + errorCode);
        if (!cancelled) {
            Tracer.logDebug(tag, "onAuthenticationError not self!!!");
            events.onNext(FingerprintEvent.ofErrorCode(errorCode));
        }
    }

    // authentication help callback
    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Tracer.logDebug(tag, "onAuthenticationHelp " + helpString);
        events.onNext(FingerprintEvent.ofMessage(helpString.toString()));
    }

    @Override
    public void enroll(Context authContext) {
        // authContext must be a ProtectedFragmentsActivity or the cast throws ClassCastException;
        // the general Settings screen opens with request code 0.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
         ((ProtectedFragmentsActivity)authContext).startActivityForResult(intent, 0);
    }

    @Override
    public Observable<FingerprintEvent> observeEvents() {
        return events;
    }
}
