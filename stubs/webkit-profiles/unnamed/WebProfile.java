// Stand-in for one named WebView profile of androidx.webkit releases newer than the 1.4.0 served
// here: its boundary object and its cookie manager. WebProfiles never makes one (profiles are
// unsupported with 1.4.0).
package unnamed;

import android.webkit.CookieManager;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;

public final class WebProfile {
    public final String name;
    public final ProfileBoundaryInterface boundary;
    private final CookieManager cookieManager;

    public WebProfile(String name, ProfileBoundaryInterface boundary, CookieManager cookieManager) {
        this.name = name;
        this.boundary = boundary;
        this.cookieManager = cookieManager;
    }

    public CookieManager createCookieManager() {
        return cookieManager;
    }
}
