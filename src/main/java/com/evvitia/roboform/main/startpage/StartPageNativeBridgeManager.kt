package com.evvitia.roboform.main.startpage

import android.os.SystemClock
import android.webkit.WebView
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rffs.HomeDir
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class StartPageNativeBridgeManager(
    private val webView: WebView
) {

    private class BackgroundCallFailedException(
        val callName: String,
        message: String
    ) : IllegalStateException(message)

    inner class Dispatcher {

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
    }

    companion object
}
