/*
 * Exposes invoke to JavaScript in a WebView through @JavascriptInterface and forwards each call to
 * the BridgeMessageHandler as a BrowserBridgeRequest in LEGACY_JS_INTERFACE mode under a fixed
 * bridge name.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.evvitia.roboform.web.bridge.BrowserBridgeMode;

public final class JsBridge {
    public final BridgeMessageHandler messageHandler;

    public JsBridge(BridgeMessageHandler messageHandler) {
        messageHandler.getClass();
        this.messageHandler = messageHandler;
    }

    @JavascriptInterface
    public final void invoke(String url, String id) {
        BrowserBridgeMode mode = BrowserBridgeMode.LEGACY_JS_INTERFACE;
        BrowserBridgeRequest request = new BrowserBridgeRequest("__RoboForm__", url, id, mode, null, null, null, 464);
        this.messageHandler.handle(request);
    }
}
