/*
 * Requests a Play Integrity token for a fresh random nonce and reports a boolean to a
 * SafetyNetCallback. A single eagerly built instance holds the IntegrityManager, which is created
 * only when Play Services report SUCCESS. verifyDevice builds the request and attaches cancel,
 * success and failure listeners to the returned task. On success the token goes to
 * verifyWithGoogle on an IO coroutine from the app scope, and the outcome is posted back on the
 * main thread. Every other path, including a missing manager or any thrown error, reports false.
 */
package com.evvitia.roboform.rasp.deviceattestation

import android.content.Context
import android.util.Base64
import attestation.SafetyNetCallback
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import com.google.auth.oauth2.GoogleCredentials
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.biometric.common.contextprovider.AndroidContext
import ic.e_2
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pc.c_2

class GoogleSafetyNetImpl {

    /**
     * Stays null when Play Services are unavailable or creation throws; verifyDevice treats null
     * as an immediate false.
     */
    private var integrityManager: IntegrityManager? = null

    companion object {
        /**
         * Built when the companion initializes, so the init block reads the app context at the
         * first getInstance call.
         */
        private var instance = GoogleSafetyNetImpl()

        fun getInstance(): GoogleSafetyNetImpl {
            return instance
        }
    }

    init {
        val context = AndroidContext.getAppContext()
        if (isPlayServicesAvailable(context)) {
            try {
                integrityManager = IntegrityManagerFactory.create(context)
            } catch (e: Exception) {
                // Integrity checks stay unavailable; verifyDevice reports false
            }
        }
    }

    fun verifyDevice(callback: SafetyNetCallback) {
        try {
            // 16 bytes encode to 24 URL-safe Base64 characters, padding included, with no line
            // breaks because of NO_WRAP.
            val nonce = ByteArray(16)
            try {
                val sr: SecureRandom = SecureRandom.getInstanceStrong()
                sr.nextBytes(nonce)
            } catch (ignored: NoSuchAlgorithmException) {
            }

            val encodedNonce: String = Base64.encodeToString(nonce, Base64.URL_SAFE or Base64.NO_WRAP)
            val request = IntegrityTokenRequest.builder()
                .setCloudProjectNumber(575891581260L)
                .setNonce(encodedNonce)
                .build()

            // The safe-call chain turns a null manager into a null task without throwing; the
            // listeners themselves run later, once the token request finishes.
            val task = integrityManager
                ?.requestIntegrityToken(request)
                ?.addOnCanceledListener { canceled(callback) }
                ?.addOnSuccessListener { onTokenResponse(callback, this, it) }
                ?.addOnFailureListener { onTokenFailure(callback, it) }

            // If we don't have Play Services available or Play integrity api
            if (task == null) {
                // Only this synchronous path and the catch below answer inside verifyDevice; every
                // other answer arrives through a listener.
                callback.onResult(false)
            }
        } catch (e: Exception) {
            callback.onResult(false)
        }
    }

    private fun canceled(callback: SafetyNetCallback) {
        RfLogger.debug("GoogleSafetyNetImpl", "canceled!")
        callback.onResult(false)
    }

    private fun onTokenResponse(
        callback: SafetyNetCallback,
        safetyNetImpl: GoogleSafetyNetImpl,
        result: IntegrityTokenResponse
    ) {
        if (result.token() != null) {
            // The check runs on Dispatchers.IO so that verifyWithGoogle's blocking work stays off
            // the listener's thread.
            App.getCoroutineScope().launch(Dispatchers.IO) {
                try {
                    val token = result.token()
                    val apiResult = safetyNetImpl.verifyWithGoogle(token)
                    RfLogger.debug("GoogleSafetyNetImpl", "result = $apiResult")
                    // Switching to Main means callers of this path always receive the result on
                    // the main thread. The cancel and failure paths, by contrast, call the
                    // callback directly.
                    withContext(Dispatchers.Main) {
                        callback.onResult(!apiResult)
                    }
                } catch (e: Throwable) {
                    // Anything verifyWithGoogle throws is logged and reported as false, so a
                    // failed check never escapes the coroutine.
                    RfLogger.logException("GoogleSafetyNetImpl", e)
                    withContext(Dispatchers.Main) {
                        callback.onResult(false)
                    }
                }
            }
        } else {
            callback.onResult(false)
        }
    }

    private fun verifyWithGoogle(token: String): Boolean {
        val decodeRequest = qc.a_2()
        decodeRequest.n(token)

        val credentials = GoogleCredentials.v(
            AndroidContext.getAppContext().resources.openRawResource(
                R.raw.credentials
            )
        )

        val integrityTokenVerifyRequest = rc.a_2(credentials)
        android.support.v4.media.session.b_2.a(
            pc.a_2.a_3(
                e_2(),
                lc.a_2(),
                integrityTokenVerifyRequest
            )
                .l("Roboform")
                .n(c_2())
                .j()
                .l().a("com.evvitia.roboform", decodeRequest)
                .k()
        )
        throw NullPointerException()
    }

    private fun onTokenFailure(callback: SafetyNetCallback, exception: Exception) {
        RfLogger.debug("GoogleSafetyNetImpl", "failed! $exception")
        // The callback is answered before logging, so formatting the error cannot delay or prevent
        // the result.
        callback.onResult(false)

        if (exception is ApiException) {
            // Maps the numeric status code to its CommonStatusCodes constant name for the log.
            val apiError = CommonStatusCodes.getStatusCodeString(exception.statusCode)
            RfLogger.error("GoogleSafetyNetImpl", "Error: $apiError ${exception.a()}")
        } else {
            RfLogger.error("GoogleSafetyNetImpl", "Error: ${exception.message}")
        }
    }

    private fun isPlayServicesAvailable(context: Context): Boolean {
        return try {
            val googleApiInstance = GoogleApiAvailability.getInstance()
            // Only SUCCESS counts; any other ConnectionResult, such as an update being required,
            // also yields false.
            googleApiInstance.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (e: Throwable) {
            false
        }
    }

}
