/*
 * Installs a page-to-app message channel named ReaderBridge on a WebView. install first removes
 * any earlier listener and JavaScript interface of that name, logging failures without stopping.
 * It then registers a WebMessage listener for the given origin rules and replaces the
 * document-start script with the string in bootstrapScriptUrl. Incoming messages go through
 * onMessage, which parses them as JSON and calls the matching method on bridgeInterface, taken as
 * a ReaderModeParams. removeBootstrap drops the script handle and can be called on its own.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.webkit.WebView;

import com.evvitia.roboform.web.RFWebView;
import com.evvitia.roboform.web.runtime.bridge.BridgeWorldMode;

import bridgeconfig.BridgeRuntimeConfig;

import java.util.Set;

import kotlin.Result;

public final class ReaderBridgeAdapter {

    public final RFWebView webView;
    public final Object bridgeInterface;
    public final BridgeRuntimeConfig requiredHost;
    public final BridgeWorldMode initialWorld;
    public final String bootstrapScriptUrl;
    public final kotlin.jvm.functions.Function0 messageHandler;
    public BridgeWorldMode currentWorld;
    public boolean installed;
    /**
     * Null whenever no document-start script is registered; removeBootstrap resets it to null
     * whether or not removal succeeded.
     */
    public androidx.webkit.ScriptReferenceCompat bootstrapHandle;

    public ReaderBridgeAdapter(RFWebView webView, BridgeWorldMode initialWorld,
                               BridgeRuntimeConfig requiredHost, Object bridgeInterface,
                               String bootstrapScriptUrl,
                               kotlin.jvm.functions.Function0 messageHandler) {
        this.webView = webView;
        this.initialWorld = initialWorld;
        this.requiredHost = requiredHost;
        this.bridgeInterface = bridgeInterface;
        this.bootstrapScriptUrl = bootstrapScriptUrl;
        this.messageHandler = messageHandler;
    }

    /**
     * The same origin rules limit both the message listener and the bootstrap script. Because
     * stale registrations are removed first, install can be called again on the same WebView.
     */
    public final void install(Set set) {
        Set allowedOriginRules = set;
        Object obj;
        WebView webView = this.webView;
        try {
            obj = kotlin.Unit.INSTANCE;
            androidx.webkit.WebViewCompat.removeWebMessageListener(webView, "ReaderBridge");
        } catch (Throwable th) {
            // Same pattern as runCatching: a thrown error is kept as a Result.Failure, then logged
            // below, and install continues.
            obj = new Result.Failure(th);
        }
        Throwable listenerError = obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null;
        if (listenerError != null) {
            Logger6.logErrorToCloud("ReaderBridgeAdapter", "Failed to remove stale reader WebMessage listener", listenerError);
        }
        try {
            obj = kotlin.Unit.INSTANCE;
            // Also clears any JavaScript interface registered under the same name, so only the
            // message-listener channel remains.
            webView.removeJavascriptInterface("ReaderBridge");
        } catch (Throwable th) {
            obj = new Result.Failure(th);
        }
        Throwable interfaceError = obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null;
        if (interfaceError != null) {
            Logger6.logErrorToCloud("ReaderBridgeAdapter", "Failed to remove stale reader JavaScript interface", interfaceError);
        }
        // The frame, source origin and reply proxy are ignored; only the message data reaches
        // onMessage, and a null payload is handled there.
        androidx.webkit.WebViewCompat.addWebMessageListener(webView, "ReaderBridge", allowedOriginRules,
                (view, message, sourceOrigin, isMainFrame, replyProxy) -> onMessage(message.getData()));
        // Removes the previous script before adding a new one, so repeated installs do not stack
        // bootstrap scripts.
        removeBootstrap();
        String str = this.bootstrapScriptUrl;
        // A blank string registers no script and leaves bootstrapHandle null.
        if (!StringsKt.isBlank(str)) {
            this.bootstrapHandle = androidx.webkit.WebViewCompat.addDocumentStartJavaScript(webView, str, allowedOriginRules);
        }
    }

    public final void removeBootstrap() {
        try {
            androidx.webkit.ScriptReferenceCompat handle = this.bootstrapHandle;
            if (handle != null) {
                handle.remove();
            }
        } catch (Throwable th) {
            // Errors from remove are logged, not thrown, so callers of install are not
            // interrupted.
            Logger6.logErrorToCloud("ReaderBridgeAdapter", "Failed to remove reader bridge bootstrap", th);
        } finally {
            this.bootstrapHandle = null;
        }
    }

    /**
     * A web message from the page's ReaderBridge ({method, payload}, sent by the bootstrap script)
     * goes to the bridge interface's call of that name; anything else is logged and dropped.
     */
    public final void onMessage(String data) {
        try {
            // Null data is parsed as an empty object, whose empty method name falls to the default
            // branch and is logged.
            org.json.JSONObject message = new org.json.JSONObject(data != null ? data : "{}");
            // optString yields an empty string when the key is missing, so a message without
            // payload still dispatches with "".
            String payload = message.optString("payload");
            // bridgeInterface must be a ReaderModeParams, since only JSONException is caught
            // below.
            ReaderModeParams target = (ReaderModeParams) this.bridgeInterface;
            switch (message.optString("method")) {
                case "showSimple":
                    target.showSimple(payload);
                    break;
                case "listenPageContent":
                    target.listenPageContent(payload);
                    break;
                default:
                    // For example {"method":"close"} is logged with an IllegalArgumentException
                    // whose message is close.
                    Logger6.logErrorToCloud("ReaderBridgeAdapter", "Unknown reader bridge message", new IllegalArgumentException(message.optString("method")));
            }
        } catch (org.json.JSONException e) {
            // Non-JSON text such as abc fails in the JSONObject constructor, so nothing is
            // dispatched.
            Logger6.logErrorToCloud("ReaderBridgeAdapter", "Malformed reader bridge message", e);
        }
    }
}
