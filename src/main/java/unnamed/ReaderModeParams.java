package unnamed;

import android.webkit.JavascriptInterface;

import com.evvitia.roboform.web.readingmode.ListenPageContentTask;
import com.evvitia.roboform.web.readingmode.ReaderModeController;

/**
 * The reading mode's "ReaderBridge" object in the page: the controller's scripts report the
 * parsed article to it (showSimple renders the simplified page, listenPageContent starts
 * reading aloud). Calls arrive on a WebView binder thread and are posted to the view's thread.
 */
public final class ReaderModeParams {
    public final ReaderModeController controller;

    public ReaderModeParams(ReaderModeController controller) {
        this.controller = controller;
    }

    @JavascriptInterface
    public void showSimple(String json) {
        controller.webView.post(new ReaderBridgeTask(json, this, controller));
    }

    @JavascriptInterface
    public void listenPageContent(String json) {
        controller.webView.post(new ListenPageContentTask(json, this, controller));
    }
}
