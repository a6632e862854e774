package unnamed;

import android.net.Uri;

/**
 * The start page's own address: it is served over https from the start page's host
 * (RFSPURLBuilder.HOST; UrlUtils.getHomeOrigin gives start pages its origin).
 */
public final class StartPageUrls {
    public static final String HOST = com.evvitia.roboform.jscore.models.RFSPURLBuilder.HOST;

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
