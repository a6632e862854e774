/*
 * Wraps the browser add-on API for the rest of the add-on. Each browser call goes through
 * getBrowser2, which returns a browser only when preferences mark the browser connected and an
 * AddonService instance exists. When getBrowser2 returns null, most methods return null, "", false
 * or an empty array. A RemoteException is printed, logged to Crashlytics and answered with the
 * same neutral value, so callers must check results rather than catch exceptions. One shared
 * instance holds the latest Context passed to getInstance, and preference lookups and the app
 * launch use it.
 */
package com.evvitia.roboform.addons.dolphin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.crashlytics.android.Crashlytics;
import com.mimeren.browser.addons.AddonService;
import com.mimeren.browser.addons.AlertDialogBuilder;
import com.mimeren.browser.addons.Browser;
import com.mimeren.browser.addons.IJavascriptInterface;
import com.mimeren.browser.addons.ITab;
import com.mimeren.browser.addons.IWebView;
import com.mimeren.browser.addons.WebViews;
import com.mimeren.browser.addons.Window;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.preferences.ExtensionsPreferences;

public class DolphinBrowserController {

    private static DolphinBrowserController instance = null;

    private Context context;

    /**
     * The context is replaced on every call, so the most recent caller's context is used by every
     * holder of the instance.
     */
    public static DolphinBrowserController getInstance(Context _context) {
        if (instance == null) {
            instance = new DolphinBrowserController();
        }
        instance.setContext(_context);
        return instance;
    }

    public void setContext(Context _context) {
        context = _context;
    }

    public Browser getBrowser2() {
        // Both must hold: the saved connection flag, and a running AddonService.
        if (!ExtensionsPreferences.isDolphinBrowserConnected(context) || AddonService.getInstance() == null) {
            return null;
        }
        // The browser is looked up by the pid saved in preferences.
        return AddonService.getInstance().getBrowser(ExtensionsPreferences.getDolphinBrowserPid(context));
    }

    public void launchTunnyBrowser() {
        PackageManager packageManager = context.getPackageManager();
        try {
            // A null intent means the package can't be launched; it is turned into
            // NameNotFoundException so both cases end in the same log-and-ignore catch.
            Intent intent = packageManager.getLaunchIntentForPackage("mobi.mgeek.TunnyBrowser");
            if (intent == null) {
                throw new PackageManager.NameNotFoundException();
            }
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Brings the browser's existing task forward rather than starting it fresh at the
            // launcher category.
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            context.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        }
    }

    public ITab getCurrentTab() {
        Browser browser = getBrowser2();
        if (browser != null) {
            try {
                return getBrowser2().tabs.getCurrent();
            } catch (RemoteException e) {
                e.printStackTrace();
                Crashlytics.getInstance().core.logException(e);
                return null;
            }
        }
        return null;
    }

    /**
     * Null when there is no current tab, the tab has no web view, or a remote call fails.
     */
    public String getCurrentUrl() {
        ITab currentTab = getCurrentTab();
        if (currentTab == null) {
            return null;
        }
        try {
            if (getCurrentTab().getWebView() == null) {
                return null;
            }
            return getCurrentTab().getWebView().getOriginalUrl();
        } catch (RemoteException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
            return null;
        }
    }

    public void showTitleBar() {
        Browser browser = getBrowser2();
        if (browser != null) {
            // The icon is shown only if the preference allows it; hideTitleBar has no such check,
            // so hiding works whatever the preference.
            if (!ExtensionsPreferences.isAddonShowTitleBarIcon(context)) {
                return;
            }
            try {
                getBrowser2().titleBarAction.show();
            } catch (RemoteException e) {
                e.printStackTrace();
                Crashlytics.getInstance().core.logException(e);
            }
        }
    }

    public void hideTitleBar() {
        Browser browser = getBrowser2();
        if (browser != null) {
            try {
                getBrowser2().titleBarAction.hide();
            } catch (RemoteException e) {
                e.printStackTrace();
                Crashlytics.getInstance().core.logException(e);
            }
        }
    }

    /**
     * A null tab gives null rather than throwing, so results of createTab or getCurrentTab can be
     * passed straight in.
     */
    public IWebView getWebViewOfTab(ITab tab) {
        if (tab == null) {
            return null;
        }

        try {
            return tab.getWebView();
        } catch (RemoteException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
            return null;
        }
    }

    /**
     * A null tab or missing view yields "" through getViewUrl.
     */
    public String getTabUrl(ITab tab) {
        IWebView webView = getWebViewOfTab(tab);
        return getViewUrl(webView);
    }

    /**
     * Returns 0 on a remote failure, so two views whose lookups both fail compare as equal ids.
     * There is no null check; the caller must pass a view.
     */
    public int getViewId(IWebView webView) {
        try {
            return webView.getId();
        } catch (RemoteException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
            return 0;
        }
    }

    /**
     * Returns "" rather than null, so callers such as WebViewFiller.fill can call equals on the
     * result directly.
     */
    public String getViewUrl(IWebView webView) {
        if (webView == null) {
            return "";
        }
        try {
            return webView.getUrl();
        } catch (RemoteException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
            return "";
        }
    }

    /**
     * Has no null or connection check; the caller supplies a live view.
     */
    public void loadUrl2(IWebView webView, String url) {
        try {
            webView.loadUrl(url);
        } catch (RemoteException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        }
    }

    /**
     * True only when a current tab with a web view was found and loadUrl returned without a
     * RemoteException. Callers treat false as a cue to bring the browser app forward.
     */
    public boolean loadUrlInCurrentTab(String url) {
        try {
            ITab currentTab = getCurrentTab();
            if (currentTab == null || getCurrentTab().getWebView() == null) {
                return false;
            }
            getCurrentTab().getWebView().loadUrl(url);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
            return false;
        }
    }

    /**
     * The foreground flag is passed through unchanged; null when not connected or the call fails.
     */
    public ITab createTab(String url, boolean foreground) {
        Browser browser = getBrowser2();
        if (browser == null) {
            return null;
        }
        try {
            return browser.tabs.create(url, foreground);
        } catch (RemoteException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
            return null;
        }
    }

    public ITab getTabForWebView(IWebView webView) {
        Browser browser = getBrowser2();
        if (browser == null) {
            return null;
        }
        try {
            return browser.tabs.getTabForWebView(webView);
        } catch (RemoteException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
            return null;
        }
    }

    /**
     * Returns "" when the tab or its view is missing, or a remote call fails.
     */
    public String getTabTitle(ITab tab) {
        try {
            if (tab == null || tab.getWebView() == null) {
                return "";
            }
            return tab.getWebView().getTitle();
        } catch (RemoteException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
            return "";
        }
    }

    /**
     * A null view or interface is skipped silently; the name s is passed through unchanged.
     */
    public void addJavascriptInterface(IWebView iWebView, IJavascriptInterface iJavascriptInterface, String s) {
        if (iWebView == null || iJavascriptInterface == null) {
            return;
        }
        try {
            iWebView.addJavascriptInterface(iJavascriptInterface, s);
        } catch (RemoteException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        }
    }

    /**
     * When no browser is connected, nothing is registered and nothing is kept for later.
     */
    public void addPageListener(WebViews.PageListener pageListener) {
        if (getBrowser2() != null) {
            try {
                getBrowser2().webViews.addPageListener(pageListener);
            } catch (RemoteException e) {
                e.printStackTrace();
                Crashlytics.getInstance().core.logException(e);
            }
        }
    }

    public void addListener(WebViews.Listener listener) {
        if (getBrowser2() != null) {
            try {
                getBrowser2().webViews.addListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
                Crashlytics.getInstance().core.logException(e);
            }
        }
    }

    public void addWindowListener(Window.Listener windowListener) {
        if (getBrowser2() != null) {
            try {
                getBrowser2().window.addListener(windowListener);
            } catch (RemoteException e) {
                e.printStackTrace();
                Crashlytics.getInstance().core.logException(e);
            }
        }
    }

    public void showDialog(AlertDialogBuilder builder) {
        Browser browser = getBrowser2();
        if (browser == null) {
            return;
        }
        try {
            browser.window.showDialog(builder);
        } catch (RemoteException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
            // Adds a debug trace on top of the shared logging, under its own tag.
            Tracer.debug("dolphin_dialog_debug", "exception on show");
        }
    }

    /**
     * Returns an empty array rather than null, so callers can iterate without a check.
     */
    public int[] getAllTabIds() {
        if (getBrowser2() != null) {
            try {
                return getBrowser2().tabs.getAllTabIds();
            } catch (RemoteException e) {
                e.printStackTrace();
                Crashlytics.getInstance().core.logException(e);
                return new int[0];
            }
        }
        return new int[0];
    }

    /**
     * Null when not connected or the remote lookup fails.
     */
    public ITab getTab(int tabId) {
        if (getBrowser2() != null) {
            try {
                return getBrowser2().tabs.get(tabId);
            } catch (RemoteException e) {
                e.printStackTrace();
                Crashlytics.getInstance().core.logException(e);
                return null;
            }
        }
        return null;
    }
}
