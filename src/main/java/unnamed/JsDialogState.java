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
}
