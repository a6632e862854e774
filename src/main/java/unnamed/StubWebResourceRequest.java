/*
 * A WebResourceRequest built from nothing but a URL string. It reports a GET with no headers that
 * is not a redirect, not gesture-triggered and not for the main frame.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import java.util.Map;

public final class StubWebResourceRequest implements WebResourceRequest {
    public final String url;

    public StubWebResourceRequest(String url) {
        this.url = url;
    }

    @Override
    public final String getMethod() {
        return "GET";
    }

    @Override
    public final Map getRequestHeaders() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override
    public final Uri getUrl() {
        // The string is parsed on each call rather than stored as a Uri.
        return Uri.parse(this.url);
    }

    @Override
    public final boolean hasGesture() {
        return false;
    }

    @Override
    public final boolean isForMainFrame() {
        return false;
    }

    @Override
    public final boolean isRedirect() {
        return false;
    }
}
