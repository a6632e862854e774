/*
 * WebView value callback that flushes the stored CookieManager whenever it is invoked, so cookie
 * changes reach persistent storage.
 */
package unnamed;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

public final class CookieFlushCallback implements ValueCallback {
    public final int kind;
    public final CookieManager cookieManager;

    public CookieFlushCallback(CookieManager cookieManager, int i) {
        this.kind = i;
        this.cookieManager = cookieManager;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // Every kind, including unknown ones, takes the same flush path, and the received value is
        // ignored.
        switch (this.kind) {
            case 0:
                this.cookieManager.flush();
                break;
            case 1:
                this.cookieManager.flush();
                break;
            default:
                this.cookieManager.flush();
                break;
        }
    }
}
