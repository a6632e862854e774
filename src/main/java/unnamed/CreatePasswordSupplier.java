/*
 * Adapts a CreatePasswordCredentialController into a Kotlin Function0. The kind value picks which
 * of two static helpers on the controller runs when invoke is called, and the controller is passed
 * as that helper's only argument.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;

public final class CreatePasswordSupplier implements Function0 {
    public final int kind;
    public final CreatePasswordCredentialController controller;

    public CreatePasswordSupplier(CreatePasswordCredentialController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 selects the first helper; every other value, negatives included, falls to
        // the second.
        switch (this.kind) {
            case 0:
                return CreatePasswordCredentialController
                        .$r8$lambda$0jRwbJBqQnMvA0jbhiCLiy9nLpI(
                                this.controller
                        );
            default:
                return CreatePasswordCredentialController
                        .$r8$lambda$RYYU7unT04J82y_G6JL9ut_wHGE(
                                this.controller
                        );
        }
    }
}
