package unnamed

import android.os.OutcomeReceiver
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.provider.BeginGetCredentialResponse

/**
 * Hands a get-credential response to the Credential Manager callback.
 */
object ResponseSender {
    @JvmStatic
    fun send(
        callback: OutcomeReceiver<BeginGetCredentialResponse, GetCredentialException>,
        response: BeginGetCredentialResponse
    ) {
        callback.onResult(response)
    }
}
