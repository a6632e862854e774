/*
 * Holds the per-tab state behind the tab host screen and turns its UI events into tab changes and
 * events for the UI. The constructor takes its dependencies from the component graph for one
 * tabId, uses a single ObservableLiveData as both actionEvents and actionEventsCopy, and registers
 * TabHostActionObserver on the tab's navigation and a command observer on its commands. The open
 * helpers change the tab's type or open the item, then post an event on actionEvents for the UI,
 * and longer work runs as coroutines in the view model scope via TabHostViewModelJobs. onCleared
 * removes those two observers and the license observer from the path manager's sharing events.
 */
package com.evvitia.roboform.main.vm;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.AccountLicenseInfoHelper;
import com.evvitia.roboform.filefragments.identity.IdentityTabController;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.web.Tab;

import com.evvitia.roboform.web.TabControl;
import com.evvitia.roboform.web.WebRecoveryHandler;

import unnamed.AppComponent;
import unnamed.AppComponents;
import unnamed.AuthLog;
import unnamed.ErrorMessageEvent;
import unnamed.LoadingEvent;
import unnamed.ObservableLiveData;
import unnamed.OpenWebBrowserData;
import unnamed.OpenWebBrowserNoAnimation;
import unnamed.RestrictedEvent;
import unnamed.StartPageFragmentKey;
import unnamed.StringResources;
import unnamed.MainActivityComponents;
import unnamed.TabHost;
import unnamed.TabHostFragmentHolder;
import unnamed.TabHostFragmentManager;
import unnamed.ToastHelper;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;
import javax.inject.Provider;
import kotlinx.coroutines.BuildersKt;

public final class TabHostViewModel extends AndroidViewModel {
    public FileItem item;
    public final Application application;
    /**
     * Both fields point to one instance, so an event set through either reaches the same
     * observers.
     */
    public final ObservableLiveData actionEvents;
    public final ObservableLiveData actionEventsCopy;
    public final IdentityTabController identityTabController;
    public final ShareInfoObserver licenseObserver;
    public final JSRoboFormEngine jsEngine;
    public final FileSystemProvider fileSystemProvider;
    public final RestrictionManager restrictionManager;
    public final AccountLicenseInfoHelper accountLicenseInfoHelper;
    public final TabHostActionObserver tabListener;
    /** Opens the items the tab's lists ask for on Tab.commands (TabCommand.OpenItem). */
    public final androidx.lifecycle.Observer<com.evvitia.roboform.web.TabCommand> commandsObserver = command -> {
        if (command instanceof com.evvitia.roboform.web.TabCommand.OpenItem) showItem(((com.evvitia.roboform.web.TabCommand.OpenItem) command).getItem());
    };
    /**
     * Set by the folder-selector branch of TabHostActionObserver; rejectSharedFolder reads its
     * path.
     */
    public FileItem pendingFolderItem;
    public final TabHostFragmentHolder secondaryProvider;
    public final TabControl tabControl;
    /**
     * The tab for tabId, looked up once in the constructor; every tab change in this class goes to
     * it.
     */
    public final Tab currentTab;
    public final TabHostFragmentManager tabHostFragmentManager;
    public final boolean openAsNew;
    public final long tabId;

    public TabHostViewModel(Application application, long tabId, FileItem fileItem, boolean openAsNew) {
        super(application);
        this.application = application;
        this.tabId = tabId;
        this.item = fileItem;
        this.openAsNew = openAsNew;
        ObservableLiveData observableLiveData = new ObservableLiveData();
        this.actionEvents = observableLiveData;
        this.actionEventsCopy = observableLiveData;
        this.tabListener = new TabHostActionObserver(this);
        // Every dependency comes from the graph for this tabId, which binds the view model to a
        // single tab; the fragment manager is the main screen's.
        AppComponents.TabComponents component = AppComponents.tabComponents(tabId);
        AppComponent component2 = component.getAppComponent();
        this.tabControl = component2.getTabControlProvider().get();
        this.identityTabController = (IdentityTabController) component2.getIdentityTabControllerProvider().get();
        this.fileSystemProvider = component2.getFileSystemProviderProvider().get();
        this.restrictionManager = component2.getRestrictionManagerProvider().get();
        this.accountLicenseInfoHelper = component2.getAccountLicenseInfoHelperProvider().get();
        this.tabHostFragmentManager = MainActivityComponents.current.tabHostFragmentManager();
        this.secondaryProvider = component.getNavigationComponentsProvider().get();
        this.jsEngine = JSRoboFormEngine.Companion.getInstance(this.tabControl, this.restrictionManager, this.fileSystemProvider);
        TabControl tabControl = this.tabControl;
        // tabControl is assigned a few lines above, so this throws only if its provider yielded
        // null.
        if (tabControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabControl");
            throw null;
        }
        this.currentTab = tabControl.getTab(tabId);
        // observeForever has no lifecycle owner, so both registrations stay until onCleared
        // removes them.
        this.currentTab.getNavigation().observeForever(this.tabListener);
        this.currentTab.getCommands().observeForever(this.commandsObserver);
        this.licenseObserver = new ShareInfoObserver(this);
    }

    public static void openWebTab(TabHostViewModel tabHostViewModel) {
        tabHostViewModel.currentTab.setTabType(Tab.TabType.WEB_TAB);
        tabHostViewModel.actionEvents.setValue(new OpenWebBrowserNoAnimation());
    }

    /**
     * Switches the tab to its start page and posts StartPageFragmentKey; for example i = 1 from
     * the observer keeps the states and passes callback and path through, while i = 0 resets the
     * tab.
     */
    public static void showStartPage(TabHostViewModel tabHostViewModel, com.evvitia.roboform.web.HistoryEntry.FragmentInfo selectIdentityCallback, String str, int i) {
        // Bit 0 keeps the saved web view state; bits 1 and 2 drop the callback and the path.
        boolean resetState;
        if ((i & 1) != 0) {
            resetState = false;
        } else {
            resetState = true;
        }
        if ((i & 2) != 0) {
            selectIdentityCallback = null;
        }
        if ((i & 4) != 0) {
            str = null;
        }
        Tab currentTab = tabHostViewModel.currentTab;
        Bundle webViewState;
        // When state is kept the tab's webViewState field wins, and the tab's getter supplies it
        // if the field is null.
        if (resetState) {
            webViewState = null;
        } else {
            webViewState = currentTab.webViewState;
            if (webViewState == null) {
                webViewState = currentTab.getWebViewState();
            }
        }
        Bundle startPageWebViewState;
        if (resetState) {
            startPageWebViewState = null;
        } else {
            // A kept start page state falls back to the saved state bundle under
            // BUNDLE_START_PAGE_WEB_VIEW_STATE, and stays null when there is no bundle.
            startPageWebViewState = currentTab.startPageWebViewState;
            if (startPageWebViewState == null) {
                Bundle savedState = currentTab.getSavedStateBundle();
                if (savedState != null) {
                    startPageWebViewState = savedState.getBundle("BUNDLE_START_PAGE_WEB_VIEW_STATE");
                } else {
                    startPageWebViewState = null;
                }
            }
        }
        // The type is set before the state is saved. A reset also wipes the stored states and position first.
        currentTab.setTabType(Tab.TabType.HOME_PAGE);
        if (resetState) {
            currentTab.webViewState = null;
            currentTab.startPageWebViewState = null;
            currentTab.savedPosition = 0;
        }
        // A reset (Home) starts the history over; a start page shown again (the tab's view made anew, Back, Forward)
        // keeps the history.
        if (resetState) {
            currentTab.getHistory().clear();
            // With the history cleared no entry is current, so the next recorded one is entry 0.
            currentTab.setHistoryIndex(-1);
        }
        // On a reset both states passed here are null, matching the fields wiped above.
        currentTab.saveState(webViewState, startPageWebViewState);
        AuthLog.logMethodEnter();
        TabHost hostActivity = currentTab.getHostActivity();
        // The web recovery backup runs only when the tab has a host, which is cast to MainActivity
        // to reach its handler.
        if (hostActivity != null) {
            WebRecoveryHandler webRecoveryHandler = ((MainActivity) hostActivity).webRecoveryHandler;
            if (webRecoveryHandler != null) {
                webRecoveryHandler.backupState();
            }
        }
        tabHostViewModel.actionEvents.setValue(new StartPageFragmentKey(resetState, selectIdentityCallback, str));
    }

    /**
     * Every restriction check in both classes goes through here; a null helper throws
     * UninitializedPropertyAccessException.
     */
    public final AccountLicenseInfoHelper getAccountLicenseInfo() {
        AccountLicenseInfoHelper accountLicenseInfoHelper = this.accountLicenseInfoHelper;
        if (accountLicenseInfoHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountLicenseInfoHelper");
            throw null;
        }
        return accountLicenseInfoHelper;
    }

    public final void showItem(FileItem fileItem) {
        String str = fileItem.getPath();
        AuthLog.logMethodEnter();
        // The show request starts before the use-only check, so a use-only passcard still gets it.
        // Only the opening is replaced by the toast.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, TabHostViewModelJobs.onMenuItemShow(this, str, fileItem));
        // Both conditions are needed: a use-only item of another type, for example a safe note,
        // still opens in the tab.
        if (fileItem.getAccessType() == FileItem.AccessType.USE_ONLY && fileItem.getFileType() == FileType.PASSCARD) {
            ToastHelper.showErrorRes(this.application, StringResources.received_has_no_permissions);
            return;
        }
        this.currentTab.openFileItem(fileItem, false, "");
    }

    /**
     * Starts the launcher intent of the item's parent app; a null intent, when the package manager
     * has none for that package, or ActivityNotFoundException leaves z false and shows a short
     * error toast.
     */
    public final void launchExternalApp(FileItem fileItem) {
        String packageName = fileItem.getParentApp();
        Context context = this.application;
        boolean z = false;
        if (context != null) {
            try {
                Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntentForPackage != null) {
                    launchIntentForPackage.addCategory("android.intent.category.LAUNCHER");
                    context.startActivity(launchIntentForPackage);
                    z = true;
                }
            } catch (ActivityNotFoundException ignored) {
            }
        }
        if (!z) {
            ToastHelper.showShortRes(context, StringResources.error_app_not_found);
        }
    }

    @Override
    public final void onCleared() {
        Tab currentTab = this.currentTab;
        currentTab.getPathManager().sharingEventsPublic.removeObserver(this.licenseObserver);
        currentTab.getNavigation().removeObserver(this.tabListener);
        currentTab.getCommands().removeObserver(this.commandsObserver);
    }

    public final void switchToWebTab() {
        Tab currentTab = this.currentTab;
        AuthLog.logMethodEnter();
        // Leaving the start page records it through navigateToStartPage first; a tab of any other
        // type only gets its type set to WEB_TAB.
        if (currentTab.getTabType() == Tab.TabType.HOME_PAGE) {
            // The start page is recorded in the tab's history with its current page and path.
            currentTab.navigateToStartPage(currentTab.getCurrentPage(), currentTab.getPathManager().path);
        }
        currentTab.setTabType(Tab.TabType.WEB_TAB);
    }

    public final void rejectSharedFolder() {
        FileItem fileItem = this.pendingFolderItem;
        String path = fileItem != null ? fileItem.getPath() : null;
        // Needs a non-empty path from pendingFolderItem; with no item or an empty path, for
        // example before any folder selector was shown, an error message event is posted instead.
        if (path != null && path.length() != 0) {
            this.actionEvents.setValue(LoadingEvent.INSTANCE);
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, TabHostViewModelJobs.rejectSharedFolder(this, path));
            return;
        }
        this.actionEvents.setValue(new ErrorMessageEvent("FileItem is null"));
    }

    /**
     * The three web openers differ only in the flags passed to OpenWebBrowserData, true and false
     * for fill, false and false for go-to, true and true for login; fill and login are refused for
     * a restricted license.
     */
    public final void openForFill(FileItem fileItem) {
        boolean restricted = getAccountLicenseInfo().isLicenseRestricted();
        if (restricted) {
            this.actionEvents.setValue(RestrictedEvent.INSTANCE);
            return;
        }
        switchToWebTab();
        this.actionEvents.setValue(new OpenWebBrowserData(fileItem, true, false, null));
    }

    public final void openForGoTo(FileItem fileItem) {
        // Go-to makes no license check, so a restricted account can still open an item this way.
        switchToWebTab();
        this.actionEvents.setValue(new OpenWebBrowserData(fileItem, false, false, null));
    }

    public final void openForLogin(FileItem fileItem) {
        boolean restricted = getAccountLicenseInfo().isLicenseRestricted();
        if (restricted) {
            this.actionEvents.setValue(RestrictedEvent.INSTANCE);
            return;
        }
        // The tab is switched to WEB_TAB before the event is posted, so the UI handling
        // OpenWebBrowserData already sees a web tab.
        switchToWebTab();
        this.actionEvents.setValue(new OpenWebBrowserData(fileItem, true, true, null));
    }
}
