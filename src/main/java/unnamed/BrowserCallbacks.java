package unnamed;

import android.content.Intent;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.evvitia.roboform.web.data.LoadError;

public interface BrowserCallbacks {

    void showLoadError(LoadError loadError);

    void setRefreshing(boolean refreshing);

    void onJavascriptMessage(String value);

    void setTitle(String value);

    void hideLoadingIndicator();

    void setLoadProgress(int progress);

    void loadUrl(String url);

    void onPageStarted();

    void onPageFinishedUrl(String url);

    void onPageCommitVisible(WebView view, String url);

    void onPageVisible(WebView view, String url);

    void startExternalIntent(Intent intent);

    void onFaviconReceived(String url);

    void onLoadErrorReceived(LoadError error);

    void onHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm);

    void onSslError(SslErrorHandler handler, SslError error);

    String getTabUrl();

    String getOriginUrl();

    void reloadPage();

    void onMainFrameError(LoadError error);

    /** The page's renderer process is gone: didCrash is true for a crash, false when the system ended it. */
    void onCrashed(boolean didCrash);

    default boolean handleUrlOverride(String url) {
        return false;
    }

    /** The page can't load for want of a network: the host shows its error page for url. */
    void showNetworkError(String url);

    /**
     * True holds back a main-frame navigation to a local-network address (the host asks first);
     * false lets the WebView load it.
     */
    default boolean shouldDeferLocalNetworkNavigation(String url) {
        return false;
    }
}
