/*
 * Runnable that calls one of two static controller methods with the stored controller and error.
 * kind selects which one. One class can then serve two error paths, and a Runnable can be posted
 * to run later, for example on another thread.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

public final class ControllerErrorRunnable2 implements Runnable {
    /**
     * 0 selects the first handler; every other value selects the second.
     */
    public final int kind;
    public final CredentialProviderCreatePublicKeyCredentialController controller;
    public final Throwable error;

    public ControllerErrorRunnable2(CredentialProviderCreatePublicKeyCredentialController credentialProviderCreatePublicKeyCredentialController, Throwable th, int i) {
        this.kind = i;
        this.controller = credentialProviderCreatePublicKeyCredentialController;
        this.error = th;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Throwable th = this.error;
        CredentialProviderCreatePublicKeyCredentialController credentialProviderCreatePublicKeyCredentialController = this.controller;
        // Both branches get the same two arguments, so only the target method depends on kind.
        switch (i) {
            case 0:
                CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$VUqNJAznfCJ24r3aYgFf05ZDxj0(credentialProviderCreatePublicKeyCredentialController, th);
                break;
            default:
                CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$AeGo3nOtF54WcYicQlEAv_rOAcg(credentialProviderCreatePublicKeyCredentialController, th);
                break;
        }
    }
}
