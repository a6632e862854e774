/*
 * Connects a WebView to the auth page through a native message channel, and disconnects it again.
 * It uses the strongest channel the WebView supports: an isolated-world relay script plus a
 * WebMessage listener, a main-world WebMessage listener plus a document-start bootstrap, or a
 * plain JavaScript interface object. Every injected script copies a random per-instance token into
 * each request and matches replies by request id. The listener and interface objects are built
 * with this manager, and buildResponseJson formats the replies they return. registerBridge must
 * run first, and the mode, listener and script fields record what it added, so suspend, restore
 * and unregister undo exactly that.
 */
package com.evvitia.roboform.setup.webauth;

import kotlin.collections.CollectionsKt;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.net.Uri;
import android.webkit.WebView;

import com.evvitia.roboform.setup.vm.NewLoginViewModel;
import com.evvitia.roboform.web.WebFeatures;

import java.net.URI;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthLog;
import unnamed.BridgeListener;
import unnamed.ScriptHandle;
import kotlin.text.StringsKt;
import unnamed.WebViewBridge;
import unnamed.WebViewLoader;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/** Registers the native bridges for the new auth page and removes them again. */
public final class NewAuthBridgeManager {
    /**
     * Every listener, interface and script is added to this view, and every removal call targets
     * the same view.
     */
    public final WebView webView;
    /**
     * Built in the constructor from this manager and the view model's native bridge and storage
     * objects.
     */
    public final NewAuthBridgeDispatcher jsBridge;
    public final CoroutineScope scope;
    /**
     * Random value made once per manager and JSON-quoted into each bootstrap script, which writes
     * it into the bridgeToken field of every request it sends to native code.
     */
    public final String bridgeToken = UUID.randomUUID().toString();

    /**
     * Set only after one mode has registered without throwing. It stops registerBridge from
     * registering twice and gates suspend, restore and unregister.
     */
    public boolean bridgeInstalled;
    /**
     * The mode that registered, or null when none has. It is set by the register helpers or the
     * WEB_MESSAGE_LISTENER case, and reset to null on failure and by unregisterBridge.
     */
    public NewAuthBridgeMode mode;
    /**
     * Assigned only by registerIsolatedBridge. It is needed to remove that listener and to attach
     * the relay script to it again in restoreIsolatedBootstrap.
     */
    public BridgeListener bridgeListener;
    /**
     * Handle of the document-start script now in place. It is null when no script was added, while
     * suspended, after a failed mode, and after unregisterBridge.
     */
    public ScriptHandle bootstrapScript;
    /**
     * Origin recorded by a successful registerBridge, cleared by unregisterBridge.
     */
    public String targetOrigin;

    // Current top-level page URL.
    public volatile String pageUrl;

    // True when pageUrl has the auth page's scheme, host and port.
    public volatile boolean authPage;

    // True while the isolated-world bootstrap script is detached because the
    // WebView is paused.
    public boolean bootstrapSuspended;

    /**
     * Only stores the collaborators and builds the dispatcher; nothing is added to the WebView
     * until registerBridge runs.
     */
    public NewAuthBridgeManager(WebView webView,
                                NewLoginViewModel.AndroidBridge nativeBridge,
                                NewLoginViewModel.AndroidStorage storage,
                                CoroutineScope scope) {
        this.webView = webView;
        this.scope = scope;
        this.jsBridge = new NewAuthBridgeDispatcher(this, nativeBridge, storage);
    }

    /** Stores the page URL and whether it has the auth page's origin. */
    public final void setPageUrl(String url) {
        pageUrl = url;
        boolean isAuth = false;
        if (url != null) {
            // A parse or comparison error counts as not the auth page, as does a null URL, so
            // authPage is false in both cases.
            try {
                isAuth = isAuthOrigin(Uri.parse(url));
            } catch (Throwable ignored) {
                isAuth = false;
            }
        }
        // pageUrl and authPage are two separate volatile writes, so they are not updated as one
        // step.
        authPage = isAuth;
    }

    /**
     * Tries the candidate modes in order, strongest first, and stops at the first that registers
     * without throwing. Each failure is logged, whatever that mode partly added is removed, and
     * the next mode is tried. It returns without change when the provider is unavailable, a bridge
     * is already installed, or the auth origin cannot be parsed. If every mode fails,
     * bridgeInstalled stays false and a later call starts over.
     */
    public final void registerBridge() {
        if (!WebViewLoader.providerState.isAvailable()) return;
        if (bridgeInstalled) return;

        String requestedOrigin = getAuthOrigin();
        if (requestedOrigin == null) return;
        Set<String> allowedOrigins = kotlin.collections.SetsKt.setOf(new String[]{requestedOrigin});
        // All three features give ISOLATED_WORLD, WEB_MESSAGE_LISTENER, LEGACY_JS_INTERFACE.
        // Listener plus document-start scripts without frame and world injection gives the last
        // two. Anything else gives only LEGACY_JS_INTERFACE, even when the listener alone is
        // supported.
        List<NewAuthBridgeMode> modes = WebFeatures.isSupported("JS_INJECTION_IN_FRAME_AND_WORLD")
                && WebFeatures.isSupported("WEB_MESSAGE_LISTENER")
                && WebFeatures.isSupported("DOCUMENT_START_SCRIPT")
                ? CollectionsKt.listOf(new NewAuthBridgeMode[]{NewAuthBridgeMode.ISOLATED_WORLD,
                NewAuthBridgeMode.WEB_MESSAGE_LISTENER,
                NewAuthBridgeMode.LEGACY_JS_INTERFACE})
                : WebFeatures.isSupported("WEB_MESSAGE_LISTENER") && WebFeatures.isSupported("DOCUMENT_START_SCRIPT")
                ? CollectionsKt.listOf(new NewAuthBridgeMode[]{NewAuthBridgeMode.WEB_MESSAGE_LISTENER,
                NewAuthBridgeMode.LEGACY_JS_INTERFACE})
                : CollectionsKt.listOf(NewAuthBridgeMode.LEGACY_JS_INTERFACE);

        for (NewAuthBridgeMode modeCandidate : modes) {
            try {
                switch (modeCandidate) {
                    case ISOLATED_WORLD:
                        registerIsolatedBridge(allowedOrigins);
                        break;
                    case WEB_MESSAGE_LISTENER:
                        // Clear any earlier registration first.
                        clearStaleBridges();
                        // The name rfNewAuthBridge becomes the page global that the bootstrap
                        // script looks for. Posted messages go to a WebMessageBridgeListener built
                        // with this manager.
                        WebViewBridge.addWebMessageListener(webView,
                                "rfNewAuthBridge",
                                allowedOrigins,
                                new WebMessageBridgeListener(this));
                        // Main-world bootstrap that defines a non-configurable
                        // RfNewAuthNative.invoke(method, args) returning a Promise. Requests get
                        // ids auth_1, auth_2 and so on, plus the token, and are kept in pending
                        // until a reply with that id arrives; ok resolves with result, otherwise
                        // it rejects with error or a default message. It prefers the
                        // rfNewAuthBridge channel and falls back to the legacy object, whose
                        // invoke returns the reply synchronously. The early return skips a second
                        // run once RfNewAuthNative is defined, since redefining it would throw.
                        bootstrapScript = WebViewBridge.addDocumentStartJavaScript(webView, StringsKt.trimIndent(String.format("""
                                        (function () {
                                            if (globalThis.RfNewAuthNative && globalThis.RfNewAuthNative.invoke) return;
                        
                                            var bridgeToken = %s;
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
                                    """, JSONObject.quote(bridgeToken))),
                                allowedOrigins);
                        // Set only after both the listener and the script were added.
                        mode = NewAuthBridgeMode.WEB_MESSAGE_LISTENER;
                        break;
                    case LEGACY_JS_INTERFACE:
                        registerLegacyBridge(allowedOrigins);
                        break;
                }
                // Reached only when the selected case did not throw. A fresh registration starts
                // unsuspended.
                bridgeInstalled = true;
                bootstrapSuspended = false;
                // Records the origin the bridge was registered for.
                targetOrigin = requestedOrigin != null ? requestedOrigin : "*";
                return;
            } catch (Throwable throwable) {
                // The failure goes to WebViewLoader first. If that leaves the provider
                // unavailable, no cleanup runs and no later mode is tried.
                WebViewLoader.handleLoadFailure(throwable);
                RfLogger.logErrorToCloud("NewAuthBridgeManager",
                        "Failed to register new auth bridge mode=" + modeCandidate,
                        throwable);
                if (!WebViewLoader.providerState.isAvailable()) return;
                // Cleanup removes the script first, then the mode's listener or interface. Each
                // step has its own catch, so one failing removal does not skip the rest.
                WebView activeWebView = webView;
                try {
                    if (bootstrapScript != null) bootstrapScript.removeScriptHandler();
                } catch (Throwable bootstrapCleanupError) {
                    RfLogger.logErrorToCloud("NewAuthBridgeManager", "Failed to remove failed auth bootstrap", bootstrapCleanupError);
                }
                bootstrapScript = null;
                switch (modeCandidate) {
                    case ISOLATED_WORLD:
                        try {
                            if (bridgeListener != null) {
                                // Removes the listener object that registerIsolatedBridge saved.
                                // If that method threw before assigning bridgeListener, it is null
                                // and nothing is removed.
                                WebViewBridge.removeWebMessageListener(activeWebView, bridgeListener, "rfNewAuthBridge");
                            }
                        } catch (Throwable listenerCleanupError) {
                            RfLogger.logErrorToCloud("NewAuthBridgeManager", "Failed to remove failed isolated auth listener", listenerCleanupError);
                        }
                        break;
                    case WEB_MESSAGE_LISTENER:
                        try {
                            // This mode registered by name only, so removal is by name too.
                            WebViewBridge.removeWebMessageListener(activeWebView, "rfNewAuthBridge");
                        } catch (Throwable listenerCleanupError) {
                            RfLogger.logErrorToCloud("NewAuthBridgeManager", "Failed to remove failed auth WebMessage listener", listenerCleanupError);
                        }
                        break;
                    case LEGACY_JS_INTERFACE:
                        try {
                            activeWebView.removeJavascriptInterface("rfNewAuthLegacyBridge");
                        } catch (Throwable removeError) {
                            RfLogger.logErrorToCloud("NewAuthBridgeManager", "Failed to remove failed auth legacy bridge", removeError);
                        }
                        break;
                }
                // Reset so the next candidate, or a later registerBridge call, starts from blank
                // state.
                bridgeListener = null;
                mode = null;
                bootstrapSuspended = false;
            }
        }
    }

    /** Removes any earlier registration of the auth bridge names; failures are only logged. */
    public final void clearStaleBridges() {
        try {
            WebViewBridge.removeWebMessageListener(webView, "rfNewAuthBridge");
        } catch (Throwable throwable) {
            RfLogger.logErrorToCloud("NewAuthBridgeManager",
                    "Failed to remove stale auth WebMessage listener",
                    throwable);
        }
        try {
            webView.removeJavascriptInterface("rfNewAuthLegacyBridge");
        } catch (Throwable throwable) {
            RfLogger.logErrorToCloud("NewAuthBridgeManager",
                    "Failed to remove stale auth legacy bridge",
                    throwable);
        }
    }

    /**
     * Detaches the isolated-world bootstrap script while the WebView is paused.
     * {@link #restoreIsolatedBootstrap()} attaches it again.
     */
    public final void suspendIsolatedBootstrap() {
        // Acts only on an installed isolated-world bridge that is not already suspended, so
        // repeated pause calls change nothing.
        if (!WebViewLoader.providerState.isAvailable()) return;
        if (!bridgeInstalled) return;
        if (mode != NewAuthBridgeMode.ISOLATED_WORLD) return;
        if (bootstrapSuspended) return;
        try {
            if (bootstrapScript != null) bootstrapScript.removeScriptHandler();
        } catch (Throwable throwable) {
            RfLogger.logErrorToCloud("NewAuthBridgeManager",
                    "Failed to suspend isolated auth bootstrap", throwable);
        }
        // The handle is dropped and the flag set even when removal threw, so restore always adds a
        // fresh script.
        bootstrapScript = null;
        bootstrapSuspended = true;
        AuthLog.log("NewAuthBridgeManager",
                "Suspended isolated auth bootstrap while WebView is paused");
    }

    /**
     * Re-attaches the isolated-world bootstrap script after the WebView resumes,
     * using the listener kept from registration.
     */
    public final void restoreIsolatedBootstrap() {
        // Acts only on an installed, suspended isolated-world bridge whose listener is still kept;
        // otherwise it returns with nothing changed.
        if (!WebViewLoader.providerState.isAvailable()) return;
        if (!bridgeInstalled) return;
        if (mode != NewAuthBridgeMode.ISOLATED_WORLD) return;
        if (!bootstrapSuspended) return;
        BridgeListener listener = bridgeListener;
        if (listener == null) return;
        String authOrigin = getAuthOrigin();
        if (authOrigin == null) return;
        Set<String> origins = kotlin.collections.SetsKt.setOf(new String[]{authOrigin});
        try {
            // Same relay script as registerIsolatedBridge, attached to the same saved listener so
            // the relay posts to the channel that is still registered.
            bootstrapScript = WebViewBridge.addDocumentStartJavaScript(webView, StringsKt.trimIndent(String.format("""
                        (function () {
                            if (globalThis.__rfNewAuthIsolatedBridgeReady) return;
                            globalThis.__rfNewAuthIsolatedBridgeReady = true;
        
                            var bridgeToken = %s;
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
                    """, JSONObject.quote(bridgeToken))),
                    origins, listener);
        } catch (Throwable throwable) {
            WebViewLoader.handleLoadFailure(throwable);
            RfLogger.logErrorToCloud("NewAuthBridgeManager",
                    "Failed to restore isolated auth bootstrap", throwable);
            // bootstrapSuspended stays true on failure, so a later restore call tries again.
            return;
        }
        bootstrapSuspended = false;
        AuthLog.log("NewAuthBridgeManager",
                "Restored isolated auth bootstrap after WebView resume");
    }

    /**
     * Undoes a registration of any mode. It removes the script, then the listener if
     * WEB_MESSAGE_LISTENER is supported (by saved object in isolated-world mode, by name
     * otherwise), then the legacy interface. Finally it clears all state, including the page URL
     * and auth flag, so registerBridge can run again.
     */
    public final void unregisterBridge() {
        if (!WebViewLoader.providerState.isAvailable()) return;
        if (!bridgeInstalled) return;

        try {
            if (bootstrapScript != null) bootstrapScript.removeScriptHandler();
        } catch (Throwable throwable) {
            RfLogger.logErrorToCloud("NewAuthBridgeManager", "Failed to remove bootstrap script", throwable);
        } finally {
            // The finally block drops the handle even when removal throws, so no dead handle
            // survives unregistering.
            bootstrapScript = null;
        }

        if (WebFeatures.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
            try {
                BridgeListener listener = bridgeListener;
                if (mode == NewAuthBridgeMode.ISOLATED_WORLD && listener != null) {
                    WebViewBridge.removeWebMessageListener(webView, listener, "rfNewAuthBridge");
                } else {
                    WebViewBridge.removeWebMessageListener(webView, "rfNewAuthBridge");
                }
            } catch (Throwable throwable) {
                RfLogger.logErrorToCloud("NewAuthBridgeManager", "Failed to remove WebMessage listener", throwable);
            }
        }
        // Called in every mode, not only LEGACY_JS_INTERFACE.
        webView.removeJavascriptInterface("rfNewAuthLegacyBridge");

        bridgeListener = null;
        mode = null;
        bootstrapSuspended = false;
        targetOrigin = null;
        // Clears pageUrl and sets authPage to false.
        setPageUrl(null);
        // Cleared last, after every removal and reset above.
        bridgeInstalled = false;
    }

    /**
     * Saves the new listener object before adding it, so registerBridge's cleanup and
     * unregisterBridge can remove it by object even if a later step throws. The same listener goes
     * to both the WebMessage registration and the document-start script, so the relay runs where
     * that listener's rfNewAuthBridge exists.
     */
    public final void registerIsolatedBridge(Set<String> allowedOrigins) {
        // Clear any earlier registration before adding the listener.
        clearStaleBridges();
        BridgeListener listener = WebViewBridge.createBridgeListener(webView, "roboform-new-auth-bridge");
        bridgeListener = listener;
        WebViewBridge.addWebMessageListener(webView,
                "rfNewAuthBridge",
                allowedOrigins,
                listener,
                new WebMessageBridgeListener(this));
        // Relay script that runs once per global, guarded by __rfNewAuthIsolatedBridgeReady, and
        // exits if rfNewAuthBridge has no postMessage. It takes window messages from the same
        // window and origin whose envelope type is rf-new-auth-request, adds the token, marks the
        // id pending and forwards the request to native code. Native replies with a pending id are
        // posted back to the window as rf-new-auth-response with the raw reply string; unknown ids
        // are ignored. It finally posts rf-new-auth-isolated-ready so the page knows the relay is
        // running.
        bootstrapScript = WebViewBridge.addDocumentStartJavaScript(webView, StringsKt.trimIndent(String.format("""
                        (function () {
                            if (globalThis.__rfNewAuthIsolatedBridgeReady) return;
                            globalThis.__rfNewAuthIsolatedBridgeReady = true;
        
                            var bridgeToken = %s;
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
                    """, JSONObject.quote(bridgeToken))),
                allowedOrigins, listener);
        // Set only after both registrations succeed. An earlier throw leaves mode null but
        // bridgeListener set, for registerBridge's cleanup.
        mode = NewAuthBridgeMode.ISOLATED_WORLD;
    }

    /**
     * Replaces any earlier interface, ignoring removal errors, then adds NewAuthLegacyBridge as
     * rfNewAuthLegacyBridge. Android exposes an object added this way only to pages loaded after
     * the call. When document-start scripts are supported, it also adds the main-world bootstrap;
     * with no rfNewAuthBridge listener in this mode, invoke takes its legacy fallback.
     */
    public final void registerLegacyBridge(Set<String> allowedOrigins) {
        try {
            webView.removeJavascriptInterface("rfNewAuthLegacyBridge");
        } catch (Throwable ignored) {
        }
        webView.addJavascriptInterface(new NewAuthLegacyBridge(this), "rfNewAuthLegacyBridge");
        if (WebFeatures.isFeatureSupported("DOCUMENT_START_SCRIPT")) {
            try {
                bootstrapScript = WebViewBridge.addDocumentStartJavaScript(webView, StringsKt.trimIndent(String.format("""
                            (function () {
                                if (globalThis.RfNewAuthNative && globalThis.RfNewAuthNative.invoke) return;
        
                                var bridgeToken = %s;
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
                        """, JSONObject.quote(bridgeToken))),
                        allowedOrigins);
            } catch (Throwable throwable) {
                // A failed bootstrap is logged but not rethrown, so the mode still counts as
                // registered, with only the raw interface object in the page.
                WebViewLoader.handleLoadFailure(throwable);
                RfLogger.logErrorToCloud("NewAuthBridgeManager",
                        "Failed to register legacy auth bootstrap", throwable);
            }
        }
        mode = NewAuthBridgeMode.LEGACY_JS_INTERFACE;
    }

    /**
     * Builds the JSON response sent back to the page. Bit 4 of defaultsMask
     * drops the result, bit 8 drops the error; a Unit or null result becomes JSON null.
     */
    public static String buildResponseJson(NewAuthBridgeManager manager, String id, boolean ok,
                                           Object result, String error, int defaultsMask) {
        try {
            if ((defaultsMask & 4) != 0) {
                result = null;
            }
            String errorMessage = (defaultsMask & 8) != 0 ? null : error;
            return new JSONObject()
                    .put("id", id == null ? "" : id)
                    .put("ok", ok)
                    .put("result", Intrinsics.areEqual(result, Unit.INSTANCE) || result == null ? JSONObject.NULL : result)
                    .put("error", errorMessage)
                    .toString();
        } catch (JSONException e) {
            // JSONException is checked, for example from a non-finite Double result; sneakyThrow
            // rethrows it unwrapped without a throws clause.
            throw sneakyThrow(e);
        }
    }

    /** The account server's sign-in and sign-up page: the page the log-in screen loads and the bridge trusts. */
    public static final String AUTH_PAGE_URL = "https://newauth.example/auth.html";

    /**
     * Matches scheme and host case-insensitively and compares effective ports, ignoring path,
     * query and user info. A missing port counts as 443 for https and 80 otherwise, so an https
     * URL with an explicit :443 equals the same URL without a port. A null URI is false.
     */
    public static boolean isAuthOrigin(Uri uri) {
        Uri expected = Uri.parse(AUTH_PAGE_URL);
        if (uri == null) return false;
        if (!StringsKt.equals(uri.getScheme(), expected.getScheme(), true)) return false;
        if (!StringsKt.equals(uri.getHost(), expected.getHost(), true)) return false;
        int actual = uri.getPort() != -1
                ? uri.getPort()
                : StringsKt.equals(uri.getScheme(), "https", true) ? 443 : 80;
        int expectedPort = expected.getPort() != -1
                ? expected.getPort()
                : StringsKt.equals(expected.getScheme(), "https", true) ? 443 : 80;
        return actual == expectedPort;
    }

    /** Returns scheme://host of the auth page, or null when it cannot be parsed. */
    public static String getAuthOrigin() {
        // The trimmed URL must be non-empty and parse as a URI with a scheme and host; any failure
        // returns null, and registerBridge then does nothing.
        String url = StringsKt.trim((CharSequence) AUTH_PAGE_URL).toString();
        URI uri = null;
        if (url.length() > 0) {
            try {
                uri = new URI(url);
            } catch (Throwable ignored) {
                uri = null;
            }
        }
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null) return null;
        String host = uri.getHost();
        if (host == null) return null;
        return scheme + "://" + host;
    }

    /** True while a document-start bootstrap script (and so the bridge token) is in the page. */
    public final boolean hasBootstrapScript() {
        return bootstrapScript != null;
    }

    /** True when the bridge is registered in an isolated JS world. */
    public final boolean isIsolatedWorldMode() {
        return mode == NewAuthBridgeMode.ISOLATED_WORLD;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the unchecked cast to T a no-op, so the original checked exception
        // is thrown. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e), so the compiler sees the statement cannot complete; the method never
        // returns.
        throw (T) thrown;
    }
}
