package unnamed;

import android.net.Uri;
import android.webkit.URLUtil;

public abstract class IncomeUrlValidator {
    /**
     * A null uri or a null decoded string becomes "", which fails the length check and is logged.
     * Network URLs and strings ending in ".mhtml" pass.
     */
    public static boolean isValidUrl(Uri uri) {
        String decodedUrl;
        String url = "";
        if (uri != null && (decodedUrl = Uri.decode(uri.toString())) != null) {
            url = decodedUrl;
        }
        decodedUrl = url;
        if (decodedUrl.length() > 0 && (URLUtil.isNetworkUrl(decodedUrl) || StringMatching.endsWith(decodedUrl, ".mhtml", false))) {
            return true;
        }
        AppLogger.logError("IncomeIntentHandler", new Exception("Try opening not valid url: ".concat(decodedUrl)));
        return false;
    }
}
