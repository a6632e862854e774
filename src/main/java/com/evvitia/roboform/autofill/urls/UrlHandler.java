/*
 * Collects candidate page addresses reported while views are scanned and settles on one URL for
 * the request. When cached autofill data is supplied, its URL and web-view flag are used, and
 * later onUrlFound and setWebViewBasedApp calls are ignored. Otherwise URLs arrive through
 * onUrlFound, split into focused and unfocused sets, and node-derived URLs can be set separately.
 * getUrl computes a value whenever the stored URL is empty and keeps the lowercased result.
 */
package com.evvitia.roboform.autofill.urls;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.autofill.tools.StringTool;
import com.evvitia.roboform.autofillservice.data.AutofillCachedData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;



import unnamed.AuthLog;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UrlHandler implements WebViewDataListener {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    private static final String TAG = "UrlHandler";
    private final AutofillCachedData autofillCachedData;
    private final Set<String> focusedWebUrls;
    /**
     * When the stored URL is empty, getUrl yields an empty string while this is false.
     */
    private boolean webViewBasedApp;
    private final Set<String> webUrls;
    private String url = "";
    private List<String> urlsFromNode = new ArrayList();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public UrlHandler(AutofillCachedData autofillCachedData) {
        this.autofillCachedData = autofillCachedData;
        this.webUrls = new HashSet();
        this.focusedWebUrls = new HashSet();
        this.webViewBasedApp = autofillCachedData != null ? autofillCachedData.isWebView() : false;
        this.url = (autofillCachedData == null || (url = autofillCachedData.getUrl()) == null) ? "" : url;
    }

    @Override
    public String getUrl() {
        if (this.url.length() == 0) {
            try {
                // Priority is a focused URL first, then an unfocused web URL, then the first node
                // URL; both sets are hash sets, so which element counts as first is not the order
                // of arrival.
                String str = (String) kotlin.collections.CollectionsKt
                        .firstOrNull(kotlin.collections.CollectionsKt
                        .toMutableList((Collection) this.webUrls));
                String str2 = (String) kotlin.collections.CollectionsKt
                        .firstOrNull(kotlin.collections.CollectionsKt
                        .toMutableList((Collection) this.focusedWebUrls));
                if (str2 == null) {
                    str2 = str;
                }
                String str3 = (str2 == null || str2.length() == 0) ?
                        (String) kotlin.collections.CollectionsKt.firstOrNull(this.urlsFromNode) : str2;
                if (!this.webViewBasedApp) {
                    str3 = null;
                }
                RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                AuthLog.logVerbose(TAG, "UrlInfo - '" + str3 + "'");
                RfLogger.Type type2 = RfLogger.Type.LOCAL_ONLY;
                // A miss stores "" again, so a later call repeats the lookup once more URLs have
                // been reported.
                this.url = str3 != null ? str3.toLowerCase(Locale.ROOT) : "";
            } catch (Throwable th) {
                // URL lookup is best-effort; keep the current value
            }
        }
        return this.url;
    }

    public final List<String> getUrlsFromNode() {
        return this.urlsFromNode;
    }

    @Override
    public boolean isWebViewBasedApp() {
        return this.webViewBasedApp;
    }

    @Override
    public void onUrlFound(String url, boolean isFocused) {
        // Blank URLs are dropped, and nothing is recorded while cached data exists, because its
        // URL already decides the result.
        if (StringTool.isEmpty(url) || this.autofillCachedData != null) {
            return;
        }
        if (isFocused) {
            this.focusedWebUrls.add(url);
        } else {
            this.webUrls.add(url);
        }
    }

    public final void setUrlsFromNode(List<String> list) {
        this.urlsFromNode = list;
    }

    @Override
    public void setWebViewBasedApp() {
        if (this.autofillCachedData == null) {
            this.webViewBasedApp = true;
        }
    }

    /**
     * Default-argument bridge: when bit 0 of the mask is set, the argument counts as omitted and
     * null is passed; the no-argument constructor uses mask 1.
     */
    public UrlHandler(AutofillCachedData autofillCachedData, int i6, DefaultConstructorMarker marker) {
        this((i6 & 1) != 0 ? null : autofillCachedData);
    }

    public UrlHandler() {
        this(null, 1, null);
    }
}
