package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Work waiting for a page to finish loading: RFWebView runs onLoaded once, when url (compared by
 * UrlUtils.isSameUrl) has finished loading (reader mode's restore of the page it simplified).
 */
public final class PendingUrlCallback {
    public final String url;
    public final Function0 onLoaded;

    public PendingUrlCallback(String url, Function0 onLoaded) {
        this.url = url;
        this.onLoaded = onLoaded;
    }
}
