/*
 * Turns the commands posted on one Tab into one-shot UI events for the host screen. On
 * construction it injects its collaborators through the tab component for tabId, looks up that Tab
 * and observes its command stream forever. dispatchEvent sends each TabCommand to one handler.
 * Most handlers first check the license restriction, then post a TabHostEvent through the single
 * SingleLiveEvent that eventsLiveData exposes. applyPendingItem must be called after creation: it
 * shows the first page, opens the item handed in at construction, and starts watching the
 * navigator's sharing params. onCleared detaches both forever-observers.
 */
package com.evvitia.roboform.main.vm

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.dialog.DeleteFileDialog
import com.evvitia.roboform.dialog.FileRenameDialog
import com.evvitia.roboform.filefragments.identity.IdentityTabController
import com.evvitia.roboform.filenavigator.FileNavigatorStateManager
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.main.ui.TabHostFragmentManager
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.sharing.api.SharingApi
import com.evvitia.roboform.sharing.dialog.StopSharedFolderDialog
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.TabCommand
import com.evvitia.roboform.web.TabControl
import em.ItemShowNotifier
import em.ToastUtils
import fw.AppLauncher
import kotlinx.coroutines.launch
import ln.MessageHelper
import on.EventBus
import sm.SingleLiveEvent
import sq.NavigationComponents
import uo.SharingStatus
import vm.AccountLicenseInfoHelper
import vm.RId
import vm.RString
import yq.OpenItemRequest

/**
 * tabId selects the Tab whose commands are handled. pendingItem is opened once by applyPendingItem
 * and then cleared. openInPasscard is only passed on when that pending item is a PASSCARD.
 */
class TabHostViewModel(
    app: Application,
    private var tabId: Long,
    private var pendingItem: FileItem?,
    private var openInPasscard: Boolean
) :
    AndroidViewModel(app) {

    companion object

    /**
     * All lateinit fields, tabControl below included, are filled by the inject call in init;
     * reading one before that throws UninitializedPropertyAccessException.
     */
    lateinit var identityTabController: IdentityTabController
    lateinit var fileSystemProvider: FileSystemProvider
    lateinit var restrictionManager: RestrictionManager
    lateinit var accountLicenseInfoHelper: AccountLicenseInfoHelper
    lateinit var tabHostFragmentManager: TabHostFragmentManager
    lateinit var navigationComponents: NavigationComponents
    /**
     * Set only by selectItem when the license allows it, and read by rejectSharedFolder to find
     * the folder path; that coroutine resets it to null when it finishes.
     */
    private var selectedItem: FileItem? = null

    /**
     * Every outgoing UI event goes through this one SingleLiveEvent. It is assigned through value,
     * so callers must be on the main thread, which holds for the observer callbacks and the
     * viewModelScope coroutines here.
     */
    private val events = SingleLiveEvent<TabHostEvent>()
    val eventsLiveData: LiveData<TabHostEvent> = events
    lateinit var tabControl: TabControl

    /**
     * Built from a method reference once so the very same instance can be handed to removeObserver
     * in onCleared.
     */
    private val tabObserver: Observer<TabCommand> = Observer(::dispatchEvent)
    /**
     * Fixed in init from tabId; handlers read and change its tabType and reach its fileNavigator
     * through it.
     */
    private var currentTab: Tab

    /**
     * Kept as a field for the same reason as tabObserver: onCleared must remove this exact
     * instance.
     */
    private val navigatorObserver: Observer<FileNavigatorStateManager.SharingActivityParams?> =
        Observer(::postNavigatorState)

    init {
        // Injection must run first because the next line uses tabControl, which only the injection
        // sets.
        EventBus.tabComponent(tabId).inject(this)
        currentTab = tabControl.getTab(tabId)
        // observeForever has no lifecycle owner, so this observer stays attached until onCleared
        // removes it.
        currentTab.commands.observeForever(tabObserver)
    }

    private fun postNavigatorState(params: FileNavigatorStateManager.SharingActivityParams?) {
        // A null value is ignored, so clearing the navigator's sharing params posts nothing.
        params?.let {
            events.value = TabHostEvent.OpenSharingActivity(it)
        }
    }

    /**
     * Pure routing: each command's payload goes to one handler. Some commands share an outcome:
     * OpenItem, OpenItemFromMenu and ShowItem all end in openItem, and MenuOpenLogin and OpenLogin
     * both end in openLoginInTab.
     */
    private fun dispatchEvent(command: TabCommand) {
        when (command) {
            is TabCommand.AddToFavorites -> {
                addItemToFavorites(command.item)
            }
            is TabCommand.ShowItemMenu -> {
                showItemMenu(command.item)
            }
            is TabCommand.ShowMessage -> {
                showMessage(command.text)
            }
            is TabCommand.Delete -> {
                showDeleteDialog(command.item)
            }
            is TabCommand.ShareOptions -> {
                showShareOptions(command.item)
            }
            is TabCommand.MenuOpenLogin -> {
                onMenuOpenLogin(command.item)
            }
            is TabCommand.MenuOpenBookmark -> {
                onMenuOpenBookmark(command.item)
            }
            is TabCommand.MenuOpenPasscard -> {
                onMenuOpenPasscard(command.item)
            }
            is TabCommand.ShowInfo -> {
                showItemInfo(command.item)
            }
            is TabCommand.ShareFolder -> {
                showFolderShare(command.item)
            }
            is TabCommand.OpenIdentity -> {
                // OpenIdentity goes through the use-only check rather than openItem, so no usage
                // update is posted for it.
                openItemOrRestricted(command.item)
            }
            is TabCommand.OpenUrl -> {
                openUrl(command.url)
            }
            is TabCommand.OpenItem -> {
                onOpenItem(command.item)
            }
            is TabCommand.OpenItemFromMenu -> {
                onOpenItemFromMenu(command.item)
            }
            is TabCommand.OpenWebUrl -> {
                openWebUrl(command.url)
            }
            is TabCommand.LoginClick -> {
                onLoginItemClick(command.item)
            }
            is TabCommand.SelectItem -> {
                selectItem(command.item)
            }
            is TabCommand.RemoveFromFavorites -> {
                removeFromFavorites(command.item)
            }
            is TabCommand.RenameFromMenu -> {
                showRenameDialogFromMenu(command.item)
            }
            is TabCommand.Rename -> {
                showRenameDialog(command.item)
            }
            is TabCommand.NewTab -> {
                showNewTab()
            }
            is TabCommand.ShowPasscardData -> {
                showPasscardData(command.item)
            }
            is TabCommand.ShareExistingFolder -> {
                shareExistingFolder(command.item, command.isShared)
            }
            is TabCommand.ShowSharing -> {
                showItemSelection(command.item)
            }
            is TabCommand.OpenUrlWithDomain -> {
                postOpenUrl(command.url, command.domain)
            }
            is TabCommand.ShowItem -> {
                openItem(command.item)
            }
            is TabCommand.ShowShareState -> {
                showShareState(command.state)
            }
            is TabCommand.StopSharing -> {
                showStopSharingDialog(command.item)
            }
            is TabCommand.OpenLogin -> {
                openLoginInTab(command.item)
            }
            is TabCommand.OpenBookmark -> {
                openBookmarkInTab(command.item)
            }
            is TabCommand.OpenPasscard -> {
                openPasscardInTab(command.item)
            }
            is TabCommand.OpenHomeWithState -> {
                openHomeWithState(command.savedState, command.restoredTag)
            }
            // Remaining commands are not handled by this view model.
            else -> {}
        }
    }

    fun postOpenUrl(url: String, domain: String) {
        events.value = TabHostEvent.OpenUrlWithDomain(url, domain)
    }

    /**
     * The dialog receives only the item's path, stored under the key path_bundle.
     */
    fun showStopSharingDialog(item: FileItem) {
        val bundle = Bundle()
        bundle.putString("path_bundle", item.path)
        val dialog = StopSharedFolderDialog.newInstance(bundle)
        events.value = TabHostEvent.ShowDialog(dialog)
    }

    /**
     * Home, back and forward act on whichever navigator is active and do nothing when there is
     * none; ids not listed here are ignored.
     */
    fun onNavigationMenuClick(itemId: Int) {
        val navigator = navigationComponents.getActiveNavigator()
        when (itemId) {
            RId.menu_item_nav_home -> navigator?.onHomePressed()
            RId.menu_item_nav_back -> navigator?.onBackPressed()
            RId.menu_item_nav_forward -> navigator?.onNavigateForwardPressed()
            RId.menu_item_new_tab -> tabHostFragmentManager.openNewTab()
            RId.btnTabChoice -> tabHostFragmentManager.showTabChooser()
        }
    }

    /**
     * When restricted, the selection is left as it was, so a later rejectSharedFolder still uses
     * the earlier item.
     */
    fun selectItem(item: FileItem) {
        if (accountLicenseInfoHelper.isLicenseRestricted()) {
            events.value = TabHostEvent.LicenseRestricted
        } else {
            events.value = TabHostEvent.ItemSelected(item)
            selectedItem = item
        }
    }

    /**
     * The tab's current type decides the first page shown. For example, a HOME_PAGE tab with a
     * pending bookmark posts ShowHomePage, switches tabType to WEB_TAB, then posts
     * OpenItemInWebTab with both flags false.
     */
    fun applyPendingItem() {
        when (currentTab.tabType) {
            Tab.TabType.HOME_PAGE -> openHomePage()
            Tab.TabType.WEB_TAB -> openWebTab()
        }
        // On license restriction pendingItem is kept, so a later call tries it again; otherwise it
        // is cleared at the end so it opens only once.
        pendingItem?.let { item ->
            if (accountLicenseInfoHelper.isLicenseRestricted()) {
                events.value = TabHostEvent.LicenseRestricted
            } else {
                currentTab.tabType = Tab.TabType.WEB_TAB
                when (item.fileType) {
                    FileType.BOOKMARK -> {
                        events.value = TabHostEvent.OpenItemInWebTab(OpenItemRequest(item, false, false))
                    }
                    FileType.PASSCARD -> {
                        events.value = TabHostEvent.OpenItemInWebTab(OpenItemRequest(item, true, openInPasscard))
                    }
                    else -> {
                        // Types other than bookmark and passcard are opened by the tab's file
                        // navigator instead of through a web-tab event.
                        currentTab.fileNavigator.openItem(item)
                    }
                }
                pendingItem = null
            }
        }
        applyEnterprisePreferences()

        // Registered here rather than in init, so sharing params are only watched once the tab has
        // been applied.
        currentTab.fileNavigator.sharingParams.observeForever(navigatorObserver)
    }

    fun refreshTab() {
        // Looks the tab up again by tabId instead of going through currentTab.
        tabControl.getTab(tabId).fileNavigator.refresh()
    }

    fun shareExistingFolder(item: FileItem, isShared: Boolean) {
        // Sharing needs both checks to pass; either restriction posts LicenseRestricted and shows
        // no progress.
        if (accountLicenseInfoHelper.isLicenseRestricted() || accountLicenseInfoHelper.isSharingRestricted()) {
            events.value = TabHostEvent.LicenseRestricted
        } else {
            val path = item.path
            events.value = TabHostEvent.ShowProgress
            // ShowProgress is posted before the coroutine starts, and path is read outside it so
            // the call uses the path as it was at this moment.
            viewModelScope.launch {
                try {
                    SharingApi.shareExistingFolder(path)
                    // viewModelScope runs on the main dispatcher, so events.value is set directly.
                    // HideProgress is posted on both the success and the error path.
                    events.value = TabHostEvent.ShowSharing(item, isShared)
                    events.value = TabHostEvent.HideProgress
                } catch (e: Throwable) {
                    // A throwable with no message becomes an empty error text.
                    events.value = TabHostEvent.ShowError(e.message ?: "")
                    events.value = TabHostEvent.HideProgress
                }
            }
        }
    }

    fun openInApp(item: FileItem) {
        // A false result from AppLauncher.launch for the item's package shows the
        // error_app_not_found toast; nothing is posted to events.
        if (!AppLauncher.launch(application, item.getAppPackage())) {
            ToastUtils.showError(application, RString.error_app_not_found)
        }
    }

    fun openItemOrRestricted(item: FileItem) {
        // Use-only items are refused with a toast. Otherwise the identity is recorded on the
        // controller before the navigator opens it.
        if (item.isUseOnly()) {
            ToastUtils.show(application, RString.only_for_use)
        } else {
            identityTabController.setSelectedIdentity(item)
            currentTab.fileNavigator.openItem(item)
        }
    }

    fun showShareState(state: SharingStatus.State) {
        events.value = TabHostEvent.ShowShareState(state)
    }

    fun onOpenItem(item: FileItem) {
        openItem(item)
    }

    fun onOpenItemFromMenu(item: FileItem) {
        openItem(item)
    }

    /**
     * With login-on-click off, the item is shown like any file, and use-only items get an error
     * event instead. With it on, app items launch their app and the rest open in the web tab. Any
     * type other than BOOKMARK or PASSCARD then throws IllegalArgumentException, so only those may
     * reach this branch.
     */
    fun onLoginItemClick(item: FileItem) {
        if (!Preferences.isLoginOnClickEnabled()) {
            if (item.isUseOnly()) {
                events.value = TabHostEvent.ShowError(application.getString(RString.only_for_use))
            } else {
                openItem(item)
            }
        } else {
            if (item.isAppItem()) {
                openInApp(item)
            } else {
                when (item.fileType) {
                    FileType.BOOKMARK -> openBookmarkInTab(item)
                    FileType.PASSCARD -> openPasscardInTab(item)
                    else -> throw IllegalArgumentException("This is not Login")
                }
            }
        }
    }

    /**
     * A null selection and an empty path post the same error, with no progress shown.
     */
    fun rejectSharedFolder() {
        val path = selectedItem?.path
        if (path.isNullOrEmpty()) {
            events.value = TabHostEvent.ShowError("FileItem is null")
        } else {
            events.value = TabHostEvent.ShowProgress
            viewModelScope.launch {
                try {
                    SharingApi.rejectSharedFolder(path)
                    events.value = TabHostEvent.HideProgress
                } catch (e: Throwable) {
                    events.value = TabHostEvent.ShowError(e.message ?: "")
                    events.value = TabHostEvent.HideProgress
                }
                // Runs after either branch, so the selection is dropped whether the rejection
                // succeeded or failed.
                selectedItem = null
            }
        }
    }

    /**
     * Marks the tab as a web tab before the event, so the stored type matches the page the host
     * will show.
     */
    fun openWebTab(createNewTab: Boolean = false) {
        currentTab.tabType = Tab.TabType.WEB_TAB
        events.value = TabHostEvent.ShowWebTab(createNewTab)
    }

    /**
     * savedState and restoredTag are passed inside ShowHomePage unchanged for the host to restore;
     * the defaults mean a fresh home page in the same tab.
     */
    fun openHomePage(
        createNewTab: Boolean = false,
        savedState: Fragment.SavedState? = null,
        restoredTag: String? = null
    ) {
        currentTab.tabType = Tab.TabType.HOME_PAGE
        events.value = TabHostEvent.ShowHomePage(createNewTab, savedState, restoredTag)
    }

    fun openHomeWithState(savedState: Fragment.SavedState?, restoredTag: String?) {
        openHomePage(savedState = savedState, restoredTag = restoredTag)
    }

    fun applyEnterprisePreferences() {
        // Only ever turns enterprise mode on, never off, and only when it has not been set yet.
        if (restrictionManager.isEnterpriseAccount() && !Preferences.isEnterpriseModeSet()) {
            Preferences.setEnterpriseMode(true)
        }
    }

    /**
     * Differs from openPasscardInTab only in the last OpenItemRequest flag: false here, true
     * there.
     */
    fun openLoginInTab(item: FileItem) {
        if (accountLicenseInfoHelper.isLicenseRestricted()) {
            events.value = TabHostEvent.LicenseRestricted
        } else {
            currentTab.tabType = Tab.TabType.WEB_TAB
            events.value = TabHostEvent.OpenItemInWebTab(OpenItemRequest(item, true, false))
        }
    }

    /**
     * Bookmarks skip the license check that logins and passcards go through.
     */
    fun openBookmarkInTab(item: FileItem) {
        currentTab.tabType = Tab.TabType.WEB_TAB
        events.value = TabHostEvent.OpenItemInWebTab(OpenItemRequest(item, false, false))
    }

    fun openPasscardInTab(item: FileItem) {
        if (accountLicenseInfoHelper.isLicenseRestricted()) {
            events.value = TabHostEvent.LicenseRestricted
        } else {
            currentTab.tabType = Tab.TabType.WEB_TAB
            events.value = TabHostEvent.OpenItemInWebTab(OpenItemRequest(item, true, true))
        }
    }

    /**
     * Both forever-observers must be removed here. Otherwise the Tab's command LiveData and the
     * navigator's sharing params would keep calling into this view model after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        currentTab.fileNavigator.sharingParams.removeObserver(navigatorObserver)
        currentTab.commands.removeObserver(tabObserver)

    }

    fun showItemSelection(item: FileItem) {
        if (accountLicenseInfoHelper.isLicenseRestricted() || accountLicenseInfoHelper.isSharingRestricted()) {
            events.value = TabHostEvent.LicenseRestricted
        } else {
            // The shared flag comes from the item itself here, whereas shareExistingFolder takes
            // it from the command.
            events.value = TabHostEvent.ShowSharing(item, item.isShared())
        }
    }

    /**
     * The usage update is launched before the permission check. It therefore runs even when a
     * use-only passcard is then refused with a toast. The third argument is true only for SAFENOTE
     * items.
     */
    fun openItem(item: FileItem) {
        val path = item.path
        ItemShowNotifier.notifyShow()
        viewModelScope.launch {
            fileSystemProvider.postUpdateUsageAsync(
                path,
                true,
                item.fileType == FileType.SAFENOTE,
                "Menu item 'Show'"
            )
        }

        if (item.accessType == FileItem.AccessType.USE_ONLY && item.fileType == FileType.PASSCARD) {
            ToastUtils.show(application, RString.received_has_no_permissions)
        } else {
            currentTab.fileNavigator.openItem(item)
        }
    }

    /**
     * Unlike openWebUrl, this does not change the tab's type.
     */
    fun openUrl(url: String) {
        events.value = TabHostEvent.OpenUrl(url)
    }

    fun openWebUrl(url: String) {
        currentTab.tabType = Tab.TabType.WEB_TAB
        events.value = TabHostEvent.OpenWebUrl(url)
    }

    /**
     * The license check runs inside the coroutine, so LicenseRestricted is posted from there. Any
     * throwable from the unpin call or the check is only logged, and the user sees nothing.
     */
    fun removeFromFavorites(item: FileItem) {
        viewModelScope.launch {
            try {
                if (accountLicenseInfoHelper.isLicenseRestricted()) {
                    events.value = TabHostEvent.LicenseRestricted
                } else {
                    fileSystemProvider.removePinnedAsync(item)
                }
            } catch (e: Throwable) {
                RfLogger.error("TabHostViewModel", e)
            }
        }
    }

    fun showNewTab() {
        events.value = TabHostEvent.ShowNewTab
    }

    /**
     * Only these five types produce an event; any other type is ignored without feedback.
     */
    fun showPasscardData(item: FileItem) {
        when (item.fileType) {
            FileType.BOOKMARK, FileType.PASSCARD, FileType.SAFENOTE, FileType.IDENTITY, FileType.CONTACT -> {
                events.value = TabHostEvent.ShowPasscardData(PasscardDataCommon.fromFileItem(item))
            }
            else -> {}
        }
    }

    /**
     * Mirrors removeFromFavorites: the same check inside the coroutine and the same log-only
     * handling of errors, calling addPinnedAsync instead.
     */
    fun addItemToFavorites(item: FileItem) {
        viewModelScope.launch {
            try {
                if (accountLicenseInfoHelper.isLicenseRestricted()) {
                    events.value = TabHostEvent.LicenseRestricted
                } else {
                    fileSystemProvider.addPinnedAsync(item)
                }
            } catch (e: Throwable) {
                RfLogger.error("TabHostViewModel", e)
            }
        }
    }


    /**
     * Goes straight to MessageHelper with the application context instead of through events, so no
     * observer sees it.
     */
    fun showMessage(message: String) {
        MessageHelper.show(application, message)
    }

    fun showItemMenu(item: FileItem) {
        if (accountLicenseInfoHelper.isLicenseRestricted()) {
            events.value = TabHostEvent.LicenseRestricted
        } else {
            events.value = TabHostEvent.ShowItemMenu(item)
        }
    }

    fun showDeleteDialog(item: FileItem) {
        if (accountLicenseInfoHelper.isLicenseRestricted()) {
            events.value = TabHostEvent.LicenseRestricted
        } else {
            events.value = TabHostEvent.ShowDialog(DeleteFileDialog.newInstance(item))
        }
    }

    fun showShareOptions(item: FileItem) {
        if (accountLicenseInfoHelper.isLicenseRestricted()) {
            events.value = TabHostEvent.LicenseRestricted
        } else {
            events.value = TabHostEvent.ShowShareOptions(item)
        }
    }

    /**
     * onMenuOpenLogin, onMenuOpenBookmark and onMenuOpenPasscard only forward to the matching
     * open-in-tab method, so menu and direct commands behave the same.
     */
    fun onMenuOpenLogin(item: FileItem) {
        openLoginInTab(item)
    }

    fun onMenuOpenBookmark(item: FileItem) {
        openBookmarkInTab(item)
    }

    fun onMenuOpenPasscard(item: FileItem) {
        openPasscardInTab(item)
    }

    /**
     * Only the info event is gated; when the license is restricted the host never learns which
     * item was asked for.
     */
    fun showItemInfo(item: FileItem) {
        if (accountLicenseInfoHelper.isLicenseRestricted()) {
            events.value = TabHostEvent.LicenseRestricted
        } else {
            events.value = TabHostEvent.ShowItemInfo(item)
        }
    }

    /**
     * Unlike the neighbouring item actions, folder share posts its event without any license
     * check.
     */
    fun showFolderShare(item: FileItem) {
        events.value = TabHostEvent.ShowFolderShare(item)
    }

    /**
     * The same body as showRenameDialog; both routes build the rename dialog from the item in the
     * same way.
     */
    fun showRenameDialogFromMenu(item: FileItem) {
        if (accountLicenseInfoHelper.isLicenseRestricted()) {
            events.value = TabHostEvent.LicenseRestricted
        } else {
            events.value = TabHostEvent.ShowDialog(FileRenameDialog.newInstance(item))
        }
    }

    fun showRenameDialog(item: FileItem) {
        if (accountLicenseInfoHelper.isLicenseRestricted()) {
            events.value = TabHostEvent.LicenseRestricted
        } else {
            events.value = TabHostEvent.ShowDialog(FileRenameDialog.newInstance(item))
        }
    }

}
