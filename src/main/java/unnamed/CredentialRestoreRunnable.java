/*
 * Runnable that passes a controller and a callback to one of two androidx credential routines,
 * chosen by variant: 0 goes to the restore-credential controller and any other value goes to
 * ResponseUtils. The fields are fixed at construction, so an instance always runs the same
 * routine.
 */
package unnamed;

import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;

public final class CredentialRestoreRunnable implements Runnable {
    public final int variant;
    public final CredentialCallback callback;
    public final CredentialRequestHandler controller;

    /**
     * The parameter order is controller, callback, variant, which differs from the order the
     * fields are assigned.
     */
    public CredentialRestoreRunnable(CredentialRequestHandler controller, CredentialCallback callback, int variant) {
        this.variant = variant;
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: CredentialProviderGetRestoreCredentialController.$r8$lambda$KOrOLiyOLszXzFVEX7PEtuFvb7E(this.controller, this.callback);
                    return;
            // Every variant other than 0 lands here, not only 1.
            default: ResponseUtils.Companion.$r8$lambda$JE_GM6T_V8V7e_XFAqAqKCqwbUo(this.controller, this.callback);
                    return;
        }
    }
}
