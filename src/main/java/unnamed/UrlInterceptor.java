/*
 * Single-method contract that handles a WebView URL given parsed data, its Uri, a sync flag and a
 * JavaScript reply proxy, and may throw JSONException.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;

import org.json.JSONException;

public interface UrlInterceptor {
    void handleUrl(WebView webView, StringScanner parsedData, Uri parsedUri, boolean isSync, JavaScriptReplyProxy communicator) throws JSONException;
}
