package unnamed;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.data.Login;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.dialog.settings.ClearBrowserDataDialog;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.TabHostFragment;
import com.evvitia.roboform.main.ui.webpagefragment.FileAccessCheckTask;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.WebUrlEditText;
import com.evvitia.roboform.util.MediaNotificationHelper;
import com.evvitia.roboform.web.DesktopSiteMode;
import com.evvitia.roboform.web.DesktopSiteModeOverrides;
import com.evvitia.roboform.web.RFWebView;
import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.WebUrls;
import com.evvitia.roboform.web.autosave.AutosaveSnackbar;
import com.evvitia.roboform.web.dialog.BrowserBottomSheetAction;
import com.evvitia.roboform.web.dialog.ZoomBottomSheetDialog;
import com.evvitia.roboform.web.readingmode.ReaderModeController;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Result;

/**
 * The kinds of WebPageFragmentCallback other than the page menu's (kind 10), and the page menu
 * entries whose bodies need classes no file declares (page translation, QR scan, private mode,
 * web archive), moved here whole from that class.
 * Dispatches the web page fragment's callbacks. Each instance is bound at construction to one kind
 * number that selects a branch in invoke. Every handled branch returns kotlin.Unit.INSTANCE; a branch that
 * reaches throwNoBranchMatched returns null only if that call returns.
 */
public final class WebPageFragmentOtherCallbacks implements Callback4 {
    public final int kind;
    public final WebPageFragment fragment;

    /**
     * caseId is kept as kind. Any number without its own branch, including negative ones, falls to
     * the default title-dialog branch and must then be given a Pair.
     */
    public WebPageFragmentOtherCallbacks(WebPageFragment fragment, int caseId) {
        this.kind = caseId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object input) {
        // Each branch casts input to the type its kind expects, so passing a mismatched object
        // fails with ClassCastException.
        int caseId = this.kind;
        WebPageFragment fragment = this.fragment;

        switch (caseId) {
            case 0: {
                FileItem fileItem = (FileItem) input;
                // getClass() is called only to fail fast with NullPointerException on a null input
                // before the fragment is touched. The same pattern repeats in the other branches.
                fileItem.getClass();
                fragment.openFileItem(fileItem);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                FileItem fileItem = (FileItem) input;
                fileItem.getClass();
                fragment.openLoginFile(fileItem);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                kotlin.Unit payload = (kotlin.Unit) input;
                payload.getClass();
                fragment.refreshPage();
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                String email = (String) input;
                email.getClass();
                ToolsActivity.ToolFragment tool = ToolsActivity.ToolFragment.BREACH_MONITORING;
                fragment.startToolFragment(tool, fragment.getViewModel().userId,
                        BundleBuilder.build(new Pair<>("BUNDLE_EMAIL", email)));
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                SuggestionItem suggestion = (SuggestionItem) input;
                suggestion.getClass();
                if (suggestion instanceof LoginSuggestion) {
                    fragment.finishLoading();
                    // The check is stored now and run later by the page-finished callback (kind
                    // 16), which then clears it. It therefore acts on the page this login
                    // navigates to, not on the current one.
                    fragment.pendingFileCheck = new FileAccessCheckTask(fragment, suggestion);
                    WebUrlEditText webTitleEdit = fragment.binding.webTitleEdit;
                    String gotoUrl = ((LoginSuggestion) suggestion).login.getGotoUrl();
                    webTitleEdit.getClass();
                    // Both the field and the URL are dereferenced before setText. A login without
                    // a goto URL therefore fails here, before the field is changed, though the
                    // file check above is already stored.
                    gotoUrl.getClass();
                    webTitleEdit.setText(gotoUrl);
                    // Puts the cursor after the last character; for a 20-character URL this is
                    // setSelection(20).
                    webTitleEdit.setSelection(gotoUrl.length());
                    webTitleEdit.commitEdit();
                } else if (suggestion instanceof HistoryItem) {
                    WebUrlEditText webTitleEdit = fragment.binding.webTitleEdit;
                    String url = ((HistoryItem) suggestion).url;
                    webTitleEdit.getClass();
                    webTitleEdit.setText(url);
                    webTitleEdit.setSelection(url.length());
                    webTitleEdit.commitEdit();
                } else {
                    // Only LoginSuggestion, HistoryItem and Suggestion are handled; any other
                    // SuggestionItem is passed to throwNoBranchMatched.
                    if (!(suggestion instanceof Suggestion)) {
                        ThrowHelpers2.throwNoBranchMatched();
                        return null;
                    }
                    WebUrlEditText webTitleEdit = fragment.binding.webTitleEdit;
                    String url = ((Suggestion) suggestion).url;
                    webTitleEdit.getClass();
                    webTitleEdit.setText(url);
                    webTitleEdit.setSelection(url.length());
                    webTitleEdit.commitEdit();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                PageNavigation nav = (PageNavigation) input;
                nav.getClass();
                fragment.applyPageNavigation(nav);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                kotlin.Unit payload = (kotlin.Unit) input;
                payload.getClass();
                TabHostFragmentHolder navigationComponents = fragment.navigationComponents;
                // navigationComponents must be assigned before this callback fires. When it is
                // null, kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException receives the field
                // name and throw null raises NullPointerException.
                if (navigationComponents == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navigationComponents");
                    throw null;
                }
                TabHostFragment tabHostFragment = navigationComponents.tabHostFragment;
                if (tabHostFragment != null) {
                    tabHostFragment.openHomeTab();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                kotlin.Unit payload = (kotlin.Unit) input;
                payload.getClass();
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                String dialogTag = (String) input;
                dialogTag.getClass();
                // Handles the positive answer from a dialog, chosen by its tag. An unknown tag
                // dismisses nothing and still returns kotlin.Unit.INSTANCE.
                switch (dialogTag) {
                    case "LocalNetworkPermissionDialog": {
                        WebPageViewModel viewModel = fragment.getViewModel();
                        LocalNetworkState state = viewModel.webPageState;
                        LocalNetworkStatus current = state.state;
                        LocalNetworkAllowed result;
                        // Only a pending Rationale advances, to LocalNetworkAllowed with the
                        // rationale's URL. In any other state nothing is changed or pushed, but
                        // the dialog is still dismissed.
                        if (current instanceof Rationale) {
                            Rationale rationale = (Rationale) current;
                            result = new LocalNetworkAllowed(rationale.url);
                        } else {
                            result = null;
                        }
                        if (result != null) {
                            state.state = result;
                        }
                        if (result != null) {
                            viewModel.pushPasskeyState();
                        }
                        fragment.getDialogManager().dismiss();
                        break;
                    }
                    case "CompromisedEmailDialog": {
                        fragment.getDialogManager().dismiss();
                        if (fragment.c0()) {
                            FileItem fileItem = fragment.getViewModel().loginFileItem;
                            if (fileItem != null) {
                                PasscardDataCommon.Credentials creds = fileItem.readCredentials();
                                String email = creds.login;
                                // When the stored login is null or empty, the email is taken from
                                // the file's passcard data instead.
                                if (email == null || email.length() == 0) {
                                    PasscardDataFactory2 factory = PasscardDataCommon.factory;
                                    PasscardDataCommon dataObj = PasscardDataFactory2.fromFileItem(fileItem);
                                    // Decoding is attempted only for PasscardData. Any other data
                                    // type, or a null login after decoding, gives an empty email,
                                    // so this path always yields a non-null string.
                                    PasscardData pcData = dataObj instanceof PasscardData ?
                                            (PasscardData) dataObj : null;
                                    if (pcData != null) {
                                        pcData.decode(pcData.encodedSecret, "");
                                    }
                                    if (pcData != null) {
                                        PasscardDataCommon.Credentials credentials = pcData.getCredentials();
                                        email = credentials.login != null ? credentials.login : "";
                                    } else {
                                        email = "";
                                    }
                                } else {
                                    // A non-empty stored login is passed in its formatted form.
                                    email = creds.formattedLogin();
                                }
                                fragment.startToolFragment(
                                        ToolsActivity.ToolFragment.BREACH_MONITORING,
                                        fragment.getViewModel().userId,
                                        BundleBuilder.build(new Pair<>("BUNDLE_EMAIL", email)));
                            }
                        }
                        break;
                    }
                    case "ReaderModeIncompatibleDialog":
                        fragment.getDialogManager().dismiss();
                        Logger6.logWithFlags(12, "WebPageFragment",
                                "ReaderModeIncompatibleDialog -> ReaderMode.onMakeReadable");
                        ReaderModeController readerController = fragment.getReaderModeController();
                        if (readerController != null) {
                            kotlin.Lazy lazy = ReaderModeController.lazyHtmlCleaner;
                            readerController.setReaderMode(true, false);
                        }
                        break;
                    case "CompromisedPasswordDialog":
                        fragment.getDialogManager().dismiss();
                        FileItem fileItem = fragment.getViewModel().loginFileItem;
                        if (fileItem != null) {
                            fragment.openLoginFile(fileItem);
                        }
                        break;
                }
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                String dialogTag = (String) input;
                dialogTag.getClass();
                // Handles the negative answer: a pending Rationale from the local network dialog
                // falls back to LocalNetworkIdle, and the state is pushed. Other tags and states
                // are ignored.
                if (dialogTag.equals("LocalNetworkPermissionDialog")) {
                    WebPageViewModel viewModel = fragment.getViewModel();
                    LocalNetworkState state = viewModel.webPageState;
                    if (state.state instanceof Rationale) {
                        state.state = LocalNetworkIdle.INSTANCE;
                        viewModel.pushPasskeyState();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                BrowserBottomSheetAction action = (BrowserBottomSheetAction) input;
                action.getClass();
                RFWebView webView = fragment.getWebView();
                // Branches are keyed on BrowserBottomSheetAction ordinals 0 to 16, so inserting or
                // reordering constants in that enum silently remaps menu actions. An ordinal
                // outside this range goes to throwNoBranchMatched.
                switch (action.ordinal()) {
                    case 1:
                        fragment.showDialog(new TranslationLanguageSettingsDialog());
                        break;
                    case 2: {
                        WebPageFragment frag2 = fragment;
                        RFWebView webView2 = frag2.getWebView();
                        if (webView2 != null) {
                            RFWebView.toggleTranslation(webView2);
                        }
                        break;
                    }
                    case 7: {
                        WebPageViewModel viewModel = fragment.getViewModel();
                        View pageView = fragment.getWebView();
                        if (pageView == null) {
                            viewModel.showTotpCodeErrorToast();
                            break;
                        }
                        // The task runs after the view's pending UI work. Without a web view, only
                        // the error toast is shown.
                        pageView.post(new PendingUiTask(18, viewModel, pageView));
                        break;
                    }
                    case 14: {
                        WebPageFragment frag4 = fragment;
                        Tab tab = frag4.getViewModel().getWebPageView();
                        // The navigation uses the opposite private mode of the current tab; from a
                        // private tab, for example, it opens a non-private one.
                        boolean isPrivate = !tab.privateBrowsing;
                        String moduleName = null;
                        WebView webView3 = frag4.getWebView();
                        if (webView3 != null) {
                            moduleName = webView3.getUrl();
                        }
                        String tabUrl = tab.getCurrentUrl();
                        String navUrl;
                        // The URL is the web view's URL if it is not blank, then the tab's current
                        // URL, then about:blank, so the navigation always has a target.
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
                    case 16: {
                        WebPageFragment frag6 = fragment;
                        MenuCommand command = frag6.getViewModel().readerModeController;
                        if (command != null) {
                            command.action.invoke();
                        }
                        break;
                    }
                    default:
                        ThrowHelpers2.throwNoBranchMatched();
                        return null;
                }
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                WebPageFragment frag = fragment;
                Boolean hidden = (Boolean) input;
                hidden.getClass();
                boolean isHidden = hidden;
                WebUrlEditText webUrlEditText = frag.binding.webTitleEdit;
                // true shows the keyboard for the URL field and false hides it. Either way the
                // page is then scrolled to the top.
                if (isHidden) {
                    com.evvitia.roboform.util.KeyboardExtensionsKt.showKeyboard(webUrlEditText, false);
                } else {
                    com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(webUrlEditText);
                }
                RFWebView webView = frag.getWebView();
                if (webView != null) {
                    webView.scrollTo(0, 0);
                }
                Context context = frag.getContext();
                // Padding is skipped if the fragment has no context, resources or display metrics
                // at that moment.
                if (context != null) {
                    Resources res = context.getResources();
                    if (res != null) {
                        DisplayMetrics metrics = res.getDisplayMetrics();
                        if (metrics != null) {
                            View toolbarWrapper = frag.binding.toolbarWrapper;
                            // Unit 1 is COMPLEX_UNIT_DIP. The left padding is 4dp when the flag is
                            // true and 16dp otherwise; at density 2.0 that is 8px or 32px, with
                            // the int cast dropping any fraction. Top, right and bottom padding
                            // are kept.
                            int dpValue = (int) TypedValue.applyDimension(1,
                                    isHidden ? 4.0f : 16.0f, metrics);
                            toolbarWrapper.setPadding(dpValue,
                                    toolbarWrapper.getPaddingTop(),
                                    toolbarWrapper.getPaddingRight(),
                                    toolbarWrapper.getPaddingBottom());
                        }
                    }
                }
                ProtectedFragmentsActivity activity3 = (ProtectedFragmentsActivity) frag.getActivity();
                if (activity3 != null) {
                    activity3.invalidateOptionsMenu();
                }
                // Three updates are posted to P0 in this order and run in that order on the UI
                // thread. The first gets the flag and the other two its negation. Each post is
                // skipped while P0 is null.
                View view3 = frag.P0;
                if (view3 != null) {
                    view3.post(new WebPageFragmentUpdater(frag, isHidden, 1));
                }
                View view2 = frag.P0;
                if (view2 != null) {
                    view2.post(new WebPageFragmentUpdater(frag, !isHidden, 3));
                }
                View view4 = frag.P0;
                if (view4 != null) {
                    view4.post(new WebPageFragmentUpdater(frag, !isHidden, 2));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                kotlin.Unit payload = (kotlin.Unit) input;
                fragment.clearPendingState();
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                kotlin.Unit payload = (kotlin.Unit) input;
                fragment.showNotImplemented();
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                ActivityLaunchRequest request = (ActivityLaunchRequest) input;
                fragment.S0(request.intent, request.requestCode);
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                Intent intent = (Intent) input;
                // An unresolvable intent and any throwable from starting it end in the same catch:
                // the error is logged and a short activity-not-found toast is shown.
                try {
                    intent.getClass();
                    if (!MediaNotificationHelper.startActivityIfResolvable(fragment.requireActivity(), intent)) {
                        // Turns a false result into an exception so it shares the catch path
                        // below.
                        throw new RuntimeException();
                    }
                } catch (Throwable err) {
                    Logger6.logErrorDetail("WebPageFragment", err);
                    ToastHelper.showShortRes(fragment.getContext(),
                            StringResourceIds2.activity_not_found_exception);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                WebPageFragment frag = fragment;
                String title = (String) input;
                View card = frag.getWebView();
                if (card != null) {
                    card.refreshDrawableState();
                }
                WebView webView = frag.getWebView();
                if (webView != null) {
                    webView.requestLayout();
                }
                // A null title leaves the page title unchanged, but the rest of the page-finished
                // work still runs.
                if (title != null) {
                    frag.updatePageTitle(title);
                }
                String message = HashUtils2.concat("WebPageFragment.onPageFinished ", frag.getLogTag(), " ", title);
                RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                LocalLog.write("WebPageFragment", message);
                WebPageViewModel vm = frag.getViewModel();
                // Loading is complete, so progress is set to 100.
                vm.uiEvents.progress.j(100);
                // Runs the check queued when a login suggestion was picked (kind 4), then drops it
                // so a later page load does not repeat it.
                if (frag.pendingFileCheck != null) {
                    frag.pendingFileCheck.run();
                }
                frag.pendingFileCheck = null;
                frag.onPageLoaded();
                frag.refreshToolbar();
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                WebPageFragment frag = fragment;
                SearchResult result = (SearchResult) input;
                result.getClass();
                // The threshold of one character and the adapter are set only while the fragment
                // has a context. The filtering below runs regardless.
                if (frag.getContext() != null) {
                    frag.binding.webTitleEdit.setThreshold(1);
                    frag.binding.webTitleEdit.setAdapter(frag.suggestionsAdapter);
                }
                StartPageListAdapter adapter = frag.suggestionsAdapter;
                List<SuggestionItem> items = new ArrayList<>(result.items);
                List<SuggestionItem> filtered = new ArrayList<>();
                // Keeps Suggestion and LoginSuggestion items in their original order. HistoryItem
                // and any other type are dropped from the dropdown.
                for (SuggestionItem item : items) {
                    if (item instanceof Suggestion) {
                        filtered.add(item);
                    } else if (item instanceof LoginSuggestion) {
                        LoginSuggestion loginSugg = (LoginSuggestion) item;
                        Login login = loginSugg.login;
                        String url = login.getGotoUrl();
                        // App logins (exe:// and android://) are not offered as URL suggestions
                        if (url.length() != 0
                                && FileUtils2.getFileType(login.getPath()) == FileType.PASSCARD
                                && (StringsKt.startsWith(url, "exe://", false)
                                || StringsKt.startsWith(url, "android://", false))) {
                            continue;
                        }
                        filtered.add(item);
                    }
                }
                // The adapter gets its own copy of the filtered list before notifyDataSetChanged.
                adapter.items = new ArrayList<>(filtered);
                adapter.notifyDataSetChanged();
                WebUrlEditText urlEdit = frag.binding.webTitleEdit;
                // The dropdown opens only when at least one item survived and the URL field is in
                // edit mode; otherwise it is closed.
                if (frag.suggestionsAdapter.items.size() == 0 || !urlEdit.getUrlInEditMode()) {
                    urlEdit.dismissDropDown();
                } else {
                    urlEdit.showDropDown();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                kotlin.Unit payload = (kotlin.Unit) input;
                TabHostFragmentHolder navigationComponents = fragment.navigationComponents;
                if (navigationComponents == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navigationComponents");
                    throw null;
                }
                TabHostFragment tabHostFragment = navigationComponents.tabHostFragment;
                if (tabHostFragment != null) {
                    tabHostFragment.openHomeTab();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                kotlin.Unit payload = (kotlin.Unit) input;
                fragment.onTabSwitched();
                return kotlin.Unit.INSTANCE;
            }
            case 20: {
                kotlin.Unit payload = (kotlin.Unit) input;
                fragment.onTabClosed();
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                PageUrlRequest request = (PageUrlRequest) input;
                request.getClass();
                fragment.loadPageRequest(request, true);
                return kotlin.Unit.INSTANCE;
            }
            case 22: {
                SaveDataParameters request = (SaveDataParameters) input;
                Bundle bundle = request.bundle;
                FileType fileType = request.fileType;
                View webContainer = fragment.binding.webContainer;
                // The save work runs after pending UI work on webContainer, using the file type
                // and bundle from the request.
                webContainer.post(new DispatchRunnable3(fileType, fragment, bundle, 11));
                return kotlin.Unit.INSTANCE;
            }
            case 23: {
                WebPageFragment frag = fragment;
                AutosaveData data = (AutosaveData) input;
                String url = data.url;
                String formData = data.formData;
                // The autosave snackbar is shown only for a non-null URL. In that case formData
                // must also be non-null, or getClass throws.
                if (url != null) {
                    formData.getClass();
                    AutosaveSnackbar snackbar = new AutosaveSnackbar();
                    Bundle args = new Bundle();
                    args.putString("url_bundle", url);
                    args.putString("form_data_bundle", formData);
                    snackbar.K0(args);
                    snackbar.listener = new DispatchRunnable7(21, frag);
                    frag.showDialog(snackbar);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 24: {
                WebPageFragment frag = fragment;
                SibErrorInfo err = (SibErrorInfo) input;
                err.getClass();
                View errorContainer = frag.P0;
                // The error is handled through a posted task, so nothing happens while P0 is null.
                if (errorContainer != null) {
                    errorContainer.post(new PendingUiTask(17, frag, err));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 25: {
                WebPageFragment frag = fragment;
                Integer zoom = (Integer) input;
                zoom.getClass();
                int zoomLevel = zoom;
                View rootView = frag.P0;
                if (rootView != null) {
                    // The zoom level and the web view task are posted separately. The first is
                    // skipped while P0 is null, the second while there is no web view.
                    rootView.post(new IntArgRunnable(zoomLevel, 14, frag));
                }
                RFWebView webView = frag.getWebView();
                if (webView != null) {
                    webView.post(new WebViewPostTask(webView, 9));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 26: {
                WebPageFragment frag = fragment;
                String title = (String) input;
                title.getClass();
                View titleView = frag.P0;
                if (titleView != null) {
                    titleView.post(new PendingUiTask(15, frag, title));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 27: {
                WebPageFragment frag = fragment;
                String url = (String) input;
                url.getClass();
                View urlView = frag.P0;
                if (urlView != null) {
                    urlView.post(new WebPageTask(frag, url, 2));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 28: {
                WebPageFragment frag = fragment;
                PrepareDownloadParameters params = (PrepareDownloadParameters) input;
                params.getClass();
                String downloadUrl = params.url;
                androidx.fragment.app.FragmentActivity host = frag.getActivity();
                if (host == null) {
                    return kotlin.Unit.INSTANCE;
                }
                // Downloads start only when the host is MainActivity; with any other host, or
                // none, this branch does nothing.
                if (host instanceof MainActivity) {
                    RFWebView webViewForDownload = frag.getWebView();
                    TabPageHandle handle;
                    if (webViewForDownload != null) {
                        downloadUrl.getClass();
                        String profileName = webViewForDownload.profileName;
                        Object tabIdResult;
                        try {
                            tabIdResult = webViewForDownload.getTabId();
                        } catch (Throwable e) {
                            tabIdResult = new Result.Failure(e);
                        }
                        // A failing getTabId is caught as a Result.Failure and replaced by -1.
                        // That value fails the tabId >= 0 test below, so no key is built and no
                        // pending handle is taken.
                        Long fallbackTabId = -1L;
                        long tabId = ((Number) (tabIdResult instanceof Result.Failure
                                ? fallbackTabId : tabIdResult)).longValue();
                        // Take the callback registered for this URL in this tab, if any
                        PendingDownloadKey key;
                        // A key needs an http URL, a non-blank profile name and a non-negative tab
                        // id. Without one, handle stays null and the download starts with no
                        // handle.
                        if (WebUrls.isHttpUrl(downloadUrl) && !StringsKt.isBlank(profileName)
                                && tabId >= 0L) {
                            key = new PendingDownloadKey(downloadUrl, profileName, tabId);
                        } else {
                            key = null;
                        }
                        if (key != null) {
                            webViewForDownload.setLastDownloadTime(SystemClock.elapsedRealtime());
                            // remove, not get: a registered handle is handed to at most one
                            // download. The download time is stamped only when a key could be
                            // built.
                            handle = (TabPageHandle) webViewForDownload.pendingDownloads.remove(key);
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
                    Logger6.logWithFlags(12, "devlog", "webviewUrl=" + logUrl);
                    Logger6.logWithFlags(12, "devlog", "paramsUrl=" + downloadUrl);
                    frag.beginDownload(downloadUrl, params.mimeType);
                    ((MainActivity) host).prepareDownloadInfoAndStart(params, handle);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Every kind not listed above lands here and expects a Pair of title and tag list. The
            // tags must be non-null and the title may be null; the tags are copied into an
            // ArrayList for the bundle.
            default: {
                WebPageFragment frag = fragment;
                Pair<String, List<CharSequence>> titleData =
                        (Pair<String, List<CharSequence>>) input;
                String title = titleData.b;
                List<CharSequence> tags = titleData.s;
                tags.getClass();
                PageTitleDialog dialog = new PageTitleDialog();
                Bundle args = BundleBuilder.build(
                        new Pair<>("arg_title", title),
                        new Pair<>("arg_bullets", new ArrayList<>(tags)));
                dialog.setArguments(args);
                frag.showDialog(dialog);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
