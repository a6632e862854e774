/*
 * Runnable that passes a stored CreatePasswordCredentialController and CreateCredentialException
 * to one of two static lambda methods of that controller, picked by the type fixed at
 * construction.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;

public final class CreatePasswordRunnable2 implements Runnable {
    public final int type;
    public final CreatePasswordCredentialController controller;
    public final CreateCredentialException exception;

    public CreatePasswordRunnable2(CreatePasswordCredentialController controller, CreateCredentialException exception, int type) {
        this.type = type;
        this.controller = controller;
        this.exception = exception;
    }

    public final void run() {
        final int type = this.type;
        final CreateCredentialException exception = this.exception;
        final CreatePasswordCredentialController controller = this.controller;
        // Type 0 runs the first lambda; every other value, negatives included, runs the second, so
        // only 0 is special. Either path returns straight after the call.
        switch (type) {
            case 0: {
                CreatePasswordCredentialController.$r8$lambda$7hGjwWXCeLAYqMWxDzFfoJv_6w4(controller, exception);
                return;
            }
            default: {
                CreatePasswordCredentialController.$r8$lambda$eaMWeJGgmTAdp_rnPfcm8sJpXI8(controller, exception);
                return;
            }
        }
    }
}
