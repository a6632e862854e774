/*
 * Routes events to UI actions for one of two hosts, chosen by kind. Kind 0 takes an RfLogInResult
 * for a LockActivity: it sets the lock state and launches the login-result coroutine on the
 * immediate main dispatcher. Any other kind takes a DialogEvent for a TabHostFragment and tests
 * its type in a fixed instanceof chain, where each match does one thing and returns. Those actions
 * reopen the start page, launch apps, open URLs in a WebPageFragment or an external browser, show
 * toasts and dialogs, start sharing, edit, move, copy or reorder screens, and post loading or
 * identity LiveData values.
 */
package com.evvitia.roboform.main.ui;

import kotlin.collections.CollectionsKt;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleKt;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.filefragments.login.LoginFileActivity;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.gridpage.ReorderHomeIconsActivity;
import com.evvitia.roboform.main.startpage.NewStartPageFragment;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.setup.data.login.RfLogInResult;
import com.evvitia.roboform.sharing.SharingActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.BaseDialog;
import com.evvitia.roboform.util.MediaNotificationHelper;
import com.evvitia.roboform.sendfile.SendFileHelper;
import com.evvitia.roboform.web.WebUrls;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.Pair;

import androidx.activity.result.ActivityResultLauncher;
import unnamed.AuthLog;
import unnamed.CallSharingRequest;
import unnamed.ChoiceSaveFolderIntents;
import unnamed.ConfirmRevokeAccessEvent;
import unnamed.CoroutineLauncher;
import unnamed.DialogEvent;
import unnamed.DialogFactory;
import unnamed.DialogConfig;
import unnamed.DisableStateFlagEvent;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import unnamed.LoadingEvent;
import unnamed.ErrorMessageEvent;
import unnamed.ErrorLogger;
import unnamed.ThrowHelpers2;
import unnamed.FileItemCopyMenuItem;
import unnamed.FileItemMoveMenuItem;
import unnamed.FragmentState;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import unnamed.IdentityEventViewModel;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgressionIterator;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import unnamed.OpenAppFileItem;
import unnamed.OpenEditLogin;
import unnamed.OpenUrlInTabEvent;
import unnamed.OpenWebBrowserData;
import unnamed.OpenWebBrowserForUrl;
import unnamed.OpenWebBrowserNoAnimation;
import unnamed.OverlayFragment;
import unnamed.ReorderHomeIconsEvent;
import unnamed.RequestUnlockEvent;
import unnamed.SharingParams;
import unnamed.SharingSelectorEntry;
import unnamed.ShowCreatedDialogEvent;
import unnamed.ShowIdentityInstanceKey;
import unnamed.ShowPasscardEvent;
import unnamed.ReferencePayload;
import unnamed.StartPageFragmentKey;
import unnamed.StartSharingActivity;
import unnamed.StringIds;
import unnamed.TabHost;
import unnamed.ToastHelper;
import kotlin.Unit;
import unnamed.UnsupportedDialogEvent;

public final class UiEventHandler implements Function1 {
    /**
     * Selects the branch in invoke. 0 treats target as a LockActivity and the argument as an
     * RfLogInResult; any other value treats them as a TabHostFragment and a DialogEvent, and a
     * mismatched pair fails with ClassCastException at the cast.
     */
    public final int kind;
    public final Object target;

    public UiEventHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (i) {
            case 0: {
                LockActivity lockActivity = (LockActivity) target;
                RfLogInResult rfLogInResult = (RfLogInResult) obj;
                boolean flag = LockActivity.Companion.isActivityStarted();
                // Throws NullPointerException for a null result, before any lock state is changed.
                rfLogInResult.getClass();
                // The lock state is set synchronously, before the coroutine that handles the
                // result is launched.
                lockActivity.setLockState(true);
                LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(lockActivity.getLifecycle());
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The immediate main dispatcher starts the coroutine at once when already on the
                // main thread, and the activity's lifecycle scope ties the work to that activity.
                CoroutineLauncher.launch(scope, MainDispatcherLoader.dispatcher.getImmediate(), null,
                        (Function2<Object, Object, Object>) (coroutineScope, continuation) -> LoginResultCoroutineKt.loginResultCoroutine(lockActivity, rfLogInResult, (Continuation) continuation), 2);
                return unit;
            }
            default: {
                TabHostFragment tabHostFragment = (TabHostFragment) target;
                // Read once. The OpenEditLogin and ReorderHomeIconsEvent branches launch through
                // it, so their results come back to the fragment's registered callback.
                ActivityResultLauncher activityResultLauncher = tabHostFragment.activityResultLauncher;
                DialogEvent dialogEvent = (DialogEvent) obj;
                // Start page request: keep at most one usable start page, remove every other added
                // one, then open the page in a coroutine.
                if (dialogEvent instanceof StartPageFragmentKey) {
                    StartPageFragmentKey startPageFragmentKey = (StartPageFragmentKey) dialogEvent;
                    AuthLog.ensureInit();
                    String message = "Open startpage clearState: " + startPageFragmentKey.clearState + " tabHostId = " + tabHostFragment.getTabId();
                    RfLogger.Type rfLogger$Type = RfLogger.Type.LOCAL_ONLY;
                    AuthLog.log("TabHostFragment:RFTabHostFragmentLifecycleListener", message);
                    // Child fragments in the manager's order; every index computed below refers to
                    // this list.
                    List fragments = tabHostFragment.getChildFragmentManager().getFragments();
                    fragments.getClass();
                    Iterable fragmentIterable = (Iterable) fragments;
                    // One FragmentState per child in the same order, so an index into states is
                    // also an index into fragments. Either start page host type counts as a start
                    // page.
                    ArrayList states = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fragmentIterable, 10));
                    for (Fragment child : (Iterable<Fragment>) fragmentIterable) {
                        states.add(new FragmentState(child.isVisible(), child instanceof OverlayFragment,
                                child instanceof StartPageHostFragment || child instanceof NewStartPageFragment, child.isAdded(),
                                child.getView() != null));
                    }
                    // Find the topmost active fragment that is not an overlay
                    ListIterator stateIterator = states.listIterator(states.size());
                    int topIndex;
                    while (true) {
                        // Walks backwards from the end, so the last child in the list that
                        // qualifies is the one picked.
                        if (!stateIterator.hasPrevious()) {
                            // -1 means no child is active without being an overlay, for example
                            // with an empty list or only overlays.
                            topIndex = -1;
                            break;
                        }
                        FragmentState state = (FragmentState) stateIterator.previous();
                        if (state.active && !state.overlay) {
                            // After previous() the cursor sits before the returned element, so
                            // nextIndex() is that element's index. With three states and the last
                            // one matching, previous() returns index 2 and nextIndex() is 2.
                            topIndex = stateIterator.nextIndex();
                            break;
                        }
                    }
                    // It is reused only if it is an added start page that still has a view
                    Integer reusedIndex = topIndex;
                    FragmentState topState;
                    // The negative check short-circuits before get, so -1 never reaches the list.
                    // Example: the top at index 2 is an added start page with no view, so
                    // reusedIndex becomes null and index 2 is later treated as stale.
                    if (topIndex < 0 || !(topState = (FragmentState) states.get(topIndex)).startPage || !topState.added || !topState.hasView) {
                        reusedIndex = null;
                    }
                    // Covers 0 through size minus 1; an empty list gives an empty range and so no
                    // stale entries.
                    IntRange indices = CollectionsKt.getIndices(states);
                    ArrayList staleIndices = new ArrayList<>();
                    Iterator indexIterator = indices.iterator();
                    while (true) {
                        IntProgressionIterator progression = (IntProgressionIterator) indexIterator;
                        if (!progression.hasNext()) {
                            break;
                        }
                        Object next = progression.next();
                        int intValue = ((Number) next).intValue();
                        // Every added start page except the reused one is stale, including ones
                        // beneath the top. Example: states [added start page, web page, added
                        // start page with view on top] give reusedIndex 2 and staleIndices [0].
                        if ((reusedIndex == null || intValue != reusedIndex.intValue()) && ((FragmentState) states.get(intValue)).startPage
                                && ((FragmentState) states.get(intValue)).added) {
                            staleIndices.add(next);
                        }
                    }
                    // Null is passed on when no existing start page can be reused.
                    Fragment reusedFragment = reusedIndex != null ? (Fragment) fragments.get(reusedIndex.intValue()) : null;
                    ArrayList staleFragments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(staleIndices, 10));
                    for (Number number : (ArrayList<Number>) staleIndices) {
                        staleFragments.add((Fragment) fragments.get(number.intValue()));
                    }
                    // No transaction is started when nothing is stale.
                    if (!staleFragments.isEmpty()) {
                        try {
                            FragmentManager fragmentManager = tabHostFragment.getChildFragmentManager();
                            fragmentManager.getClass();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            for (Fragment stale : (ArrayList<Fragment>) staleFragments) {
                                transaction.remove(stale);
                            }
                            // All removals go into one commit. commit throws IllegalStateException
                            // once the fragment manager has saved its state; that is logged, the
                            // stale fragments stay, and the start page is still opened below.
                            transaction.commit();
                        } catch (IllegalStateException e) {
                            ErrorLogger.logError("TabHostFragment", "Failed to remove stale StartPage fragment", e);
                        }
                    }
                    boolean clearState = startPageFragmentKey.clearState;
                    com.evvitia.roboform.web.HistoryEntry.FragmentInfo savedState = startPageFragmentKey.savedState;
                    String path = startPageFragmentKey.path;
                    // Runs in the fragment's lifecycle scope with the reused fragment or null,
                    // plus the event's clear flag, saved state and path; the returned Job is what
                    // gets tracked next.
                    kotlinx.coroutines.Job startPageOpen = CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(tabHostFragment.getLifecycle()), null, null,
                            (Function2<Object, Object, Object>) (coroutineScope, continuation) -> tabHostFragment.showStartPageFragment(reusedFragment, clearState, savedState, path, (Continuation) continuation), 3);
                    // Kept until it completes, so selecting another tab can cancel it.
                    tabHostFragment.getViewModel().tabHostFragmentManager.trackStartPageOpen(tabHostFragment.getTabId(), startPageOpen);
                    return unit;
                }
                // Starts the launcher activity of the file item's parent app. A null context, no
                // launch intent for the package, or ActivityNotFoundException all end in the
                // app-not-found toast.
                if (dialogEvent instanceof OpenAppFileItem) {
                    FileItem fileItem = ((OpenAppFileItem) dialogEvent).fileItem;
                    Context context = tabHostFragment.getContext();
                    fileItem.getClass();
                    String packageName = fileItem.getParentApp();
                    if (context != null) {
                        try {
                            Intent launchIntentForPackage = context.getPackageManager()
                                    .getLaunchIntentForPackage(packageName);
                            // getLaunchIntentForPackage returns null when the package is not
                            // installed or has no launcher entry; that case falls through to the
                            // toast.
                            if (launchIntentForPackage != null) {
                                launchIntentForPackage.addCategory("android.intent.category.LAUNCHER");
                                context.startActivity(launchIntentForPackage);
                                return unit;
                            }
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                    // Reached on every failure path above; the context passed here may be null.
                    ToastHelper.show(context, StringIds.error_app_not_found);
                    return unit;
                }
                // Start-page browser. In external mode the home URL from WebUrls goes to the
                // external browser; otherwise a WebPageFragment for this tab is added.
                if (dialogEvent instanceof OpenWebBrowserNoAnimation) {
                    if (Preferences.useExternalBrowser()) {
                        ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabHostFragment.getActivity();
                        if (protectedFragmentsActivity != null) {
                            MediaNotificationHelper.openUrlInBrowser(protectedFragmentsActivity, Uri.parse(WebUrls.homeUrl("")));
                        }
                    } else {
                        AuthLog.ensureInit();
                        // The preference is read again here, and the fragment is added only when
                        // it is still false.
                        if (!Preferences.useExternalBrowser()) {
                            long tabId = tabHostFragment.getTabId();
                            WebPageFragment webPageFragment = new WebPageFragment();
                            // Only the tab id is passed, with no file item or target URL.
                            webPageFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair("WebPageFragment.Bundle.TAB_ID", Long.valueOf(tabId))));
                            tabHostFragment.getTab();
                            TabHostFragment.Companion.addFragment(tabHostFragment, webPageFragment);
                        }
                    }
                    return unit;
                }
                // Opens a login file item. The URL is the event's target URL when set, otherwise
                // the file item's goto URL.
                if (dialogEvent instanceof OpenWebBrowserData) {
                    if (Preferences.useExternalBrowser()) {
                        ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabHostFragment.getActivity();
                        if (protectedFragmentsActivity != null) {
                            OpenWebBrowserData browserItem = (OpenWebBrowserData) dialogEvent;
                            String targetUrl = browserItem.targetUrl;
                            // Falls back to the file item's gotoUrl field when the event carries
                            // no target URL.
                            MediaNotificationHelper.openUrlInBrowser(protectedFragmentsActivity, Uri.parse(targetUrl == null ? browserItem.fileItem.gotoUrl : targetUrl));
                        }
                    } else {
                        OpenWebBrowserData browserItem = (OpenWebBrowserData) dialogEvent;
                        String targetUrl = browserItem.targetUrl;
                        AuthLog.ensureInit();
                        if (!Preferences.useExternalBrowser()) {
                            RfLogger.Type rfLogger$Type = RfLogger.Type.LOCAL_ONLY;
                            AuthLog.log("TabHostFragment", "openWebBrowserForItem");
                            FileItem fileItem = browserItem.fileItem;
                            String url;
                            if (targetUrl == null) {
                                url = fileItem.getGotoUrl();
                            } else {
                                url = targetUrl;
                            }
                            try {
                                // A URL with scheme what and host (unsafe) or (unparseable) shows
                                // the cannot-open toast with the URL and stops. The javascript
                                // scheme shows the security toast and stops. Any other URL goes on
                                // to the WebPageFragment.
                                Uri parsed = Uri.parse(url);
                                if ((Intrinsics.areEqual(parsed.getScheme(), "what") && Intrinsics.areEqual(parsed.getHost(), "(unsafe)"))
                                        || (Intrinsics.areEqual(parsed.getScheme(), "what") && Intrinsics.areEqual(parsed.getHost(), "(unparseable)"))) {
                                    ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabHostFragment.getActivity();
                                    if (protectedFragmentsActivity != null) {
                                        String text = tabHostFragment.getString(StringIds.cm_CannotOpenUrl, url);
                                        text.getClass();
                                        ToastHelper.showError(protectedFragmentsActivity, text);
                                    }
                                    return unit;
                                }
                                if (Intrinsics.areEqual(parsed.getScheme(), "javascript")) {
                                    ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabHostFragment.getActivity();
                                    if (protectedFragmentsActivity != null) {
                                        String text = tabHostFragment.getString(StringIds.cm_CannotOpenUrlForSecurityReasons);
                                        text.getClass();
                                        ToastHelper.showError(protectedFragmentsActivity, text);
                                    }
                                    return unit;
                                }
                            } catch (Throwable ignored) {
                                ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabHostFragment.getActivity();
                                if (protectedFragmentsActivity != null) {
                                    String text = tabHostFragment.getString(StringIds.cm_CannotOpenUrl, url);
                                    text.getClass();
                                    ToastHelper.showError(protectedFragmentsActivity, text);
                                }
                                return unit;
                            }
                            PasscardDataCommon.Factory factory = PasscardDataCommon.Factory;
                            // The credentials checked below come from passcard data built for this
                            // file item.
                            PasscardData passcardData = (PasscardData) factory.createFor(fileItem);
                            String name = fileItem.getDisplayName();
                            // The title is set from the file's name before the credentials are
                            // read from this passcard.
                            passcardData.setTitle(name);
                            Context context = tabHostFragment.getContext();
                            String passwordValue;
                            if (context != null) {
                                // Only the first password field's value counts (the passcard's
                                // credentials). A null context skips reading and counts as no
                                // password.
                                PasscardDataCommon.Credentials credentials = passcardData.getCredentials();
                                if (credentials.getPasswordField() != null) {
                                    passwordValue = credentials.getPassword();
                                } else {
                                    passwordValue = null;
                                }
                            } else {
                                passwordValue = null;
                            }
                            // An empty string here covers three cases: no context, no password
                            // field, or an empty password. Only its length is used below. Example:
                            // submitRequired true with password "abc" stays true; with no
                            // password it gives false.
                            String fieldValue = "";
                            if (passwordValue != null) {
                                fieldValue = passwordValue;
                            }
                            long tabId = tabHostFragment.getTabId();
                            String path = fileItem.path;
                            // Passed on as the event gives it; only the submit flag depends on the
                            // password.
                            boolean fillRequired = browserItem.fillRequired;
                            // Auto-submit only when a password value is available
                            boolean submitRequired = browserItem.submitRequired && fieldValue.length() != 0;
                            // A null path throws NullPointerException here, before the fragment is
                            // created.
                            path.getClass();
                            WebPageFragment webPageFragment = new WebPageFragment();
                            // The fragment receives the file item's path, the fill and submit
                            // flags, and the tab id.
                            Bundle bundle = androidx.core.os.BundleKt.bundleOf(new Pair("WebPageFragment.BUNDLE_FILE_ITEM", path),
                                    new Pair("WebPageFragment.BUNDLE_FILL_REQUIRED", Boolean.valueOf(fillRequired)),
                                    new Pair("WebPageFragment.BUNDLE_SUBMIT_REQUIRED", Boolean.valueOf(submitRequired)),
                                    new Pair("WebPageFragment.Bundle.TAB_ID", Long.valueOf(tabId)));
                            // The target URL key is added only when the event set one, so with no
                            // target URL the key is absent rather than null.
                            if (targetUrl != null) {
                                bundle.putString("WebPageFragment.BUNDLE_TARGET_URL", targetUrl);
                            }
                            webPageFragment.setArguments(bundle);
                            tabHostFragment.getTab();
                            TabHostFragment.Companion.addFragment(tabHostFragment, webPageFragment);
                        }
                    }
                    return unit;
                }
                // Opens a plain URL. External mode hands it to the external browser; otherwise the
                // same rejection rules as for file items apply before a WebPageFragment is added.
                if (dialogEvent instanceof OpenWebBrowserForUrl) {
                    if (Preferences.useExternalBrowser()) {
                        ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabHostFragment.getActivity();
                        if (protectedFragmentsActivity != null) {
                            MediaNotificationHelper.openUrlInBrowser(protectedFragmentsActivity, Uri.parse(((OpenWebBrowserForUrl) dialogEvent).url));
                        }
                    } else {
                        String url = ((OpenWebBrowserForUrl) dialogEvent).url;
                        AuthLog.ensureInit();
                        if (!Preferences.useExternalBrowser()) {
                            RfLogger.Type rfLogger$Type = RfLogger.Type.LOCAL_ONLY;
                            AuthLog.log("TabHostFragment", "openWebBrowserForUrl");
                            try {
                                // Same checks as the file-item branch: what with (unsafe) or
                                // (unparseable), and javascript, are refused with a toast.
                                Uri parsed = Uri.parse(url);
                                if ((Intrinsics.areEqual(parsed.getScheme(), "what") && Intrinsics.areEqual(parsed.getHost(), "(unsafe)"))
                                        || (Intrinsics.areEqual(parsed.getScheme(), "what") && Intrinsics.areEqual(parsed.getHost(), "(unparseable)"))) {
                                    ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabHostFragment.getActivity();
                                    if (protectedFragmentsActivity != null) {
                                        String text = tabHostFragment.getString(StringIds.cm_CannotOpenUrl, url);
                                        text.getClass();
                                        ToastHelper.showError(protectedFragmentsActivity, text);
                                    }
                                    return unit;
                                }
                                if (Intrinsics.areEqual(parsed.getScheme(), "javascript")) {
                                    ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabHostFragment.getActivity();
                                    if (protectedFragmentsActivity != null) {
                                        String text = tabHostFragment.getString(StringIds.cm_CannotOpenUrlForSecurityReasons);
                                        text.getClass();
                                        ToastHelper.showError(protectedFragmentsActivity, text);
                                    }
                                    return unit;
                                }
                            } catch (Throwable ignored) {
                                ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabHostFragment.getActivity();
                                if (protectedFragmentsActivity != null) {
                                    String text = tabHostFragment.getString(StringIds.cm_CannotOpenUrl, url);
                                    text.getClass();
                                    ToastHelper.showError(protectedFragmentsActivity, text);
                                }
                                return unit;
                            }
                            long tabId = tabHostFragment.getTabId();
                            url.getClass();
                            WebPageFragment webPageFragment = new WebPageFragment();
                            // Unlike the file-item case, only the URL and the tab id go into the
                            // bundle, with no fill or submit flags.
                            webPageFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair("WebPageFragment.BUNDLE_TARGET_URL", url),
                                    new Pair("WebPageFragment.Bundle.TAB_ID", Long.valueOf(tabId))));
                            tabHostFragment.getTab();
                            TabHostFragment.Companion.addFragment(tabHostFragment, webPageFragment);
                        }
                    }
                    return unit;
                }
                if (dialogEvent instanceof UnsupportedDialogEvent) {
                    throw null;
                }
                // The event's message is shown as a plain toast; the fragment's context may be
                // null.
                if (dialogEvent instanceof ErrorMessageEvent) {
                    String message = ((ErrorMessageEvent) dialogEvent).message;
                    ToastHelper.showText(tabHostFragment.getContext(), message);
                    return unit;
                }
                // A restricted licence (TabHostViewModel's checks) shows the licence notice.
                if (dialogEvent instanceof unnamed.RestrictedEvent) {
                    // The instanceof test also fails for a null activity, so a detached fragment
                    // shows nothing.
                    if (tabHostFragment.getActivity() instanceof ProtectedFragmentsActivity) {
                        ((ProtectedFragmentsActivity) tabHostFragment.getActivity()).showLicenseDialog();
                    }
                    return unit;
                }
                // The dialog was already built by the sender; this fragment only shows it.
                if (dialogEvent instanceof ShowCreatedDialogEvent) {
                    tabHostFragment.showDialog(((ShowCreatedDialogEvent) dialogEvent).dialog);
                    return unit;
                }
                if (dialogEvent instanceof OpenEditLogin) {
                    try {
                        // Launches only while resumed; otherwise the event is dropped. Any
                        // exception from building or launching the intent is logged instead of
                        // thrown.
                        if (tabHostFragment.isResumed()) {
                            activityResultLauncher.launch(LoginFileActivity.createEditIntent(tabHostFragment.getContext(), ((OpenEditLogin) dialogEvent).fileItem));
                        }
                    } catch (Throwable th) {
                        ErrorLogger.logError("TabHostFragment",
                                "createEditFileIntent failed, TabHostFragment has not been created yet", th);
                    }
                    return unit;
                }
                if (dialogEvent instanceof CallSharingRequest) {
                    CallSharingRequest callSharingRequest = (CallSharingRequest) dialogEvent;
                    // Sharing starts through the path manager of this fragment's own tab, looked
                    // up by tab id, with null as the last argument.
                    tabHostFragment.getTabControl().getTab(tabHostFragment.getTabId()).getPathManager().startSharing(callSharingRequest.fileItem, callSharingRequest.enterpriseGroup, null);
                    return unit;
                }
                if (dialogEvent instanceof SharingSelectorEntry) {
                    SharingSelectorEntry sharingSelectorEntry = (SharingSelectorEntry) dialogEvent;
                    // Plain-text send in which the subject is the entry's name and the text is its
                    // URL, offered through a chooser.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.addFlags(524288);
                    intent.putExtra("android.intent.extra.SUBJECT", sharingSelectorEntry.name);
                    intent.putExtra("android.intent.extra.TEXT", sharingSelectorEntry.url);
                    Context context = tabHostFragment.getContext();
                    tabHostFragment.startActivity(Intent.createChooser(intent,
                            context != null ? context.getString(StringIds.menu_title_share_link) : null));
                    return unit;
                }
                if (dialogEvent instanceof LoadingEvent) {
                    ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabHostFragment.getActivity();
                    if (protectedFragmentsActivity != null) {
                        // postValue hands the value to the main thread, so the loading flag
                        // changes on a later main-thread pass; if several posts arrive before
                        // then, only the last is delivered.
                        protectedFragmentsActivity.getLoading().postValue(Boolean.TRUE);
                    }
                    return unit;
                }
                if (dialogEvent instanceof DisableStateFlagEvent) {
                    ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabHostFragment.getActivity();
                    if (protectedFragmentsActivity != null) {
                        // Clears the same loading flag that LoadingEvent sets.
                        protectedFragmentsActivity.getLoading().postValue(Boolean.FALSE);
                    }
                    return unit;
                }
                if (dialogEvent instanceof ConfirmRevokeAccessEvent) {
                    // Holds the single format argument, the shared folder's display name, for the
                    // confirmation message.
                    Object[] formatArgs = new Object[1];
                    FileItem sharedFolder = ((ConfirmRevokeAccessEvent) dialogEvent).fileItem;
                    Resources resources = tabHostFragment.getResources();
                    BaseDialog.BuilderDialog builder = DialogFactory.createMessageDialog(resources);
                    DialogConfig dialogParams = builder.params;
                    // Cancelable confirmation under a fixed request key; the user's answer is not
                    // handled in this branch.
                    dialogParams.isCancelable = true;
                    dialogParams.getClass();
                    dialogParams.requestKey = "RejectSharedFolderDialog";
                    String title = resources.getString(StringIds.warning);
                    title.getClass();
                    dialogParams.title = title;
                    int confirmMessageId = StringIds.confirm_revoke_my_access_sharing_folder_message;
                    formatArgs[0] = sharedFolder.getDisplayName();
                    dialogParams.message = tabHostFragment.getString(confirmMessageId, formatArgs);
                    String positiveText = resources.getString(StringIds.remove_access);
                    positiveText.getClass();
                    dialogParams.positiveButtonText = positiveText;
                    String negativeText = resources.getString(StringIds.cancel);
                    negativeText.getClass();
                    dialogParams.negativeButtonText = negativeText;
                    tabHostFragment.showDialog(builder);
                    return unit;
                }
                if (dialogEvent instanceof FileItemMoveMenuItem) {
                    FileItem fileItem = ((FileItemMoveMenuItem) dialogEvent).fileItem;
                    int choiceSaveFolderId = ChoiceSaveFolderActivity.DEFAULT_REQUEST_CODE;
                    // Request code 1018 marks a move result; the copy branch below uses 1019, so
                    // the two results can be told apart.
                    tabHostFragment.startActivityForResult(ChoiceSaveFolderActivity.Companion.createMoveIntent(tabHostFragment.getContext(), fileItem), 1018);
                    return unit;
                }
                if (dialogEvent instanceof FileItemCopyMenuItem) {
                    FileItem fileItem = ((FileItemCopyMenuItem) dialogEvent).fileItem;
                    int choiceSaveFolderId = ChoiceSaveFolderActivity.DEFAULT_REQUEST_CODE;
                    // Same chooser screen as the move branch, but built as a copy intent and
                    // started with request code 1019.
                    tabHostFragment.startActivityForResult(ChoiceSaveFolderIntents.createCopyIntent(tabHostFragment.getContext(), fileItem, null, 4), 1019);
                    return unit;
                }
                if (dialogEvent instanceof OpenUrlInTabEvent) {
                    String url = ((OpenUrlInTabEvent) dialogEvent).url;
                    androidx.fragment.app.FragmentActivity hostActivity = tabHostFragment.getActivity();
                    if (hostActivity instanceof TabHost) {
                        ((MainActivity) (TabHost) hostActivity).openUrlInTab(url, false, true);
                    }
                    return unit;
                }
                if (dialogEvent instanceof ShowPasscardEvent) {
                    PasscardDataCommon passcard = ((ShowPasscardEvent) dialogEvent).passcard;
                    ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabHostFragment.getActivity();
                    if (protectedFragmentsActivity != null) {
                        // While the session is locked only the lock screen is requested; the file
                        // is sent only when the session is unlocked.
                        if (unnamed.SessionManager.getInstance().isLocked()) {
                            protectedFragmentsActivity.launchLockIfNeeded();
                        } else {
                            new SendFileHelper().sendFile(protectedFragmentsActivity, passcard.getFileItem());
                        }
                    }
                    return unit;
                }
                if (dialogEvent instanceof StartSharingActivity) {
                    SharingParams sharingParams = ((StartSharingActivity) dialogEvent).params;
                    // The file item and the enterprise group flag go to SharingActivity as extras.
                    Intent intent = new Intent(tabHostFragment.getActivity(), SharingActivity.class);
                    intent.putExtra("SharingActivity.file_item_extra", sharingParams.fileItem);
                    intent.putExtra("SharingActivity.is_enterprise_sharing_group", sharingParams.enterpriseGroup);
                    Integer requestCode = sharingParams.requestCode;
                    // With a request code the host activity starts it for a result, so the result
                    // goes to that activity; without one it is a plain start from the context. A
                    // null activity or context drops the request.
                    if (requestCode != null) {
                        androidx.fragment.app.FragmentActivity activityDelegate = tabHostFragment.getActivity();
                        if (activityDelegate != null) {
                            activityDelegate.startActivityForResult(intent, requestCode.intValue());
                        }
                    } else {
                        Context context = tabHostFragment.getContext();
                        if (context != null) {
                            context.startActivity(intent);
                        }
                    }
                    return unit;
                }
                if (dialogEvent instanceof ReorderHomeIconsEvent) {
                    try {
                        // Launches only while resumed; an IllegalStateException from building or
                        // launching is ignored.
                        if (tabHostFragment.isResumed()) {
                            Context context = tabHostFragment.getContext();
                            Integer scrollTo = (Integer) tabHostFragment.getNavigationViewModel().liveData.getValue();
                            Intent intent = new Intent(context, ReorderHomeIconsActivity.class)
                                    .putExtra("scroll_to", scrollTo != null ? scrollTo.intValue() : 0);
                            intent.getClass();
                            activityResultLauncher.launch(intent);
                        }
                    } catch (IllegalStateException ignored) {
                    }
                    return unit;
                }
                if (dialogEvent instanceof RequestUnlockEvent) {
                    ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) tabHostFragment.getActivity();
                    if (protectedFragmentsActivity != null) {
                        // Unlocking is delegated to the host activity; nothing happens when the
                        // fragment has no activity.
                        protectedFragmentsActivity.launchLockIfNeeded();
                    }
                    return unit;
                }
                if (dialogEvent instanceof ReferencePayload) {
                    IdentityEventViewModel viewModel = tabHostFragment.getIdentityViewModel();
                    ShowIdentityInstanceKey identityEvent = ((ReferencePayload) dialogEvent).identityInstanceKey;
                    // Forwards the identity key through the identity view model's events LiveData
                    // instead of acting on it here.
                    viewModel.events.postValue(identityEvent);
                    return unit;
                }
                // Any DialogEvent type not matched above ends here.
                ThrowHelpers2.throwNoBranchMatched();
                return null;
            }
        }
    }
}
