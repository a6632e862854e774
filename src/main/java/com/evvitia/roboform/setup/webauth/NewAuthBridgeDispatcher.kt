/*
 * Answers JSON requests from an auth web page by calling the matching native handler on the bridge
 * or storage object and returning a JSON response string. `dispatch` parses the request, then
 * checks page trust, then checks the bridge token, then picks a handler by method name and wraps
 * its result with the manager's response builder. `dispatchOnMain` and `dispatchBlocking` are the
 * asynchronous and synchronous entry points over `dispatch`. `sendHttpRequest` is reached only
 * through the "SendHttpRequest" method. Trust, mode and token are read from the manager on every
 * call, so they can change between requests.
 */
package com.evvitia.roboform.setup.webauth

import android.net.Uri
import com.evvitia.roboform.jscore.JsNetwork
import com.evvitia.roboform.jscore.models.HttpRequest
import com.evvitia.roboform.setup.vm.NewLoginViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import com.evvitia.lib_util.util.logs.RfLogger
import com.google.gson.Gson
import unnamed.optStringOrNull

/**
 * Holds no request state of its own; the only field besides the constructor collaborators is a
 * Gson reused for HTTP request parsing.
 */
class NewAuthBridgeDispatcher(
    private val manager: NewAuthBridgeManager,
    private val bridge: NewLoginViewModel.AndroidBridge,
    private val storage: NewLoginViewModel.AndroidStorage
) {
    private val gson = Gson()

    /**
     * Expects an object with "id", "method", "args" and, when required, "bridgeToken". Rejections
     * and failures are returned as a success=false response rather than thrown; a cancellation is
     * rethrown.
     */
    suspend fun dispatch(requestJson: String?): String {
        // Any parse failure is caught as Throwable, logged, and answered with a null request id,
        // because no id can be read yet.
        val request = try {
            JSONObject(requestJson)
        } catch (error: Throwable) {
            RfLogger.logErrorToCloud("NewAuthBridgeManager", "Blocked malformed new auth bridge request", error)
            return NewAuthBridgeManager.buildResponseJson(manager, null, false, null, "Invalid bridge request", 0)
        }
        // optString yields an empty string for a missing key, so a request without "method"
        // reaches the blank check below and fails with "Empty new auth bridge method".
        val requestId = request.optString("id")
        val method = request.optString("method")
        // A missing "args" becomes an empty array, so handlers receive "" from optString and false
        // from optBoolean instead of the request failing.
        val args = request.optJSONArray("args") ?: JSONArray()
        return try {
            // Page trust is checked before the token, so an untrusted page is refused even when it
            // sends a valid token.
            if (!manager.authPage) {
                RfLogger.logWithFlags(12, "NewAuthBridgeManager", "Blocked new auth bridge request for untrusted page: ${manager.pageUrl}")
                return NewAuthBridgeManager.buildResponseJson(manager, requestId, false, null, "Untrusted bridge page", 0)
            }
            // The token is only skipped for the legacy JS interface when no bootstrap script is set
            val requiresBridgeToken = manager.mode != NewAuthBridgeMode.LEGACY_JS_INTERFACE || manager.hasBootstrapScript()
            // For example, LEGACY_JS_INTERFACE mode with no bootstrap script skips this block;
            // every other combination compares tokens.
            if (requiresBridgeToken) {
                // A blank token is turned into null, so it matches only when the manager's token
                // is itself null.
                val requestToken = request.optString("bridgeToken").takeIf { it.isNotBlank() }
                if (requestToken != manager.bridgeToken) {
                    RfLogger.logWithFlags(12, "NewAuthBridgeManager", "Blocked new auth bridge request with invalid token")
                    return NewAuthBridgeManager.buildResponseJson(manager, requestId, false, null, "Invalid bridge token", 0)
                }
            }
            if (method.isBlank()) throw IllegalArgumentException("Empty new auth bridge method")
            // Handlers run on the caller's dispatcher, which is Main through dispatchOnMain or the
            // blocking thread through dispatchBlocking. Only nativeCrypto, SendHttpRequest and
            // nativePbkdf2 are moved to Dispatchers.IO. An unknown name throws, and the catch
            // below turns that into a failure response.
            val result: Any? = when (method) {
                "GetAffId" -> bridge.GetAffId()
                "IsPasswordCompromised" -> bridge.IsPasswordCompromised(args.optString(0))
                "GetRfoLoginResult" -> bridge.GetRfoLoginResult()
                "SaveRfLogInResult" -> bridge.SaveRfLogInResult(args.optString(0))
                "OnRfoDoesntSupportNewAuth" -> bridge.OnRfoDoesntSupportNewAuth()
                "isLightTheme" -> bridge.isLightTheme()
                "nativeCrypto" -> withContext(Dispatchers.IO) { bridge.nativeCrypto(data = args.optString(0)) }
                "GetRfoConnectionInfo" -> bridge.GetRfoConnectionInfo()
                "ShowLoading" -> bridge.ShowLoading(args.optBoolean(0))
                "OnChallengeUpdate" -> bridge.OnChallengeUpdate(args.optString(0))
                "OnMasterPasswordChange" -> bridge.OnMasterPasswordChange(args.optString(0), args.optString(1))
                "OnInitialStateUpdated" -> bridge.OnInitialStateUpdated(args.optString(0))
                "OnBeforeShowSetupForm" -> bridge.OnBeforeShowSetupForm(args.optString(0))
                "IsOffline" -> bridge.IsOffline()
                "SendHttpRequest" -> withContext(Dispatchers.IO) { sendHttpRequest(args.optString(0)) }
                "OnAccountCreated" -> bridge.OnAccountCreated(
                    email = args.optString(0),
                    password = args.optString(1),
                    uid = args.optString(2),
                    sid = args.optString(3),
                    userData = args.optStringOrNull(4)
                )
                "OnLogInMethodChange" -> bridge.OnLogInMethodChange(
                    logInMethod = args.optString(0),
                    id = args.optString(1),
                    user = args.optString(2)
                )
                "OnBeforeChangeAccount" -> bridge.OnBeforeChangeAccount(args.optString(0))
                "LaunchWebAuthFlow" -> bridge.LaunchWebAuthFlow(args.optString(0))
                "OnBeforeShowUI" -> bridge.OnBeforeShowUI(args.optString(0))
                "nativePbkdf2" -> withContext(Dispatchers.IO) { bridge.nativePbkdf2(data = args.optString(0)) }
                "OnServerOfferedWebAuthnLogIn" -> bridge.OnServerOfferedWebAuthnLogIn(args.optString(0))
                "OnBeforeShowCreateAccountForm" -> bridge.OnBeforeShowCreateAccountForm(args.optString(0))
                "SetLogInSettings" -> storage.SetLogInSettings(args.optStringOrNull(0))
                "GetLogInSettings" -> storage.GetLogInSettings()
                "GetAccountAndPasswordInfo" -> storage.GetAccountAndPasswordInfo()
                "SetAccountAndPasswordInfo" -> storage.SetAccountAndPasswordInfo(args.optStringOrNull(0))
                "RemoveAccountAndPasswordInfo" -> storage.RemoveAccountAndPasswordInfo()
                "OnInternalUrls" -> bridge.OnInternalUrls(args.optString(0))
                "OnDeviceUnauthorized" -> bridge.OnDeviceUnauthorized()
                "OnBeforeAskSignInViaSSO" -> bridge.OnBeforeAskSignInViaSSO(args.optString(0))
                "OnBeforeForcedLogInMethodChange" -> bridge.OnBeforeForcedLogInMethodChange(args.optString(0))
                "OnBeforeForcedMasterPasswordChange" -> bridge.OnBeforeForcedMasterPasswordChange(args.optString(0))
                "OnBeforeShowUnlockWithPasswordForm" -> bridge.OnBeforeShowUnlockWithPasswordForm(args.optString(0))
                "isCorrectPassword" -> bridge.isCorrectPassword(args.optString(0))
                "OnBeforeSetup" -> bridge.OnBeforeSetup(args.optString(0))
                "RemoveLogInSettings" -> storage.RemoveLogInSettings()
                else -> throw IllegalArgumentException("Unsupported new auth bridge method: $method")
            }
            // A handler that returns nothing yields Unit here, which the builder receives
            // unchanged as the result.
            NewAuthBridgeManager.buildResponseJson(manager, requestId, true, result, null, 0)
        } catch (error: CancellationException) {
            // This must come before the Throwable catch, because CancellationException is a
            // Throwable. Rethrowing lets coroutine cancellation propagate instead of being
            // reported to the page as a failed call.
            throw error
        } catch (error: Throwable) {
            // The exception message becomes the error text returned to the page, with a fixed
            // fallback when the message is null.
            RfLogger.logErrorToCloud("NewAuthBridgeManager", "Bridge dispatch failed for $method", error)
            NewAuthBridgeManager.buildResponseJson(
                manager,
                requestId,
                false,
                null,
                error.message ?: "Bridge dispatch failed",
                0
            )
        }
    }

    /**
     * For the Java web-message listener: dispatches on [scope]'s main dispatcher, so handlers and
     * the reply never run on the callback's caller thread, and hands the response to [onResponse].
     */
    fun dispatchOnMain(scope: CoroutineScope, requestJson: String, onResponse: (String) -> Unit) {
        // The returned Job is not kept. If the scope is cancelled first, the cancellation is
        // rethrown by dispatch and onResponse is never called.
        scope.launch(Dispatchers.Main) { onResponse(dispatch(requestJson)) }
    }

    /**
     * For the legacy JavaScript interface, which must answer synchronously. It is called on a
     * WebView background thread, so blocking there does not block the UI thread.
     */
    fun dispatchBlocking(requestJson: String?): String = runBlocking { dispatch(requestJson) }

    /**
     * Runs the page's HTTP request natively. Failures come back as a response-shaped object with
     * ok=false and status 0, so the bridge reply itself stays a success.
     */
    private fun sendHttpRequest(rawRequest: String): String {
        // On success, this returns JsNetwork's response string unchanged.
        return try {
            // Gson returns null for empty input, so an empty argument is turned into an exception
            // here.
            val request = gson.fromJson(rawRequest, HttpRequest::class.java)
                ?: throw IllegalArgumentException("Empty request")
            // A null URL becomes an empty string, whose parsed scheme is null and fails the check
            // below.
            val url = request.url?.trim().orEmpty()
            val scheme = runCatching { Uri.parse(url).scheme?.lowercase() }.getOrNull()
            // Only http and https URLs reach the network; a blank or unparsable URL is refused.
            require(scheme == "http" || scheme == "https") { "Only http/https requests are allowed" }
            JsNetwork.makeHttpRequest(request)
        } catch (throwable: Throwable) {
            // Every exception, including the scheme rejection, is reported in statusText, so the
            // page sees why no request was made.
            JSONObject()
                .put("ok", false)
                .put("status", 0)
                .put("statusText", throwable.message ?: "Unknown native error")
                .put("url", "")
                .put("headers", JSONObject())
                .toString()
        }
    }
}

/**
 * The manager's response builder with named arguments; a Unit or null result is sent as JSON null.
 */
private fun NewAuthBridgeManager.buildResponseJson(
    requestId: String?,
    success: Boolean,
    result: Any? = null,
    error: String? = null
): String = NewAuthBridgeManager.buildResponseJson(this, requestId, success, result, error, 0)
