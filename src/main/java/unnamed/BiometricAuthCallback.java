/*
 * Relays authentication callbacks to the owning d object, but only for the current call. Every
 * handler except onPrompt requires owner.x0 to equal sessionToken, and onHelp, onSucceeded and
 * onFatal also require Z.B(keepAliveToken). Success and fatal outcomes go to the static d.e with a
 * matching AuthResultState. Help text becomes a prompt status and, like every onPrompt call, is
 * posted as an AuthPromptTask.
 */
package unnamed;

import androidx.core.app.NotificationManagerCompat;

import dev.tornelor.biometric.compat.BiometricType;
import dev.tornelor.biometric.compat.impl.AuthResult$AuthResultState;

public final class BiometricAuthCallback implements AuthenticationCallback {
    public final dev.tornelor.biometric.compat.impl.d owner;
    public final long keepAliveToken;
    public final long sessionToken;

    public BiometricAuthCallback(dev.tornelor.biometric.compat.impl.d owner, long keepAliveToken, long sessionToken) {
        this.owner = owner;
        this.keepAliveToken = keepAliveToken;
        this.sessionToken = sessionToken;
    }

    @Override
    public void onHelp(CharSequence helpMsg) {
        // Null or empty help text is dropped; anything else is wrapped in a SoftwarePromptStatus
        // and sent through onPrompt with no biometric type.
        if (this.owner.Z.B(this.keepAliveToken) && this.owner.x0 == this.sessionToken && helpMsg != null && helpMsg.length() != 0) {
            onPrompt(new SoftwarePromptStatus(helpMsg, false, 6), null);
        }
    }

    @Override
    public void onFailed(AuthenticationResult authFailedResult) {
        // Unlike the other handlers, this one passes the failed result to Z.g, and owner.k() runs
        // only when that returns true.
        if (this.owner.x0 == this.sessionToken && this.owner.Z.g(this.keepAliveToken, authFailedResult)) {
            this.owner.k();
        }
    }

    @Override
    public void onSucceeded(AuthenticationResult authSuccessResult) {
        if (this.owner.Z.B(this.keepAliveToken) && this.owner.x0 == this.sessionToken) {
            dev.tornelor.biometric.compat.impl.d.e(this.owner, authSuccessResult, AuthResult$AuthResultState.SUCCESS);
        }
    }

    @Override
    public void onPrompt(final SoftwarePromptStatus status, final BiometricType biometricType) {
        dev.tornelor.common.misc.a executor = dev.tornelor.common.misc.a.a_2;
        // The prompt is not handled here: an AuthPromptTask carrying the owner, this callback, the
        // type and the status is handed to the static a.b.
        dev.tornelor.common.misc.a.b(new AuthPromptTask(this.owner, this, biometricType, status, 1));
    }

    @Override
    public void onFatal(AuthenticationResult authFailureResult) {
        if (this.owner.Z.B(this.keepAliveToken) && this.owner.x0 == this.sessionToken) {
            // If b_2.a accepts the failure, the notification for its biometric type is cancelled.
            // It is then reported as FATAL_ERROR only when m() is true or j() is empty; otherwise
            // d() and then b() are called and nothing is reported.
            if (this.owner.b_2.a(authFailureResult)) {
                NotificationManagerCompat notificationManager = BiometricNotifier.notificationManager;
                BiometricNotifier.cancelNotification(authFailureResult.biometricType);
                if (this.owner.m() || this.owner.j().isEmpty()) {
                    dev.tornelor.biometric.compat.impl.d.e(this.owner, authFailureResult, AuthResult$AuthResultState.FATAL_ERROR);
                    return;
                } else {
                    this.owner.d();
                    this.owner.b();
                    return;
                }
            }
            dev.tornelor.biometric.compat.impl.d.e(this.owner, authFailureResult, AuthResult$AuthResultState.FATAL_ERROR);
        }
    }
}
