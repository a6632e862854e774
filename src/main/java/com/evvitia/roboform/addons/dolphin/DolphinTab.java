/*
 * Holds the state for one browser tab: the remote tab, its web view, the last URL seen, and flags
 * for a pending fill, a finished fill, an injected filler and a shown autosave dialog. setUrl is
 * the only method that changes flags on its own; the rest are plain accessors set by the code that
 * drives tabs.
 */
package com.evvitia.roboform.addons.dolphin;

import com.mimeren.browser.addons.ITab;
import com.mimeren.browser.addons.IWebView;
import com.evvitia.lib_util.FileUtils;

public class DolphinTab {

    private ITab tab;
    private IWebView webView;

    private String url;

    private boolean pendingFill = false;
    private boolean fillDone = false;
    private boolean fillerInjected = false;
    private boolean autosaveDialogShown = false;

    public DolphinTab(ITab _tab) {
        tab = _tab;
    }

    public void setWebView(IWebView _webView) {
        webView = _webView;
    }

    public IWebView getWebView() {
        return webView;
    }

    public boolean isFillDone() {
        return fillDone;
    }

    public boolean isPendingFill() {
        return pendingFill;
    }

    public boolean isFillerInjected() {
        return fillerInjected;
    }

    public void setFillerInjected(boolean _fillerInjected) {
        fillerInjected = _fillerInjected;
    }

    public boolean isAutosaveDialogShown() {
        return autosaveDialogShown;
    }

    public void setAutosaveDialogShown(boolean _autosaveDialogShown) {
        autosaveDialogShown = _autosaveDialogShown;
    }

    /**
     * The old URL is compared before it is overwritten. pendingFill is cleared whenever
     * FileUtils.isDifferent reports the URLs different, and fillDone only when isSameUrl is true.
     * The first call from createDolphinTab compares against null.
     */
    public void setUrl(String _url) {
        if (FileUtils.isDifferent(url, _url)) {
            pendingFill = false;
        }
        if (isSameUrl(url, _url)) {
            fillDone = false;
        }
        url = _url;
    }

    public void setPendingFill(boolean _pendingFill) {
        pendingFill = _pendingFill;
    }

    public ITab getTab() {
        return tab;
    }

    public void setFillDone(boolean _fillDone) {
        fillDone = _fillDone;
    }

    /**
     * Returns true only when FileUtils.isDifferent reports the whole URLs different and also the
     * parts before their last dot different; URLs not reported different give false.
     */
    private boolean isSameUrl(String url1, String url2) {
        if (!FileUtils.isDifferent(url1, url2)) {
            return false;
        }

        return FileUtils.isDifferent(FileUtils.getNameBeforeLastDot(url1),
                FileUtils.getNameBeforeLastDot(url2));
    }
}
