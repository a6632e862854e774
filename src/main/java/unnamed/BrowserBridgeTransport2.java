/*
 * Manages the named JavaScript interfaces and bootstrap scripts that connect a host WebView to a
 * message handler in isolated-world mode. attach creates one listener, registers each interface
 * the host supports with it and the allowed origins, then injects the bootstrap scripts. detach
 * undoes all of it and resets the state. Between the two, onPause removes only the bootstrap
 * scripts and onResume injects them again from the stored origin set, so the interfaces stay
 * registered across a pause. Each public entry point does nothing while FeatureGate reports the
 * feature disabled.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.webkit.WebView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evvitia.roboform.web.bridge.BrowserBridgeMode;

import java.util.LinkedHashSet;
import java.util.Set;

public final class BrowserBridgeTransport2 implements BrowserBridgeTransport
{
    private static final String TAG="IsolatedWorldBridgeTransport";

    /**
     * True from a completed attach until detach; it keeps attach from registering twice.
     */
    public boolean attached;
    /**
     * True while onPause has removed the bootstrap scripts and onResume has not yet restored them.
     */
    public boolean suspended;
    /**
     * Handles for the injected scripts, kept so removeBootstrapHandlers can remove them; null when
     * none is installed.
     */
    public ComponentProvider isolatedBootstrapHandler;
    public ComponentProvider mainWorldBootstrapHandler;
    /**
     * Copy of the origin set used at attach, reused by onResume to reinject; detach replaces it
     * with an empty set.
     */
    public Set injectedInterfaces;
    /**
     * Listener shared by the __RoboForm__, fillDone and _VideoEnabledWebView interfaces;
     * removeListeners does nothing while it is null.
     */
    public BridgeListener listener;

    @Override
    public final BrowserBridgeMode getMode()
    {
        return BrowserBridgeMode.ISOLATED_WORLD;
    }

    @Override
    public final void attach(BridgeHost bridgeHost, BridgeMessageHandler messageHandler, Set allowedOrigins)
    {
        // A second attach without a detach in between returns here, so interfaces and scripts are
        // not registered twice.
        if(FeatureGate.isFeatureDisabled()||attached)
            return;

        WebView webView=bridgeHost.getBridgeWebView();
        // An empty origin set allows every origin.
        Set webkitWildcard=allowedOrigins.isEmpty()?WakefulServiceHelper.linkedSetOf(new String[]{"*"}):kotlin.collections.CollectionsKt.toMutableSet(allowedOrigins);
        // A separate copy is kept so onResume reinjects with the same origins even if the caller
        // later changes its set. Example: an empty allowedOrigins yields {"*"} both here and for
        // the interfaces below.
        this.injectedInterfaces=kotlin.collections.CollectionsKt.toMutableSet(webkitWildcard);
        this.listener=WebViewBridge.createListener(webView, "roboform-browser-bridge");
        // Clears registrations under the same interface names before adding them. It runs after
        // the new listener is stored, so the three listener-based removals use that listener.
        this.removeListeners(webView);
        BridgeListener listenerV=this.listener;
        // If no listener could be created, attach stops without setting attached, so a later
        // attach tries again.
        if(listenerV==null)
        {
            Checks.fail("Required value was null.");
            return;
        }
        WebView webViewV=bridgeHost.getBridgeWebView();
        // Each interface is added only when the host lists it. The three listener-based ones share
        // listenerV, and each gets a handler built with its own name.
        if(bridgeHost.getSupportedBrowserBridgeInterfaces().contains("__RoboForm__"))
            WebViewBridge.attachInterface(webViewV, "__RoboForm__", webkitWildcard, listenerV, new MultiRoleAdapter(messageHandler, BrowserBridgeMode.ISOLATED_WORLD));
        if(bridgeHost.getSupportedBrowserBridgeInterfaces().contains("fillDone"))
            WebViewBridge.attachInterface(webViewV, "fillDone", webkitWildcard, listenerV, new IncludedLayouts(messageHandler, "fillDone", BrowserBridgeMode.ISOLATED_WORLD));
        if(bridgeHost.getSupportedBrowserBridgeInterfaces().contains("_VideoEnabledWebView"))
            WebViewBridge.attachInterface(webViewV, "_VideoEnabledWebView", webkitWildcard, listenerV, new IncludedLayouts(messageHandler, "_VideoEnabledWebView", BrowserBridgeMode.ISOLATED_WORLD));
        // AndroidBlobDownloader is attached without the listener, which is why removeListeners
        // removes it by name.
        if(bridgeHost.getSupportedBrowserBridgeInterfaces().contains("AndroidBlobDownloader"))
            WebViewBridge.attachInterfaceDirect(webViewV, "AndroidBlobDownloader", webkitWildcard, new IncludedLayouts(messageHandler, "AndroidBlobDownloader", BrowserBridgeMode.ISOLATED_WORLD));
        BridgeListener bootstrapListener=this.listener;
        if(bootstrapListener==null)
        {
            Checks.fail("Required value was null.");
            return;
        }
        // The blob-download script is injected only when the host also supports the
        // AndroidBlobDownloader interface.
        this.injectBootstrap(webView, bootstrapListener, webkitWildcard, bridgeHost.getSupportedBrowserBridgeInterfaces().contains("AndroidBlobDownloader"));
        // The flags are set last, so an early return above leaves the transport unattached.
        this.attached=true;
        this.suspended=false;
    }

    @Override
    public final void detach(BridgeHost bridgeHost)
    {
        if(FeatureGate.isFeatureDisabled())
            return;

        // Runs even when not attached; with no handlers or listener stored, the removals do
        // nothing.
        this.removeBootstrapHandlers();
        // This must come before the listener is cleared, because removeListeners returns early
        // once listener is null and would leave the interfaces registered.
        this.removeListeners(bridgeHost.getBridgeWebView());
        this.listener=null;
        // The stored origins are reset; the next attach stores a new copy.
        this.injectedInterfaces=new LinkedHashSet();
        this.attached=false;
        this.suspended=false;
    }

    @Override
    public final void onPause(BridgeHost bridgeHost)
    {
        if(FeatureGate.isFeatureDisabled())
            return;

        // Pausing twice, or pausing before attach, changes nothing.
        if(!this.attached||this.suspended)
            return;

        // Only the bootstrap scripts are removed; the interfaces and listener stay in place for
        // onResume.
        this.removeBootstrapHandlers();
        this.suspended=true;
        AuthLog.logVerbose(TAG, "Suspended browser bridge bootstrap handlers while WebView is paused");
    }

    @Override
    public final void onResume(BridgeHost bridgeHost)
    {
        if(FeatureGate.isFeatureDisabled())
            return;

        // Restores only what onPause removed; a resume without a prior pause does nothing.
        if(this.attached&&this.suspended)
        {
            BridgeListener listenerV=this.listener;
            // Without a listener the transport stays suspended and no script is injected.
            if(listenerV==null)return;
            // Reinjects with the origins stored at attach, while blob support is read from the
            // host again.
            this.injectBootstrap(bridgeHost.getBridgeWebView(), listenerV, kotlin.collections.CollectionsKt.toMutableSet(this.injectedInterfaces), bridgeHost.getSupportedBrowserBridgeInterfaces().contains("AndroidBlobDownloader"));
            this.suspended=false;
            AuthLog.logVerbose(TAG, "Restored browser bridge bootstrap handlers after WebView resume");
        }
    }

    public final void injectBootstrap(WebView webView, BridgeListener listenerV, Set allowedInterfaces, boolean includeAndroidBlobHandler)
    {
        // Existing handlers are removed first so that repeated injection does not install the
        // scripts twice.
        this.removeBootstrapHandlers();
        // The isolated-world script comes from FeatureGate.lazyHolder; when that value is null or
        // empty, only the blob script below can be injected.
        if(!android.text.TextUtils.isEmpty((String)FeatureGate.lazyHolder.getValue())) {
            String bootstrapScript=(String)FeatureGate.lazyHolder.getValue();
            FirebaseCrashlytics crashlytics;
            // Any failure getting the Crashlytics instance only skips recording the key; injection
            // still continues.
            try
            {
                crashlytics=FirebaseCrashlytics.getInstance();
            }
            catch(Throwable ex)
            {
                crashlytics=null;
            }
            // Records in crash reports which bootstrap was injected last.
            if(crashlytics!=null)crashlytics.setCustomKey("ExampleDev_wv_last_inject", "bridge_bootstrap_isolated");
            // The handle is kept so removeBootstrapHandlers can remove this script later.
            this.isolatedBootstrapHandler=WebViewBridge.addIsolatedBootstrapHandler(webView, bootstrapScript, allowedInterfaces, listenerV);
        }
        if(includeAndroidBlobHandler) {
            // The script gives AndroidBlobDownloader an invoke method that forwards to
            // postMessage. It wraps URL.createObjectURL and revokeObjectURL to keep at most 32
            // blobs, dropping revoked ones after 60000 ms, and adds its message listener once per
            // page. A __rfProcessBlobDownload message is forwarded to child frames. A frame whose
            // origin equals expectedOrigin and whose blobUrl starts with blob:<origin>/ reads the
            // blob, from the registry or by GET, as a data URL and sends its JSON to
            // AndroidBlobDownloader.invoke. Example: with maxBlobDownloadBytes 0, nothing is sent.
            this.mainWorldBootstrapHandler=WebViewBridge.addMainWorldBootstrapHandler(webView, "\n(function () {\n    try {\n        var normalizeBridge = function () {\n            var bridge = globalThis.AndroidBlobDownloader;\n            if (!bridge || typeof bridge !== \"object\") return;\n            if (typeof bridge.invoke === \"function\") return;\n            if (typeof bridge.postMessage !== \"function\") return;\n\n            bridge.invoke = function (payload) {\n                return bridge.postMessage(\n                    typeof payload === \"string\" ? payload : String(payload == null ? \"\" : payload)\n                );\n            };\n        };\n        var installBlobRegistry = function () {\n            if (globalThis.__rfBlobRegistryInstalled) return;\n            Object.defineProperty(globalThis, \"__rfBlobRegistryInstalled\", {\n                value: true,\n                configurable: true\n            });\n            var registry = globalThis.__rfBlobRegistry = globalThis.__rfBlobRegistry || Object.create(null);\n            var order = globalThis.__rfBlobRegistryOrder = globalThis.__rfBlobRegistryOrder || [];\n            var maxEntries = 32;\n            var retainRevokedMs = 60000;\n            var now = function () {\n                return Date.now ? Date.now() : new Date().getTime();\n            };\n            var trim = function () {\n                var currentTime = now();\n                for (var i = order.length - 1; i >= 0; i--) {\n                    var key = order[i];\n                    var entry = registry[key];\n                    var isExpired = !entry ||\n                        (entry.revokedAt && currentTime - entry.revokedAt > retainRevokedMs);\n                    if (isExpired || order.length > maxEntries) {\n                        order.splice(i, 1);\n                        delete registry[key];\n                    }\n                }\n            };\n            if (!globalThis.URL || typeof globalThis.URL.createObjectURL !== \"function\") return;\n            var originalCreateObjectURL = globalThis.URL.createObjectURL.bind(globalThis.URL);\n            var originalRevokeObjectURL = typeof globalThis.URL.revokeObjectURL === \"function\"\n                ? globalThis.URL.revokeObjectURL.bind(globalThis.URL)\n                : null;\n            globalThis.URL.createObjectURL = function (value) {\n                var objectUrl = originalCreateObjectURL(value);\n                try {\n                    if (objectUrl && value && typeof value.size === \"number\") {\n                        registry[objectUrl] = {\n                            blob: value,\n                            size: value.size || 0,\n                            type: value.type || \"\",\n                            createdAt: now(),\n                            revokedAt: 0\n                        };\n                        order.push(objectUrl);\n                        trim();\n                    }\n                } catch (_ignored) {\n                }\n                return objectUrl;\n            };\n            if (originalRevokeObjectURL) {\n                globalThis.URL.revokeObjectURL = function (objectUrl) {\n                    try {\n                        var entry = registry[objectUrl];\n                        if (entry) {\n                            entry.revokedAt = now();\n                            trim();\n                        }\n                    } catch (_ignored) {\n                    }\n                    return originalRevokeObjectURL(objectUrl);\n                };\n            }\n        };\n        var dispatchToChildFrames = function (request) {\n            var expectedOrigin = String(request && request.expectedOrigin || \"\");\n            if (!expectedOrigin) return;\n            var payload;\n            try {\n                payload = JSON.stringify(request);\n            } catch (_ignored) {\n                return;\n            }\n            for (var i = 0; i < frames.length; i++) {\n                try {\n                    frames[i].postMessage(payload, expectedOrigin);\n                } catch (_ignored) {\n                }\n            }\n        };\n        var processBlob = function (request, blobFile) {\n            if (!blobFile || typeof blobFile.size !== \"number\") {\n                return;\n            }\n            var maxBytes = Number(request.maxBlobDownloadBytes || 0);\n            if (!maxBytes || blobFile.size <= 0 || blobFile.size > maxBytes) {\n                return;\n            }\n            var reader = new FileReader();\n            reader.onloadend = function () {\n                try {\n                    var base64data = String(reader.result || \"\");\n                    if (base64data.indexOf(\"data:\") !== 0) {\n                        return;\n                    }\n                    var payload = JSON.stringify({\n                        fileName: String(request.fileName || \"\"),\n                        mimeType: String(request.mimeType || \"\"),\n                        data: base64data,\n                        isUserInitiated: true,\n                        gestureToken: String(request.gestureToken || \"\"),\n                        sourceUrl: location.href,\n                        pageOrigin: location.origin,\n                        blobUrl: String(request.blobUrl || \"\"),\n                        size: blobFile.size || 0\n                    });\n                    if (globalThis.AndroidBlobDownloader &&\n                        typeof globalThis.AndroidBlobDownloader.invoke === \"function\") {\n                        globalThis.AndroidBlobDownloader.invoke(payload);\n                    }\n                } catch (_ignored) {\n                }\n            };\n            reader.readAsDataURL(blobFile);\n        };\n        var processRequestLocally = function (request) {\n            if (!request || request.type !== \"__rfProcessBlobDownload\") return;\n            var expectedOrigin = String(request.expectedOrigin || \"\");\n            var blobUrl = String(request.blobUrl || \"\");\n            if (location.origin !== expectedOrigin) return;\n            if (!blobUrl || blobUrl.indexOf(\"blob:\" + expectedOrigin + \"/\") !== 0) {\n                return;\n            }\n            var registry = globalThis.__rfBlobRegistry;\n            var registryEntry = registry && registry[blobUrl];\n            var directBlob = registryEntry && registryEntry.blob;\n            if (directBlob) {\n                processBlob(request, directBlob);\n                return;\n            }\n            var xhr = new XMLHttpRequest();\n            xhr.open(\"GET\", blobUrl, true);\n            xhr.responseType = \"blob\";\n            xhr.onload = function () {\n                try {\n                    var status = Number(xhr.status || 0);\n                    if (status !== 0 && status !== 200) {\n                        return;\n                    }\n                    processBlob(request, xhr.response);\n                } catch (_ignored) {\n                }\n            };\n            xhr.send();\n        };\n        var handleMessage = function (event) {\n            var request = event && event.data;\n            if (typeof request === \"string\") {\n                try {\n                    request = JSON.parse(request);\n                } catch (_ignored) {\n                    return;\n                }\n            }\n            if (!request || request.type !== \"__rfProcessBlobDownload\") return;\n            dispatchToChildFrames(request);\n            processRequestLocally(request);\n        };\n        normalizeBridge();\n        installBlobRegistry();\n        if (!globalThis.__rfBlobDownloadMessageListenerInstalled) {\n            Object.defineProperty(globalThis, \"__rfBlobDownloadMessageListenerInstalled\", {\n                value: true,\n                configurable: false,\n                enumerable: false,\n                writable: false\n            });\n            globalThis.addEventListener(\"message\", handleMessage, false);\n        }\n    } catch (_ignored) {\n    }\n})();\n", allowedInterfaces);
        }
    }

    /**
     * Each handler is removed in its own try, so a failure with the first still removes the
     * second. The finally blocks clear the fields even on failure, so no handle is removed twice.
     */
    public final void removeBootstrapHandlers()
    {
        ComponentProvider exPropValue=this.isolatedBootstrapHandler;
        try {
            if (exPropValue != null) {
                exPropValue.removeScriptHandler();
            }
        }
        catch(Throwable ex){
            // Removal errors are logged instead of rethrown.
            UserDataJson.logErrorToCloud(TAG, "Failed to remove isolated bootstrap handler", ex);
        }
        finally
        {
            this.isolatedBootstrapHandler=null;
        }

        ComponentProvider componentProvider=this.mainWorldBootstrapHandler;
        try {
            if(componentProvider!=null)
                componentProvider.removeScriptHandler();
        }
        catch(Throwable ex){
            UserDataJson.logErrorToCloud(TAG, "Failed to remove main-world bootstrap handler", ex);
        }
        finally
        {
            this.mainWorldBootstrapHandler=null;
        }
    }

    public final void removeListeners(WebView webView)
    {
        BridgeListener currentListener=this.listener;
        // With no listener nothing is removed, including AndroidBlobDownloader.
        if(currentListener==null)
            return;

        // Each name goes through removeListener, so one failing removal does not skip the rest.
        removeListener(webView, currentListener, "__RoboForm__");
        removeListener(webView, currentListener, "fillDone");
        removeListener(webView, currentListener, "_VideoEnabledWebView");
        try
        {
            // Removed by name because it was attached without the listener.
            WebViewBridge.removeInterfaceByName(webView, "AndroidBlobDownloader");
        }
        catch(Throwable ex){
            UserDataJson.logErrorToCloud(TAG, "Failed to remove main-world listener interface=AndroidBlobDownloader", ex);
        }
    }

    /**
     * Removes one listener-based interface, logging instead of throwing on failure.
     */
    public static void removeListener(WebView webView, BridgeListener listenerV, String interfaceName)
    {
        try {
            WebViewBridge.removeInterface(webView, listenerV, interfaceName);
        }
        catch(Throwable ex){
            UserDataJson.logErrorToCloud(TAG, "Failed to remove isolated listener interface="+interfaceName, ex);
        }
    }

}
