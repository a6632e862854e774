/*
 * Defers a call into the sign-in intent controller until invoke runs and passes along the stored
 * controller and exception. kind picks which of two controller helpers is called.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

public final class CredentialSignInIntentProvider implements Function0 {
    public final int kind;
    public final CredentialProviderGetSignInIntentController controller;
    public final GetCredentialException exception;

    public CredentialSignInIntentProvider(CredentialProviderGetSignInIntentController controller, GetCredentialException exception, int i) {
        this.kind = i;
        this.controller = controller;
        this.exception = exception;
    }

    @Override
    public final Object invoke() {
        // Kind 0 selects the first helper and every other value selects the second, and invoke
        // returns whatever that helper returns.
        switch (this.kind) {
            case 0:
                return CredentialProviderGetSignInIntentController.$r8$lambda$bXb9Ndeg5lBtq_ddAQf_UODs8ts(this.controller, this.exception);
            default:
                return CredentialProviderGetSignInIntentController.$r8$lambda$vmSIjKvCYXLOA_Edstl3SfT4_g8(this.controller, this.exception);
        }
    }
}
