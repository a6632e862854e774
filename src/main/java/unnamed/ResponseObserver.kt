package unnamed

import android.os.OutcomeReceiver
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.provider.BeginGetCredentialResponse
import androidx.lifecycle.Observer
import com.evvitia.roboform.passkeyservice.controllers.GetCredentialsController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * Answers a get-credential request with the controller's response as soon as it is posted: stops
 * the pending timeout answer and removes itself from the controller's live data.
 */
class ResponseObserver(
    private val pendingRequestJobRef: Ref.ObjectRef<Job>,
    private val callback: OutcomeReceiver<BeginGetCredentialResponse, GetCredentialException>,
    private val selfRef: Ref.ObjectRef<Observer<BeginGetCredentialResponse?>>,
    private val controller: GetCredentialsController,
) : Observer<BeginGetCredentialResponse?> {
    override fun onChanged(value: BeginGetCredentialResponse?) {
        if (value == null) return
        pendingRequestJobRef.element?.cancel()
        ResponseSender.send(callback, value)
        controller.responseLiveData.removeObserver(selfRef.element)
    }
}
