// Stand-in for the adfilter library's filter (no registry serves the library). Its filter lists are
// downloaded from servers out of reach here, so it holds no rules: no page scripts run and no
// request is blocked.
package io.github.telrator.adfilter.impl;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.lifecycle.MutableLiveData;

import io.github.telrator.adfilter.AdFilterApi;
import io.github.telrator.adfilter.FilterResult;

public final class a implements AdFilterApi {
    public final Context context;
    /** The filter's settings; the app switches filtering on and off through them. */
    public final Settings j = new Settings();

    public static final class Settings {
        /** Whether filtering is on. */
        public final MutableLiveData<Boolean> c = new MutableLiveData<>(Boolean.TRUE);
    }

    public a(Context context) {
        this.context = context;
    }

    @Override
    public void a(WebView view, String url) {
    }

    /** A url matched on its own, outside a request: with no rules held, nothing is blocked. */
    public FilterResult matchUrl(String url, String documentUrl) {
        return new FilterResult(url, false);
    }

    @Override
    public FilterResult c(WebView view, WebResourceRequest request) {
        return new FilterResult(request.getUrl().toString(), false);
    }
}
