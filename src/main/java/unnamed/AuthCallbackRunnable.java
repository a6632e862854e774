/*
 * Runnable that either starts authentication on an AuthModule with an AuthSession's fields or
 * reports a cancellation. Variants 0 and 1 both call authenticate with the session's request,
 * cancellation signal, callback and target. Any other variant, including 2 from the two-argument
 * constructor, acts only while the signal is not yet canceled: it reports CANCELED to the callback
 * and then calls BiometricCore.cancelSession.
 */
package unnamed;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;

import java.util.Map;

public final class AuthCallbackRunnable implements Runnable {
    // Selects which action run() performs.
    public final int variant;
    public final AuthSession data;
    public final AuthModule listener;

    public AuthCallbackRunnable(AuthModule authModule, AuthSession authSession, int i) {
        this.variant = i;
        this.listener = authModule;
        this.data = authSession;
    }

    @Override
    public final void run() {
        int i = this.variant;
        AuthModule authModule = this.listener;
        if (i == 0) {
            authModule.authenticate(this.data.request, this.data.cancellationSignal, this.data.callback, this.data.target);
        } else if (i == 1) {
            authModule.authenticate(this.data.request, this.data.cancellationSignal, this.data.callback, this.data.target);
        } else if (!this.data.cancellationSignal.isCanceled()) {
            AuthSession authSession = this.data;
            BiometricCallback biometricCallback = authSession.callback;
            // The callback may be null; the session is still cancelled in that case.
            if (biometricCallback != null) {
                biometricCallback.onFailed(authModule.descriptor, AuthenticationFailureReason.CANCELED, null);
            }
            Map cryptoSessions = BiometricCore.cryptoSessions;
            BiometricCore.cancelSession(authModule);
        }
    }

    public AuthCallbackRunnable(AuthSession authSession, AuthModule authModule) {
        this.variant = 2;
        this.data = authSession;
        this.listener = authModule;
    }
}
