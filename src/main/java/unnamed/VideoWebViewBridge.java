package unnamed;

import android.webkit.JavascriptInterface;

import com.evvitia.roboform.web.bridge.BrowserBridgeMode;

/**
 * Javascript interface that forwards messages from the video web view to a
 * {@link BridgeMessageHandler} in legacy JS interface mode.
 */
public final class VideoWebViewBridge {

    public final BridgeMessageHandler host;

    /**
     * @param host receiver of the messages passed through this bridge
     */
    public VideoWebViewBridge(BridgeMessageHandler host) {
        // Throws NullPointerException at construction if host is null.
        host.getClass();
        this.host = host;
    }

    /**
     * JavascriptInterface entry point for all external messages.
     *
     * @param in raw message from the page
     */
    @JavascriptInterface
    public final void invoke(final String in) {
        // Each message becomes a new request tagged with this bridge's name and the legacy
        // interface mode.
        BrowserBridgeRequest request =
                new BrowserBridgeRequest(
                        "_VideoEnabledWebView",
                        null,
                        in,
                        BrowserBridgeMode.LEGACY_JS_INTERFACE,
                        null,
                        null,
                        null,
                        468
                );
        host.dispatch(request);
    }
}
