/*
 * Serves app-internal pages itself. Requests are first offered to the asset decoder and then to a
 * local file loader, and URLs recognised as internal are reported as deferrable. Main-frame load
 * errors for internal, non-local URLs are logged instead of being passed on. Other navigation and
 * error handling goes to the base client.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.web.webviewclients.AppWebViewClient;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class LocalWebViewClient extends AppWebViewClient {
    public final BrowserCallbacks owner;

    public LocalWebViewClient(BrowserCallbacks browserCallbacks) {
        super(browserCallbacks);
        this.owner = browserCallbacks;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url = webResourceRequest.getUrl();
        if (url != null) {
            url.toString();
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public final boolean shouldDeferUrl(String str) {
        AssetCache assetCache = DecodeAssets.assetCache;
        // A URL counts as deferrable when any of the three internal checks accepts it.
        return InternalUrls.isLocal(str) || InternalUrls.isInternalHost(str) || InternalUrls.isInternalContent(str);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        String str = "LocalRFWebViewClient";
        // The request is serialised only for the log line, so a null request logs as "null ".
        String requestToJson = webResourceRequest == null ? null : WebResourceRequestJson.requestToJson(webResourceRequest);
        RfLogger.logWithFlags(12, str, requestToJson + " ");
        // A null request has no URL to resolve, so it is handed to the base client unchanged.
        if (webResourceRequest == null) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }
        AssetCache assetCache = DecodeAssets.assetCache;
        // The asset decoder gets the first chance. Only when it returns null is the URL tried as a
        // local file, and that result is returned as is.
        WebResourceResponse interceptRequest = DecodeAssets.interceptRequest(webResourceRequest);
        if (interceptRequest != null) {
            return interceptRequest;
        }
        Uri url = webResourceRequest.getUrl();
        return DecodeAssets.loadLocalFile(url);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, MultiRoleHandler multiRoleHandler) {
        WebResourceErrorBoundaryInterface boundaryInterface = (WebResourceErrorBoundaryInterface) multiRoleHandler.target;
        Uri url = webResourceRequest.getUrl();
        // A missing URL becomes an empty string, so the checks and the log line below never see
        // null.
        String uri = url == null ? null : url.toString();
        if (uri == null) {
            uri = "";
        }
        // Sub-resource errors always take the base path, whatever their URL.
        if (!webResourceRequest.isForMainFrame()) {
            super.onReceivedError(webView, webResourceRequest, multiRoleHandler);
            return;
        }
        AssetCache assetCache = DecodeAssets.assetCache;
        // The local check wins over the other two: a local URL goes to the base handler even if it
        // is also an internal host or content URL.
        if ((!InternalUrls.isLocal(uri) && !InternalUrls.isInternalHost(uri) && !InternalUrls.isInternalContent(uri)) || InternalUrls.isLocal(uri)) {
            super.onReceivedError(webView, webResourceRequest, multiRoleHandler);
            return;
        }
        // Main-frame errors of internal, non-local asset URLs are only logged.
        WebResourceError error = (WebResourceError) multiRoleHandler.state;
        // The converted error is cached in the handler's state, so the proxy's invocation handler
        // goes through the compat converter at most once per handler.
        if (error == null) {
            TypedHolder compatConverter = WebkitConverters.compatConverter;
            InvocationHandler invocationHandler = Proxy.getInvocationHandler(boundaryInterface);
            error = (WebResourceError) ((WebkitToCompatConverterBoundaryInterface) compatConverter.value).convertWebResourceError(invocationHandler);
            multiRoleHandler.state = error;
        }
        int errorCode = error.getErrorCode();
        String str = "Ignored internal local asset load error: code=" + errorCode + " description=" + error.getDescription() + " url=" + uri;
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.v("LocalRFWebViewClient", str);
        try {
            RfLogger.Type type1 = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable e) {
        }
    }
}
