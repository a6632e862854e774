/*
 * Exposes one JavaScript-callable method that wraps each string from page script in a
 * legacy-interface bridge request named AndroidBlobDownloader and hands it to the stored handler.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.evvitia.roboform.web.bridge.BrowserBridgeMode;

public final class BlobDownloadBridge {
    public final BridgeMessageHandler host;

    public BlobDownloadBridge(BridgeMessageHandler bridgeMessageHandler) {
        this.host = bridgeMessageHandler;
    }

    @JavascriptInterface
    public final void invoke(String str) {
        this.host.handle(new BrowserBridgeRequest("AndroidBlobDownloader", null, str, BrowserBridgeMode.LEGACY_JS_INTERFACE, null, null, null, 468));
    }
}
