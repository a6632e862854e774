/*
 * A biometric module for one face method that reports no hardware, no enrolment, no lockout and no
 * features, and fails every authentication attempt with an internal error. The constructor still
 * runs a setup step and then registers itself with the given wrapper.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import android.util.Log;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;
import dev.tornelor.biometric.compat.engine.BiometricMethod;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class HonorFaceMethod extends BiometricModule {
    public HonorFaceMethod(TaggedWrapper taggedWrapper) {
        super(BiometricMethod.FACE_HIHONOR3D);
        // Any throwable from setup or logging is swallowed, so construction always reaches the
        // registration below. The debug line is logged only when LoggingConfig.enabled is set.
        try {
            ColorSpaceUtils.initFaceRecognition(this.application);
            Object[] messages = {getModuleName().concat(".hihonor3DFaceManager - null")};
            if (LoggingConfig.enabled) {
                Log.d("BiometricLogging", ArraysKt.toList(Arrays.copyOf(messages, 1)).toString());
            }
        } catch (Throwable unused) {
        }
        taggedWrapper.onMethodResult(this.method, this);
    }

    @Override
    public final void authenticate(BiometricCryptoObject biometricCryptoObject, CancelSignal cancelSignal, BiometricCallback biometricCallback, WorkManagerLogger workManagerLogger) {
        // With a null callback the attempt ends silently. Otherwise the failure is reported with
        // this module's methodId and a default message.
        if (biometricCallback != null) {
            ((BiometricCallbackHandler) biometricCallback).onAttemptFailed(this.methodId, AuthenticationFailureReason.INTERNAL_ERROR, BiometricMessages.defaultMessage());
        }
    }

    @Override
    public final boolean isHardwarePresent() {
        return false;
    }

    @Override
    public final Set getFeatures() {
        return new HashSet();
    }

    @Override
    public final boolean isLockOut() {
        return false;
    }

    @Override
    public final boolean hasEnrolled() {
        return false;
    }
}
