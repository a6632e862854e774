// Stand-in for the WebView profile store of androidx.webkit releases newer than the 1.4.0 served
// here (named profiles with their own cookies and service workers). 1.4.0 has no way to reach a
// provider's profiles, so the store is unsupported: getInstance throws the library's
// UnsupportedOperationException, which CookieProfiles catches and answers with no manager.
package unnamed;

import androidx.webkit.internal.WebViewFeatureInternal;

public final class WebProfiles {
    private WebProfiles() {
    }

    public static WebProfiles getInstance() {
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }

    public WebProfile getOrCreateProfile(String name) {
        throw WebViewFeatureInternal.getUnsupportedOperationException();
    }
}
