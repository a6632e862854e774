package unnamed;

import android.widget.Toast;

import com.evvitia.roboform.web.RFWebView;

/**
 * What the reading mode tells its web view's user: a failed summary or reader-mode error is
 * logged and shown as a toast over the web view.
 */
public final class WebViewAction {
    public final int kind;
    public final RFWebView webView;

    public WebViewAction(int kind, RFWebView webView) {
        this.kind = kind;
        this.webView = webView;
    }

    public void showReaderSummary(String title, String error) {
        // error must be non-null. This check throws before the try, so it is not caught below;
        // failures from logging or the toast are caught and logged.
        error.getClass();
        try {
            Logger6.log(12, "ReaderMode", "Summary error: ".concat(error));
            Toast.makeText(webView.getContext(), error, Toast.LENGTH_SHORT).show();
        } catch (Throwable throwable) {
            Logger6.logException("ReaderMode", throwable);
        }
    }
}
