package unnamed;

import android.webkit.WebView;

import java.util.WeakHashMap;

/**
 * The dev tools' registry of live WebViews (AppMonitoringDevTools switches it with the other
 * diagnostics): while enabled, attached WebViews are tracked so a debug action can reach them (the
 * render-process termination broadcast); a WebView leaves it when its tab drops it or its renderer
 * is terminated. Weak keys keep it from holding on to WebViews.
 */
public final class WebViewTracker {
    public static volatile boolean enabled;
    public static final WeakHashMap<WebView, Boolean> trackedWebViews = new WeakHashMap<>();

    private WebViewTracker() {
    }

    public static synchronized void track(WebView webView) {
        if (webView != null) {
            trackedWebViews.put(webView, Boolean.TRUE);
        }
    }

    public static synchronized void remove(WebView webView) {
        trackedWebViews.remove(webView);
    }

    /** The tab no longer shows the WebView. */
    public static synchronized void clear(WebView webView) {
        trackedWebViews.remove(webView);
    }
}
