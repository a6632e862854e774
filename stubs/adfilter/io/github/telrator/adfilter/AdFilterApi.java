// Stand-in for the adfilter library's filter interface (no registry serves the library): the calls
// the app makes on the filter AdFilterProvider hands out.
package io.github.telrator.adfilter;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface AdFilterApi {
    /** Runs the filter's page scripts (element hiding) for the page that starts loading at url. */
    void a(WebView view, String url);

    /** Decides whether a request of the page in view is blocked. */
    FilterResult c(WebView view, WebResourceRequest request);
}
