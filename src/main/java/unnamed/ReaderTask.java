/*
 * Runnable that performs one step for a reader-mode web view controller, chosen by an action code:
 * injecting the reader script, restoring a saved scroll position, or refreshing the theme. Some
 * actions queue the scroll restore and then refresh the theme.
 */
package unnamed;

import kotlin.text.StringsKt;

import com.evvitia.roboform.web.RFWebView;
import com.evvitia.roboform.web.readingmode.ReaderModeController;

public final class ReaderTask implements Runnable {

    public final int action;
    public final ReaderModeController controller;

    public ReaderTask(ReaderModeController readerModeController, int i) {
        this.action = i;
        this.controller = readerModeController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        ReaderModeController readerModeController = this.controller;
        switch (i) {
            case 0:
                // Injects the reader script with the current bridge token filled in
                RFWebView rFWebView = readerModeController.webView;
                rFWebView.executeScript(StringsKt.replace((String) ReaderModeController.lazyLinkFilter.getValue(), "__RF_READER_BRIDGE_TOKEN__", rFWebView.getNativeBridgeTokenForInjectedScripts(), false), new JsResultCallback(4));
                return;
            case 1:
                RFWebView rFWebView2 = readerModeController.webView;
                // The scroll restore is posted rather than run inline, so it happens after
                // refreshTheme has been called; action 4 and any unknown code behave the same way.
                rFWebView2.post(new ReaderTask(readerModeController, 2));
                rFWebView2.refreshTheme();
                return;
            case 2:
                RFWebView rFWebView3 = readerModeController.webView;
                // Negative saved offsets clamp to 0; for example, saved (-20, 300) scrolls to (0,
                // 300).
                int max = Math.max(0, readerModeController.savedScrollX);
                int max2 = Math.max(0, readerModeController.savedScrollY);
                rFWebView3.scrollTo(max, max2);
                // Resetting the saved offsets means a later restore without a new save scrolls to
                // the top-left.
                readerModeController.savedScrollX = 0;
                readerModeController.savedScrollY = 0;
                return;
            case 3:
                readerModeController.webView.refreshTheme();
                return;
            case 4:
                RFWebView rFWebView4 = readerModeController.webView;
                rFWebView4.post(new ReaderTask(readerModeController, 2));
                rFWebView4.refreshTheme();
                return;
            default:
                RFWebView rFWebView5 = readerModeController.webView;
                rFWebView5.post(new ReaderTask(readerModeController, 2));
                rFWebView5.refreshTheme();
                return;
        }
    }
}
