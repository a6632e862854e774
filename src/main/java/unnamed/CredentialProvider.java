/*
 * Declares a credential backend: an availability check plus create and get operations that take a
 * cancellation signal and an executor, and report through a FailureListener.
 */
package unnamed;

import android.content.Context;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

public interface CredentialProvider {
    boolean isAvailableOnDevice();

    void onCreateCredential(Context context, CredentialRequestOption credentialRequestOption, CancellationSignal cancellationSignal, Executor executor, FailureListener resultReceiver);

    void onGetCredential(Context context, CredentialRetrievalRequest request, CancellationSignal cancellationSignal, Executor executor, FailureListener resultReceiver);
}
