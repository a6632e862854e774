package unnamed;

import android.net.Uri;

/**
 * The start page's own address: it is served over https from start.app.example (the origin
 * UrlUtils.getHomeOrigin gives start pages).
 */
public final class StartPageUrls {
    public static final String HOST = "start.app.example";

    private StartPageUrls() {
    }

    /**
     * True for an https address on the start page's host; false for null or unparsable text.
     */
    public static boolean isStartPageUrl(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && HOST.equalsIgnoreCase(uri.getHost());
    }
}
