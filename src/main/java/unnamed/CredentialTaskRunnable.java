/*
 * Runnable that forwards one failure listener and exception to a credential controller callback
 * chosen by kind. Kind 0 picks the digital-credential create controller, 1 the restore-credential
 * create controller, and 2 the restore-credential get controller. Any other value goes to the Play
 * Services provider implementation.
 */
package unnamed;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

public final class CredentialTaskRunnable implements Runnable {
    public final int kind;
    public final FailureListener listener;
    public final Exception exception;

    /**
     * All three fields are final, so the target and its arguments are fixed when the task is
     * built, before it is posted.
     */
    public CredentialTaskRunnable(FailureListener failureListener, Exception exc, int i) {
        this.kind = i;
        listener = failureListener;
        exception = exc;
    }

    @Override
    public final void run() {
        // An unknown kind falls through to the default target instead of failing.
        switch (this.kind) {
            case 0:
                CreateDigitalCredentialController.$r8$lambda$6AHM4Ecq_jSoj6uE8tvEtNKfUB4(listener, exception);
                return;
            case 1:
                CredentialProviderCreateRestoreCredentialController.$r8$lambda$_grL4I3hEFlp7E_aiVKZRHqZH9s(listener, exception);
                return;
            case 2:
                CredentialProviderGetRestoreCredentialController.$r8$lambda$hHHRU_r8yQ6pC85WTLEcbfy_LJY(listener, exception);
                return;
            default:
                CredentialProviderPlayServicesImpl.$r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I(listener, exception);
                return;
        }
    }
}
