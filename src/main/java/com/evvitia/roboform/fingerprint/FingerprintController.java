package com.evvitia.roboform.fingerprint;

import android.content.Context;
import android.os.Build;

import com.crashlytics.android.core.CrashlyticsCore;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.fingerprint.device.Fingerprint;
import com.evvitia.roboform.fingerprint.device.NexusFingerprint;
import com.evvitia.roboform.fingerprint.device.SamsungFingerprint;
import com.evvitia.roboform.secure.LowSecureModeController;

import rx.Observable;

/**
 * Have {@link #register(Context)} method to register new Fingerprint.
 * Use {@link #isHardwareDetected()}, {@link #hasEnrolledFingerprints()} for check Fingerprint module on device.
 * Also use {@link #start()} for force start listening user on device fingerprint reader.
 * Also see {@link #observeEvents()} for receive fingerprint
 */
public class FingerprintController {
    public static final String TAG = "FingerprintController";

    private Fingerprint fingerprint;

    public FingerprintController(Context context) {
        // The implementation is chosen once, here. Samsung Pass is used only if its SDK
        // initializes; otherwise NexusFingerprint is used.
        if (isSamsungPassSupported(context)) {
            Tracer.logDebug(TAG, "isSamsungPassSdkUsing");
            fingerprint = new SamsungFingerprint(context);
        } else {
            Tracer.logDebug(TAG, "is nexus mb");
            fingerprint = new NexusFingerprint(context);
        }
    }

    public void cancel() {
        Tracer.logDebug(TAG, "cancel");
        fingerprint.cancelAuthenticate();
    }

    public Observable<FingerprintEvent> observeEvents() {
        return fingerprint.observeEvents();
    }

    public boolean hasEnrolledFingerprints() {
        // Checks hardware first, so below JELLY_BEAN_MR2, or when low-secure mode forbids
        // fingerprints, this is false without asking the device.
        boolean result = isHardwareDetected() && fingerprint.hasEnrolledFingerprints();

        Tracer.logDebug(TAG, "hasEnrolledFingerprints = " + result);
        return result;
    }

    /**
     * If current device has fingerprint hardware and {@link LowSecureModeController} allows its use
     */
    public boolean isHardwareDetected() {
        boolean result = false;

        // Below JELLY_BEAN_MR2 this always returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            result = fingerprint.isHardwareDetected() && LowSecureModeController.getInstance().isFingerprintAllowed();
        }
        Tracer.logDebug(TAG, "isHardwareDetected = " + result);
        return result;
    }

    /**
     * For force start event listening.
     *
     * @throws IllegalStateException if something incorrect happened
     */
    public void start() throws IllegalStateException {
        Tracer.logDebug(TAG, "start");
        fingerprint.startAuthenticate();
    }

    private boolean isSamsungPassSupported(Context context) {
        boolean result = false;
        // Any failure here yields false. Unsupported SDK is silent; other exceptions are reported
        // to Crashlytics.
        try {
            // Above API level O, Samsung Pass is never tried and the Nexus path is used.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                Spass spass = new Spass();
                spass.initialize(context);
                result = true;
            }
        } catch (SsdkUnsupportedException e) {
            // Samsung Pass SDK is not supported here
        } catch (Exception e) {
            CrashlyticsCore.getInstance().logException(e);
        }
        return result;
    }

    /**
     * For start new fingerprint registration
     *
     * @param context context for the registration
     */
    public void register(Context context) {
        Tracer.logDebug(TAG, "register");
        fingerprint.enroll(context);
    }
}
