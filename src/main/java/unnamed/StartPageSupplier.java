/*
 * Supplier that answers one fixed question about a start-page web view, chosen by the index given
 * at construction. It can return the script engine, whether there is a start-page URL, the tab id,
 * the bridge token or the engine-bound value. It can also build a new bridge runtime, a new bridge
 * manager or the touch thresholds. For any other index it returns a readiness check as a Boolean.
 */
package unnamed;

import android.view.ViewConfiguration;

import com.evvitia.roboform.main.startpage.StartPageWebView;

public final class StartPageSupplier implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final StartPageWebView page;

    public StartPageSupplier(StartPageWebView startPageWebView, int i) {
        this.index = i;
        this.page = startPageWebView;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        StartPageWebView startPageWebView = this.page;
        switch (i) {
            case 0:
                return startPageWebView.getJsEngine();
            case 1:
                return startPageWebView.hasStartPageUrl();
            case 2:
                return startPageWebView.getTabId();
            case 3:
                return startPageWebView.bridgeToken;
            case 4:
                return startPageWebView.engineBound;
            case 5:
                return StartPageWebView.createBridgeRuntime(startPageWebView);
            case 6:
                return new BrowserBridgeManager(startPageWebView);
            case 7:
                ViewConfiguration viewConfiguration = ViewConfiguration.get(startPageWebView.getContext());
                // Touch slop and minimum fling velocity come from ViewConfiguration and are
                // already scaled for the view's display density.
                return new LayoutSlot(viewConfiguration.getScaledTouchSlop(), viewConfiguration.getScaledMinimumFlingVelocity());
            default:
                boolean z = false;
                // Returns true only when the page is neither destroyed nor paused, the web view
                // provider reports it is available, and the current URL passes the host check.
                if (!startPageWebView.destroyed && !startPageWebView.paused) {
                    WebViewLoader webViewLoader = WebViewLoader.INSTANCE;
                    if (WebViewLoader.providerState.isAvailable()) {
                        HostMatcher hostMatcher = HostMatchers.DEFAULT;
                        if (RoboFormUrls.isRoboFormHost(startPageWebView.getUrl())) {
                            z = true;
                        }
                    }
                }
                return Boolean.valueOf(z);
        }
    }
}
