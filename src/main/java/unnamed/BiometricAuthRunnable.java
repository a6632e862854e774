package unnamed;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;

import java.util.Map;

public final class BiometricAuthRunnable implements Runnable {
    // Selects which action run() performs.
    public final int variant;
    public final FaceAuthHandler callback;
    public final AuthSession state;

    public BiometricAuthRunnable(FaceAuthHandler faceAuthHandler, AuthSession authSession, int i) {
        this.variant = i;
        this.callback = faceAuthHandler;
        this.state = authSession;
    }

    public BiometricAuthRunnable(AuthSession authSession, FaceAuthHandler faceAuthHandler) {
        this.variant = 2;
        this.state = authSession;
        this.callback = faceAuthHandler;
    }

    @Override
    public final void run() {
        int i = this.variant;
        FaceAuthHandler faceAuthHandler = this.callback;
        AuthSession authSession = this.state;
        switch (i) {
            case 0:
                BiometricCryptoObject biometricCryptoObject = authSession.cryptoObject;
                BiometricCallback biometricCallback = authSession.callback;
                WorkManagerLogger workManagerLogger = authSession.logger;
                int i2 = FaceAuthHandler.defaultIndex;
                faceAuthHandler.authenticateInternal(biometricCryptoObject, biometricCallback, workManagerLogger);
                return;
            case 1:
                BiometricCryptoObject biometricCryptoObject2 = authSession.cryptoObject;
                BiometricCallback biometricCallback2 = authSession.callback;
                WorkManagerLogger workManagerLogger2 = authSession.logger;
                int i3 = FaceAuthHandler.defaultIndex;
                faceAuthHandler.authenticateInternal(biometricCryptoObject2, biometricCallback2, workManagerLogger2);
                return;
            default:
                if (!authSession.cancelSignal.isCompleted()) {
                    BiometricCallback biometricCallback3 = authSession.callback;
                    if (biometricCallback3 != null) {
                        biometricCallback3.onError(faceAuthHandler.errorCode, AuthenticationFailureReason.CANCELED, null);
                    }
                    Map map = BiometricCore.cryptoSessions;
                    BiometricCore.cancelSession(faceAuthHandler);
                    return;
                }
                return;
        }
    }
}
