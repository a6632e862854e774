/*
 * Routes four kinds of start page events into one fragment, picking the branch from a case id
 * fixed at construction. Case 0 takes a new UI state. It drops the state if it does not match a
 * pending navigation; otherwise it pushes the state to observers and the view model and saves the
 * page, sort order and view type onto the tab and preferences before moving the tab. Case 1 starts
 * a coroutine for a new tabs state. Case 2 finishes a start page load. Any other id handles an
 * options menu item and returns a Boolean; the other cases return Unit.
 */
package com.evvitia.roboform.main.startpage;

import unnamed.ThrowHelpers2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityInstanceFragment;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment;
import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.filenavigator.NavigatorPageSortType;
import com.evvitia.roboform.filenavigator.NavigatorPageViewType;
import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.jscore.models.MobileStartPageUIStateInfo;
import com.evvitia.roboform.jscore.models.StartPageFilesCategory;
import com.evvitia.roboform.jscore.models.StartPageFilesSortOrder;
import com.evvitia.roboform.jscore.models.StartPageFilesViewStyle;
import com.evvitia.roboform.jscore.models.StartPageSelectableViewId;
import com.evvitia.roboform.jscore.models.UIStateInfoStartPage;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.uielements.HelpActivity;
import com.evvitia.roboform.util.WindowSizeUtils;
import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.TabControl;
import com.evvitia.roboform.web.bridge.BrowserBridgeMode;

import unnamed.AuthLog;
import unnamed.BiometricAvailability;
import unnamed.CallbackHolder5;
import unnamed.CreateBookmarkAction;
import unnamed.CreateContactAction;
import unnamed.CreateFolderAction;
import unnamed.CreateGroupAction;
import unnamed.CreateIdentityAction;
import unnamed.CreateLoginAction;
import unnamed.CreateSafeNoteAction;
import unnamed.FrameCallback;
import unnamed.LogSink;
import unnamed.NavigatorPageMapper;
import unnamed.NewStartPageCallback;
import unnamed.PreferencesSerializerRoles;
import unnamed.RoboFormUrls;
import unnamed.StartPageDialogs;
import unnamed.StartPageEditorMenuState;
import unnamed.StartPageKeyBuilder;
import unnamed.StartPageMenuState;
import unnamed.StartPageNavigationLocation;
import unnamed.StartPageViewModel;
import unnamed.TabsState;
import unnamed.TypeRegistry6;
import unnamed.ViewIds2;
import unnamed.WebViewAssetsHandler;
import unnamed.WindowSizeDp;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.mt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;

/**
 * Each instance runs the same branch on every call because the case id is final, and every read
 * and write goes through the single fragment reference it holds.
 */
public final class NewStartPageHandler implements Function1 {
    /**
     * Ids 0, 1 and 2 select the UI state, tabs and page-finished branches. Every other value,
     * negative ones included, selects the menu branch.
     */
    public final int caseId;
    /**
     * Source of all state this handler reads (view model, tabs, navigation tracker, pending URL)
     * and target of every action it triggers.
     */
    public final NewStartPageFragment fragment;

    public NewStartPageHandler(NewStartPageFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    /**
     * The argument's runtime type must match the case: a MobileStartPageUIStateInfo for 0, a
     * TabsState for 1, a String URL for 2 and a MenuItem otherwise. A mismatched object fails at
     * the cast with ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        int caseId = this.caseId;
        // Stays null unless the state maps to a location and carries a start page section. Only in
        // that case is the tab navigated and the restore callback fired at the end of case 0.
        StartPageNavigationLocation restoredLocation = null;
        Unit unit = Unit.INSTANCE;
        NewStartPageFragment newStartPageFragment = this.fragment;
        switch (caseId) {
            case 0: {
                // Start page UI state changed
                boolean applyState = true;
                MobileStartPageUIStateInfo mobileStartPageUIStateInfo = (MobileStartPageUIStateInfo) obj;
                FrameCallback frameCallback = newStartPageFragment.navigationTracker;
                NavigatorPageInfo currentPage = newStartPageFragment.getTabsHolder().getCurrentTab().currentPage;
                frameCallback.getClass();
                // getClass() on the tracker and the current page throws NullPointerException if
                // either is null, so both must be set before a state arrives.
                currentPage.getClass();
                StartPageNavigationLocation pendingLocation = (StartPageNavigationLocation) frameCallback.pendingLocation;
                // While a navigation is pending, states other than its target are ignored
                if (!(pendingLocation != null ? Intrinsics.areEqual(StartPageKeyBuilder.build(mobileStartPageUIStateInfo, currentPage), pendingLocation) : true)) {
                    // Example: a navigation to folder "a" is pending and a state for folder "b"
                    // arrives. The key differs, so the state is dropped and the pending location
                    // is kept, and a later state for "a" will still be accepted.
                    applyState = false;
                } else {
                    // A match, or no pending navigation at all, consumes the pending location, so
                    // later states pass the filter freely until a new one is set.
                    frameCallback.pendingLocation = null;
                }
                if (applyState) {
                    // Observers are updated before the view model and before the views are
                    // refreshed, so refreshStartPageViews sees the new state.
                    newStartPageFragment.getStateObserver().updateUiState(mobileStartPageUIStateInfo);
                    if (newStartPageFragment.isNativeStartPageMode()) {
                        StartPageSelectionController startPageSelectionController = newStartPageFragment.selectionController;
                        if (startPageSelectionController != null) {
                            StartPageViewModel viewModel = newStartPageFragment.getStartPageViewModel();
                            // The view model is given the state only while its controller is this
                            // fragment's own selection controller. A controller installed by
                            // another owner keeps its state.
                            if (viewModel.startPageController == startPageSelectionController) {
                                viewModel.setUiState(mobileStartPageUIStateInfo);
                            }
                        }
                    }
                    newStartPageFragment.refreshStartPageViews();
                    PreferencesSerializerRoles preferencesSerializer = newStartPageFragment.preferencesSerializer;
                    TabControl tabControl = newStartPageFragment.getTabControl();
                    long tabId = newStartPageFragment.getTabId();
                    preferencesSerializer.getClass();
                    // A null location means the state names no navigator page. In that case the
                    // tab, preferences and current page are left untouched, and no navigation
                    // happens.
                    StartPageNavigationLocation location = NavigatorPageMapper.toLocation(mobileStartPageUIStateInfo);
                    if (location != null) {
                        Tab tab = tabControl.getTab(tabId);
                        // A null state also yields no start page, which skips every write below
                        // even when a location exists.
                        UIStateInfoStartPage startPage = mobileStartPageUIStateInfo != null ? mobileStartPageUIStateInfo.getStartPage() : null;
                        if (startPage != null) {
                            NavigatorPageInfo targetPage = location.page;
                            StartPageSelectableViewId filesView = StartPageSelectableViewId.Files;
                            // The Identities category covers contacts too. If the tab already
                            // shows CONTACTS, that page is kept as the target instead of the
                            // mapped page, so an identities state does not throw the user out of
                            // contacts.
                            if (startPage.getView() == filesView && startPage.getFiles().getCategory() == StartPageFilesCategory.Identities) {
                                NavigatorPageInfo tabPage = tab.currentPage;
                                NavigatorPageInfo contactsPage = NavigatorPageInfo.CONTACTS;
                                if (tabPage == contactsPage) {
                                    targetPage = contactsPage;
                                }
                            }
                            // The restored location is a copy of the mapped one carrying the
                            // possibly swapped target page. Its page and path drive the navigation
                            // at the end of the branch.
                            restoredLocation = StartPageNavigationLocation.copy(location, targetPage, 2);
                            tab.setCurrentPage(targetPage);
                            // The page is stored both on the tab and as the starting tab
                            // preference, so it survives a restart.
                            Preferences.setStartingTabPosition(targetPage);
                            if (startPage.getView() == filesView) {
                                TabType.Companion.getClass();
                                // View types are stored per tab type derived from the page,
                                // whereas sort types below are stored per page.
                                TabType tabType = PreferencesSerializerRoles.tabForPage(targetPage);
                                StartPageFilesSortOrder sortOrder = startPage.getFiles().getSortOrder();
                                sortOrder.getClass();
                                NavigatorPageSortType sortType;
                                // Popular maps to POPULAR, RecentlyUsed to RECENT and Alphabetical
                                // to ALPHABETIC. Any other value reaches the no-branch helper.
                                switch (sortOrder) {
                                    case Popular:
                                        sortType = NavigatorPageSortType.POPULAR;
                                        break;
                                    case RecentlyUsed:
                                        sortType = NavigatorPageSortType.RECENT;
                                        break;
                                    case Alphabetical:
                                        sortType = NavigatorPageSortType.ALPHABETIC;
                                        break;
                                    default:
                                        ThrowHelpers2.throwNoBranchMatched();
                                        return null;
                                }
                                sortType.getClass();
                                // The sort is kept in the tab's map and also written to shared
                                // preferences under a page-specific key as the enum name. For
                                // example, RecentlyUsed is saved as "RECENT". apply() updates
                                // memory at once and writes to disk in the background.
                                tab.sortTypes.put(targetPage, sortType);
                                Preferences.sharedPreferences.edit().putString(Preferences.getNavigatorPageSortTypeKey(targetPage), sortType.name()).apply();
                                StartPageFilesViewStyle viewStyle = startPage.getFiles().getViewStyle();
                                if (viewStyle != null) {
                                    // Pinned files keep their own view style
                                    if (startPage.getFiles().getCategory() == StartPageFilesCategory.Pinned) {
                                        viewStyle = null;
                                    }
                                    if (viewStyle != null) {
                                        NavigatorPageViewType viewType;
                                        // Compact maps to CONDENSED_LIST; Grid and List map to
                                        // their namesakes.
                                        switch (viewStyle) {
                                            case Grid:
                                                viewType = NavigatorPageViewType.GRID;
                                                break;
                                            case Compact:
                                                viewType = NavigatorPageViewType.CONDENSED_LIST;
                                                break;
                                            case List:
                                                viewType = NavigatorPageViewType.LIST;
                                                break;
                                            default:
                                                ThrowHelpers2.throwNoBranchMatched();
                                                return null;
                                        }
                                        tab.setViewType(tabType, viewType);
                                    }
                                }
                            }
                        }
                    }
                    // Navigation happens after all tab and preference writes, so the page opened
                    // by navigateToStartPage already has its sort and view type.
                    if (restoredLocation != null) {
                        newStartPageFragment.getTabControl().getTab(newStartPageFragment.getTabId()).navigateToStartPage(restoredLocation.page, restoredLocation.path);
                        newStartPageFragment.onStartPageLocationRestored();
                    }
                }
                // This block runs even when the state was dropped by the pending-location filter,
                // so in native mode the native page, mode command, edit mode and menu are
                // refreshed for every incoming state.
                if (newStartPageFragment.isNativeStartPageMode()) {
                    newStartPageFragment.updateNativeStartPage();
                    // The mode command is sent with the state just received, not the one stored on
                    // the tab, together with the current mode and device.
                    newStartPageFragment.getModeCommandSender().sendStartPageMode(mobileStartPageUIStateInfo, newStartPageFragment.getCurrentStartPageMode(), newStartPageFragment.getStartPageDevice(), new NewStartPageFragment$onViewCreated$14$2(1, newStartPageFragment, NewStartPageFragment.class, "sendStartPageModeCommand", "sendStartPageModeCommand(Lcom/evvitia/roboform/jscore/models/RFSPCommandInfo;)Z", 0));
                    newStartPageFragment.updateEditMode((Boolean) newStartPageFragment.getStartPageViewModel().editModeHolder.state.getValue());
                    Activity activity = newStartPageFragment.getActivity();
                    if (activity != null) {
                        // Forces onCreateOptionsMenu to run again so menu items reflect the new
                        // state. The call is skipped if the fragment is detached.
                        activity.invalidateOptionsMenu();
                    }
                }
                return unit;
            }
            case 1: {
                // Available start page tabs changed
                TabsState tabsState = (TabsState) obj;
                // A null tabs state is ignored. Otherwise the work is done in a coroutine launched
                // in a lifecycle coroutine scope, with the default start and an empty context.
                if (tabsState != null) {
                    LifecycleOwner lifecycleOwner = newStartPageFragment.getViewLifecycleOwner();
                    lifecycleOwner.c();
                    BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleOwner.Z), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NewStartPageFragment$observeAvailableStartPageTabs$1$1(newStartPageFragment, tabsState, null));
                }
                return unit;
            }
            case 2: {
                // Start page finished loading
                String url = (String) obj;
                LogSink logSink = WebViewAssetsHandler.assetCache;
                // Only start page URLs are handled; any other finished load returns without
                // touching the pending URL.
                if (RoboFormUrls.isStartPageUrl(url)) {
                    String pendingUrl = newStartPageFragment.pendingPageUrl;
                    // A load is accepted when no URL is pending, when the URL equals the pending
                    // one, or when the URL has no '#' and matches the pending URL's part before
                    // '#'. Example: pending "A#x", loaded "A" is accepted; pending "A#x", loaded
                    // "A#y" is rejected and the pending URL stays set.
                    if (pendingUrl == null || Intrinsics.areEqual(url, pendingUrl) || (url == null || !StringsKt.contains(url, "#", false))
                            && Intrinsics.areEqual(url != null ? StringsKt.substringBefore(url, "#", url) : null, StringsKt.substringBefore(pendingUrl, "#", pendingUrl))) {
                        // Clearing the pending URL first means a repeated finish event for the
                        // same page is then accepted by the no-pending rule.
                        newStartPageFragment.pendingPageUrl = null;
                        View view = newStartPageFragment.startPageContainer;
                        if (view != null) {
                            // Refreshing drawable state and requesting layout are each
                            // null-checked, since the container may not exist yet or may already
                            // be gone.
                            view.refreshDrawableState();
                        }
                        View containerView = newStartPageFragment.startPageContainer;
                        if (containerView != null) {
                            containerView.requestLayout();
                        }
                        newStartPageFragment.onStartPageLoaded();
                        String logMessage = TypeRegistry6.formatMessage(newStartPageFragment.getTabId(), "NewStartPageFragment.onPageFinished ", " ", url);
                        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                        AuthLog.log("NewStartPageFragment", logMessage);
                        StartPageNativeBridgeManager startPageNativeBridgeManager = newStartPageFragment.nativeBridgeManager;
                        if (startPageNativeBridgeManager != null) {
                            startPageNativeBridgeManager.onPageFinished();
                        }
                        // Saved state is restored first. If no pending location is restored, the
                        // page is asked for its state and a follow-up coroutine runs; a restored
                        // location makes both unnecessary.
                        newStartPageFragment.restoreStartPageState();
                        if (!newStartPageFragment.restorePendingLocation(false)) {
                            newStartPageFragment.requestStartPageState("pageFinished", false);
                            LifecycleOwner lifecycleOwner = newStartPageFragment.getViewLifecycleOwner();
                            lifecycleOwner.c();
                            BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleOwner.Z), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NewStartPageFragment$onPageFinished$1(newStartPageFragment, null));
                        }
                        // Pending actions and toolbar updates run only after the restore step, so
                        // they act on the restored page.
                        newStartPageFragment.applyPendingActions();
                        newStartPageFragment.updateToolbarState();
                        // Unlike case 0, the mode command here uses the state currently held by
                        // the active tab, since no new state arrived with the URL.
                        newStartPageFragment.getModeCommandSender().sendStartPageMode((MobileStartPageUIStateInfo) newStartPageFragment.getTabsHolder().getCurrentTab().stateBusAlias.d(), newStartPageFragment.getCurrentStartPageMode(), newStartPageFragment.getStartPageDevice(), new NewStartPageFragment$onPageFinished$2(1, newStartPageFragment, NewStartPageFragment.class, "sendStartPageModeCommand", "sendStartPageModeCommand(Lcom/evvitia/roboform/jscore/models/RFSPCommandInfo;)Z", 0));
                    }
                }
                return unit;
            }
            default: {
                // Options menu item selected
                boolean handled = true;
                MenuItem menuItem = (MenuItem) obj;
                // A null menu item throws NullPointerException here rather than later in the
                // branch.
                menuItem.getClass();
                int itemId = menuItem.getItemId();
                if (itemId == android.R.id.home && newStartPageFragment.c0()) {
                    FrameCallback frameCallback = newStartPageFragment.navigationTracker;
                    if (newStartPageFragment.isNativeStartPageMode()) {
                        // The child in the native content slot counts only if it is the tablet
                        // identity host. Any other fragment is treated as absent.
                        Fragment contentFragment = newStartPageFragment.getChildFragmentManager().findFragmentById(ViewIds2.nativeContentLayout);
                        Fragment hostFragment;
                        if (contentFragment instanceof IdentityTabletHostFragment) {
                            hostFragment = (IdentityTabletHostFragment) contentFragment;
                        } else {
                            hostFragment = null;
                        }
                        // Folder-up navigation runs only when edit mode and search mode are both
                        // off, no item or dialog was open to close, and the identity host is not
                        // showing an instance. closeOpenedItem and closeOpenedDialog run in this
                        // order and stop the chain once one of them closes something. Any other
                        // case falls back to onBackPressed.
                        if (!(Boolean) newStartPageFragment.getStartPageViewModel().editModeHolder.state.getValue()
                                && !(Boolean) newStartPageFragment.getStartPageViewModel().searchModeHolder.state.getValue()
                                && !newStartPageFragment.closeOpenedItem(null) && !newStartPageFragment.closeOpenedDialog()
                                && (hostFragment == null || !(hostFragment.getChildFragmentManager()
                                .E(ViewIds2.instanceContentLayout) instanceof IdentityInstanceFragment))) {
                            // Go one folder up; at the root fall back to the regular back handling
                            Tab tab = newStartPageFragment.getTabsHolder().getCurrentTab();
                            MobileStartPageUIStateInfo uiStateInfo = (MobileStartPageUIStateInfo) tab.stateBusAlias.d();
                            NavigatorPageInfo currentPage = tab.currentPage;
                            frameCallback.getClass();
                            currentPage.getClass();
                            // Example: path "/work/banking/" is trimmed to "work/banking". Its
                            // last '/' is at index 4, so the parent is "work". For "work" there is
                            // no '/' and the parent is "". An empty trimmed path gives null,
                            // meaning the root.
                            String path = StringsKt.trim(frameCallback.getPath(uiStateInfo, currentPage), new char[]{'/'});
                            String parentPath;
                            if (path.length() == 0) {
                                parentPath = null;
                            } else {
                                int separatorIndex = StringsKt.lastIndexOf(path, '/', StringsKt.getLastIndex(path), false);
                                // An index of 0 can only come from a leading '/', which trimming
                                // removes; any non-positive index therefore means the parent is
                                // the root path "".
                                if (separatorIndex <= 0) {
                                    parentPath = "";
                                } else {
                                    parentPath = path.substring(0, separatorIndex);
                                }
                            }
                            if (parentPath == null) {
                                StartPageNavigationLocation pendingLocation = (StartPageNavigationLocation) frameCallback.pendingLocation;
                                // At the root, back is delegated unless a pending navigation
                                // targets the current page. If it does, the item counts as handled
                                // without doing anything, so a navigation in flight is not undone.
                                // A null pending location never equals the page, so back is
                                // delegated.
                                if ((pendingLocation != null ? pendingLocation.page : null) != tab.currentPage) {
                                    handled = newStartPageFragment.onBackPressed();
                                }
                            } else {
                                newStartPageFragment.openFolder("folderUp", parentPath);
                            }
                        } else {
                            handled = newStartPageFragment.onBackPressed();
                        }
                    } else {
                        // Outside native mode the home item is left to other handlers by reporting
                        // it unhandled.
                        handled = false;
                    }
                } else {
                    StartPageMenuState menuState = newStartPageFragment.getStartPageViewModel().getMenuState();
                    CallbackHolder5 callbackHolder5 = (CallbackHolder5) newStartPageFragment.startPageMenuHolder.getValue();
                    boolean fragmentReady = newStartPageFragment.c0();
                    // Tablet means both dimensions are positive, the width is at least 600 dp and
                    // the height at least 480 dp. Example: 800×1280 is a tablet; 360×800 is a
                    // phone; 600×400 is a phone because the height is below 480.
                    WindowSizeDp windowSize = WindowSizeUtils.getWindowSizeDp(newStartPageFragment.requireContext());
                    int width = windowSize.width;
                    int height = windowSize.height;
                    boolean isTablet = (width > 0 && height > 0 && width >= 600 && height >= 480 ? StartPageMobileDevice.Tablet
                            : StartPageMobileDevice.Phone) == StartPageMobileDevice.Tablet;
                    // All callbacks are built on every call, but at most one of them is invoked
                    // per item; each wraps a fragment method by name.
                    NewStartPageCallback openTool = new NewStartPageCallback(newStartPageFragment, 3);
                    NewStartPageFragment$startPageMenuProvider$2$1$handled$7 syncRequested = new NewStartPageFragment$startPageMenuProvider$2$1$handled$7(0, newStartPageFragment, NewStartPageFragment.class, "syncRequested", "syncRequested()V", 0);
                    NewStartPageFragment$startPageMenuProvider$2$1$handled$11 bridgeModeSelected = new NewStartPageFragment$startPageMenuProvider$2$1$handled$11(1, newStartPageFragment, NewStartPageFragment.class, "onBridgeModeSelected", "onBridgeModeSelected(Lcom/evvitia/roboform/web/bridge/BrowserBridgeMode;)Z", 0);
                    NewStartPageFragment$startPageMenuProvider$2$1$handled$12 createCommand = new NewStartPageFragment$startPageMenuProvider$2$1$handled$12(1, newStartPageFragment, NewStartPageFragment.class, "handleNativeStartPageCreateCommand", "handleNativeStartPageCreateCommand(Lcom/evvitia/roboform/web/FileItemCommand;Ljava/lang/String;Ljava/lang/String;)Z", 8);
                    NewStartPageFragment$startPageMenuProvider$2$1$handled$13 createNewForCurrentTab = new NewStartPageFragment$startPageMenuProvider$2$1$handled$13(0, newStartPageFragment, NewStartPageFragment.class, "onCreateNewForCurrentTab", "onCreateNewForCurrentTab()Z", 0);
                    NewStartPageFragment$startPageMenuProvider$2$1$handled$14 editorMenuAction = new NewStartPageFragment$startPageMenuProvider$2$1$handled$14(1, newStartPageFragment, NewStartPageFragment.class, "onEditorMenuActionRequested", "onEditorMenuActionRequested(Lcom/evvitia/roboform/main/startpage/StartPageEditorMenuAction;)Z", 0);
                    // Menu state is read once from the view model at the start. Changes made by
                    // the actions below do not affect the checks made later in this call.
                    StartPageViewModel viewModel = callbackHolder5.viewModel;
                    StartPageSelectableViewId selectedView = menuState.selectedView;
                    boolean isSelectionMode = menuState.isSelectionMode;
                    boolean canChangeView = menuState.canChangeView;
                    StartPageEditorMenuState editorMenuState = menuState.editorMenuState;
                    // Nothing in the menu is handled unless the readiness check passes and
                    // biometric availability reports true; otherwise the result is false.
                    if (fragmentReady && BiometricAvailability.getInstance().isAvailable()) {
                        if (menuItem.getItemId() == ViewIds2.menu_reorder) {
                            // Reorder toggles against the menu state's flag, not the live view
                            // model value.
                            viewModel.setReorderMode(!menuState.isReorderMode);
                        } else {
                            int selectedItemId = menuItem.getItemId();
                            if (selectedItemId == android.R.id.home) {
                                // Home exits in this order: selection mode from the menu state,
                                // then the live reorder mode, then the live selection mode, then
                                // the controller's back action. Without back navigation it goes
                                // straight to onBackPressed, and any of these paths returns true.
                                if (isSelectionMode) {
                                    viewModel.setSelectionMode(false);
                                } else if (menuState.canNavigateBack) {
                                    if ((Boolean) viewModel.reorderMode.getValue()) {
                                        viewModel.setReorderMode(false);
                                    } else if ((Boolean) viewModel.selectionMode.getValue()) {
                                        viewModel.setSelectionMode(false);
                                    } else {
                                        StartPageSelectionController controller = viewModel.startPageController;
                                        if (controller != null) {
                                            controller.onBack.invoke();
                                        }
                                    }
                                } else {
                                    newStartPageFragment.onBackPressed();
                                }
                            } else if (selectedItemId == ViewIds2.action_settings) {
                                FragmentActivity activity = newStartPageFragment.getActivity();
                                if (activity != null) {
                                    // Settings and Help are both started for a result with the
                                    // same request code 22, so the activity's result handler
                                    // cannot tell them apart by code alone.
                                    activity.startActivityForResult(new Intent(newStartPageFragment.getActivity(), SettingsActivity.class), 22);
                                }
                            } else if (selectedItemId == ViewIds2.password_generator) {
                                // Each tool item opens the tools screen with the matching tool
                                // fragment through the same callback.
                                openTool.invoke(ToolsActivity.ToolFragment.PASSWORD_GENERATOR);
                            } else if (selectedItemId == ViewIds2.sharing_center) {
                                openTool.invoke(ToolsActivity.ToolFragment.SHARING_CENTER);
                            } else if (selectedItemId == ViewIds2.security_center) {
                                openTool.invoke(ToolsActivity.ToolFragment.SECURITY_CENTER);
                            } else if (selectedItemId == ViewIds2.breach_monitoring) {
                                openTool.invoke(ToolsActivity.ToolFragment.BREACH_MONITORING);
                            } else if (selectedItemId == ViewIds2.emergency_access) {
                                openTool.invoke(ToolsActivity.ToolFragment.EMERGENCY_ACCESS);
                            } else if (selectedItemId == ViewIds2.action_change_sp) {
                                Context context = newStartPageFragment.getContext();
                                if (context != null) {
                                    // Skipped silently if the fragment has no context, yet still
                                    // reported as handled.
                                    StartPageDialogs.showChangeStartPageDialog(context, new NewStartPageListener(newStartPageFragment, 0));
                                }
                            } else if (selectedItemId == ViewIds2.action_wear) {
                                FragmentActivity hostActivity = newStartPageFragment.getActivity();
                                MainActivity mainActivity;
                                // Wear and logout work only when hosted in MainActivity. In
                                // another host nothing happens, but the item is still reported
                                // handled.
                                if (hostActivity instanceof MainActivity) {
                                    mainActivity = (MainActivity) hostActivity;
                                } else {
                                    mainActivity = null;
                                }
                                if (mainActivity != null) {
                                    mainActivity.onWearRequested();
                                }
                            } else if (selectedItemId == ViewIds2.action_help) {
                                FragmentActivity activity = newStartPageFragment.getActivity();
                                if (activity != null) {
                                    Context context = newStartPageFragment.getContext();
                                    activity.startActivityForResult(new Intent(context, HelpActivity.class), 22);
                                }
                            } else if (selectedItemId == ViewIds2.action_sync) {
                                syncRequested.invoke();
                            } else if (selectedItemId == ViewIds2.action_logout) {
                                FragmentActivity hostActivity = newStartPageFragment.getActivity();
                                MainActivity mainActivity;
                                if (hostActivity instanceof MainActivity) {
                                    mainActivity = (MainActivity) hostActivity;
                                } else {
                                    mainActivity = null;
                                }
                                if (mainActivity != null) {
                                    mainActivity.onLogoutRequested();
                                }
                            } else if (selectedItemId == ViewIds2.action_create_new) {
                                // The only item whose result comes straight from its callback, so
                                // "create new" can report itself unhandled.
                                handled = (Boolean) createNewForCurrentTab.invoke();
                            } else if (selectedItemId == ViewIds2.create_login) {
                                // Each create item sends its own action object through the same
                                // create command callback; the result is ignored and the item
                                // counts as handled.
                                createCommand.invoke(CreateLoginAction.INSTANCE);
                            } else if (selectedItemId == ViewIds2.create_bookmark) {
                                createCommand.invoke(CreateBookmarkAction.INSTANCE);
                            } else if (selectedItemId == ViewIds2.create_identity) {
                                createCommand.invoke(CreateIdentityAction.INSTANCE);
                            } else if (selectedItemId == ViewIds2.create_contact) {
                                createCommand.invoke(CreateContactAction.INSTANCE);
                            } else if (selectedItemId == ViewIds2.create_safenote) {
                                createCommand.invoke(CreateSafeNoteAction.INSTANCE);
                            } else if (selectedItemId == ViewIds2.create_folder) {
                                createCommand.invoke(CreateFolderAction.INSTANCE);
                            } else if (selectedItemId == ViewIds2.create_group) {
                                createCommand.invoke(CreateGroupAction.INSTANCE);
                            } else if (selectedItemId == ViewIds2.scan_qr_code) {
                                // Authenticator items are handled only while the Authenticator
                                // view is selected; in any other view they return false.
                                if (selectedView == StartPageSelectableViewId.Authenticator) {
                                    newStartPageFragment.onAuthenticatorMenuAction(NewStartPageFragment.AuthenticatorMenuAction.ScanQrCode);
                                } else {
                                    handled = false;
                                }
                            } else if (selectedItemId == ViewIds2.add_auth_key) {
                                if (selectedView == StartPageSelectableViewId.Authenticator) {
                                    newStartPageFragment.onAuthenticatorMenuAction(NewStartPageFragment.AuthenticatorMenuAction.AddAuthKey);
                                } else {
                                    handled = false;
                                }
                            } else if (selectedItemId == ViewIds2.select) {
                                if (menuState.canSelect) {
                                    // Select toggles selection mode only when the menu state
                                    // allows selecting.
                                    viewModel.setSelectionMode(!isSelectionMode);
                                } else {
                                    handled = false;
                                }
                            } else if (selectedItemId == ViewIds2.gridView) {
                                NavigatorPageViewType type = NavigatorPageViewType.GRID;
                                // View type changes need canChangeView. The chosen type is also
                                // tested for membership against GRID, then GRID_COMPACT on tablets
                                // or LIST on phones, then CONDENSED_LIST.
                                if (canChangeView && mt.O(new NavigatorPageViewType[]{type,
                                        isTablet ? NavigatorPageViewType.GRID_COMPACT : NavigatorPageViewType.LIST,
                                        NavigatorPageViewType.CONDENSED_LIST}).contains(type)) {
                                    viewModel.setViewType(type);
                                } else {
                                    handled = false;
                                }
                            } else if (selectedItemId == ViewIds2.listView) {
                                NavigatorPageViewType type;
                                // The list item maps to GRID_COMPACT on tablets and LIST on
                                // phones, matching the middle entry of the candidate array.
                                if (isTablet) {
                                    type = NavigatorPageViewType.GRID_COMPACT;
                                } else {
                                    type = NavigatorPageViewType.LIST;
                                }
                                if (canChangeView && mt.O(new NavigatorPageViewType[]{NavigatorPageViewType.GRID,
                                        isTablet ? NavigatorPageViewType.GRID_COMPACT : NavigatorPageViewType.LIST,
                                        NavigatorPageViewType.CONDENSED_LIST}).contains(type)) {
                                    viewModel.setViewType(type);
                                } else {
                                    handled = false;
                                }
                            } else if (selectedItemId == ViewIds2.compactView) {
                                NavigatorPageViewType type = NavigatorPageViewType.CONDENSED_LIST;
                                if (canChangeView && mt.O(new NavigatorPageViewType[]{NavigatorPageViewType.GRID,
                                        isTablet ? NavigatorPageViewType.GRID_COMPACT : NavigatorPageViewType.LIST,
                                        type}).contains(type)) {
                                    viewModel.setViewType(type);
                                } else {
                                    handled = false;
                                }
                            } else if (selectedItemId == ViewIds2.popular) {
                                // Sort items share the canChangeView gate with view types; no
                                // separate sort permission is checked.
                                if (canChangeView) {
                                    viewModel.setSortType(NavigatorPageSortType.POPULAR);
                                } else {
                                    handled = false;
                                }
                            } else if (selectedItemId == ViewIds2.recent) {
                                if (canChangeView) {
                                    viewModel.setSortType(NavigatorPageSortType.RECENT);
                                } else {
                                    handled = false;
                                }
                            } else if (selectedItemId == ViewIds2.aZ) {
                                if (canChangeView) {
                                    viewModel.setSortType(NavigatorPageSortType.ALPHABETIC);
                                } else {
                                    handled = false;
                                }
                            } else if (selectedItemId == ViewIds2.bridgeModeIsolatedWorld
                                    || selectedItemId == ViewIds2.bridgeModeWebMessageListener
                                    || selectedItemId == ViewIds2.bridgeModeLegacyJsInterface) {
                                // Bridge mode items need the menu state's permission and developer
                                // mode. The item id selects ISOLATED_WORLD, WEB_MESSAGE_LISTENER
                                // or, for the remaining id, LEGACY_JS_INTERFACE; the callback's
                                // result is not used.
                                if (menuState.canChangeBridgeMode && AppCompanion.isDeveloperMode()) {
                                    int bridgeItemId = menuItem.getItemId();
                                    bridgeModeSelected.invoke(bridgeItemId == ViewIds2.bridgeModeIsolatedWorld
                                            ? BrowserBridgeMode.ISOLATED_WORLD
                                            : bridgeItemId == ViewIds2.bridgeModeWebMessageListener
                                            ? BrowserBridgeMode.WEB_MESSAGE_LISTENER
                                            : BrowserBridgeMode.LEGACY_JS_INTERFACE);
                                } else {
                                    handled = false;
                                }
                            } else if (selectedItemId == ViewIds2.action_send) {
                                // Editor actions short-circuit: the callback runs only when the
                                // editor state allows the action, and the result is the callback's
                                // own Boolean.
                                handled = editorMenuState.canSend && (Boolean) editorMenuAction.invoke(StartPageEditorMenuAction.Send);
                            } else if (selectedItemId == ViewIds2.menu_sharing) {
                                handled = editorMenuState.canShare && (Boolean) editorMenuAction.invoke(StartPageEditorMenuAction.Share);
                            } else if (selectedItemId == ViewIds2.action_edit) {
                                handled = editorMenuState.canEdit && (Boolean) editorMenuAction.invoke(StartPageEditorMenuAction.Edit);
                            } else if (selectedItemId == ViewIds2.action_delete_instance) {
                                handled = editorMenuState.canDeleteInstance && (Boolean) editorMenuAction.invoke(StartPageEditorMenuAction.DeleteInstance);
                            } else if (selectedItemId == ViewIds2.action_rename) {
                                handled = editorMenuState.canRename && (Boolean) editorMenuAction.invoke(StartPageEditorMenuAction.Rename);
                            } else if (selectedItemId == ViewIds2.menu_create_shortcut) {
                                handled = editorMenuState.canCreateShortcut && (Boolean) editorMenuAction.invoke(StartPageEditorMenuAction.CreateShortcut);
                            } else if (selectedItemId == ViewIds2.action_change_country) {
                                handled = editorMenuState.canChangeCountry && (Boolean) editorMenuAction.invoke(StartPageEditorMenuAction.ChangeCountry);
                            } else if (selectedItemId == ViewIds2.action_move) {
                                handled = editorMenuState.canMove && (Boolean) editorMenuAction.invoke(StartPageEditorMenuAction.Move);
                            } else if (selectedItemId == ViewIds2.action_clone) {
                                handled = editorMenuState.canClone && (Boolean) editorMenuAction.invoke(StartPageEditorMenuAction.Clone);
                            } else if (selectedItemId == ViewIds2.action_delete && editorMenuState.canDelete) {
                                handled = (Boolean) editorMenuAction.invoke(StartPageEditorMenuAction.Delete);
                            } else {
                                handled = false;
                            }
                        }
                    } else {
                        handled = false;
                    }
                }
                // The after-handling hook skips the home item, so back and folder-up navigation
                // never trigger it.
                if (handled && menuItem.getItemId() != android.R.id.home) {
                    newStartPageFragment.onMenuItemHandled();
                }
                // Boxed to Boolean by the Object return type; the other cases return Unit instead.
                return handled;
            }
        }
    }
}
