/*
 * Drives vendor face-recognition authentication through the static FaceRecognitionHelper fields:
 * attachSurface initializes recognition and authenticates against a camera Surface, getFormat
 * cancels and releases the session, and two query methods read enrolled face IDs and support
 * flags. Every method reads FaceRecognitionHelper.instance or faceManager, so the helper must be
 * set up first; a null instance makes attachSurface and getFormat log and return early. When
 * initialization fails, attachSurface reports a hardware-unavailable failure to the session
 * listener, limited by the session timeout, and hands follow-up to BiometricAuthRunnable tasks.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.view.Surface;

import com.hihonor.android.facerecognition.FaceRecognizeManager;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;

public final class HihonorFaceV1Impl extends SurfaceOutputHandler {

    /**
     * Without a helper instance nothing starts; the message is logged only when logging is
     * enabled, and the method ends either way.
     */
    @Override
    public final void attachSurface(AuthSession authSession, Surface surface) {
        if (FaceRecognitionHelper.instance == null) {
            Object[] objArr = {"HihonorFaceManagerV1Impl", "HihonorFaceRecognizeManager is null"};
            if (LoggingKt.LOGGING_ENABLED) {
                Logger2.log(2, "BiometricLogging", objArr);
                return;
            }
        } else {
            LoggingKt.debug("HihonorFaceManagerV1Impl", "reqID is 0 flag is 2");
            // Only a zero return from initFaceRecognition leads to authenticate; any other value
            // is treated as a setup failure.
            int iInitFaceRecognition = FaceRecognitionHelper.initFaceRecognition();
            if (iInitFaceRecognition != 0) {
                LoggingKt.warn("HihonorFaceManagerV1Impl", HashUtils2.concat("init failed returning ", iInitFaceRecognition));
                CancelSignal cancelSignal = authSession.cancelSignal;
                BiometricCallback biometricCallback = authSession.listener;
                int timeoutMillis = authSession.timeoutMillis;
                Object[] objArr = new Object[1];
                FaceAuthHandler faceAuthHandler = (FaceAuthHandler) authSession.callback;
                String moduleName = faceAuthHandler.getModuleName();
                int methodId = faceAuthHandler.methodId;
                // The error text is the handler's module name followed by a fixed code -101,
                // logged at level 1 when logging is on.
                objArr[0] = moduleName.concat(".onAuthenticationError: -101");
                if (LoggingKt.LOGGING_ENABLED) {
                    TypeBuilder.log(1, "BiometricLogging", objArr);
                }
                long jCurrentTimeMillis = System.currentTimeMillis();
                // For example, with timeoutMillis 30000 and the previous report 10000 ms ago, j is
                // 10000, not above j2, so nothing is reported.
                long j = jCurrentTimeMillis - authSession.lastAttemptTime;
                long j2 = timeoutMillis;
                // errors are reported at most once per timeout window
                if (j > j2) {
                    // Stamping the time here opens a new window, so further failures within
                    // timeoutMillis are dropped.
                    authSession.lastAttemptTime = jCurrentTimeMillis;
                    AuthenticationFailureReason authenticationFailureReason = AuthenticationFailureReason.HARDWARE_UNAVAILABLE;
                    // A timeout-class reason cancels the session and posts BiometricAuthRunnable
                    // variant 0 after timeoutMillis, without notifying the listener.
                    if (BiometricModule.isTimeout(authenticationFailureReason)) {
                        cancelSignal.cancel();
                        dev.tornelor.common.misc.a mainHandler = dev.tornelor.common.misc.a.a_2;
                        dev.tornelor.common.misc.a.c(j2, new BiometricAuthRunnable(faceAuthHandler, authSession, 0));
                        return;
                    }
                    // A lock-out reason notifies the listener first, then cancels and posts
                    // variant 1 after the same delay.
                    if (authSession.module.isLockedOut(authenticationFailureReason)) {
                        if (biometricCallback != null) {
                            biometricCallback.onAttemptFailed(methodId, authenticationFailureReason, null);
                        }
                        cancelSignal.cancel();
                        dev.tornelor.common.misc.a mainHandler2 = dev.tornelor.common.misc.a.a_2;
                        dev.tornelor.common.misc.a.c(j2, new BiometricAuthRunnable(faceAuthHandler, authSession, 1));
                        return;
                    }
                    // Sensor or authentication failures are escalated: the handler locks out and
                    // the reported reason becomes LOCKED_OUT.
                    if (CollectionsKt.listOf(new AuthenticationFailureReason[]{AuthenticationFailureReason.SENSOR_FAILED,
                            AuthenticationFailureReason.AUTHENTICATION_FAILED}).contains(authenticationFailureReason)) {
                        faceAuthHandler.lockOut();
                        authenticationFailureReason = AuthenticationFailureReason.LOCKED_OUT;
                    }
                    if (biometricCallback != null) {
                        biometricCallback.onAttemptFailed(methodId, authenticationFailureReason, null);
                    }
                    // Reasons not handled above are reported and left to the handler's timeout
                    // scheduling instead of cancelling the session.
                    faceAuthHandler.scheduleTimeout(new BiometricAuthRunnable(authSession, faceAuthHandler));
                    return;
                }
            } else {
                LoggingKt.debug("HihonorFaceManagerV1Impl", "authenicating... ");
                FaceRecognizeManager faceRecognizeManager = FaceRecognitionHelper.faceManager;
                if (faceRecognizeManager != null) {
                    // The values 0 and 2 match the earlier debug line about request ID and flag; a
                    // null faceManager skips authentication silently.
                    faceRecognizeManager.authenticate(0, 2, surface);
                }
            }
        }
    }

    /**
     * Cancels authentication for request 0, releases the manager and clears SurfaceOutputState;
     * returns -1 when no helper instance exists and 0 otherwise.
     */
    @Override
    public final int getFormat() {
        Object[] objArr = {"HihonorFaceManagerV1Impl", "canceling..."};
        if (LoggingKt.LOGGING_ENABLED) {
            TypeBuilder.log(2, "BiometricLogging", objArr);
        }
        if (FaceRecognitionHelper.instance == null) {
            Object[] objArr2 = {"HihonorFaceManagerV1Impl", "HihonorFaceRecognizeManager is null"};
            if (LoggingKt.LOGGING_ENABLED) {
                Logger2.log(2, "BiometricLogging", objArr2);
            }
            return -1;
        }
        FaceRecognizeManager faceRecognizeManager = FaceRecognitionHelper.faceManager;
        if (faceRecognizeManager != null) {
            faceRecognizeManager.cancelAuthenticate(0);
        }
        FaceRecognizeManager faceRecognizeManager2 = FaceRecognitionHelper.faceManager;
        if (faceRecognizeManager2 != null) {
            faceRecognizeManager2.release();
        }
        SurfaceOutputState.clear();
        return 0;
    }

    /**
     * Returns null when no manager is set, so callers must tell null apart from an empty ID array.
     */
    public final int[] getEnrolledFaceIds() {
        int[] ids = null;
        try {
            FaceRecognitionHelper helper = FaceRecognitionHelper.instance;
            FaceRecognizeManager faceRecognizeManager = FaceRecognitionHelper.faceManager;
            if (faceRecognizeManager != null) {
                ids = faceRecognizeManager.getEnrolledFaceIDs();
            }
        } catch (Throwable th) {
            // any failure of the vendor API leaves the result as null
        }
        return ids;
    }

    /**
     * Support is true only when the manager exists, returns an ability object, and that ability
     * reports face recognition support; a null at any step gives false.
     */
    public final boolean isFaceSupported() {
        boolean supported = true;
        boolean result = false;
        try {
            FaceRecognitionHelper helper = FaceRecognitionHelper.instance;
            FaceRecognizeManager faceRecognizeManager = FaceRecognitionHelper.faceManager;
            FaceRecognizeManager.FaceRecognitionAbility faceRecognitionAbility;
            if (faceRecognizeManager == null || (faceRecognitionAbility = faceRecognizeManager.getFaceRecognitionAbility()) == null
                    || !faceRecognitionAbility.isFaceRecognitionSupport()) {
                supported = false;
            }
            result = supported;
        } catch (Throwable th) {
            // fall back to the hardware support flags
            try {
                FaceRecognitionHelper helper = FaceRecognitionHelper.instance;
                FaceRecognizeManager faceRecognizeManager = FaceRecognitionHelper.faceManager;
                if (faceRecognizeManager != null) {
                    // In this fallback supported is still true, so bit 0 of the hardware type
                    // decides: type 3 gives true, type 2 gives false.
                    return (faceRecognizeManager.getHardwareSupportType() & 1) == 0 ? false : supported;
                }
            } catch (Throwable th2) {
            }
        }
        // Also reached with false when the fallback throws or finds no manager.
        return result;
    }
}
