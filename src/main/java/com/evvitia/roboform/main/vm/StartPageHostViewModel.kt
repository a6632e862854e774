/*
 * Backs a start page tab. It checks restriction policies before creating bookmarks, logins,
 * identities and safenotes, and posts a localized prohibition text to the tertiary message slot
 * when a policy blocks the action. Otherwise each create call passes a type-specific block to
 * launchFileCreation, which runs it on viewModelScope. Services are looked up in init from the
 * component set for the tab's id. A start page mode command that the callback rejects is kept in
 * pendingStartPageMode, and replayStartPageModeIfPending launches it again later.
 */
package com.evvitia.roboform.main.vm

import androidx.lifecycle.viewModelScope

import android.app.Application
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filenavigator.NavigatorPageSortType
import com.evvitia.roboform.filenavigator.NavigatorPageViewType
import com.evvitia.roboform.filenavigator.TabType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.jscore.models.MobileStartPageUIStateInfo
import com.evvitia.roboform.jscore.models.RFListSortType
import com.evvitia.roboform.jscore.models.buildStartPageModeCommandInfo
import com.evvitia.roboform.jscore.models.toContentControllerMode
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.TabControl
import unnamed.AppComponents2
import unnamed.AppLogger
import unnamed.ApplicationViewModel
import unnamed.Callback4
import unnamed.CallbackDispatcher2
import unnamed.CoroutineLauncher
import unnamed.CompositeMarkerInterface
import unnamed.ExceptionHandlerAdapter
import unnamed.Logger3
import unnamed.PasscardDataFactory2
import unnamed.StateHolders
import unnamed.StringResourceIds2
import unnamed.TabHostFragmentHolder

/**
 * The startPageRepository tab supplies the tab id that selects the component set, plus the sort
 * types and path manager used to derive creation paths and replay commands.
 */
class StartPageHostViewModel(application: Application, startPageRepository: Tab) : ApplicationViewModel(application) {
    private val application: Application = application
    private val startPageRepository: Tab = startPageRepository
    /**
     * Private message holders; every policy-denial string below is written to its tertiary slot.
     */
    private val messages: StateHolders = StateHolders(3)
    /**
     * Counterpart of messages, built from it, exposed to callers outside the view model.
     */
    val messageEvents: StateHolders = StateHolders(messages, false)
    private val webPageManager: TabControl
    val restrictionManager: RestrictionManager

    /**
     * Set only by replayStartPageMode when the callback returns false, and reset to null by
     * replayStartPageModeIfPending just before it relaunches the replay.
     */
    private var pendingStartPageMode: String? = null

    private val fileSystemProvider: FileSystemProvider

    /**
     * Each collaborator is fetched with get() and cast, so a binding of the wrong type fails here
     * with ClassCastException while the view model is being built.
     */
    init {
        val appComponents = AppComponents2.of(startPageRepository.tabId)

        this.webPageManager = (appComponents.config.third as CompositeMarkerInterface).get() as TabControl
        this.restrictionManager = appComponents.repository.restrictionManager.get() as RestrictionManager
        val tabHostHolder = appComponents.lazyFirst.get() as TabHostFragmentHolder

        this.fileSystemProvider = (appComponents.config.second as CompositeMarkerInterface).get() as FileSystemProvider
    }

    /**
     * Nothing is released here; coroutines launched on viewModelScope are cancelled by the
     * lifecycle library when the model is cleared.
     */
    override fun onCleared() {
    }

    /**
     * An item that cannot be resolved from the path counts as false; otherwise the item's own
     * allowsFileCreation decides. The SibErrorInfo filled by the lookup is not inspected.
     */
    suspend private fun canCreateInThisFolder(path: String): Boolean {
        val item: FileItem? = FileItemFactory.createFromPathAsync(
            path,
            SibErrorInfo()
        )
        return item != null && item.allowsFileCreation()
    }

    /**
     * The flag is passed unchanged to the creation block; when the bookmark restriction is active
     * only the policy text naming the Bookmark type is posted and nothing is launched.
     */
    fun createBookmark(flag: Boolean, typeTab: TabType?, path: String?, url: String?) {
        Logger3.logMethodEnter()
        if (restrictionManager.getDisableCreateBookmarksRestriction().active) {
            messages.tertiary.setValue(
                application.getString(
                    StringResourceIds2.cm_Policy_FileCreationProhibited_Text,
                    *arrayOf<Any>(
                        application.getString(
                            StringResourceIds2.cm_RoboformType_Bookmark
                        )
                    )
                )
            )
        } else {
            launchFileCreation(
                StringResourceIds2.cm_RoboformType_Bookmark,
                createBookmarkBlock(this, typeTab, path, url, flag)
            )
        }
    }

    /**
     * There is no restriction check here, so folder creation goes straight to launchFileCreation.
     */
    fun createFolder(typeTab: TabType?, path: String?) {
        launchFileCreation(
            StringResourceIds2.cm_RoboformType_Folder,
            createFolderBlock(this, typeTab, path)
        )
    }

    /**
     * The restriction checked depends on isContact: contacts use the contacts restriction and
     * other identities use the identities one. Either way, the denial text names the Identity
     * type.
     */
    fun createIdentity(typeTab: TabType?, path: String?, flag: Boolean, isContact: Boolean) {
        if ((isContact && restrictionManager.getDisableCreateContactsRestriction().active) || (!isContact && restrictionManager.getDisableCreateIdentitiesRestriction().active)) {
            messages.tertiary.setValue(
                application.getString(
                    StringResourceIds2.cm_Policy_FileCreationProhibited_Text,
                    *arrayOf<Any>(
                        application.getString(
                            StringResourceIds2.cm_RoboformType_Identity
                        )
                    )
                )
            )
        } else {
            launchFileCreation(
                StringResourceIds2.cm_RoboformType_Identity,
                createIdentityBlock(this, typeTab, path, flag, isContact)
            )
        }
    }

    /**
     * Same flow as createBookmark, gated by the logins restriction and naming the Login type in
     * the denial text.
     */
    fun createPasscard(flag: Boolean, typeTab: TabType?, path: String?, url: String?) {
        Logger3.logMethodEnter()
        if (restrictionManager.getDisableCreateLoginsRestriction().active) {
            messages.tertiary.setValue(
                application.getString(
                    StringResourceIds2.cm_Policy_FileCreationProhibited_Text,
                    *arrayOf<Any>(
                        application.getString(
                            StringResourceIds2.cm_RoboformType_Login
                        )
                    )
                )
            )
        } else {
            launchFileCreation(
                StringResourceIds2.cm_RoboformType_Login,
                createPasscardBlock(this, typeTab, path, url, flag)
            )
        }
    }

    /**
     * Gated by the safenotes restriction; the flag goes through to the safenote creation block.
     */
    fun createSafenote(flag: Boolean, typeTab: TabType?, path: String?) {
        Logger3.logMethodEnter()
        if (restrictionManager.getDisableCreateSafenotesRestriction().active) {
            messages.tertiary.setValue(
                application.getString(
                    StringResourceIds2.cm_Policy_FileCreationProhibited_Text,
                    *arrayOf<Any>(
                        application.getString(
                            StringResourceIds2.cm_RoboformType_Safenote
                        )
                    )
                )
            )
        } else {
            launchFileCreation(
                StringResourceIds2.cm_RoboformType_Safenote,
                createSafenoteBlock(this, typeTab, path, flag)
            )
        }
    }

    /**
     * Launches the shared-folder block on viewModelScope directly, without the launchFileCreation
     * wrapper or any restriction check.
     */
    fun createSharedFolder() {
        CoroutineLauncher.launch(
            this.viewModelScope,
            null,
            null,
            createSharedFolderBlock(this),
            3
        )
    }

    /**
     * A null or unmatched tab falls back to the HOME page. For example, TabType.LOGIN with
     * TYPE_JSCORE_NAME sorting returns the path manager's current folder, while popularity or
     * recent sorting returns "".
     */
    suspend fun getPathForFileCreation(
        typeTab: TabType?
    ): String? {
        val navPageType = when (typeTab) {
            TabType.HOME -> NavigatorPageInfo.HOME
            TabType.LOGIN -> NavigatorPageInfo.LOGINS
            TabType.SN -> NavigatorPageInfo.SAFENOTES
            TabType.ID -> NavigatorPageInfo.IDENTITIES
            TabType.ALL -> NavigatorPageInfo.ALL
            else -> NavigatorPageInfo.HOME
        }
        val sortType = startPageRepository.getSortType(navPageType)
        // This when has no else branch, so any new sort-type value needs its own branch here and
        // in replayStartPageMode.
        return when (sortType) {
            NavigatorPageSortType.TYPE_JSCORE_NAME -> startPageRepository.getPathManager().currentPath
            NavigatorPageSortType.TYPE_JSCORE_POPULARITY, NavigatorPageSortType.TYPE_JSCORE_RECENT -> ""
        }
    }

    // Keeps the mode for a later replay when the callback does not accept the command.
    suspend private fun replayStartPageMode(
        mode: String?,
        viewType: NavigatorPageViewType,
        callback: Callback4
    ) {
        // The command reflects the repository's current page, not the mode argument: the page's
        // sort type becomes the matching RFListSortType and the page becomes its content
        // controller mode.
        val currentPage = startPageRepository.currentPage
        val sortType = startPageRepository.getSortType(currentPage)
        val listType = when (sortType) {
            NavigatorPageSortType.TYPE_JSCORE_POPULARITY -> RFListSortType.LIST_SORT_TYPE_POPULAR
            NavigatorPageSortType.TYPE_JSCORE_NAME -> RFListSortType.LIST_SORT_TYPE_NAME
            NavigatorPageSortType.TYPE_JSCORE_RECENT -> RFListSortType.LIST_SORT_TYPE_RECENT
        }
        val navigatorPageType = currentPage.toContentControllerMode()
        val commandInfo =
            buildStartPageModeCommandInfo(navigatorPageType, listType, viewType)
        // The callback result is cast to Boolean, so a non-Boolean result throws. A true result
        // leaves pendingStartPageMode as it was.
        if (!(callback.invoke(commandInfo) as Boolean)) {
            pendingStartPageMode = mode
        }
    }

    /* shared groups */
    private fun isSharedGroup(groupPath: String): Boolean {
        // The native shared-group lookup runs only when non-group data is disabled; otherwise the
        // method returns false without calling RFlib.
        if (restrictionManager.getDisabledNonGroupData()) {
            val info = SibErrorInfo()
            val result = RFlib.GetSharedGroup(groupPath, info)
            // A lookup error is only logged; the result is still used below.
            if (!info.isOk()) {
                AppLogger.log(12, "FileItemInfoHelper", "FileItemInfoHelper::isSharedGroup: result:$result  error:$info")
            }
            if (result) {
                return true
            }
        }
        return false
    }



    /**
     * An explicit path wins. Without one, the folder-selector preference decides between a path
     * derived from the tab's sort type and the empty string.
     */
    suspend private fun resolveFileCreationPath(typeTab: TabType?, path: String?): String? {
        if (path != null) {
            return path
        }
        return if (Preferences.isShowFolderSelectorInNewLogin) getPathForFileCreation(typeTab) else ""
    }

    /**
     * When createListableItem returns null, no listener is attached; otherwise the listener is a
     * CallbackDispatcher2 bound to this model and wrapped in ExceptionHandlerAdapter.
     */
    fun watchIdentityItem(identity: Identity) {
        val createListableItem = PasscardDataFactory2.createListableItem(
            application,
            identity.getFileItem()
        )
        createListableItem?.setListener(ExceptionHandlerAdapter(CallbackDispatcher2(21, this)))
    }

    /**
     * A replay runs only when a controller is present, a mode is pending and canReplay is true.
     * The pending mode is cleared before launch, so repeated calls start no duplicate replays,
     * though a rejected replay stores the mode again.
     */
    fun replayStartPageModeIfPending(
        startPageController: MobileStartPageUIStateInfo?,
        canReplay: Boolean,
        viewType: NavigatorPageViewType?,
        callback: Callback4?
    ) {
        if (startPageController != null) {
            val mode = pendingStartPageMode
            if (mode != null && canReplay) {
                pendingStartPageMode = null as String?
                CoroutineLauncher.launch(
                    this.viewModelScope,
                    null,
                    null,
                    replayPendingModeBlock(this, mode, viewType, callback),
                    3
                )
            }
        }
    }

    /**
     * Every create method except createSharedFolder goes through here; the type name resource id
     * travels with the block into the launched coroutine.
     */
    fun launchFileCreation(typeNameRes: Int, block: Callback4) {
        CoroutineLauncher.launch(
            this.viewModelScope,
            null,
            null,
            launchFileCreationBlock(this, typeNameRes, block),
            3
        )
    }


}
