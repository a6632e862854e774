package unnamed

import android.os.OutcomeReceiver
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.provider.BeginGetCredentialResponse

/**
 * Ends a get-credential request: with a response, with an empty response, or with an error.
 */
object ResponseHelper {
    @JvmStatic
    fun finishWithResponse(
        callback: OutcomeReceiver<BeginGetCredentialResponse, GetCredentialException>,
        response: BeginGetCredentialResponse
    ) {
        callback.onResult(response)
    }

    @JvmStatic
    fun finishEmpty(callback: OutcomeReceiver<BeginGetCredentialResponse, GetCredentialException>) {
        callback.onResult(BeginGetCredentialResponse())
    }

    @JvmStatic
    fun finishWithError(
        callback: OutcomeReceiver<BeginGetCredentialResponse, GetCredentialException>,
        error: GetCredentialException
    ) {
        callback.onError(error)
    }
}
