/*
 * Handles two kinds of callbacks from the web page fragment, chosen by the kind number fixed at
 * construction. For kind 10, invoke casts its input to a BrowserBottomSheetAction and maps the
 * action's ordinal to a fragment call, a dialog, or a change stored for the page's host. For kind
 * 28, it casts the input to download parameters and builds a key from the URL, the web view's
 * profile name and its tab id. It takes any pending-download handle for that key from the web
 * view, then passes the parameters and the handle to MainActivity. The kind and the fragment are
 * the only state, and neither changes after construction.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;

import com.evvitia.roboform.dialog.settings.ClearBrowserDataDialog;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.DesktopSiteMode;
import com.evvitia.roboform.web.DesktopSiteModeOverrides;
import com.evvitia.roboform.web.RFWebView;
import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.UrlUtils;
import com.evvitia.roboform.web.dialog.BrowserBottomSheetAction;
import com.evvitia.roboform.web.dialog.ZoomBottomSheetDialog;
import com.evvitia.roboform.web.readingmode.ReaderModeController;

import kotlin.Result;
import kotlin.text.StringsKt;

/**
 * Dispatches the web page fragment's callbacks. Each instance is bound at construction to one kind
 * number that selects a branch in invoke. Every handled branch returns kotlin.Unit.INSTANCE; a branch that
 * reaches throwNoBranchMatched returns null only if that call returns.
 * Kind 10 is the page menu's (WebPageFragment hands it the entry chosen), kind 28 a page's download
 * (WebPageFragment.startDownload hands it the download's parameters); the other kinds, of another
 * version of the page, stand in WebPageFragmentOtherCallbacks (out of the build).
 */
public final class WebPageFragmentCallback implements Callback4 {
    /**
     * Only 10 and 28 are handled in invoke; any other value reaches throwNoBranchMatched on every
     * call.
     */
    public final int kind;
    public final WebPageFragment fragment;

    /**
     * caseId is stored without a check, so an unhandled kind only shows up when invoke runs.
     */
    public WebPageFragmentCallback(WebPageFragment fragment, int caseId) {
        this.kind = caseId;
        this.fragment = fragment;
    }

    /**
     * The runtime type of input must match the kind: a BrowserBottomSheetAction for 10,
     * PrepareDownloadParameters for 28. Any other type fails at the cast with ClassCastException.
     */
    @Override
    public final Object invoke(Object input) {
        int caseId = this.kind;
        WebPageFragment fragment = this.fragment;

        switch (caseId) {
            case 10: {
                BrowserBottomSheetAction action = (BrowserBottomSheetAction) input;
                // Calling getClass on a null action throws NullPointerException here, before any
                // work is done.
                action.getClass();
                // This web view is read once up front but only ordinal 5 uses it; the other
                // branches fetch the view again themselves.
                RFWebView webView = fragment.getWebView();
                // Dispatch is by ordinal, so these numbers follow the declaration order of
                // BrowserBottomSheetAction's constants; reordering the enum changes which branch
                // each action runs.
                switch (action.ordinal()) {
                    case 0: {
                        ReaderModeController readerController = fragment.getReaderModeController();
                        // A missing controller counts as not active, so the log then shows false.
                        Boolean isActive = readerController != null ? readerController.isSimplified : false;
                        Logger6.logWithFlags(12, "WebPageFragment",
                                "ReaderMode.isReaderModeActive=" + isActive);
                        // The dialog's argument comes from this second read of the controller, not
                        // from the value logged above.
                        readerController = fragment.getReaderModeController();
                        Boolean activeFlag = readerController != null ? readerController.isSimplified : false;
                        ReaderQuickActionsDialog dialog = new ReaderQuickActionsDialog();
                        Bundle args = new Bundle();
                        args.putBoolean("arg_reader_active", activeFlag);
                        dialog.setArguments(args);
                        fragment.showDialog(dialog);
                        break;
                    }
                    case 1:
                        fragment.showDialog(new TranslationLanguageSettingsDialog());
                        break;
                    // The translation toggle and the web archive: their bodies need what no file
                    // declares (RFWebView.toggleTranslation: the page translation engine is not in the
                    // tree, see the README; MenuCommand); they stand in WebPageFragmentOtherCallbacks,
                    // kind 10.
                    case 2:
                    // These ordinals do nothing here, and invoke still returns Unit for them.
                    case 16:
                        break;
                    case 6:
                        Logger6.logWithFlags(12, "WebPageFragment",
                                "ReaderMode.listenForPage");
                        ReaderModeController listenController = fragment.getReaderModeController();
                        // With no controller, the request is dropped without any message.
                        if (listenController != null) {
                            listenController.startListenPageContent();
                        }
                        break;
                    case 12: {
                        ProtectedFragmentsActivity activity2 = (ProtectedFragmentsActivity) fragment.getActivity();
                        if (activity2 != null) {
                            // An expired licence gets the license dialog; all others get the upgrade
                            // prompt.
                            if (activity2.getAccountLicenseInfoHelper().isLicenseExpired()) {
                                activity2.showLicenseDialog();
                            } else {
                                activity2.showUpgrade();
                            }
                        }
                        break;
                    }
                    case 3: {
                        // zoom stays null when there is no web view, and then the dialog's
                        // defaultZoom is sent instead. For example, a text zoom of 125 goes into
                        // INITIAL_VALUE_BUNDLE as 125.
                        Integer zoom = null;
                        WebPageFragment frag2 = fragment;
                        RFWebView zoomView = frag2.getWebView();
                        if (zoomView != null) {
                            zoom = zoomView.getSettings().getTextZoom();
                        }
                        ZoomBottomSheetDialog dialog = new ZoomBottomSheetDialog();
                        Bundle args = new Bundle();
                        args.putInt("INITIAL_VALUE_BUNDLE", zoom != null ? zoom : dialog.defaultZoom);
                        dialog.setArguments(args);
                        fragment.showDialog(dialog);
                        break;
                    }
                    case 4: {
                        WebPageFragment frag2 = fragment;
                        frag2.showFindOnPage();
                        break;
                    }
                    case 5: {
                        // A missing view, URL or host each ends the branch with nothing stored and
                        // no reload.
                        if (webView == null) {
                            break;
                        }
                        String currentUrl = webView.getUrl();
                        if (currentUrl == null) break;
                        String host = UrlUtils.getHost(currentUrl);
                        if (host == null) break;

                        // The current mode is DESKTOP when the view uses the desktop user agent,
                        // else PHONE.
                        DesktopSiteMode newMode =
                                webView.getUseDesktopUa() ? DesktopSiteMode.DESKTOP : DesktopSiteMode.PHONE;
                        DesktopSiteMode toggled = newMode == null ? DesktopSiteMode.PHONE : newMode;
                        DesktopSiteMode target;
                        // The target is chosen by the ordinal of the current mode: 0 gives DESKTOP
                        // and 1 gives PHONE. Any other ordinal reaches throwNoBranchMatched, and
                        // invoke returns null if that call returns.
                        switch (toggled.ordinal()) {
                            case 0:
                                target = DesktopSiteMode.DESKTOP;
                                break;
                            case 1:
                                target = DesktopSiteMode.PHONE;
                                break;
                            default:
                                ThrowHelpers2.throwNoBranchMatched();
                                return null;
                        }
                        // Private tabs keep the per-host override through
                        // DesktopSiteModeOverrides, holding the WebHolder.INSTANCE monitor while
                        // writing. Other tabs store it through the instance that DataHolder3.lock
                        // returns for the view's context.
                        if (webView.getRfTab().getPrivateBrowsing()) {
                            synchronized (WebHolder.INSTANCE) {
                                DesktopSiteModeOverrides.putOverride(
                                        WebHolder.webInstance, host, target);
                            }
                        } else {
                            DataHolder3.lock.getInstance(webView.getContext()).setDesktopMode(host, target);
                        }
                        // The reload comes after the mode is stored, so the new load sees the
                        // stored mode for this host.
                        webView.loadHttpUrl(currentUrl);
                        break;
                    }
                    case 7: {
                        WebPageViewModel viewModel = fragment.getViewModel();
                        // With no view, the view model shows its TOTP error toast. Otherwise a
                        // task of kind 18 is posted to the view's message queue and runs later on
                        // the UI thread, not inside this call.
                        View pageView = fragment.getWebView();
                        if (pageView == null) {
                            viewModel.showTotpCodeErrorToast();
                            break;
                        }
                        pageView.post(new PendingUiTask(18, viewModel, pageView));
                        break;
                    }
                    case 8:
                        fragment.saveLogin();
                        break;
                    case 9:
                        fragment.saveBookmark();
                        break;
                    case 10:
                        fragment.print();
                        break;
                    case 11:
                        fragment.savePageAsMhtml();
                        break;
                    case 13: {
                        ProtectedFragmentsActivity protActivity = (ProtectedFragmentsActivity) fragment.getActivity();
                        if (protActivity != null) {
                            // The dialog goes through the parent fragment manager; a fragment with
                            // no activity shows nothing.
                            protActivity.showDialogInFragmentManager(
                                    fragment.getParentFragmentManager(), new ClearBrowserDataDialog());
                        }
                        break;
                    }
                    case 14: {
                        WebPageFragment frag4 = fragment;
                        Tab tab = frag4.getViewModel().getWebPageView();
                        // isPrivate is the opposite of the tab's current state, so the page
                        // reopens in the other browsing mode. For example, a normal tab gives
                        // true.
                        boolean isPrivate = !tab.getPrivateBrowsing();
                        String moduleName = null;
                        WebView webView3 = frag4.getWebView();
                        if (webView3 != null) {
                            moduleName = webView3.getUrl();
                        }
                        String tabUrl = tab.getCurrentUrl();
                        String navUrl;
                        if (moduleName == null || StringsKt.isBlank(moduleName) ? false : true) {
                            navUrl = moduleName;
                        } else if (!StringsKt.isBlank(tabUrl)) {
                            navUrl = tabUrl;
                        } else {
                            navUrl = "about:blank";
                        }
                        frag4.applyPageNavigation(new PendingNavigation(navUrl, isPrivate));
                        break;
                    }
                    case 15: {
                        WebPageFragment frag5 = fragment;
                        // The new value is the negation of the stored preference, not of the tab
                        // control's state. For example, a preference of true calls
                        // setAdBlockEnabled(false).
                        boolean adblockEnabled = Preferences.INSTANCE.isBrowserAdblockEnabled();
                        frag5.getViewModel().getTabControl().setAdBlockEnabled(!adblockEnabled);
                        break;
                    }
                    default:
                        // An ordinal with no case here gets no action.
                        ThrowHelpers2.throwNoBranchMatched();
                        return null;
                }
                return kotlin.Unit.INSTANCE;
            }
            case 28: {
                WebPageFragment frag = fragment;
                PrepareDownloadParameters params = (PrepareDownloadParameters) input;
                // A null params object throws NullPointerException here.
                params.getClass();
                String downloadUrl = params.url;
                androidx.fragment.app.FragmentActivity host = frag.getActivity();
                // A fragment with no activity drops the download and still returns Unit.
                if (host == null) {
                    return kotlin.Unit.INSTANCE;
                }
                // Any host that is not a MainActivity also drops the download.
                if (host instanceof MainActivity) {
                    RFWebView webViewForDownload = frag.getWebView();
                    TabPageHandle handle;
                    if (webViewForDownload != null) {
                        downloadUrl.getClass();
                        String profileName = webViewForDownload.getProfileName();
                        Object tabIdResult;
                        // If getTabId throws, the failure is wrapped in Result.Failure and
                        // replaced by -1 below. That value fails the tabId check, so no key is
                        // built.
                        try {
                            tabIdResult = webViewForDownload.getTabId();
                        } catch (Throwable e) {
                            tabIdResult = new Result.Failure(e);
                        }
                        Long fallbackTabId = -1L;
                        long tabId = ((Number) (tabIdResult instanceof Result.Failure
                                ? fallbackTabId : tabIdResult)).longValue();
                        // Take the callback registered for this URL in this tab, if any
                        PendingDownloadKey key;
                        // A key needs an http URL, a non-blank profile name and a tab id of 0 or
                        // more. For example, a tab id of -1 gives a null key, a null handle and no
                        // update of the last download time.
                        if (UrlUtils.isHttpUrl(downloadUrl) && !StringsKt.isBlank(profileName)
                                && tabId >= 0L) {
                            key = new PendingDownloadKey(downloadUrl, profileName, tabId);
                        } else {
                            key = null;
                        }
                        if (key != null) {
                            // The last download time is recorded only when a key exists. remove is
                            // used rather than a lookup, so a matched handle is taken out and not
                            // handed to a later download with the same key.
                            webViewForDownload.setLastDownloadTime(SystemClock.elapsedRealtime());
                            handle = webViewForDownload.getPendingDownloads().remove(key);
                        } else {
                            handle = null;
                        }
                    } else {
                        handle = null;
                    }
                    WebView webViewForLog = frag.getWebView();
                    String logUrl = null;
                    if (webViewForLog != null) {
                        logUrl = webViewForLog.getUrl();
                    }
                    // Both the page URL and the download URL are logged so they can be compared;
                    // the page URL shows as null when there is no view.
                    Logger6.logWithFlags(12, "devlog", "webviewUrl=" + logUrl);
                    Logger6.logWithFlags(12, "devlog", "paramsUrl=" + downloadUrl);
                    // The main screen prepares the download's details and starts it, with the
                    // handle taken above (null when none was registered).
                    ((MainActivity) host).prepareDownloadInfoAndStart(params, handle);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kinds other than 10 and 28 reach this on every call.
            default:
                ThrowHelpers2.throwNoBranchMatched();
                return null;
        }
    }
}
