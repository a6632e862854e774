package unnamed;

import android.webkit.JsResult;

public final class JsDialogState extends CloseableViewModel {
    /**
     * url and message start empty, never null, until assigned.
     */
    public String url = "";
    public String message = "";
    public boolean confirmed;
    public JsResult jsResult;
}
