// Stand-in for the per-WebView provider of androidx.webkit releases newer than the 1.4.0 served
// here, for the one member CookieProfiles calls: binding a WebView to a named profile. 1.4.0's
// provider boundary has no profiles, so the binding throws the library's
// UnsupportedOperationException (CookieProfiles catches it and marks the view as on the default
// profile).
package unnamed;

import android.webkit.WebView;

import androidx.webkit.internal.WebViewFeatureInternal;

public final class WebViewProviders {
    public final Impl impl;

    private WebViewProviders(WebView webView) {
        this.impl = new Impl(webView);
    }

    public static WebViewProviders getProvider(WebView webView) {
        return new WebViewProviders(webView);
    }

    public static final class Impl {
        public final WebView webView;

        Impl(WebView webView) {
            this.webView = webView;
        }

        public void setProfile(String profileName) {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
    }
}
