// Stand-in for the Dolphin browser add-on SDK (a host browser API, not served by any registry): the host
// browser's web views and their events. Listeners are kept; with no host no event arrives.
package com.mimeren.browser.addons;

import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebViews {
    public interface Listener {
        void onWebViewCreated(IWebView webView);

        void onUpdateWebSettings(IWebSettings settings);

        boolean onReceivedHttpAuthRequest(IWebView webView, IHttpAuthHandler handler, String host,
                String realm);
    }

    public interface PageListener {
        void onPageStarted(IWebView webView, String url);

        void onPageFinished(IWebView webView, String url);

        void onReceiveTitle(IWebView webView, String title);
    }

    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();
    private final List<PageListener> mPageListeners = new CopyOnWriteArrayList<>();

    WebViews() {
    }

    public void addListener(Listener listener) throws RemoteException {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void addPageListener(PageListener listener) throws RemoteException {
        if (listener != null && !mPageListeners.contains(listener)) {
            mPageListeners.add(listener);
        }
    }
}
