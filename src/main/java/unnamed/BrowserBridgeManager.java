package unnamed;

import kotlin.collections.CollectionsKt;

import com.evvitia.lib_util.util.logs.RfLogger;

import com.evvitia.roboform.web.WebViewFeatureFlags;

import java.util.List;

import kotlin.Result;

/**
 * Registers the browser bridge on the host with the most capable transport the WebView supports,
 * falling back to the simpler transports when a registration fails.
 */
public final class BrowserBridgeManager {
    public final BridgeHost host;
    public final BridgeMessageHandler bridgeContext;
    public final ReadyValue jsTransport;
    public final ReadyValue messageTransport;
    public final ReadyValue documentTransport;

    public BrowserBridgeTransport activeTransport;
    public boolean registered;

    public BrowserBridgeManager(BridgeHost host) {
        this.host = host;
        this.bridgeContext = new BridgeMessageHandler(host);
        this.jsTransport = kotlin.LazyKt.lazy(new DeferredInitializer(23));
        this.messageTransport = kotlin.LazyKt.lazy(new DeferredInitializer(24));
        this.documentTransport = kotlin.LazyKt.lazy(new DeferredInitializer(25));
    }

    public final boolean register() {
        if (!BuildFlags.provider.isAvailable()) return false;
        if (registered) return true;

        if (host.getSupportedBrowserBridgeInterfaces().isEmpty()) {
            AuthLog.logVerbose("BrowserBridgeManager", "BrowserBridgeManager::register skipped: no supported interfaces");
            registered = true;
            return true;
        }

        BrowserBridgeTransport preferredTransport;
        if (WebViewFeatureFlags.isSupported("JS_INJECTION_IN_FRAME_AND_WORLD")
                && WebViewFeatureFlags.isSupported("WEB_MESSAGE_LISTENER")
                && WebViewFeatureFlags.isSupported("DOCUMENT_START_SCRIPT")) {
            preferredTransport = (DocumentTransport) this.documentTransport.getValue();
        } else if (WebViewFeatureFlags.isSupported("WEB_MESSAGE_LISTENER")
                && WebViewFeatureFlags.isSupported("DOCUMENT_START_SCRIPT")) {
            preferredTransport = (WebMessageTransport) this.messageTransport.getValue();
        } else {
            preferredTransport = (JsTransport) this.jsTransport.getValue();
        }
        int bridgeStrategy = preferredTransport.getKind().ordinal();
        // Candidates are tried from the most capable transport down to the plain JS one.
        List candidates;
        switch (bridgeStrategy) {
            case 0:
                candidates = CollectionsKt.listOf(new BrowserBridgeTransport[]{
                        (DocumentTransport) this.documentTransport.getValue(),
                        (WebMessageTransport) this.messageTransport.getValue(),
                        (JsTransport) this.jsTransport.getValue()
                });
                break;
            case 1:
                candidates = CollectionsKt.listOf(new BrowserBridgeTransport[]{
                        (WebMessageTransport) this.messageTransport.getValue(),
                        (JsTransport) this.jsTransport.getValue()
                });
                break;
            case 2:
                candidates = CollectionsKt.listOf((JsTransport) this.jsTransport.getValue());
                break;
            default:
                ErrorUtils.noWhenBranchMatched();
                return false;
        }

        for (BrowserBridgeTransport transport : (List<BrowserBridgeTransport>) candidates) {
            try {
                AuthLog.logVerbose("BrowserBridgeManager", "BrowserBridgeManager::register transport=" + transport.getKind());
                transport.register(host, this.bridgeContext, SetUtils.setOf(new String[]{"*"}));
                this.activeTransport = transport;
                registered = true;
                return true;
            } catch (Throwable t) {
                BuildFlags.handleLoadFailure(t);
                RfLogger.logErrorToCloud(
                        "BrowserBridgeManager",
                        "Failed to register browser bridge transport=" + transport.getKind(),
                        t);
                if (!BuildFlags.provider.isAvailable()) return false;
                Object cleanupResult;
                try {
                    transport.unregister(host);
                    cleanupResult = kotlin.Unit.INSTANCE;
                } catch (Throwable e) {
                    cleanupResult = new Result.Failure(e);
                }
                Throwable cleanupError = Result.a(cleanupResult);
                if (cleanupError != null) {
                    RfLogger.logErrorToCloud(
                            "BrowserBridgeManager",
                            "Failed to cleanup browser bridge transport=" + transport.getKind(),
                            cleanupError);
                }
            }
        }

        return false;
    }
}
