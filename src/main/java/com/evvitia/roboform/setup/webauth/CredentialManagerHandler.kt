package com.evvitia.roboform.setup.webauth

import android.content.Context
import android.os.Bundle
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import com.evvitia.roboform.ActivityLifecycleTracker
import dev.tornelor.common.contextprovider.a
import org.json.JSONObject
import unnamed.CredentialManagerWrapper
import unnamed.DisplayInfo
import unnamed.GetCredentialOption
import unnamed.GetCredentialRequest
import unnamed.GetCredentialResponse
import unnamed.PublicKeyCredential
import unnamed.PublicKeyCredentialRequest
import unnamed.log
import unnamed.logWithFlags

class CredentialManagerHandler(context: Context) {

    private val credentialManager = CredentialManagerWrapper((context.applicationContext))
    private val TAG = "CredentialManagerHandler"

    @Throws(CreateCredentialException::class)
    suspend fun createPasskey(requestJson: String): PublicKeyCredential? {
        logWithFlags(12, TAG, "createPasskey:$requestJson")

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
            displayInfo = DisplayInfo(id, name, null)
        } catch (e: Exception) {
            throw IllegalArgumentException("user.name must be defined in requestJson")
        }
        // Both bundles carry the same subtype, the full request JSON and a null client-data hash.
        // Both are passed to the request, so any change must be made to both.
        val frameworkBundle = Bundle()
        frameworkBundle.putString(
            "androidx.credentials.BUNDLE_KEY_SUBTYPE",
            "androidx.credentials.BUNDLE_VALUE_SUBTYPE_CREATE_PUBLIC_KEY_CREDENTIAL_REQUEST"
        )
        frameworkBundle.putString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON", requestJson)
        frameworkBundle.putByteArray("androidx.credentials.BUNDLE_KEY_CLIENT_DATA_HASH", null)
        val jetpackBundle = Bundle()
        jetpackBundle.putString(
            "androidx.credentials.BUNDLE_KEY_SUBTYPE",
            "androidx.credentials.BUNDLE_VALUE_SUBTYPE_CREATE_PUBLIC_KEY_CREDENTIAL_REQUEST"
        )
        jetpackBundle.putString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON", requestJson)
        jetpackBundle.putByteArray("androidx.credentials.BUNDLE_KEY_CLIENT_DATA_HASH", null)
        val request = PublicKeyCredentialRequest(
            requestJson,
            false,
            false,
            displayInfo,
            null,
            frameworkBundle,
            jetpackBundle,
            false
        )
        // Without a resolvable activity, IllegalStateException is thrown. It is not caught or
        // logged here, because only CreateCredentialException is logged and rethrown.
        try {
            val context = ActivityLifecycleTracker.currentActivity
                ?: a.a()
                ?: throw IllegalStateException("No activity on screen")
            // A result that is not a PublicKeyCredential fails this cast with ClassCastException.
            return credentialManager.createCredential(context, request) as PublicKeyCredential
        } catch (e: CreateCredentialException) {
            log(
                TAG,
                "Error creating credential: ErrMessage: ${e.errorMessage}, ErrType: ${e.type}"
            )
            throw e
        }
    }

    @Throws(GetCredentialException::class)
    suspend fun getPasskey(requestJson: String): GetCredentialResponse? {
        logWithFlags(12, TAG, "getPasskey:$requestJson")

        // These bundles use the get-option subtype instead of the create-request subtype. The
        // other keys are filled the same way as in createPasskey.
        val frameworkBundle = Bundle()
        frameworkBundle.putString(
            "androidx.credentials.BUNDLE_KEY_SUBTYPE",
            "androidx.credentials.BUNDLE_VALUE_SUBTYPE_GET_PUBLIC_KEY_CREDENTIAL_OPTION"
        )
        frameworkBundle.putString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON", requestJson)
        frameworkBundle.putByteArray("androidx.credentials.BUNDLE_KEY_CLIENT_DATA_HASH", null)
        val jetpackBundle = Bundle()
        jetpackBundle.putString(
            "androidx.credentials.BUNDLE_KEY_SUBTYPE",
            "androidx.credentials.BUNDLE_VALUE_SUBTYPE_GET_PUBLIC_KEY_CREDENTIAL_OPTION"
        )
        jetpackBundle.putString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON", requestJson)
        jetpackBundle.putByteArray("androidx.credentials.BUNDLE_KEY_CLIENT_DATA_HASH", null)
        // A single option is built from the same request JSON, with an empty set in the third
        // position.
        val credentialOptions: List<GetCredentialOption> = listOf(
            GetCredentialOption(
                requestJson,
                null,
                emptySet(),
                frameworkBundle,
                jetpackBundle,
                100
            )
        )
        val getCredRequest: GetCredentialRequest = GetCredentialRequest(credentialOptions)
        // Activity lookup follows the same rule as createPasskey. Only GetCredentialException is
        // logged before being rethrown.
        try {
            val context = ActivityLifecycleTracker.currentActivity
                ?: a.a()
                ?: throw IllegalStateException("No activity on screen")
            return credentialManager.getCredential(context,
                getCredRequest
            )
        } catch (e: GetCredentialException) {
            log(TAG, "Error retrieving credential: ${e.message}")
            throw e
        }
    }
}
