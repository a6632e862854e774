/*
 * Takes a string result from a WebView callback and, if it is non-null, starts a download of a
 * local file's bytes for the fragment. If the result is null, a cannot-start-download message is
 * shown through the hosting activity instead.
 */
package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.io.File;

public final class DownloadValueCallback implements ValueCallback {
    public final WebPageFragment fragment;
    public final String fileUrl;
    public final File file;

    public DownloadValueCallback(WebPageFragment fragment, String fileUrl, File file) {
        this.fragment = fragment;
        this.fileUrl = fileUrl;
        this.file = file;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String result = (String) value;
        WebPageFragment fragment = this.fragment;
        if (result == null) {
            // getActivity is null when the fragment is not attached, and then the failure is
            // dropped without a message.
            ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) fragment.getActivity();
            if (activity != null) {
                String message = fragment.getString(StringResourceIds2.cant_start_download);
                message.getClass();
                activity.showCustomTabUrl(message);
                return;
            }
            return;
        }
        WebView view = fragment.getWebView();
        String fileUrl = this.fileUrl;
        String url;
        // The page URL falls back to the file URL when there is no WebView or it has no current
        // URL.
        if (view == null || (url = view.getUrl()) == null) {
            url = fileUrl;
        }
        // The whole file is read into memory at once. The result string is used only for the null
        // test.
        byte[] bytes = kotlin.io.FilesKt.readBytes(this.file);
        // The request carries the multipart/related type, the file bytes and the flag true.
        PageUrlRequest request = new PageUrlRequest(url, fileUrl, "multipart/related", bytes, true);
        fragment.startDownload(request, false);
    }
}
