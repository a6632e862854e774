/*
 * Runnable that applies one web view action for a URL, chosen by mode. Mode 0 resumes the page, 1
 * reports a page start to the view model, 2 and 3 load the URL, 4 calls the static page-start
 * handler and any other value updates the fragment. Modes 1 to 3 do nothing unless the bridge is
 * ready.
 */
package unnamed;

import android.os.SystemClock;

import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel;
import com.evvitia.roboform.web.RFWebView;

public final class WebViewTask implements Runnable {
    public final int mode;
    public final RFWebView webView;
    public final String url;


    public WebViewTask(RFWebView webView, String url, int mode) {
        this.mode = mode;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String url = this.url;
        RFWebView webView = this.webView;
        switch (mode) {
            case 0:
                RFWebView.onPageResumed(webView, url);
                break;
            case 1:
                if (webView.isBridgeReady()) {
                    boolean closed = webView.isClosed;
                    // closed stays true only while isClosed is set and uptime is still before
                    // lastNavigationTime. With lastNavigationTime at 6000, an uptime of 5000
                    // clears the scan result, while 7000 reports the page start.
                    if (!closed || SystemClock.uptimeMillis() >= webView.lastNavigationTime) {
                        closed = false;
                    }
                    FragmentHolder fragmentCallback = webView.fragmentCallback;
                    if (closed) {
                        if (fragmentCallback != null) {
                            ((WebPageViewModel) fragmentCallback).clearScanResult();
                        }
                    } else if (fragmentCallback != null) {
                        // The view model receives what RFlib.decodePunycodeDomain returns for the
                        // URL, not the raw URL.
                        String domain =
                                RFlib.decodePunycodeDomain(
                                        url);
                        ((WebPageViewModel) fragmentCallback).onPageStarted(
                                domain);
                    }
                }
                break;
            case 2:
            case 3:
                if (webView.isBridgeReady()) {
                    webView.loadUrl(url);
                }
                break;
            case 4:
                RFWebView.onPageStarted(webView, url);
                break;
            default:
                RFWebView.updateFragment(webView, url);
                break;
        }
    }
}
