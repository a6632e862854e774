/*
 * Packages a controller and a Throwable as a no-argument function whose invoke passes both to one
 * of two static controller methods and returns that method's result.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

public final class CredentialCreationErrorCallback implements NoArgFunction {
    /**
     * 0 selects the first controller method, and any other value selects the second.
     */
    public final int type;
    public final CredentialProviderCreatePublicKeyCredentialController controller;
    public final Throwable error;

    public CredentialCreationErrorCallback(CredentialProviderCreatePublicKeyCredentialController controller, Throwable error, int i) {
        this.type = i;
        this.controller = controller;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        Throwable error = this.error;
        CredentialProviderCreatePublicKeyCredentialController controller = this.controller;
        // The result goes back unchanged, so callers get whatever the chosen controller method
        // produces.
        switch (i) {
            case 0:
                return CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$EHEMpmxLLDuRrBEOfqAj5NAw998(controller, error);
            default:
                return CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$J4DokRjT_UNYCgGxPTnL9VjN24U(controller, error);
        }
    }
}
