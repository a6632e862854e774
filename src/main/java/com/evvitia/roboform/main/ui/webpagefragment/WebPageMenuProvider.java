/*
 * Backs the web page fragment's options menu. onCreateMenu rebuilds the menu on each call and
 * leaves it empty unless the fragment's checks pass. onMenuItemSelected maps each item id to an
 * action such as opening a dialog, activity or tool screen, starting a sync, or running a
 * developer reset. onMenuClosed resets page menu and share button visibility and refreshes menu
 * state. All three read the fragment's binding, view model and host activity, so they rely on the
 * fragment being attached and its binding being set.
 */
package com.evvitia.roboform.main.ui.webpagefragment;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;
import android.widget.ImageView;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.AccountLicenseInfoHelper;
import com.evvitia.roboform.App;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.jscore.JSTemplates;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.uielements.HelpActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.MediaNotificationHelper;
import com.evvitia.roboform.web.RFWebView;
import com.evvitia.roboform.web.dialog.ShowHistoryDialog;
import com.evvitia.roboform.web.download.DownloadsActivity;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import kotlin.Pair;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DataBindingLayout;
import unnamed.DisplayUtils;
import unnamed.FlagHolder;
import unnamed.HashUtils2;
import unnamed.LayoutIds;
import unnamed.MenuCallbacks;
import unnamed.MenuResourceIds2;
import unnamed.MenuUtils;
import unnamed.MessengerIpcClient;
import unnamed.NetworkStateMonitor;
import unnamed.RenderProcessHelper;
import unnamed.StringResourceIds2;
import unnamed.ToastHelper;
import unnamed.TypedHolder;
import unnamed.ViewIds2;
import unnamed.WebViewLoader;
import unnamed.BundleBuilder;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.app.ActionBar;
import kotlinx.coroutines.Dispatchers;
import androidx.fragment.app.FragmentTransaction;

/**
 * Holds no state of its own; every action goes through the wrapped fragment.
 */
public final class WebPageMenuProvider implements MenuCallbacks {
    public final WebPageFragment fragment;

    public WebPageMenuProvider(WebPageFragment webPageFragment) {
        fragment = webPageFragment;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // Forces a NullPointerException up front if the menu item is null.
        menuItem.getClass();
        // Captured once before the id dispatch; the sync and logout branches use this activity.
        androidx.fragment.app.FragmentActivity hostActivity = fragment.getActivity();
        int itemId = menuItem.getItemId();
        // Fill forms does nothing here and falls to the final return true. onCreateMenu gives that
        // item a custom action view whose own click listener does the work, and clicks on an
        // action view do not normally reach this method.
        if (itemId != ViewIds2.action_fill_forms) {
            if (itemId == ViewIds2.action_reload) {
                // Reload runs only while the fragment is added and bound, but the item counts as
                // handled either way.
                if (fragment.isAdded() && fragment.binding != null) {
                    fragment.getViewModel().reloadCurrentUrl();
                }
                return true;
            }
            // Stays null unless the wear or logout branch finds a MainActivity; any other activity
            // type makes those branches do nothing.
            MainActivity mainActivity = null;
            if (itemId == ViewIds2.action_history) {
                // The history dialog receives the current tab id through its arguments bundle
                // under this fixed key.
                long tabId = fragment.getTabId();
                ShowHistoryDialog dialog = new ShowHistoryDialog();
                Bundle bundle = new Bundle();
                bundle.putLong("ShowHistoryDialog.Bundle.TAB_ID", tabId);
                dialog.setArguments(bundle);
                WebPageFragment webPageFragment2 = fragment;
                dialog.menuHandler = new TypedHolder(22, webPageFragment2);
                androidx.fragment.app.FragmentManager fragmentManager = webPageFragment2.getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                DataBindingLayout dataBindingLayout = fragment.binding;
                // The Kotlin helper always throws UninitializedPropertyAccessException, so the
                // following throw null is never reached. Without a binding, no dialog is added.
                if (dataBindingLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The dialog is placed using the id of the binding's root frame as its container.
                transaction.n(dataBindingLayout.rootFrame.getId(), dialog, null);
                transaction.c(dialog.G0);
                transaction.f();
                return true;
            } else if (itemId == ViewIds2.action_downloads) {
                // With no context, nothing starts and the chain falls through to the final return
                // true.
                Context context = fragment.getContext();
                if (context != null) {
                    context.startActivity(new Intent(fragment.getContext(), DownloadsActivity.class));
                    return true;
                }
            } else if (itemId == ViewIds2.action_dev_restart_bg) {
                // Clears the state held by the JS engine and template companions before reporting
                // the reset. A host that is not a ProtectedFragmentsActivity would fail this cast
                // with ClassCastException.
                JSRoboFormEngine.Companion.clear();
                JSTemplates.Companion_2.clear();
                ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) fragment.getActivity();
                if (protectedFragmentsActivity != null) {
                    protectedFragmentsActivity.showCustomTabUrl("BG Scripts reset done");
                }
                // Follow-up work for this reset is tied to the fragment lifecycle's scope on the
                // main dispatcher.
                CoroutineLauncher.e(androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle()), Dispatchers.getMain(), null,
                        new WebPageFragment$menuProvider$1$onMenuItemSelected$1(2, null), 2);
                return true;
            } else if (itemId == ViewIds2.action_dev_start_gc) {
                // App.instance may be null; the low-memory check is then skipped, but the message
                // is still shown if the activity exists.
                App app = (App) App.instance;
                if (app != null) {
                    app.checkLowMemory();
                }
                ProtectedFragmentsActivity protectedFragmentsActivity2 = (ProtectedFragmentsActivity)
                        fragment.getActivity();
                if (protectedFragmentsActivity2 != null) {
                    protectedFragmentsActivity2.showCustomTabUrl("GarbageCollector running...");
                    return true;
                }
            } else if (itemId == ViewIds2.action_dev_notify_tabs) {
                CoroutineLauncher.e(androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle()), null, null, new WebPageFragment$menuProvider$1$onMenuItemSelected$2(fragment, null), 3);
                return true;
            } else if (itemId == ViewIds2.action_dev_webview_provider) {
                // The system WebView settings screen is opened only if some activity resolves the
                // intent. Otherwise a message-less RuntimeException is thrown so that the catch
                // block reports it and shows a toast, whose text is then null.
                try {
                    Intent intent = new Intent("android" +
                            ".settings.WEBVIEW_SETTINGS");
                    if (!MediaNotificationHelper.startActivityIfResolvable(fragment.requireContext(), intent)) {
                        throw new RuntimeException();
                    }
                } catch (Throwable th) {
                    WebViewLoader.reportError(th);
                    ToastHelper.showShortToast(fragment.getContext(), th.getMessage());
                }
            } else if (itemId == ViewIds2.action_dev_webview_tools) {
                try {
                    // When WebView is not available, nothing happens and the item still returns
                    // true.
                    if (WebViewLoader.state.isAvailable()) {
                        String packageName = WebViewLoader.getWebViewPackageName(fragment.requireActivity());
                        // Targeting the installed WebView package makes the developer UI open for
                        // the provider actually in use.
                        Intent intent2 = new Intent("com.android.webview" +
                                ".SHOW_DEV_UI").setPackage(packageName);
                        intent2.getClass();
                        if (MediaNotificationHelper.startActivityIfResolvable(fragment.requireActivity(), intent2)) {
                            return true;
                        }
                        throw new RuntimeException();
                    }
                } catch (Throwable th2) {
                    WebViewLoader.reportError(th2);
                    ToastHelper.showShortToast(fragment.getContext(), th2.getMessage());
                }
            } else if (itemId == ViewIds2.action_dev_restart_webview) {
                // WebView.getWebViewRenderProcess and WebViewRenderProcess.terminate exist only
                // from API level 29, so older devices skip this action entirely.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (WebViewLoader.state.isAvailable()) {
                        // Terminate the renderer process of every cached web view.
                        for (Iterator iterator = ((Iterable) fragment.getWebViewManager().webViewCache.snapshot().values()).iterator(); iterator.hasNext();) {
                            // The cache holds weak references, so views that were already
                            // collected come back null and are skipped.
                            WeakReference weakReference = (WeakReference) iterator.next();
                            RFWebView webView = (RFWebView) weakReference.get();
                            if (webView != null) {
                                WebViewRenderProcess webViewRenderProcess = webView
                                        .getWebViewRenderProcess();
                                // A view with no separate renderer process returns null here and
                                // is left alone.
                                if (webViewRenderProcess != null) {
                                    RenderProcessHelper.terminate(webViewRenderProcess);
                                }
                            }
                        }
                        ProtectedFragmentsActivity protectedFragmentsActivity3 = (ProtectedFragmentsActivity)
                                fragment.getActivity();
                        if (protectedFragmentsActivity3 != null) {
                            protectedFragmentsActivity3.showCustomTabUrl("Web Engine reset done");
                            return true;
                        }
                    }
                }
            } else if (itemId == ViewIds2.action_settings) {
                WebPageFragment webPageFragment3 = fragment;
                // Settings and help both open through S0 with the value 22.
                webPageFragment3.S0(new Intent(webPageFragment3.getContext(), SettingsActivity.class), 22);
                return true;
            } else if (itemId == ViewIds2.action_wear) {
                androidx.fragment.app.FragmentActivity currentActivity = fragment.getActivity();
                if (currentActivity instanceof MainActivity) {
                    mainActivity = (MainActivity) currentActivity;
                }
                if (mainActivity != null) {
                    mainActivity.openAppInStoreOnWear();
                    return true;
                }
            } else if (itemId == ViewIds2.action_help) {
                fragment.S0(new Intent(fragment.getContext(), HelpActivity.class), 22);
                return true;
            } else if (itemId == ViewIds2.action_sync) {
                // A fresh error holder is passed into the sync block together with the host
                // activity captured at the start.
                SibErrorInfo sibErrorInfo = new SibErrorInfo();
                // Sync starts only when the network monitor reports a connection. onSyncStarted
                // runs first, before the background block is handed over with CoroutineContexts.s.
                if (NetworkStateMonitor.instance.isNetworkAvailable()) {
                    fragment.onSyncStarted();
                    CoroutineLauncher.e(androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle()), CoroutineContexts.s, null,
                            new WebPageFragment$menuProvider$1$onMenuItemSelected$4(fragment, sibErrorInfo, hostActivity, null)
                            , 2);
                    return true;
                }
                // When offline, the title and message strings, keyed "title" and "message", go
                // through BundleBuilder.a and are shown as dialog 901; the item still counts as
                // handled.
                Pair[] pairArr = new Pair[2];
                WebPageFragment webPageFragment4 = fragment;
                int titleRes = StringResourceIds2.network_error_title;
                String title = webPageFragment4.getString(titleRes);
                pairArr[0] = new Pair("title", title);
                WebPageFragment webPageFragment5 = fragment;
                int messageRes = StringResourceIds2.check_your_network_connection;
                String message = webPageFragment5.getString(messageRes);
                pairArr[1] = new Pair("message", message);
                Bundle args = BundleBuilder.a(pairArr);
                fragment.showDialogWithArgs(901, args);
                return true;
            } else if (itemId == ViewIds2.action_logout) {
                // Logout is possible only from a MainActivity host; closeAppAndLock is called on
                // it.
                if (hostActivity instanceof MainActivity) {
                    mainActivity = (MainActivity) hostActivity;
                }
                if (mainActivity != null) {
                    mainActivity.closeAppAndLock();
                    return true;
                }
            } else if (itemId == ViewIds2.sharing_center) {
                fragment.startToolFragment(ToolsActivity.ToolFragment.SHARING_CENTER,
                        fragment.getTabId(), null);
                return true;
            } else if (itemId == ViewIds2.security_center) {
                fragment.startToolFragment(ToolsActivity.ToolFragment.SECURITY_CENTER,
                        fragment.getTabId(), null);
                return true;
            } else if (itemId == ViewIds2.breach_monitoring) {
                AccountLicenseInfoHelper accountLicenseInfoHelper =
                        fragment.accountLicenseInfoHelper;
                // A missing license helper throws the Kotlin uninitialized-property exception
                // instead of opening anything.
                if (accountLicenseInfoHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("accountLicenseInfoHelper");
                    throw null;
                } else if (!accountLicenseInfoHelper.needsLicenseUpgrade()) {
                    fragment.startToolFragment(ToolsActivity.ToolFragment.BREACH_MONITORING,
                            fragment.getTabId(), null);
                    return true;
                } else {
                    ProtectedFragmentsActivity protectedFragmentsActivity4 =
                            (ProtectedFragmentsActivity)
                                    fragment.getActivity();
                    if (protectedFragmentsActivity4 != null) {
                        protectedFragmentsActivity4.showLicenseDialog();
                    }
                }
            } else if (itemId == ViewIds2.emergency_access) {
                fragment.startToolFragment(ToolsActivity.ToolFragment.EMERGENCY_ACCESS,
                        fragment.getTabId(), null);
                return true;
            } else {
                // False is returned only for ids not listed here. Every listed id, even one whose
                // action was skipped, ends at a return true.
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        // Null menu or inflater fails fast with NullPointerException.
        menu.getClass();
        menuInflater.getClass();
        WebPageFragment webPageFragment = fragment;
        // Nothing is built, and the existing menu is not even cleared, when I0 is set or there is
        // no host activity.
        if (!webPageFragment.I0 && (ProtectedFragmentsActivity) webPageFragment.getActivity() != null) {
            try {
                ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity)
                        fragment.getActivity();
                if (protectedFragmentsActivity != null) {
                    boolean isShown = fragment.b0();
                    MessengerIpcClient messengerIpcClient =
                            fragment.messengerIpcClient;
                    // A missing messenger client counts as the flag being off.
                    boolean flagEnabled = messengerIpcClient != null &&
                            ((FlagHolder) messengerIpcClient.value).value;
                    DataBindingLayout dataBindingLayout = fragment.binding;
                    if (dataBindingLayout != null) {
                        boolean urlInEditMode = dataBindingLayout.webTitleEdit.getUrlInEditMode_2();
                        // The menu is cleared before the checks, so a failed check leaves it empty
                        // rather than showing stale items. It is inflated only when b0() is true,
                        // the flag is off and the URL field is not being edited; for example,
                        // editing the URL gives an empty menu.
                        menu.clear();
                        if (!isShown || flagEnabled || urlInEditMode) {
                            return;
                        }
                        menuInflater.inflate(MenuResourceIds2.web_fragment_menu, menu);
                        // AppCompat's MenuBuilder hides icons of overflow items by default; this
                        // makes them visible.
                        if (menu instanceof MenuBuilder) {
                            ((MenuBuilder) menu).setOptionalIconsVisible(true);
                        }
                        ActionBar actionBar = protectedFragmentsActivity.t();
                        if (actionBar != null) {
                            actionBar.u(false);
                        }
                        // The fill-forms item gets an inflated icon view showing the view model's
                        // isLoadingUrl state, with FillFormClickListener handling taps on it.
                        MenuItem findItem = menu.findItem(ViewIds2.action_fill_forms);
                        if (findItem != null) {
                            View inflate = fragment.O().inflate(LayoutIds.v_fill_form_icon, null);
                            WebPageFragment webPageFragment2 = fragment;
                            ImageView imageView = (ImageView) inflate.findViewById(ViewIds2.icon);
                            imageView.getClass();
                            DisplayUtils.setLoadingState(imageView, webPageFragment2.getViewModel().isLoadingUrl);
                            inflate.setOnClickListener(new FillFormClickListener(webPageFragment2));
                            findItem.setActionView(inflate);
                        }
                        // Item state is updated before the style is applied, so styling sees the
                        // final set of items.
                        WebPageFragment.updateMenuState(webPageFragment, menu);
                        MenuUtils.applyStyle(menu);
                        return;
                    }
                    // Because this sits inside the try, the uninitialized-binding exception is
                    // caught below and only logged.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } catch (Exception e) {
                // Any failure while building the menu is logged under the "WebPageFragment" tag
                // and swallowed, so the menu may stay empty or partly built.
                RfLogger.logErrorDetail("WebPageFragment", e);
            }
        }
    }

    @Override
    public final void onMenuClosed(Menu menu) {
        menu.getClass();
        WebPageFragment webPageFragment = fragment;
        DataBindingLayout dataBindingLayout = webPageFragment.binding;
        if (dataBindingLayout != null) {
            // The page menu button is shown (0, VISIBLE) only when the web view has a non-empty
            // URL; a missing web view, a null URL or "" gives 8, GONE.
            View view = dataBindingLayout.pageMenu;
            view.getClass();
            WebView webView = webPageFragment.getWebView();
            String url = webView != null ? webView.getUrl() : null;
            view.setVisibility((url == null || url.length() <= 0) ? 8 : 0);
            // Reader mode is offered exactly when the view model holds a reader mode controller.
            webPageFragment.setReaderModeAvailable(webPageFragment.getViewModel().readerModeController != null);
            DataBindingLayout dataBindingLayout2 = webPageFragment.binding;
            // The binding is read again and the share button follows the same URL rule as the page
            // menu button before the menu state is refreshed.
            if (dataBindingLayout2 != null) {
                View view2 = dataBindingLayout2.shareButton;
                view2.getClass();
                WebView webView2 = webPageFragment.getWebView();
                String url2 = webView2 != null ? webView2.getUrl() : null;
                view2.setVisibility((url2 == null || url2.length() <= 0) ? 8 : 0);
                WebPageFragment.updateMenuState(webPageFragment, menu);
                return;
            }
            // Unlike onCreateMenu, there is no catch here, so a missing binding ends in an
            // UninitializedPropertyAccessException thrown to the caller.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
