// Stand-in for the Dolphin browser add-on SDK (a host browser API, not served by any registry): one connected
// host browser process. The host is not here: its tabs and web views are empty, and what the
// add-on sets (icons, listeners, handles) is kept.
package com.mimeren.browser.addons;

public class Browser {
    public final AddonBarAction addonBarAction = new AddonBarAction();
    public final TitleBarAction titleBarAction = new TitleBarAction();
    public final Tabs tabs = new Tabs();
    public final WebViews webViews = new WebViews();
    public final Window window = new Window();

    private final int mPid;
    private int mApiVersion;
    private BrowserUtil mBrowserUtil;
    private TabManager mTabManager;
    private UIUtil mUIUtil;

    public Browser(int pid) {
        mPid = pid;
    }

    public int getBrowserPid() {
        return mPid;
    }

    public int getApiVersion() {
        return mApiVersion;
    }

    void setApiVersion(int apiVersion) {
        mApiVersion = apiVersion;
    }

    void setBrowserUtil(BrowserUtil browserUtil) {
        mBrowserUtil = browserUtil;
    }

    void setTabManager(TabManager tabManager) {
        mTabManager = tabManager;
    }

    void setUIUtil(UIUtil uiUtil) {
        mUIUtil = uiUtil;
    }

    // The stand-in offers the host no extension points.
    IAddonBarExtention getAddonBarExtention() {
        return null;
    }

    IBrowserExtension getBrowserExtension() {
        return null;
    }

    IDownloadExtension getDownloadExtension() {
        return null;
    }

    ITitleBarExtension getTitleBarExtension() {
        return null;
    }

    IWebViewExtension getWebViewExtension() {
        return null;
    }

    IWebViewPageExtension getWebViewPageExtension() {
        return null;
    }
}
