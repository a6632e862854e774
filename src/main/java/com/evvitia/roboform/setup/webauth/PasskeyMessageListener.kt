package com.evvitia.roboform.setup.webauth

import android.net.Uri
import android.webkit.WebView
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Answers the page's passkey requests (the hook script installed under "__webauthn_interface__"):
 * each message is {"type": "get"|"create", "request": {...publicKey options}}; the request goes to
 * the credential manager and the reply is ["success", credential JSON] or ["error", message], which
 * the hook resolves or rejects the page's promise with. [onRequest] is told each request's type,
 * [onResult] whether it succeeded.
 */
class PasskeyMessageListener(
    private val scope: CoroutineScope,
    private val credentialManagerHandler: CredentialManagerHandler,
    private val onRequest: (String) -> Unit,
    private val onResult: (Boolean) -> Unit,
) : WebAuthCallbacks {

    override fun onPostMessage(
        view: WebView,
        message: WebMessageCompat,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: JavaScriptReplyProxy
    ) {
        // Only the top frame's requests are answered.
        if (!isMainFrame) return
        val data = message.data ?: return
        scope.launch {
            val reply = try {
                val json = JSONObject(data)
                val type = json.getString("type")
                val request = json.getJSONObject("request").toString()
                onRequest(type)
                val credentialJson = when (type) {
                    "create" -> credentialManagerHandler.createPasskey(request)?.registrationResponseJson
                    "get" -> (credentialManagerHandler.getPasskey(request)?.credential
                            as? androidx.credentials.PublicKeyCredential)?.authenticationResponseJson
                    else -> throw IllegalArgumentException("Unknown passkey request type: $type")
                } ?: throw IllegalStateException("No passkey credential")
                JSONArray().put("success").put(JSONObject(credentialJson)).put(type)
            } catch (t: Throwable) {
                JSONArray().put("error").put(t.message ?: t.javaClass.simpleName)
            }
            val success = reply.getString(0) == "success"
            // The hook reads the request type from index 2 to pick the promise it settles.
            if (!success) reply.put(runCatching { JSONObject(data).getString("type") }.getOrDefault(""))
            replyProxy.postMessage(reply.toString())
            onResult(success)
        }
    }
}
