package unnamed

import android.os.CancellationSignal
import com.evvitia.roboform.passkeyservice.controllers.GetCredentialsController
import kotlin.jvm.internal.Ref

/**
 * Cancels the pending work and detaches the response observer once the request is cancelled.
 */
class CredentialCancelListener(
    val pendingRequest: CancellableTask,
    val pendingRequestRef: Ref.ObjectRef<CancellableTask?>,
    val controller: GetCredentialsController,
    val responseObserverRef: Ref.ObjectRef<ChangeListener?>,
) : CancellationSignal.OnCancelListener {
    override fun onCancel() {
        // Both the captured task and the one now in the ref are cancelled, since they can differ.
        // A null ref makes the cast throw.
        pendingRequest.cancel(null)
        (pendingRequestRef.element as CancellableTask).cancel(null)
        controller.responseLiveData.k(responseObserverRef.element)
    }
}
