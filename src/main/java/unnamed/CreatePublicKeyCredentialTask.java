/*
 * Wraps a controller and a credential-creation exception into a Runnable whose run passes both to
 * one of two static controller methods, chosen by type.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

public final class CreatePublicKeyCredentialTask implements Runnable {
    /**
     * Selector for run: 0 picks the first controller method, and every other value picks the
     * second.
     */
    public final int type;
    public final CreatePublicKeyCredentialController controller;
    public final CreateCredentialException error;

    public CreatePublicKeyCredentialTask(CreatePublicKeyCredentialController controller, CreateCredentialException createCredentialException, int i) {
        this.type = i;
        this.controller = controller;
        this.error = createCredentialException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        CreateCredentialException createCredentialException = this.error;
        CreatePublicKeyCredentialController controller = this.controller;
        // Both branches pass the same controller and exception, so only the target method differs,
        // and run returns nothing either way.
        switch (i) {
            case 0:
                CreatePublicKeyCredentialController.$r8$lambda$bBGaLg_ROEB_WUhoK5OSTerPB8U(controller, createCredentialException);
                return;
            default:
                CreatePublicKeyCredentialController.$r8$lambda$eKqAcBOVoI3C5613LPG_ls3vZIc(controller, createCredentialException);
                return;
        }
    }
}
