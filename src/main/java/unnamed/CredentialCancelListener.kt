/*
 * Stops an in-flight credential lookup when its cancellation signal fires. Both held jobs are
 * cancelled, and the response observer is removed from the controller's LiveData so that a late
 * response is no longer delivered to it.
 */
package unnamed

import android.os.CancellationSignal
import androidx.credentials.provider.BeginGetCredentialResponse
import androidx.lifecycle.Observer
import com.evvitia.roboform.passkeyservice.controllers.GetCredentialsController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * Cancels the pending work and detaches the response observer once the request is cancelled.
 */
class CredentialCancelListener(
    val pendingRequest: Job,
    val pendingRequestRef: Ref.ObjectRef<Job>,
    val controller: GetCredentialsController,
    val responseObserverRef: Ref.ObjectRef<Observer<BeginGetCredentialResponse?>>,
) : CancellationSignal.OnCancelListener {
    override fun onCancel() {
        // The ref is read only now, so the second cancel hits whichever job was last stored in it.
        pendingRequest.cancel()
        (pendingRequestRef.element as Job).cancel()
        controller.responseLiveData.removeObserver(responseObserverRef.element)
    }
}
