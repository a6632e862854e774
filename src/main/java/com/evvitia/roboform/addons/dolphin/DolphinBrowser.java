/*
 * Connects the add-on to the external browser through DolphinBrowserController. A single shared
 * instance reports whether a browser is reachable, forwards page start, title and finish events to
 * the hosting activity, and opens URLs in a background tab or the current tab. fillForm opens the
 * page and stores a WebViewFiller, and the next onPageFinished hands the finished web view to that
 * filler and then clears it. So at most one fill waits at a time, and a newer fillForm call
 * replaces an older one. registerListeners must have run, or no page events arrive and a stored
 * filler is never used.
 */
package com.evvitia.roboform.addons.dolphin;

import android.os.RemoteException;
import android.util.Patterns;

import com.crashlytics.android.Crashlytics;
import com.mimeren.browser.addons.Browser;
import com.mimeren.browser.addons.IHttpAuthHandler;
import com.mimeren.browser.addons.ITab;
import com.mimeren.browser.addons.IWebSettings;
import com.mimeren.browser.addons.IWebView;
import com.mimeren.browser.addons.WebViews;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.addons.ExternalAddonBrowser;

public class DolphinBrowser extends ExternalAddonBrowser implements WebViews.PageListener, WebViews.Listener {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static DolphinBrowser instance = null;

    /**
     * The one fill waiting for a page to finish: set by fillForm, used once and cleared by
     * onPageFinished.
     */
    private WebViewFiller pendingFiller = null;

    public static DolphinBrowser getInstance() {
        if (instance == null) {
            instance = new DolphinBrowser();
        }
        return instance;
    }

    private DolphinBrowserController getController() {
        return DolphinBrowserController.getInstance(activity);
    }

    @Override
    public boolean isAvailable() {
        // True only when the controller resolves a connected browser; see getBrowser2 for the
        // conditions.
        return getBrowser() != null;
    }

    @Override
    public void closeBrowser() {
        // Brings the browser app to the front before finishing, so the user lands back in the
        // browser.
        DolphinBrowserController controller = getController();
        controller.launchTunnyBrowser();
        activity.finish();
    }

    @Override
    public void registerListeners() {
        try {
            Browser browser = getBrowser();
            // Without this registration onPageFinished never fires, and a pending filler is never
            // run.
            browser.webViews.addPageListener(this);
        } catch (RemoteException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        }
    }

    public Browser getBrowser() {
        return getController().getBrowser2();
    }

    @Override
    public void onPageFinished(IWebView webView, String url) {
        Tracer.debug("dolphin_addon_service_debug", "onPageFinished: " + url);
        activity.onBrowserPageUpdated();

        // The filler runs for whichever page finishes next; fill itself checks that it is the page
        // that was opened.
        if (pendingFiller != null) {
            pendingFiller.fill(webView);
            // Cleared even when fill returned early, so a different page finishing first discards
            // the pending fill for good.
            pendingFiller = null;
        }
    }

    @Override
    public void onPageStarted(IWebView iWebView, String s) {
        activity.onBrowserPageStarted();
    }

    @Override
    public void onReceiveTitle(IWebView iWebView, String s) {
        activity.onBrowserPageUpdated();
    }

    @Override
    public void onWebViewCreated(IWebView iWebView) {

    }

    @Override
    public String getCurrentUrl() {
        return DolphinBrowserController.getInstance(activity).getCurrentUrl();
    }

    @Override
    public void fillForm(String startPageUrl, String pageUrl, boolean forceNewTab) {
        // If either URL is null or empty, no tab is opened and no fill is stored.
        if (startPageUrl == null || startPageUrl.equals("") ||
                pageUrl == null || pageUrl.equals("")) {
            return;
        }

        // openWebView may return null (bad URL or no tab); the filler is still stored, and fill
        // then returns at once because its webView is null.
        IWebView webView = openWebView(pageUrl, forceNewTab);
        pendingFiller = new WebViewFiller(webView, startPageUrl, pageUrl);
    }

    /**
     * Waits for the given web view to finish loading its page and then loads
     * the stored URL into the current tab.
     */
    private class WebViewFiller {

        private IWebView webView = null;

        private String login = null;
        private String password = null;

        /**
         * The first string is kept in login and later loaded into the current tab; the second,
         * kept in password, is only checked for being non-empty.
         */
        public WebViewFiller(IWebView _webView, String _login, String _password) {
            webView = _webView;
            login = _login;
            password = _password;
        }

        public void fill(IWebView page) {
            Tracer.debug("dolphin_addon_service_debug", "FillForm");

            DolphinBrowserController controller = DolphinBrowserController.getInstance(activity);
            if (webView == null || login == null || password == null || password.equals("")) {
                return;
            }
            // Fills only if the finished page has the same view id and URL as the view opened for
            // it; for example, another tab finishing first fails this test.
            if (controller.getViewId(webView) != controller.getViewId(page) ||
                    !controller.getViewUrl(webView).equals(controller.getViewUrl(page))) {
                return;
            }
            // If there is no current tab or web view, it brings the browser app forward instead.
            if (controller.loadUrlInCurrentTab(login)) {
                return;
            }
            controller.launchTunnyBrowser();
        }
    }

    public IWebView openWebView(String url, boolean forceNewTab) {
        // The URL must be non-empty and match Patterns.WEB_URL; otherwise a toast is shown and no
        // tab is touched.
        if (url == null || url.equals("") || !Patterns.WEB_URL.matcher(url).matches()) {
            Toster.showToast(activity, R.string.dolphin_incorrect_url_error_text);
            return null;
        }

        DolphinBrowserController controller = getController();
        if (forceNewTab) {
            // Passing false opens the new tab in the background; a null tab from createTab yields
            // a null view.
            ITab tab = controller.createTab(url, false);
            return controller.getWebViewOfTab(tab);
        } else {
            // If the current tab can't load the URL, the browser app is brought forward; the
            // current tab's view, possibly null, is still returned.
            if (!controller.loadUrlInCurrentTab(url)) {
                controller.launchTunnyBrowser();
            }
            ITab currentTab = controller.getCurrentTab();
            return controller.getWebViewOfTab(currentTab);
        }
    }

    @Override
    public boolean onReceivedHttpAuthRequest(IWebView webView, IHttpAuthHandler iHttpAuthHandler, String s, String s1) {
        return false;
    }

    @Override
    public void onUpdateWebSettings(IWebSettings iWebSettings) {

    }
}
