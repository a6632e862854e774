/*
 * Ties a WebView to a script bridge and to a set of runtime modules, and exposes the operations
 * the host drives: pushing JSON messages into page content, reinstalling or suspending
 * document-start content scripts, and tracking reply proxies per key. The constructor wires one
 * EglHelper and one ContentScriptBridgeAdapter around the same WebView and config, and hands the
 * adapter to the modules object, so the send, sync and suspend paths all act on that shared bridge
 * and adapter. Proxy entries and the suspended flag live in the DownloadSession, and this class
 * reads and writes them under the session's lock.
 */
package unnamed;

import android.webkit.WebView;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.web.WebFeatureSupport;
import com.evvitia.roboform.web.runtime.bridge.BridgeWorldMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Result;

import org.json.JSONObject;

public final class BridgeRuntime {

    public final DownloadSession session;
    public final WebView webView;
    public final BridgeRuntimeConfig config;
    public final EglHelper bridge;
    public final AppDownloadResumeDecision modules;

    public BridgeRuntime(final BridgeWebViewHost host, final StateSource readDownloadState,
                                 final StateSource readShippingRatesState, final StateSource readShippingRateOptionsState,
                                 final StateSource requestDownloadRefresh, final StateSource requestShippingRatesRefresh,
                                 final StateSource requestShippingRateOptionsRefresh, final BridgeRuntimeConfig config, final DownloadSession downloadSession) {
        // Calling getClass() fails fast with a NullPointerException when either argument is null.
        config.getClass();
        downloadSession.getClass();
        this.session = downloadSession;
        this.webView = host.getBridgeWebView();
        this.config = config;
        this.bridge = new EglHelper(new ObjectBridgeHolder(this.webView),
            config, readDownloadState, downloadSession);
        SharedContainerResolver resolveSharedContainer = new SharedContainerResolver();
        ContentScriptBridgeAdapter scriptBridgeAdapter = new ContentScriptBridgeAdapter(this.webView,
            this.bridge, config, readDownloadState, readShippingRatesState, readShippingRateOptionsState);
        // The modules need the WebView's Context, and requireNonNull throws here if it is null.
        this.modules = new AppDownloadResumeDecision(Objects.requireNonNull(this.webView.getContext()),
            config, scriptBridgeAdapter, resolveSharedContainer, requestDownloadRefresh,
            requestShippingRatesRefresh, requestShippingRateOptionsRefresh);
    }

    public final boolean hasOtherProxy(String key, ReplyProxy proxy) {
        proxy.getClass();
        DownloadSession downloadSession = this.session;
        downloadSession.getClass();
        // Key "0" is never tracked, so it never reports a conflict and does not take the lock.
        boolean isDefault = key.equals("0");
        boolean conflict = false;
        if (isDefault) {
            return false;
        }
        synchronized (downloadSession.lock) {
            ReplyProxy existing = (ReplyProxy) ((LinkedHashMap) downloadSession.proxies).get(key);
            // Only a different proxy under the same key counts; no entry, or the same instance,
            // gives false.
            if (existing != null && existing != proxy) {
                conflict = true;
            }
        }
        return conflict;
    }

    public final boolean sendNativeToContent(List list) {
        EglHelper bridge = this.bridge;
        ContentMessageDispatcher dispatcher = (ContentMessageDispatcher) bridge.dispatcher;
        BridgeWorldLogger bridgeLogger = dispatcher.logger;
        boolean delivered;
        // An empty batch counts as delivered without calling the dispatcher, but it is still
        // logged below.
        if (list.isEmpty()) {
            delivered = true;
        } else {
            Object prepared;
            try {
                // Any exception while preparing, including a non-JSONObject element or a failing
                // token provider, replaces the whole partial list with a failure, so one bad
                // message stops the entire batch from being sent.
                Iterable iterable = (Iterable) list;
                ArrayList eventList = new ArrayList<>(LoginRuntime.sizeOrDefault(iterable, 10));
                prepared = eventList;
                for (JSONObject message : (Iterable<JSONObject>) iterable) {
                    message.getClass();
                    // Each message gets a copy carrying the current bridge token
                    JSONObject tokenized = new JSONObject(message.toString());
                    tokenized.put("bridgeToken", dispatcher.tokenProvider.invoke());
                    eventList.add(tokenized);
                }
            } catch (Throwable throwable) {
                prepared = new Result.Failure(throwable);
            }
            Throwable failure = Result.a(prepared);
            if (failure == null) {
                List messages = (List) prepared;
                try {
                    // Exceptions thrown by dispatch are logged and reported as not delivered
                    // rather than propagated.
                    delivered = dispatcher.dispatch(messages);
                } catch (Throwable throwable) {
                    bridgeLogger.logFailure(dispatcher.tag(), "dispatch failed", throwable);
                    delivered = false;
                }
            } else {
                bridgeLogger.logFailure(dispatcher.tag(), "message preparation failed", failure);
                delivered = false;
            }
        }
        // The logged count is the size of the input list, whether or not anything was delivered.
        int count = list.size();
        BridgeWorldMode bridgeWorldMode = (BridgeWorldMode) bridge.worldMode;
        BridgeRuntimeConfig config = this.config;
        String bridgeWorldName = config.bridgeWorldName;
        Set allowedOrigins = config.originRules;
        String message = "sendNativeToContent count=" + count + " delivered=" + delivered + " mode=" + bridgeWorldMode + " world=" + bridgeWorldName
                + " origins=" + allowedOrigins;
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AppLogger.log("RFWebViewBridgeRuntime", message);
        try {
            RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable throwable) {}
        return delivered;
    }

    public final void suspend() {
        DownloadSession downloadSession = this.session;
        // The session is marked suspended before any script check, so the flag is set even when
        // the adapter is left alone.
        synchronized (downloadSession.lock) {
            downloadSession.suspended = true;
        }
        ContentScriptBridgeAdapter adapter = (ContentScriptBridgeAdapter) modules.scriptAdapter;
        WebViewLoader loader = WebViewLoader.INSTANCE;
        // Scripts are removed only when the loader is available and the adapter is in
        // isolated-world mode; clearing activeMode below makes a repeated call return here.
        if (!WebViewLoader.availability.isAvailable() || adapter.activeMode != BridgeWorldMode.WEB_MESSAGE_ISOLATED_WORLD) {
            return;
        }
        ContentScriptBridgeAdapter.removeHandler(adapter.contentScript, "content");
        ContentScriptBridgeAdapter.removeHandler(adapter.webauthnScript, "webauthn");
        adapter.contentScript = null;
        adapter.webauthnScript = null;
        adapter.activeMode = null;
        adapter.activeConfig = null;
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AppLogger.log("ContentScriptBridgeAdapter", "Suspended isolated document-start content scripts");
    }

    public final boolean syncScripts() {
        BridgeWorldMode bridgeWorldMode = (BridgeWorldMode) this.bridge.worldMode;
        BridgeRuntimeConfig config = this.config;
        String bridgeWorldName = config.bridgeWorldName;
        Set allowedOrigins = config.originRules;
        String message = "syncScripts mode=" + bridgeWorldMode + " world=" + bridgeWorldName + " origins=" + allowedOrigins;
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AppLogger.log("RFWebViewBridgeRuntime", message);
        try {
            RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable throwable) {}
        AppDownloadResumeDecision modules = this.modules;
        // With the flag off, nothing is reinstalled and the result stays true.
        boolean enabled = BridgeRuntimeConfig.isEnabled((BridgeRuntimeConfig) modules.config, "sync_content_scripts");
        boolean synced = true;
        if (enabled) {
            ContentScriptBridgeAdapter adapter = (ContentScriptBridgeAdapter) modules.scriptAdapter;
            WebViewLoader loader = WebViewLoader.INSTANCE;
            if (WebViewLoader.availability.isAvailable()) {
                WebFeatureSupport featureSupport = WebFeatureSupport.INSTANCE;
                // Without document-start script support the adapter is reset and the result still
                // stays true; only an unavailable loader or a failed reinstall returns false.
                if (!WebFeatureSupport.isSupported("DOCUMENT_START_SCRIPT")) {
                    adapter.reset();
                } else {
                    // The adapter's synced flag is set true only after both removal and install
                    // return; install uses the bridge's current world mode.
                    adapter.synced = false;
                    try {
                        adapter.removeExisting();
                        adapter.install((BridgeWorldMode) adapter.bridge.worldMode);
                        adapter.synced = true;
                    } catch (Throwable throwable) {
                        WebViewLoader failureLoader = WebViewLoader.INSTANCE;
                        WebViewLoader.reportFailure(throwable);
                        Logger6.logError("ContentScriptBridgeAdapter", "Failed to sync document-start content scripts", throwable);
                        adapter.reset();
                        synced = false;
                    }
                }
            } else {
                synced = false;
            }
        } else {
            RfLogger.Type skipType = RfLogger.Type.LOCAL_ONLY;
            AppLogger.log("WebRuntimeModulesCoord", "Skip content script sync by feature flag");
        }
        // Modules are synced on every path, including the skipped and failed ones.
        modules.syncModules();
        return synced;
    }

    public final void removeProxy(String key, ReplyProxy proxy) {
        proxy.getClass();
        DownloadSession downloadSession = this.session;
        downloadSession.getClass();
        if (key.equals("0")) {
            return;
        }
        synchronized (downloadSession.lock) {
            // Removal happens only if the stored proxy is this same instance, so an older proxy
            // cannot drop a newer registration under that key.
            if (((LinkedHashMap) downloadSession.proxies).get(key) == proxy) {
                ((LinkedHashMap) downloadSession.proxies).remove(key);
            }
        }
    }

}
