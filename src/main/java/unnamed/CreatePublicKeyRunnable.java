/*
 * Runnable that hands a controller and a CreateCredentialException to one of three static
 * controller methods, picked by variant.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

public final class CreatePublicKeyRunnable implements Runnable {
    /**
     * Set once at construction; it decides which of the three controller methods run calls.
     */
    public final int variant;
    public final CredentialProviderCreatePublicKeyCredentialController controller;
    /**
     * Passed unchanged to whichever method runs, together with the controller.
     */
    public final CreateCredentialException exception;

    public CreatePublicKeyRunnable(CredentialProviderCreatePublicKeyCredentialController credentialProviderCreatePublicKeyCredentialController, CreateCredentialException createCredentialException, int variant) {
        this.variant = variant;
        this.controller = credentialProviderCreatePublicKeyCredentialController;
        this.exception = createCredentialException;
    }

    @Override
    public final void run() {
        // Variants 0 and 1 each pick their own method; any other value, such as 2 or -1, falls to
        // the default method. Each run makes exactly one call.
        switch (this.variant) {
            case 0:
                CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$hifV1KO6O5d6x10tHqihqNqiriQ(this.controller, this.exception);
                return;
            case 1:
                CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$V34xah0kXeEspVi57vwVreq9Wjw(this.controller, this.exception);
                return;
            default:
                CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$bCd5Jy2AYJhGXNLDNqzJGx__OPo(this.controller, this.exception);
                return;
        }
    }
}
