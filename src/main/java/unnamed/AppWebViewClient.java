/*
 * Decides how the WebView loads content through two hooks, each with a request-object and a
 * string-URL overload. Every resource request is handed to WebViewAssetsHandler.handleRequest.
 * Navigation stays in this WebView only for about:blank and URLs that pass the local or host URL
 * check.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class AppWebViewClient extends WebViewClient {

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        return WebViewAssetsHandler.handleRequest(uri);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Returning true cancels the load in this WebView, so any URL other than about:blank or
        // one passing either URL check is not loaded here.
        return !(url.equals("about:blank") || RoboFormUrls.isRoboFormLocal(url) || RoboFormUrls.isRoboFormHost(url));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Uri uri = Uri.parse(url);
        return WebViewAssetsHandler.handleRequest(uri);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Uses the same rule as the request overload, so both callback paths give the same answer
        // for a URL.
        boolean b = !(url.equals("about:blank") || RoboFormUrls.isRoboFormLocal(url) || RoboFormUrls.isRoboFormHost(url)) ;
        return b;
    }
}
