/*
 * Feature check that adds a condition, chosen by kind, to the base FeatureCheck result. Kind 0
 * also needs the current WebView package at version code 636700000 or later. Kind 1 also needs the
 * MULTI_PROCESS feature flag, then asks the WebView whether multi-process is enabled. Any other
 * kind needs the MULTI_PROFILE flag. The base constructor always receives 2 as its first argument,
 * whatever the kind.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;

import com.evvitia.roboform.web.RoboFormFeatureFlags;

import java.util.Map;

public final class WebViewFeatureSupport extends FeatureCheck {

    /** Named WebView profiles (CookieProfiles binds WebViews to them). */
    public static final WebViewFeatureSupport multiProfile = new WebViewFeatureSupport(2, "MULTI_PROFILE", "MULTI_PROFILE");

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
                    Map webViews = CookieProfiles.profileByWebView;
                    PackageInfo webPi = WebView.getCurrentWebViewPackage();
                    // getCurrentWebViewPackage can return null when no WebView package is
                    // available, and that counts as unsupported.
                    if (webPi != null && webPi.getLongVersionCode() >= 636700000L) {
                        return true;
                    }
                }
                return false;
            case 1:
                if (super.isSupported() && RoboFormFeatureFlags.INSTANCE.evaluateFlag("MULTI_PROCESS")) {
                    Map webViews = CookieProfiles.profileByWebView;
                    // If the WebView lacks multi-process support, this throws
                    // UnsupportedOperationException instead of returning false.
                    if (!WebViewFeatureInternal.MULTI_PROCESS.isSupportedByWebView()) {
                        throw WebViewFeatureInternal.getUnsupportedOperationException();
                    }
                    return WebViewGlueCommunicator.getFactory().getStatics().isMultiProcessEnabled();
                }
                return false;
            default:
                // The flag is checked first, so super.isSupported runs only when MULTI_PROFILE is
                // on; multiProfile, with kind 2, takes this branch.
                return RoboFormFeatureFlags.INSTANCE.evaluateFlag("MULTI_PROFILE") && super.isSupported();
        }
    }

    /** What a feature call throws when neither the framework nor the WebView APK supports it. */
    public static UnsupportedOperationException unsupportedOperation() {
        return WebViewFeatureInternal.getUnsupportedOperationException();
    }
}
