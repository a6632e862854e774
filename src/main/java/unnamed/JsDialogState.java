package unnamed;

import android.webkit.JsResult;

public final class JsDialogState extends androidx.lifecycle.ViewModel {
    /**
     * url and message start empty, never null, until assigned.
     */
    public String url = "";
    public String message = "";
    public boolean confirmed;
    public JsResult jsResult;
    /** Set for a page's second alert: the dialog may offer to suppress further ones. */
    public boolean showSuppressOption;

    /** Forgets the alert once it is answered. */
    public void clear() {
        url = "";
        message = "";
        confirmed = false;
        showSuppressOption = false;
        jsResult = null;
    }
}
