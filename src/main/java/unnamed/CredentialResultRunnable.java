/*
 * Carries a failure listener and a GetCredentialException to a later run; $r8$classId picks which
 * static handler receives both: 0 the digital-credential controller's handler, 1 one ResponseUtils
 * handler, and any other value a second ResponseUtils handler.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;

public final class CredentialResultRunnable implements Runnable {
    public final int $r8$classId;
    public final FailureListener callback;
    public final GetCredentialException exception;

    /**
     * The id is fixed at construction, so one instance always dispatches to the same handler.
     */
    public CredentialResultRunnable(FailureListener failureListener, GetCredentialException getCredentialException, int i) {
        this.$r8$classId = i;
        this.callback = failureListener;
        this.exception = getCredentialException;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                CredentialProviderGetDigitalCredentialController.$r8$lambda$dEhfUFOIs3S_6RwWyT9DxgprdBU(this.callback, this.exception);
                return;
            case 1:
                ResponseUtils.Companion.$r8$lambda$u7ojyQKDmKKfz1_tCnTZEKMpmR8(this.callback, this.exception);
                return;
            default:
                ResponseUtils.Companion.$r8$lambda$dCdZlrjuJxGw6qcci___6ElYZ7U(this.callback, this.exception);
                return;
        }
    }
}
