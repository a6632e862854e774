/*
 * Failure listener shared by two credential controllers. On failure it forwards its cancellation
 * signal, executor and callback, plus the exception, to a static lambda on either
 * CreateDigitalCredentialController or CredentialProviderGetRestoreCredentialController. The type
 * given at construction fixes which one, and all four stored values are set once and never change.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

import java.util.concurrent.Executor;

public final class CredentialCallbackRunner implements ExceptionListener {
    public final int type;
    public final CancellationSignal cancellationSignal;
    public final FailureListener callback;
    public final Executor executor;

    public CredentialCallbackRunner(CancellationSignal cancellationSignal, Executor executor, FailureListener callback, int type) {
        this.type = type;
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exception) {
        final int type = this.type;
        final Executor executor = this.executor;
        final CancellationSignal cancellationSignal = this.cancellationSignal;
        final FailureListener failureListener = this.callback;
        // Type 0 selects CreateDigitalCredentialController; any other value selects
        // CredentialProviderGetRestoreCredentialController. Both get the arguments in the same
        // order.
        switch (type) {
            case 0: {
                CreateDigitalCredentialController.$r8$lambda$EDkHaGlP_mHW1RQZYVppmec_1tc(cancellationSignal, executor, failureListener, exception);
                return;
            }
            default: {
                CredentialProviderGetRestoreCredentialController.$r8$lambda$tO6y8ElnBXVfZNoZjI_XJpiQLZI(cancellationSignal, executor, failureListener, exception);
                return;
            }
        }
    }
}
