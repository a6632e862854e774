package unnamed;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

import java.util.WeakHashMap;

/**
 * kind selects which check runs. The base check receives 2 along with the name and value.
 */
public final class WebViewFeatureSupport extends FeatureCheck {

    public final int kind;

    public WebViewFeatureSupport(int kind, String name, String value) {
        super(2, name, value);
        this.kind = kind;
    }

    @Override
    public boolean isSupported() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                if (super.isSupported()) {
                    WeakHashMap webViews = WebViewCompatState.webViews;
                    PackageInfo webPi = WebView.getCurrentWebViewPackage();
                    // Requires the current WebView package to report a version code of at least
                    // 636700000. A null package info counts as unsupported.
                    if (webPi != null && webPi.getLongVersionCode() >= 636700000L) {
                        return true;
                    }
                }
                return false;
            case 1:
                if (super.isSupported() && FeatureFlags.isEnabled("MULTI_PROCESS")) {
                    WeakHashMap webViews = WebViewCompatState.webViews;
                    if (!SafeBrowsingConfig.multiProcess.isSupported()) {
                        // Once the base check and the flag both pass, a missing multi-process
                        // capability throws instead of returning false.
                        throw SafeBrowsingConfig.unsupported();
                    }
                    return WebViewProviderHolder.factory.getStatics().isMultiProcessEnabled();
                }
                return false;
            default:
                // The flag is checked before the base check, and && skips the base check when the
                // flag is off.
                return FeatureFlags.isEnabled("MULTI_PROFILE") && super.isSupported();
        }
    }
}
