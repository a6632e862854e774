/*
 * Runnable that carries a sign-in intent controller and a GetCredentialException so the error can
 * be handled later, on whatever executor or thread runs it. When it runs, it passes both stored
 * values to one of three static helpers on the controller, chosen by the mode given at
 * construction.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

public final class ControllerErrorRunnable implements Runnable {
    /**
     * 0 and 1 select the first two helpers, and any other value selects the third.
     */
    public final /* synthetic */ int mode;
    public final /* synthetic */ CredentialProviderGetSignInIntentController controller;
    public final /* synthetic */ GetCredentialException exception;

    public /* synthetic */ ControllerErrorRunnable(CredentialProviderGetSignInIntentController credentialProviderGetSignInIntentController, GetCredentialException getCredentialException, int i) {
        this.mode = i;
        this.controller = credentialProviderGetSignInIntentController;
        this.exception = getCredentialException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        GetCredentialException getCredentialException = this.exception;
        CredentialProviderGetSignInIntentController credentialProviderGetSignInIntentController = this.controller;
        // Each branch returns right after its helper, and the helper receives exactly the
        // controller and exception captured at construction.
        switch (i) {
            case 0:
                CredentialProviderGetSignInIntentController.$r8$lambda$5RPyhB3CzKio_gnyjjM7_vSpksQ(credentialProviderGetSignInIntentController, getCredentialException);
                return;
            case 1:
                CredentialProviderGetSignInIntentController.$r8$lambda$kfFPq8IdHBtQMcnAjIoYcEQP6oI(credentialProviderGetSignInIntentController, getCredentialException);
                return;
            default:
                CredentialProviderGetSignInIntentController.$r8$lambda$75cMnGZobBgp8TqBJX_EmYRaSjg(credentialProviderGetSignInIntentController, getCredentialException);
                return;
        }
    }
}
