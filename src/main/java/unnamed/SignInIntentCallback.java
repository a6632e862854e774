/*
 * Function1 adapter that takes a PendingIntent, passes it on with the stored cancellation signal
 * and controller to a static method of CredentialProviderGetSignInIntentController, and returns
 * that method's result.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

public final class SignInIntentCallback implements kotlin.jvm.functions.Function1 {
    public final CancellationSignal cancellationSignal;
    public final CredentialProviderGetSignInIntentController controller;

    public SignInIntentCallback(CancellationSignal signal, CredentialProviderGetSignInIntentController controller) {
        this.cancellationSignal = signal;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object value) {
        CancellationSignal signal = this.cancellationSignal;
        CredentialProviderGetSignInIntentController controller = this.controller;
        // A value that is not a PendingIntent throws ClassCastException here, before the
        // controller is called.
        PendingIntent pending = (PendingIntent) value;
        return CredentialProviderGetSignInIntentController.$r8$lambda$P3KINCDT6Fp6ZWli2H0uWtoWuiQ(signal, controller, pending);
    }
}
