/*
 * Runnable that acts on one biometric module and one auth session, choosing its action by an
 * integer id. Ids 0 and 1 both start authentication on the module with the session's crypto
 * object, callback and logger. Any other id, unless the session's cancellation is already
 * canceled, reports a CANCELED failure to the callback and unregisters the module from
 * BiometricCore.
 */
package unnamed;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;

import java.util.Map;

public final class AuthenticationTask implements Runnable {
    public final int id;
    public final AuthSession session;
    public final BiometricModule module;

    /**
     * This constructor always sets id 2, so run takes the default branch, which cancels and
     * unregisters.
     */
    public AuthenticationTask(AuthSession authSession, BiometricModule biometricModule) {
        this.id = 2;
        this.session = authSession;
        this.module = biometricModule;
    }

    @Override
    public final void run() {
        int i = this.id;
        BiometricModule biometricModule = this.module;
        AuthSession authSession = this.session;
        switch (i) {
            case 0:
                BiometricCryptoObject biometricCryptoObject = authSession.cryptoObject;
                BiometricCallback biometricCallback = authSession.callback;
                WorkManagerLogger workManagerLogger = authSession.logger;
                int i2 = BiometricModule.sessionCount;
                biometricModule.startAuthentication(biometricCryptoObject, biometricCallback, workManagerLogger);
                return;
            case 1:
                BiometricCryptoObject biometricCryptoObject2 = authSession.cryptoObject;
                BiometricCallback biometricCallback2 = authSession.callback;
                WorkManagerLogger workManagerLogger2 = authSession.logger;
                int i3 = BiometricModule.sessionCount;
                biometricModule.startAuthentication(biometricCryptoObject2, biometricCallback2, workManagerLogger2);
                return;
            default:
                // If the session is already canceled, nothing happens. A null callback only skips
                // the notification; the module is still unregistered.
                if (!authSession.cancellation.isCanceled()) {
                    BiometricCallback biometricCallback3 = authSession.callback;
                    if (biometricCallback3 != null) {
                        biometricCallback3.notifyCancel(biometricModule.tag, AuthenticationFailureReason.CANCELED, null);
                    }
                    Map map = BiometricCore.modules;
                    BiometricCore.unregister(biometricModule);
                    return;
                }
                return;
        }
    }

    /**
     * Lets the caller pick the branch: 0 or 1 start authentication, and any other value cancels.
     */
    public AuthenticationTask(BiometricModule biometricModule, AuthSession authSession, int i) {
        this.id = i;
        this.module = biometricModule;
        this.session = authSession;
    }
}
