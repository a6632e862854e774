/*
 * Deferred call that holds an executor, a failure listener and an exception, and on invoke hands
 * all three to one of four credential-controller helpers chosen by kind. The first constructor
 * fixes kind at 3, which reaches the default branch. The second lets the caller pick 0, 1 or 2 for
 * the create-digital-credential, create-restore-credential and get-restore-credential controllers.
 */
package unnamed;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

import java.util.concurrent.Executor;

public final class CredentialTaskRunner implements Invokable {
    public final int kind;
    public final Executor executor;
    public final FailureListener callback;
    public final Exception error;

    public CredentialTaskRunner(Exception error, Executor executor, FailureListener callback) {
        this.kind = 3;
        this.error = error;
        this.executor = executor;
        this.callback = callback;
    }

    public CredentialTaskRunner(Executor executor, FailureListener callback, Exception error, int i) {
        this.kind = i;
        this.executor = executor;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0, 1 or 2 falls to the default branch, which takes the exception
        // first, then the executor and callback.
        switch (this.kind) {
            case 0:
                return CreateDigitalCredentialController.$r8$lambda$d65dNeHZ_pvudacsyUobMsQHpDY(this.executor, this.callback, this.error);
            case 1:
                return CredentialProviderCreateRestoreCredentialController.$r8$lambda$UocC3QxRDoycxx6BMp6avlxBbe4(this.executor, this.callback, this.error);
            case 2:
                return CredentialProviderGetRestoreCredentialController.$r8$lambda$82BNbyG1HnSoswvjbSpH7RSPSSc(this.executor, this.callback, this.error);
            default:
                return CredentialProviderPlayServicesImpl.$r8$lambda$I96JcpYfaG8OJdM_2J7UmFIJHiE(this.error, this.executor, this.callback);
        }
    }
}
