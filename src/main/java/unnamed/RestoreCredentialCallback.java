/*
 * Bundles a restore-credential controller with its cancellation signal, executor and fg1 callback,
 * so the four can be handed on as one one-argument function. When invoked, it casts its argument
 * to GetRestoreCredentialResponse and forwards it, with the captured values, to a static method of
 * the controller. It returns whatever that method returns.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;

import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse;

import java.util.concurrent.Executor;

public final class RestoreCredentialCallback implements kotlin.jvm.functions.Function1 {
    public final CredentialProviderGetRestoreCredentialController this$0;
    public final CancellationSignal cancellationSignal;
    public final Executor executor;
    public final fg1 callback;

    public RestoreCredentialCallback(CredentialProviderGetRestoreCredentialController credentialProviderGetRestoreCredentialController, CancellationSignal cancellationSignal, Executor executor, fg1 callback) {
        this.this$0 = credentialProviderGetRestoreCredentialController;
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        fg1 callback = this.callback;
        // The cast throws ClassCastException for any other argument type, while a null argument
        // passes the cast unchanged.
        return CredentialProviderGetRestoreCredentialController.$r8$lambda$RzDSQNuMWPQN0LmT82FX7UtPaM8(this$0, cancellationSignal, executor, callback, (GetRestoreCredentialResponse) obj);
    }
}
