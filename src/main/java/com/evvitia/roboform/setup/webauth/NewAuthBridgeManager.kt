/*
 * Connects the web login page inside a WebView to native handlers, using one of three channels: a
 * WebMessage listener in an isolated script world, a WebMessage listener in the page world, or
 * addJavascriptInterface. registerBridge starts from the mode the feature flags allow and moves
 * down that list whenever a mode throws while registering. Each mode can inject a document-start
 * script that sends JSON requests of the form {id, method, bridgeToken, args}. Before Dispatcher
 * maps the method name to a handler and answers with {id, ok, result, error}, native code checks
 * the frame, the origin, the page-URL flag and a per-instance token. setCurrentUrl must be kept
 * current because dispatch refuses requests while the flag is false, and tearDown followed by
 * registerBridge is how refreshRegistration follows a changed server origin.
 */
package com.evvitia.roboform.setup.webauth

import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.webkit.ExecutionWorld
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.ScriptHandler
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import com.google.gson.Gson
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.jscore.JsNetwork
import com.evvitia.roboform.jscore.models.HttpRequest
import com.evvitia.roboform.setup.vm.NewLoginViewModel
import com.evvitia.roboform.web.RoboFormFeatureFlags
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import config.ServerConfig
import util.JsonArgs
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * Registers and dispatches the trusted new-auth bridge between WebView auth JavaScript and native code.
 */
class NewAuthBridgeManager(
    private val webView: WebView,
    private val androidBridge: NewLoginViewModel.AndroidBridge,
    private val androidStorage: NewLoginViewModel.AndroidStorage,
    private val coroutineScope: CoroutineScope
) {
    /**
     * BRIDGE_NAME is the global object name the WebMessage listener injects, and both bootstrap
     * scripts look up globalThis.rfNewAuthBridge, so the two must stay identical; the legacy
     * interface name is repeated as a literal in several places instead.
     */
    companion object {
        private const val TAG = "NewAuthBridgeManager"
        private const val BRIDGE_NAME = "rfNewAuthBridge"
        private const val ISOLATED_WORLD_NAME = "roboform-new-auth-bridge"
    }

    /**
     * A random value is generated once per manager and embedded in every bootstrap script this
     * instance registers; dispatch compares each request's bridgeToken against it whenever
     * requiresBridgeToken is true.
     */
    private val bridgeToken = UUID.randomUUID().toString()
    /**
     * Dispatcher is an inner class, so it reads this manager's mode, bootstrapHandle, trusted flag
     * and currentUrl directly rather than copies of them.
     */
    private val dispatcher = Dispatcher(androidBridge, androidStorage)

    /**
     * Non-null only while a document-start script added by this instance is installed; besides
     * being removed on teardown, it decides whether legacy mode checks the token.
     */
    private var bootstrapHandle: ScriptHandler? = null
    private var isolatedWorld: ExecutionWorld? = null
    /**
     * Assigned only as the last statement of each register function, so it stays null if
     * registration throws part way through.
     */
    private var mode: NewAuthBridgeMode? = null
    private var registered = false
    /**
     * Holds the origin string used at registration, or "*" when the configured URL has no host, so
     * refreshRegistration can tell whether the server origin changed.
     */
    private var registeredOrigin: String? = null

    /**
     * Marked volatile because dispatch reads these fields from other threads, such as the
     * background thread that calls the legacy interface, while setCurrentUrl writes them.
     */
    @Volatile
    private var currentUrl: String? = null

    @Volatile
    private var trusted: Boolean = false

    /**
     * Removes every bridge registration that was attempted before fallback.
     */
    private fun cleanupFailedMode(failedMode: NewAuthBridgeMode) {
        // The bootstrap script is removed first for every mode; the finally block clears the
        // handle even when remove throws, so requiresBridgeToken no longer sees a script that was
        // meant to be gone.
        try {
            bootstrapHandle?.remove()
        } catch (throwable: Throwable) {
            RfLogger.error(TAG, "Failed to remove failed auth bootstrap", throwable)
        } finally {
            bootstrapHandle = null
        }

        when (failedMode) {
            NewAuthBridgeMode.ISOLATED_WORLD -> {
                // The world can be null when getExecutionWorld itself threw before assignment; in
                // that case no listener was attached to any world and there is nothing to remove.
                val world = isolatedWorld
                if (world != null) {
                    try {
                        WebViewCompat.removeWebMessageListenerFromWorld(
                            webView,
                            world,
                            BRIDGE_NAME
                        )
                    } catch (throwable: Throwable) {
                        RfLogger.error(TAG, "Failed to remove failed isolated auth listener", throwable)
                    }
                }
            }

            NewAuthBridgeMode.WEB_MESSAGE_LISTENER -> {
                try {
                    WebViewCompat.removeWebMessageListener(webView, BRIDGE_NAME)
                } catch (throwable: Throwable) {
                    RfLogger.error(
                        TAG,
                        "Failed to remove failed auth WebMessage listener",
                        throwable
                    )
                }
            }

            NewAuthBridgeMode.LEGACY_JS_INTERFACE -> {
                try {
                    webView.removeJavascriptInterface("rfNewAuthLegacyBridge")
                } catch (throwable: Throwable) {
                    RfLogger.error(TAG, "Failed to remove failed auth legacy bridge", throwable)
                }
            }
        }

        // Resetting world and mode lets the next fallback attempt start from an empty state;
        // registered is not touched because it is still false during the fallback loop.
        isolatedWorld = null
        mode = null
    }

    /**
     * Removes a previously registered WebMessage listener and legacy bridge before a new registration.
     */
    private fun removeStaleBridges() {
        // Each removal has its own try so that a failure in one still lets the other run; only the
        // page-world listener and the legacy interface are cleared here, not a listener in an
        // isolated world.
        try {
            WebViewCompat.removeWebMessageListener(webView, BRIDGE_NAME)
        } catch (throwable: Throwable) {
            RfLogger.error(TAG, "Failed to remove stale auth WebMessage listener", throwable)
        }

        try {
            webView.removeJavascriptInterface("rfNewAuthLegacyBridge")
        } catch (throwable: Throwable) {
            RfLogger.error(TAG, "Failed to remove stale auth legacy bridge", throwable)
        }
    }

    /**
     * Returns the selected mode followed by every less demanding mode, never a more demanding one.
     * For example, WEB_MESSAGE_LISTENER yields [WEB_MESSAGE_LISTENER, LEGACY_JS_INTERFACE].
     */
    private fun getFallbackModes(selectedMode: NewAuthBridgeMode): List<NewAuthBridgeMode> {
        return when (selectedMode) {
            NewAuthBridgeMode.ISOLATED_WORLD -> listOf(
                NewAuthBridgeMode.ISOLATED_WORLD,
                NewAuthBridgeMode.WEB_MESSAGE_LISTENER,
                NewAuthBridgeMode.LEGACY_JS_INTERFACE
            )

            NewAuthBridgeMode.WEB_MESSAGE_LISTENER -> listOf(
                NewAuthBridgeMode.WEB_MESSAGE_LISTENER,
                NewAuthBridgeMode.LEGACY_JS_INTERFACE
            )

            NewAuthBridgeMode.LEGACY_JS_INTERFACE -> listOf(NewAuthBridgeMode.LEGACY_JS_INTERFACE)
        }
    }

    /**
     * Reflects the most recent setCurrentUrl call and becomes false after tearDown.
     */
    fun isTrusted(): Boolean = trusted

    /**
     * Checks whether an origin exactly matches the configured server origin
     * (scheme, host and effective port); no suffix matching is done.
     */
    fun isTrustedOrigin(originUri: Uri?): Boolean {
        val configuredUrl = Uri.parse(ServerConfig.url)
        val candidate = originUri ?: return false

        return candidate.scheme.equals(configuredUrl.scheme, ignoreCase = true) &&
            candidate.host.equals(configuredUrl.host, ignoreCase = true) &&
            getEffectivePort(candidate) == getEffectivePort(configuredUrl)
    }

    /**
     * Android's Uri reports -1 when no port is written; every scheme other than https, not just
     * http, is then treated as port 80.
     */
    private fun getEffectivePort(uri: Uri): Int {
        if (uri.port != -1) return uri.port
        return when {
            uri.scheme.equals("https", ignoreCase = true) -> 443
            else -> 80
        }
    }

    /**
     * Builds the WebMessageListener origin rule from the configured server URL.
     */
    private fun getExpectedOrigin(): String? {
        val configuredUrl = Uri.parse(ServerConfig.url)
        val scheme = configuredUrl.scheme ?: "https"
        val host = configuredUrl.host ?: return null
        val port = configuredUrl.port

        val portSuffix = if (port == -1) "" else ":$port"
        return "$scheme://$host$portSuffix"
    }

    /**
     * Registers the bridge, or re-registers it when the expected origin has changed.
     */
    fun refreshRegistration() {
        // The same "*" fallback used when storing registeredOrigin is applied here, so the
        // comparison below compares like with like.
        val targetOrigin = getExpectedOrigin() ?: "*"
        if (!registered) {
            registerBridge()
            return
        }

        if (registeredOrigin == targetOrigin) {
            return
        }

        // tearDown must come first because registerBridge returns immediately while registered is
        // true.
        tearDown()
        registerBridge()
    }

    /**
     * Registers the bridge, falling back to the next mode when a mode fails to register.
     */
    fun registerBridge() {
        // Calling this again while registered does nothing.
        if (registered) return

        // Origin and rules are computed once, so every fallback attempt uses the same rules and
        // the stored origin matches them.
        val origin = getExpectedOrigin()
        val originRules = getAllowedOrigins()
        // The first mode that returns without throwing wins. A throwing mode is cleaned up and the
        // next one is tried. If every mode throws, registered stays false and a later call can try
        // again.
        for (mode in getFallbackModes(selectMode())) {
            try {
                when (mode) {
                    NewAuthBridgeMode.ISOLATED_WORLD -> registerIsolatedWorld(originRules)
                    NewAuthBridgeMode.WEB_MESSAGE_LISTENER -> registerWebMessageListener(originRules)
                    NewAuthBridgeMode.LEGACY_JS_INTERFACE -> registerLegacyBridge(originRules)
                }
                // Set only after a mode registered completely, which is what makes later calls and
                // tearDown act on this registration.
                registered = true
                registeredOrigin = origin ?: "*"
                return
            } catch (throwable: Throwable) {
                RfLogger.error(TAG, "Failed to register new auth bridge mode=$mode", throwable)
                cleanupFailedMode(mode)
            }
        }
    }

    /**
     * Registers the WebMessage listener and bootstrap script in an isolated execution world.
     */
    private fun registerIsolatedWorld(originRules: Set<String>) {
        // Clears any page-world listener and legacy interface left from an earlier registration
        // before the world-specific listener is added under the same name.
        removeStaleBridges()

        val world = WebViewCompat.getExecutionWorld(webView, ISOLATED_WORLD_NAME)
        // Stored before the listener is added so that cleanupFailedMode can remove the listener
        // from this world if the script step below throws.
        isolatedWorld = world

        WebViewCompat.addWebMessageListener(
            webView,
            BRIDGE_NAME,
            originRules,
            world,
            WebMessageBridgeListener()
        )

        // The script runs only in the isolated world and adds the token itself, so page-world code
        // exchanges window messages with it and never receives the token.
        bootstrapHandle = WebViewCompat.addDocumentStartScript(
            webView,
            BridgeScripts.buildIsolatedScript(bridgeToken),
            0,
            originRules,
            world
        )
        mode = NewAuthBridgeMode.ISOLATED_WORLD
    }

    /**
     * Exposes the legacy JavaScript interface and, when supported, the bootstrap script.
     */
    private fun registerLegacyBridge(originRules: Set<String>) {
        // Any previous interface under this name is removed and a failure to remove it is ignored.
        runCatching {
            webView.removeJavascriptInterface("rfNewAuthLegacyBridge")
        }
        webView.addJavascriptInterface(LegacyBridge(), "rfNewAuthLegacyBridge")

        // A failure to add the script is only logged, so legacy mode still counts as registered;
        // bootstrapHandle then stays null, which makes requiresBridgeToken return false for this
        // mode.
        if (RoboFormFeatureFlags.isFeatureEnabledDefault("DOCUMENT_START_SCRIPT")) {
            try {
                bootstrapHandle = WebViewCompat.addDocumentStartScript(
                    webView,
                    BridgeScripts.buildNativeScript(bridgeToken),
                    originRules
                )
            } catch (throwable: Throwable) {
                RfLogger.error(TAG, "Failed to register legacy auth bootstrap", throwable)
            }
        }

        mode = NewAuthBridgeMode.LEGACY_JS_INTERFACE
    }

    /**
     * Registers the WebMessage listener and bootstrap script in the page's world.
     */
    private fun registerWebMessageListener(originRules: Set<String>) {
        // Here the injected listener object and the script share the page's own world, and
        // onPostMessage still rejects requests from anything but the main frame.
        removeStaleBridges()

        WebViewCompat.addWebMessageListener(
            webView,
            BRIDGE_NAME,
            originRules,
            WebMessageBridgeListener()
        )

        // This script defines RfNewAuthNative.invoke and also attaches the onmessage handler that
        // resolves replies to pending requests.
        bootstrapHandle = WebViewCompat.addDocumentStartScript(
            webView,
            BridgeScripts.buildNativeScript(bridgeToken),
            originRules
        )

        mode = NewAuthBridgeMode.WEB_MESSAGE_LISTENER
    }

    /**
     * A null id becomes "", and a Unit or null result becomes JSON null. Because org.json drops a
     * key put with a null value, success replies carry no "error" key. Example: id "auth_3", ok
     * true, result Unit gives {"id":"auth_3","ok":true,"result":null}.
     */
    private fun buildResponseJson(
        id: String?,
        ok: Boolean,
        result: Any? = null,
        error: String? = null
    ): String {
        return JSONObject()
            .put("id", id ?: "")
            .put("ok", ok)
            .put(
                "result",
                if (result == Unit || result == null) JSONObject.NULL else result
            )
            .put("error", error)
            .toString()
    }

    private fun selectMode(): NewAuthBridgeMode {
        return when {
            // The isolated world needs frame/world injection, WebMessage listeners and document-start scripts.
            RoboFormFeatureFlags.isFeatureEnabledForCurrentState("JS_INJECTION_IN_FRAME_AND_WORLD") &&
                RoboFormFeatureFlags.isFeatureEnabledForCurrentState("WEB_MESSAGE_LISTENER") &&
                RoboFormFeatureFlags.isFeatureEnabledForCurrentState("DOCUMENT_START_SCRIPT") ->
                NewAuthBridgeMode.ISOLATED_WORLD

            // Without frame and world injection, the page-world listener still needs both
            // WebMessage listeners and document-start scripts; failing either, only the legacy
            // interface is chosen.
            RoboFormFeatureFlags.isFeatureEnabledForCurrentState("WEB_MESSAGE_LISTENER") &&
                RoboFormFeatureFlags.isFeatureEnabledForCurrentState("DOCUMENT_START_SCRIPT") ->
                NewAuthBridgeMode.WEB_MESSAGE_LISTENER

            else -> NewAuthBridgeMode.LEGACY_JS_INTERFACE
        }
    }

    /**
     * Removes the registered bridge and its document-start script.
     */
    fun tearDown() {
        // Does nothing while unregistered; failed registration attempts were already undone by
        // cleanupFailedMode.
        if (!registered) return

        try {
            bootstrapHandle?.remove()
        } catch (throwable: Throwable) {
            RfLogger.error(TAG, "Failed to remove bootstrap script", throwable)
        } finally {
            bootstrapHandle = null
        }

        // Listener removal depends on this flag, and the mode decides whether the listener is
        // removed from the isolated world or from the page world.
        if (RoboFormFeatureFlags.isFeatureEnabledDefault("WEB_MESSAGE_LISTENER")) {
            try {
                val world = isolatedWorld
                if (mode == NewAuthBridgeMode.ISOLATED_WORLD && world != null) {
                    WebViewCompat.removeWebMessageListenerFromWorld(webView, world, BRIDGE_NAME)
                } else {
                    WebViewCompat.removeWebMessageListener(webView, BRIDGE_NAME)
                }
            } catch (throwable: Throwable) {
                RfLogger.error(TAG, "Failed to remove WebMessage listener", throwable)
            }
        }

        // The legacy interface is removed whatever mode was active.
        webView.removeJavascriptInterface("rfNewAuthLegacyBridge")

        isolatedWorld = null
        mode = null
        registeredOrigin = null
        // Clearing the URL also clears the trusted flag, so dispatch refuses requests until a new
        // URL is reported.
        setCurrentUrl(null)
        // Cleared last, after every registration field has been reset.
        registered = false
    }

    /**
     * Tracks whether the current WebView URL belongs to the trusted server.
     */
    fun setCurrentUrl(url: String?) {
        // A null URL or one that makes parsing or origin comparison throw leaves the flag false.
        currentUrl = url
        trusted = url != null && runCatching {
            isTrustedOrigin(Uri.parse(url))
        }.getOrDefault(false)
    }

    /**
     * Lists the origin rules accepted by the WebMessage bridge.
     */
    fun getAllowedOrigins(): Set<String> {
        // Returns one exact origin rule, or the "*" wildcard when the configured URL has no host.
        val expectedOrigin = getExpectedOrigin()
        return if (expectedOrigin != null) {
            setOf(expectedOrigin)
        } else {
            setOf("*")
        }
    }

    private object BridgeScripts {
        /**
         * Defines a page-world client that exits if RfNewAuthNative already exists, numbers
         * requests auth_1, auth_2 and so on per page load, and keeps their promise callbacks by
         * id. It sends through the WebMessage object when present, with replies arriving through
         * onmessage. Otherwise it calls the legacy interface, whose return value is handed
         * straight to complete. Replies whose id is empty or not pending are ignored. The token is
         * embedded with JSONObject.quote, and the result is published as a non-configurable
         * property.
         */
        fun buildNativeScript(bridgeToken: String): String = """
            (function () {
                if (globalThis.RfNewAuthNative && globalThis.RfNewAuthNative.invoke) return;

                var bridgeToken = ${JSONObject.quote(bridgeToken)};
                var nextRequestId = 1;
                var pending = {};

                function complete(raw) {
                    try {
                        var response = typeof raw === "string" ? JSON.parse(raw) : raw;
                        if (!response || !response.id || !pending[response.id]) return;
                        var callbacks = pending[response.id];
                        delete pending[response.id];
                        if (response.ok) {
                            callbacks.resolve(response.result);
                        } else {
                            callbacks.reject(new Error(response.error || "New auth bridge request failed"));
                        }
                    } catch (e) {
                        console.error("RfNewAuthNative response error", e);
                    }
                }

                function invoke(method, args) {
                    var request = {
                        id: "auth_" + (nextRequestId++),
                        method: method,
                        bridgeToken: bridgeToken,
                        args: Array.isArray(args) ? args : []
                    };

                    var bridge = globalThis.rfNewAuthBridge;
                    if (bridge && typeof bridge.postMessage === "function") {
                        return new Promise(function (resolve, reject) {
                            pending[request.id] = { resolve: resolve, reject: reject };
                            bridge.postMessage(JSON.stringify(request));
                        });
                    }

                    var legacyBridge = globalThis.rfNewAuthLegacyBridge;
                    if (legacyBridge && typeof legacyBridge.invoke === "function") {
                        return new Promise(function (resolve, reject) {
                            try {
                                pending[request.id] = { resolve: resolve, reject: reject };
                                complete(legacyBridge.invoke(JSON.stringify(request)));
                            } catch (e) {
                                delete pending[request.id];
                                reject(e);
                            }
                        });
                    }

                    return Promise.reject(new Error("New auth native bridge is not available"));
                }

                var bridge = globalThis.rfNewAuthBridge;
                if (bridge && typeof bridge === "object") {
                    bridge.onmessage = function (event) {
                        complete(event && event.data);
                    };
                }

                Object.defineProperty(globalThis, "RfNewAuthNative", {
                    configurable: false,
                    enumerable: false,
                    value: { invoke: invoke }
                });
            })();
        """.trimIndent()

        /**
         * Defines a relay for the isolated world that runs once per page, then exits unless the
         * listener object exists. It accepts only same-window, same-origin window messages of type
         * rf-new-auth-request that carry an id and a string method, adds the token, records the id
         * and forwards the request. Native replies for recorded ids are posted back to the page as
         * rf-new-auth-response envelopes holding the raw reply string. A ready message is posted
         * at the end, and request ids here are chosen by the page.
         */
        fun buildIsolatedScript(bridgeToken: String): String = """
            (function () {
                if (globalThis.__rfNewAuthIsolatedBridgeReady) return;
                globalThis.__rfNewAuthIsolatedBridgeReady = true;

                var bridgeToken = ${JSONObject.quote(bridgeToken)};
                var bridge = globalThis.rfNewAuthBridge;
                if (!bridge || typeof bridge.postMessage !== "function") return;

                var pending = {};
                var requestType = "rf-new-auth-request";
                var responseType = "rf-new-auth-response";

                function safeParse(data) {
                    if (typeof data !== "string") return null;
                    try {
                        return JSON.parse(data);
                    } catch (_ignored) {
                        return null;
                    }
                }

                function replyToMain(response) {
                    try {
                        window.postMessage(JSON.stringify({
                            type: responseType,
                            response: response
                        }), window.location.origin);
                    } catch (_ignored) {
                    }
                }

                bridge.onmessage = function (event) {
                    var raw = event && event.data;
                    var response = safeParse(raw);
                    if (!response || !response.id || !pending[response.id]) return;
                    delete pending[response.id];
                    replyToMain(raw);
                };

                window.addEventListener("message", function (event) {
                    if (event.source !== window || event.origin !== window.location.origin) return;
                    var envelope = safeParse(event.data);
                    if (!envelope || envelope.type !== requestType || !envelope.request) return;
                    var request = envelope.request;
                    if (!request.id || typeof request.method !== "string") return;
                    request.bridgeToken = bridgeToken;
                    pending[request.id] = true;
                    bridge.postMessage(JSON.stringify(request));
                });

                try {
                    window.postMessage(JSON.stringify({ type: "rf-new-auth-isolated-ready" }), window.location.origin);
                } catch (_ignored) {
                }
            })();
        """.trimIndent()
    }

    private inner class Dispatcher(
        private val androidBridge: NewLoginViewModel.AndroidBridge,
        private val androidStorage: NewLoginViewModel.AndroidStorage
    ) {
        /**
         * Used only to parse the SendHttpRequest argument into HttpRequest.
         */
        private val gson = Gson()

        /**
         * Dispatches one JavaScript-originated request to the matching native handler.
         */
        suspend fun dispatch(rawRequest: String): String {
            // Input that is not a JSON object gets a failure reply with an empty id, which the
            // bootstrap scripts ignore because they need a pending id.
            val request = runCatching { JSONObject(rawRequest) }
                .onFailure {
                    RfLogger.error(TAG, "Blocked malformed new auth bridge request", it)
                }
                .getOrNull()
                ?: return buildResponseJson(null, false, error = "Invalid bridge request")

            // Missing id or method read as "", and missing args become an empty array, so
            // optString(0) yields "" and optBoolean(0) yields false for absent arguments.
            val id = request.optString("id")
            val method = request.optString("method")
            val args = request.optJSONArray("args") ?: JSONArray()

            // Because runCatching is inline, the early returns below leave dispatch directly with
            // their refusal replies. Checks run in order: page flag, then token, then method name,
            // and each refusal reply keeps the request id.
            return runCatching {
                if (!isTrusted()) {
                    RfLogger.warn(TAG, "Blocked new auth bridge request for untrusted page: $currentUrl")
                    return buildResponseJson(id, false, error = "Untrusted bridge page")
                }
                // The token is skipped only in legacy mode without a bootstrap script.
                if (requiresBridgeToken() && !isTokenValid(request)) {
                    RfLogger.warn(TAG, "Blocked new auth bridge request with invalid token")
                    return buildResponseJson(id, false, error = "Invalid bridge token")
                }
                if (method.isBlank()) {
                    throw IllegalArgumentException("Empty new auth bridge method")
                }

                // Arguments are read by position, and each handler's return value is placed
                // unchanged as the reply's result; an unknown name throws and becomes an ok=false
                // reply.
                val result = when (method) {
                    "OnBeforeSetup" -> androidBridge.OnBeforeSetup(args.optString(0))
                    "OnChallengeUpdate" -> androidBridge.OnChallengeUpdate(args.optString(0))
                    "ShowLoading" -> androidBridge.ShowLoading(args.optBoolean(0))
                    "OnBeforeShowUI" -> androidBridge.OnBeforeShowUI(args.optString(0))
                    "isLightTheme" -> androidBridge.isLightTheme()
                    "isCorrectPassword" -> androidBridge.isCorrectPassword(args.optString(0))
                    "IsOffline" -> androidBridge.IsOffline()
                    "OnLogInMethodChange" -> androidBridge.OnLogInMethodChange(
                        args.optString(0),
                        args.optString(1),
                        args.optString(2)
                    )

                    "OnBeforeShowSetupForm" -> androidBridge.OnBeforeShowSetupForm(args.optString(0))
                    "OnBeforeForcedLogInMethodChange" -> androidBridge.OnBeforeForcedLogInMethodChange(
                        args.optString(0)
                    )

                    "OnBeforeShowUnlockWithPasswordForm" -> androidBridge.OnBeforeShowUnlockWithPasswordForm(
                        args.optString(0)
                    )

                    "OnBeforeShowCreateAccountForm" -> androidBridge.OnBeforeShowCreateAccountForm(
                        args.optString(0)
                    )

                    "OnMasterPasswordChange" -> androidBridge.OnMasterPasswordChange(
                        args.optString(0),
                        args.optString(1)
                    )

                    "OnBeforeAskSignInViaSSO" -> androidBridge.OnBeforeAskSignInViaSSO(args.optString(0))
                    "OnServerOfferedWebAuthnLogIn" -> androidBridge.OnServerOfferedWebAuthnLogIn(args.optString(0))
                    "OnDeviceUnauthorized" -> androidBridge.OnDeviceUnauthorized()
                    "IsPasswordCompromised" -> androidBridge.IsPasswordCompromised(args.optString(0))
                    "GetRfoConnectionInfo" -> androidBridge.GetRfoConnectionInfo()
                    "GetRfoLoginResult" -> androidBridge.GetRfoLoginResult()
                    "OnBeforeForcedMasterPasswordChange" -> androidBridge.OnBeforeForcedMasterPasswordChange(
                        args.optString(0)
                    )

                    "OnRfoDoesntSupportNewAuth" -> androidBridge.OnRfoDoesntSupportNewAuth()
                    "LaunchWebAuthFlow" -> androidBridge.LaunchWebAuthFlow(args.optString(0))
                    "SaveRfLogInResult" -> androidBridge.SaveRfLogInResult(args.optString(0))
                    "GetAffId" -> androidBridge.GetAffId()
                    "OnInternalUrls" -> androidBridge.OnInternalUrls(args.optString(0))
                    "SetLogInSettings" -> androidStorage.SetLogInSettings(JsonArgs.get(args, 0))
                    "GetLogInSettings" -> androidStorage.GetLogInSettings()
                    "RemoveLogInSettings" -> androidStorage.RemoveLogInSettings()
                    "SetAccountAndPasswordInfo" -> androidStorage.SetAccountAndPasswordInfo(
                        JsonArgs.get(
                            args,
                            0
                        )
                    )

                    "GetAccountAndPasswordInfo" -> androidStorage.GetAccountAndPasswordInfo()
                    "RemoveAccountAndPasswordInfo" -> androidStorage.RemoveAccountAndPasswordInfo()
                    "SendHttpRequest" -> sendHttpRequest(args.optString(0))
                    "nativePbkdf2" -> runNativePbkdf2(args.optString(0))
                    else -> throw IllegalArgumentException("Unsupported new auth bridge method: $method")
                }

                buildResponseJson(id, true, result = result)
            }.getOrElse { throwable ->
                if (throwable is CancellationException) throw throwable
                RfLogger.error(TAG, "Bridge dispatch failed for $method", throwable)
                // Every handler exception but a cancellation becomes an ok=false reply carrying
                // its message.
                buildResponseJson(id, false, error = throwable.message ?: "Bridge dispatch failed")
            }
        }

        /**
         * A missing or blank token becomes null, which never equals the generated UUID string.
         */
        private fun isTokenValid(request: JSONObject): Boolean {
            return request.optString("bridgeToken").takeIf { it.isNotBlank() } == bridgeToken
        }

        /**
         * True for both WebMessage modes and for a null mode, and for legacy mode only when its
         * bootstrap script was installed.
         */
        private fun requiresBridgeToken(): Boolean {
            return mode != NewAuthBridgeMode.LEGACY_JS_INTERFACE || bootstrapHandle != null
        }

        /**
         * Runs on the IO dispatcher. Any failure becomes a response-shaped object with status 0
         * and the message as statusText rather than an exception, so the bridge reply still has
         * ok=true with that object as its result.
         */
        private suspend fun sendHttpRequest(rawRequest: String): String = withContext(Dispatchers.IO) {
            return@withContext try {
                val request = gson.fromJson(rawRequest, HttpRequest::class.java)
                    ?: throw IllegalArgumentException("Empty request")

                val url = request.url?.trim().orEmpty()
                val scheme = runCatching { Uri.parse(url).scheme?.lowercase() }.getOrNull()
                require(scheme == "http" || scheme == "https") {
                    "Only http/https requests are allowed"
                }

                JsNetwork.makeHttpRequest(request)
            } catch (throwable: Throwable) {
                JSONObject()
                    .put("ok", false)
                    .put("status", 0)
                    .put("statusText", throwable.message ?: "Unknown native error")
                    .put("url", "")
                    .put("headers", JSONObject())
                    .toString()
            }
        }

        /**
         * A null or empty result from the native PBKDF2_HMAC call makes error() throw, which
         * dispatch turns into an ok=false reply saying "Native hashing failed".
         */
        private suspend fun runNativePbkdf2(data: String): Any {
            return withContext(Dispatchers.IO) {
                RFlib.PBKDF2_HMAC(data)?.takeIf { it.isNotEmpty() }
                    ?: error("Native hashing failed")
            }
        }
    }

    private inner class WebMessageBridgeListener : WebViewCompat.WebMessageListener {
        override fun onPostMessage(
            view: WebView,
            message: WebMessageCompat,
            sourceOrigin: Uri,
            isMainFrame: Boolean,
            replyProxy: JavaScriptReplyProxy
        ) {
            // Requests from subframes or from an origin that is not the exact configured origin
            // are logged and get no reply.
            if (!isMainFrame || !isTrustedOrigin(sourceOrigin)) {
                RfLogger.warn(TAG, "Blocked new auth bridge request from $sourceOrigin")
                return
            }

            // A message with no string data is dropped without a reply.
            val payload = message.data ?: return
            // Dispatch starts on the main thread; only the HTTP and hashing handlers move to IO,
            // and the reply is posted through the proxy that belongs to the sending frame.
            coroutineScope.launch(Dispatchers.Main) {
                val response = dispatcher.dispatch(payload)
                replyProxy.postMessage(response)
            }
        }
    }

    private inner class LegacyBridge {
        @JavascriptInterface
        fun invoke(rawRequest: String?): String {
            return runCatching {
                runBlocking {
                    dispatcher.dispatch(rawRequest.orEmpty())
                }
            }.getOrElse { throwable ->
                RfLogger.error(TAG, "Legacy new auth bridge failed", throwable)
                buildResponseJson(null, false, error = throwable.message ?: "Bridge request failed")
            }
        }
    }
}
