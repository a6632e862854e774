// Stand-in for the WebView profile boundary of androidx.webkit releases newer than the 1.4.0 served
// here: the profile's service-worker controller, the member CookieProfiles calls. No profile is
// ever made here (unnamed.WebProfiles), so nothing implements it.
package org.chromium.support_lib_boundary;

import android.webkit.ServiceWorkerController;

public interface ProfileBoundaryInterface {
    ServiceWorkerController getServiceWorkerController();
}
