/*
 * Deferred call into the Credential Manager Play Services controllers. Each instance stores an
 * executor, a failure listener and a selector fixed at construction. invoke runs the call chosen
 * by that selector with the stored executor and listener and returns its result. One class covers
 * several call sites, told apart only by the selector value.
 */
package unnamed;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;

import java.util.concurrent.Executor;

public final class LambdaSupplier implements NoArgFunction {
    /**
     * Chosen once in the constructor; values 0 to 7 pick a specific call, and any other value
     * falls through to the default branch.
     */
    public final int lambdaId;
    public final Executor executor;
    public final FailureListener failureListener;

    public LambdaSupplier(Executor executor, FailureListener failureListener, int i) {
        this.lambdaId = i;
        this.executor = executor;
        this.failureListener = failureListener;
    }

    @Override
    public final Object invoke() {
        int lambdaId = this.lambdaId;
        FailureListener failureListener = this.failureListener;
        Executor executor = this.executor;
        // 0 and 1 go to CreatePublicKeyCredentialController, 2 to 6 go to
        // CredentialProviderPlayServicesImpl, 7 goes to GetCredentialController, and everything
        // else goes to ResponseUtils.
        switch (lambdaId) {
            case 0:
                return CreatePublicKeyCredentialController.$r8$lambda$zkGnpDDNsVFwHCJOiX_5XJVtI70(executor, failureListener);
            case 1:
                return CreatePublicKeyCredentialController.$r8$lambda$yvnKpwglMNiBQxT4pAHzT8tD_Fs(executor, failureListener);
            case 2:
                return CredentialProviderPlayServicesImpl.$r8$lambda$xrkLPQ171M9o_LLsi3Kz8A_1kSE(executor, failureListener);
            case 3:
                return CredentialProviderPlayServicesImpl.$r8$lambda$deaEx7cFJz8WB4dww9fPUSax2YE(executor, failureListener);
            case 4:
                return CredentialProviderPlayServicesImpl.$r8$lambda$VsxIaY9CMEklHrOXk5cdkiRsqcE(executor, failureListener);
            case 5:
                return CredentialProviderPlayServicesImpl.$r8$lambda$mCecmz7sSDa7vQZdPoDQHAX0H3U(executor, failureListener);
            case 6:
                return CredentialProviderPlayServicesImpl.$r8$lambda$xgrl6ZZEG6yNGAU_HQNbfaxXN8I(executor, failureListener);
            case 7:
                return GetCredentialController.$r8$lambda$egT11jQPPywk25a7Okkh__7Vf4U(executor, failureListener);
            default:
                return ((ResponseUtils.Companion) null).$r8$lambda$Rj_QcAAEo31zdXJsqOqntcts71A(executor, failureListener);
        }
    }
}
