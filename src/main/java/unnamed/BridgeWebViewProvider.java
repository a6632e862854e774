/*
 * Implemented by objects that can return a WebView through getBridgeWebView.
 */
package unnamed;

import android.webkit.WebView;

public interface BridgeWebViewProvider {
    WebView getBridgeWebView();
}
