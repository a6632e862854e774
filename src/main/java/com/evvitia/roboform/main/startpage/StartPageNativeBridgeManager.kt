package com.evvitia.roboform.main.startpage

import android.net.Uri
import android.os.SystemClock
import android.webkit.WebView
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.jscore.JsNetwork
import com.evvitia.roboform.jscore.models.HttpRequest
import com.evvitia.roboform.jscore.models.createRfApiNativeErrorResponse
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.RfLoginDataStore
import com.evvitia.roboform.rffs.HomeDir
import com.google.gson.Gson
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

class StartPageNativeBridgeManager(
    private val webView: WebView
) {

    private class BackgroundCallFailedException(
        val callName: String,
        message: String
    ) : IllegalStateException(message)

    inner class Dispatcher(
        private val manager: StartPageNativeBridgeManager,
        private val gson: Gson
    ) {

        private val authenticatorItems = AuthenticatorItemsController(
            // Returns [account, token] as a JSON array, or null when authenticator data is unavailable
            {
                // isAuthenticatorEnabled is compared with false, so a null (not yet known) value
                // does not block the lookup. Only an explicit false, an unloaded home dir or a
                // released manager returns null.
                if (!HomeDir.isLoaded || isReleased || isAuthenticatorEnabled == false) {
                    null
                } else {
                    val account = Preferences.getAuthenticatorAccount()
                    val token = DataStoreHelper.getAuthenticatorToken(webView.context.applicationContext)
                    // A blank account or blank token returns null, so the page never receives a
                    // pair with a missing half.
                    if (account != null && !account.isBlank() && !token.isBlank()) {
                        JSONArray().put(account).put(token).toString()
                    } else {
                        null
                    }
                }
            },
            { key: String ->
                DataStoreHelper.getAuthenticatorItems(webView.context.applicationContext, key)
            },
            { key, items ->
                DataStoreHelper.setAuthenticatorItems(webView.context.applicationContext, key, items)
            },
            { request: JSONObject ->
                handleAuthenticatorRequest(request)
            },
            // Notifies the page that authenticator data changed, per path when paths are given
            { paths: List<String> ->
                val events = if (paths.isEmpty()) {
                    // An empty path list still sends one event, with no path, rather than no
                    // notification at all.
                    listOf(mapOf("event" to 2))
                } else {
                    paths.map { path -> mapOf("event" to 6, "path" to path) }
                }
                postJsMessage(
                    mapOf(
                        "command" to "rf-api-notification",
                        "options" to mapOf(
                            "name" to "RfApi",
                            "args" to listOf("OnDataChanged", null, events)
                        )
                    ),
                    null,
                    false
                )
            },
            SystemClock::elapsedRealtime
        )

        /**
         * Collection runs on the IO dispatcher so the calling thread is not blocked.
         */
        private suspend fun buildCurrentLogInDataPayload() = withContext(Dispatchers.IO) {
            collectCurrentLogInData()
        }

        /**
         * A stored value that is absent is returned to the page as an empty string.
         */
        private fun deferredText(value : String?): String = value ?: ""

        suspend fun processDirectRfApiRequest(request: String): String {
            val executeRequest: suspend () -> String = {
                val requirement = StartPageLicensePolicy.requirementFor(request)
                // Requests without a license requirement are always allowed
                val allowed = requirement == null || manager.allowNativeRequest(requirement)
                if (!allowed) {
                    "{\"response\":{\"status\":\"error\",\"sibError\":\"UserStop\",\"description\":\"\"}}"
                } else {
                    val errorInfo = SibErrorInfo()
                    val context = coroutineContext
                    val response = StartPageNativeBridgeManager.nativeWork.run {
                        performRfApiRequest(request, errorInfo, context)
                    }
                    // An error is reported when the request failed or when it succeeded but
                    // returned only whitespace, so the page never receives an empty body.
                    if (errorInfo.isSuccessful() && !response.isBlank()) {
                        response
                    } else {
                        gson.toJson(createRfApiNativeErrorResponse(errorInfo))
                    }
                }
            }
            return executeRequest()
        }

        suspend fun readClipboardText(): String = withContext(Dispatchers.Main) {
            val context = manager.webView.context
            val reader = ClipboardTextReader(context)
            // Any clipboard read failure is returned to the page as empty text.
            val text: CharSequence? = try {
                reader.readText()
            } catch (e: Throwable) {
                ""
            }
            if (!text.isNullOrEmpty()) text.toString() else ""
        }

        suspend fun readStoredAccountInfoJson(): String = withContext(Dispatchers.IO) {
            val applicationContext = manager.webView.context.applicationContext
            val storedJson = RfLoginDataStore.accountInfoFlow(applicationContext).first()
            deferredText(storedJson)
        }

        suspend fun readStoredLogInSettingsJson(): String = withContext(Dispatchers.IO) {
            val applicationContext = manager.webView.context.applicationContext
            val storedJson = RfLoginDataStore.logInSettingsFlow(applicationContext).first()
            deferredText(storedJson)
        }

        private suspend fun sendHttpRequest(args: JSONArray): Any? = withContext(Dispatchers.IO) {
            // A missing first argument, a JSON null, or a null result from normalizeBridgeArgs all
            // end in the "Missing" error.
            val payload = (normalizeBridgeArgs(args) ?: JSONArray()).opt(0)
                ?: throw IllegalArgumentException("Missing HTTP request payload")
            val requestJson = when (payload) {
                is JSONObject -> payload.toString()
                is String -> payload
                else -> throw IllegalArgumentException("Invalid HTTP request payload")
            }
            try {
                val parsedRequest = gson.fromJson(requestJson, HttpRequest::class.java)
                    ?: throw IllegalArgumentException("Empty request")
                // The trimmed URL is used for both the coalescing key and the outgoing request.
                val url = parsedRequest.url.trim()
                val request = parsedRequest.copy(url = url)
                val existingResponse = sendCoalesced(request, url)
                if (existingResponse != null) {
                    // The response text is parsed back, so the caller gets a JSONObject, JSONArray
                    // or primitive rather than a string.
                    return@withContext JSONTokener(existingResponse).nextValue()
                }
                val scheme = runCatching { Uri.parse(url).scheme?.lowercase(Locale.ROOT) }.getOrNull()
                if (scheme != "http" && scheme != "https") {
                    throw IllegalArgumentException("Only http/https requests are allowed")
                }
                val response = JsNetwork.makeHttpRequest(request)
                JSONTokener(response).nextValue()
            } catch (e: Throwable) {
                RfLogger.e("StartPageNativeBridgeManager", "Start page HTTP request rejected or failed", e)
                JSONObject()
                    .put("ok", false)
                    .put("status", 0)
                    .put("statusText", manager.webView.context.getString(R.string.network_error_title))
                    .put("url", "")
                    .put("headers", JSONObject())
            }
        }
    }

    companion object
}
