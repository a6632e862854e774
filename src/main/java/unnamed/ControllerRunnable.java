/*
 * Runnable that runs one of two static actions of the create-public-key-credential controller on
 * the stored controller. Kind 0 selects the first action and any other value selects the second.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

public final class ControllerRunnable implements Runnable {
    public final int kind;
    public final CredentialProviderCreatePublicKeyCredentialController controller;

    public ControllerRunnable(CredentialProviderCreatePublicKeyCredentialController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$pPG6tl2TOCJ1aQHZ_L9_lkML7nc(this.controller);
                return;
            default:
                CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$h1ZWD_XzS4_A2cK0LC8hIyymuW0(this.controller);
                return;
        }
    }
}
