/*
 * Object exposed to a WebView's JavaScript. Each invoke call is wrapped as a "fillDone" bridge
 * request and handed to the handler it was built with.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.evvitia.roboform.web.bridge.BrowserBridgeMode;

public final class FillDoneJsBridge {
    public final BridgeMessageHandler bridgeHost;

    public FillDoneJsBridge(BridgeMessageHandler bridgeHost) {
        // Calling getClass on a null handler throws at once, so the bridge can't be built without
        // one.
        bridgeHost.getClass();
        this.bridgeHost = bridgeHost;
    }

    @JavascriptInterface
    public final void invoke(String payload) {
        // The payload goes through as-is, tagged with the legacy JavaScript-interface mode.
        this.bridgeHost.onMessage(new BrowserBridgeRequest("fillDone", null, payload, BrowserBridgeMode.LEGACY_JS_INTERFACE, null, null, null, 468));
    }
}
