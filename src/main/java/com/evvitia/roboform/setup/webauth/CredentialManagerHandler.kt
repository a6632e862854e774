package com.evvitia.roboform.setup.webauth

import android.content.Context
import androidx.credentials.CreateCredentialRequest.DisplayInfo
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialOption
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.ActivityLifecycleTracker
import dev.tornelor.common.contextprovider.a
import com.google.android.gms.fido.Fido
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

class CredentialManagerHandler(context: Context) {

    private val credentialManager = CredentialManager.create(context.applicationContext)
    private val TAG = "CredentialManagerHandler"
    private val appContext: Context = context.applicationContext

    /**
     * Whether Play services' FIDO2 API offers a user-verifying platform authenticator (a passkey
     * store) on this device. It waits for the answer, so it is read off the main thread; any
     * failure counts as not available.
     */
    val isFIDO2Available: Boolean
        get() = try {
            Tasks.await(Fido.getFido2ApiClient(appContext).isUserVerifyingPlatformAuthenticatorAvailable) == true
        } catch (t: Throwable) {
            RfLogger.log(TAG, "FIDO2 availability check failed: ${t.message}")
            false
        }

    @Throws(CreateCredentialException::class)
    suspend fun createPasskey(requestJson: String): CreatePublicKeyCredentialResponse? {
        RfLogger.logWithFlags(12, TAG, "createPasskey:$requestJson")

        // Only user.name is required. displayName may be absent or JSON null, and both give a null
        // name. Any parse failure, including malformed JSON, surfaces as IllegalArgumentException
        // with this message.
        val displayInfo: DisplayInfo
        try {
            val jsonObject = JSONObject(requestJson)
            val userObject = jsonObject.getJSONObject("user")
            val id: String = userObject.getString("name")
            val name =
                if (userObject.isNull("displayName")) null else userObject.getString("displayName")
            displayInfo = DisplayInfo(id, name)
        } catch (e: Exception) {
            throw IllegalArgumentException("user.name must be defined in requestJson")
        }
        // The request carries the request JSON with no client-data hash; the library puts the
        // create-public-key subtype, the JSON and the user's display info into its bundles.
        val request = CreatePublicKeyCredentialRequest(
            requestJson,
            null,
            false,
            null,
            false
        )
        // Without a resolvable activity, IllegalStateException is thrown. It is not caught or
        // logged here, because only CreateCredentialException is logged and rethrown.
        try {
            val context = ActivityLifecycleTracker.getCurrentActivity()
                ?: a.a()
                ?: throw IllegalStateException("No activity on screen")
            // A result that is not a CreatePublicKeyCredentialResponse fails this cast with ClassCastException.
            return credentialManager.createCredential(context, request) as CreatePublicKeyCredentialResponse
        } catch (e: CreateCredentialException) {
            RfLogger.log(
                TAG,
                "Error creating credential: ErrMessage: ${e.errorMessage}, ErrType: ${e.type}"
            )
            throw e
        }
    }

    @Throws(GetCredentialException::class)
    suspend fun getPasskey(requestJson: String): GetCredentialResponse? {
        RfLogger.logWithFlags(12, TAG, "getPasskey:$requestJson")

        // A single public-key option built from the request JSON, with no client-data hash and no
        // provider restriction (the library fills the get-option bundles from them).
        val credentialOptions: List<CredentialOption> = listOf(
            GetPublicKeyCredentialOption(
                requestJson,
                null,
                emptySet()
            )
        )
        val getCredRequest: GetCredentialRequest = GetCredentialRequest(credentialOptions)
        // Activity lookup follows the same rule as createPasskey. Only GetCredentialException is
        // logged before being rethrown.
        try {
            val context = ActivityLifecycleTracker.getCurrentActivity()
                ?: a.a()
                ?: throw IllegalStateException("No activity on screen")
            return credentialManager.getCredential(context,
                getCredRequest
            )
        } catch (e: GetCredentialException) {
            RfLogger.log(TAG, "Error retrieving credential: ${e.message}")
            throw e
        }
    }
}
