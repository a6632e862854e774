/*
 * Runnable that defers a credential controller callback. Kind 0 passes the target and argument to
 * a static helper on CreatePublicKeyCredentialController, and every other kind passes them to one
 * on CredentialProviderCreateRestoreCredentialController.
 */
package unnamed;

import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

public final class CredentialCallbackRunnable3 implements Runnable {
    public final int kind;
    public final CredentialOption2 argument;
    public final FailureListener target;

    public CredentialCallbackRunnable3(FailureListener target, CredentialOption2 argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind other than 0 takes the restore-credential path, including values above 1.
        switch (this.kind) {
            case 0:
                CreatePublicKeyCredentialController.$r8$lambda$lNb_ZF5uCy7UxIj9iUzcU3gyEYM(this.target, this.argument);
                return;
            default:
                CredentialProviderCreateRestoreCredentialController.$r8$lambda$iBaXXDfBoOTZ3CAIA8M4jEMrOm4(this.target, this.argument);
                return;
        }
    }
}
