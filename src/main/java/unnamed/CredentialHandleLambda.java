/*
 * A Function1 that holds a CancellationSignal and a
 * CredentialProviderGetDigitalCredentialController. When invoked, it passes both, together with
 * its argument, to a static method of that controller and returns whatever that method returns.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;

import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;

public final class CredentialHandleLambda implements kotlin.jvm.functions.Function1 {
    public final CancellationSignal cancellationSignal;
    public final CredentialProviderGetDigitalCredentialController controller;

    public CredentialHandleLambda(CancellationSignal cancellationSignal, CredentialProviderGetDigitalCredentialController controller) {
        this.cancellationSignal = cancellationSignal;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument must be a PendingGetCredentialHandle. Any other non-null type throws
        // ClassCastException here, while null passes through the cast.
        PendingGetCredentialHandle pendingGetCredentialHandle = (PendingGetCredentialHandle) arg;
        return CredentialProviderGetDigitalCredentialController.$r8$lambda$42KrmWHVmTbDLoSyLGZlQ0lLk_g(
                this.cancellationSignal,
                this.controller,
                pendingGetCredentialHandle
        );
    }
}
