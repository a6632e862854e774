/*
 * Lets an OkHttp client share cookies with the WebView CookieManager: responses write each cookie
 * into the manager under the request URL, and requests read the manager's cookie string for the
 * URL back into Cookie objects.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class WebViewCookieJar implements CookieJar {
    public final CookieManager cookieManager;

    public WebViewCookieJar(CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    public final void saveFromResponse(HttpUrl httpUrl, List list) {
        httpUrl.getClass();
        list.getClass();
        // Each cookie is stored through its toString form against the full URL string; an empty
        // list writes nothing.
        Iterator it = ((List) list).iterator();
        while (it.hasNext()) {
            String string = httpUrl.toString();
            String string2 = ((Cookie) it.next()).toString();
            this.cookieManager.setCookie(string, string2);
        }
    }

    public final List loadForRequest(HttpUrl httpUrl) {
        httpUrl.getClass();
        String cookie = this.cookieManager.getCookie(httpUrl.toString());
        if (cookie != null) {
            // The stored string is split on ';' and each piece trimmed, so "a=1; b=2" becomes
            // "a=1" and "b=2", each parsed against the request URL.
            Iterable iterableW = (Iterable) StringsKt.split(cookie, new char[]{';'}, false, 0);
            ArrayList arrayList = new ArrayList();
            for (Object obj : iterableW) {
                Cookie cookieParse = Cookie.Companion.parse(httpUrl, StringsKt.trim((CharSequence) (String) obj).toString());
                // Pieces that Cookie.parse rejects are dropped; a URL with no cookies returns the
                // shared empty list.
                if (cookieParse != null) {
                    arrayList.add(cookieParse);
                }
            }
            return arrayList;
        }
        return EmptyList.INSTANCE;
    }
}
