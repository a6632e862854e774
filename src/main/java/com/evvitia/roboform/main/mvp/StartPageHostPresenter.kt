/*
 * Drives the start page host of one tab: a speed-dial menu of create actions (login, safenote,
 * folder, shared folder) and the launch of whichever one is picked. A single dialogOpen flag
 * mirrors whether the speed dial is shown, and every create entry point collapses it before doing
 * anything else. Logins and safenotes are first checked against restrictionManager policies.
 * Logins, safenotes and folders then get a starting path from resolveStartPath when the
 * folder-selector preference is on, and must pass canCreateInPath before an activity or dialog
 * opens; otherwise the view shows a message. Dependencies are injected in init, so they are ready
 * before any method runs.
 */
package com.evvitia.roboform.main.mvp

import android.os.Bundle
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.R
import com.evvitia.roboform.SaveInfoInterface
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.dialog.savefile.CreateNewFolderDialog
import com.evvitia.roboform.filefragments.login.LoginFileActivity
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData
import com.evvitia.roboform.filefragments.safenote.SafenoteFileActivity
import com.evvitia.roboform.filefragments.safenote.creator.CreateSafenoteData
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filenavigator.NavigatorPageParamsController
import com.evvitia.roboform.filenavigator.NavigatorPageSortType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.adapter.StartPageAdapter
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.TabControl
import javax.inject.Inject

class StartPageHostPresenter(private val tab: Tab, private val key: String)
    : BasePresenter<StartPageHostView>(), SaveInfoInterface {
    /**
     * Flipped each time the speed dial is shown or hidden, so showSpeedDial works as a toggle and
     * other entry points know whether to hide it.
     */
    private var dialogOpen: Boolean = false

    @Inject
    lateinit var tabControl: TabControl

    @Inject
    lateinit var restrictionManager: RestrictionManager

    @Inject
    lateinit var navigatorParamsController: NavigatorPageParamsController

    init {
        // Fills the lateinit fields above; reading one before this runs would throw.
        ComponentHolder.getContextComponents(null).inject(this)
    }

    /**
     * Maps the tab type to its page info, with null or unlisted types falling back to HOME, then
     * uses that page's sort type to choose the path. For example, LOGINS with ALPHABETIC sort
     * returns the current tab's path, while LOGINS with RECENT returns an empty string. The path
     * is read from tabControl's current tab, not from the tab passed to this presenter.
     */
    private fun resolveStartPath(tabsTypes: StartPageAdapter.TabsTypes? = null): String {
        val sortType = when(tabsTypes) {
            StartPageAdapter.TabsTypes.PINNED -> navigatorParamsController.getSortType(NavigatorPageInfo.HOME)
            StartPageAdapter.TabsTypes.LOGINS -> navigatorParamsController.getSortType(NavigatorPageInfo.LOGINS)
            StartPageAdapter.TabsTypes.SAFENOTES -> navigatorParamsController.getSortType(NavigatorPageInfo.SAFENOTES)
            StartPageAdapter.TabsTypes.ALL_ITEMS -> navigatorParamsController.getSortType(NavigatorPageInfo.ALL)
            else -> navigatorParamsController.getSortType(NavigatorPageInfo.HOME)
        }
        // This when has no else, so it must cover every NavigatorPageSortType value; a new value
        // would fail to compile here.
        return when(sortType) {
            NavigatorPageSortType.POPULAR, NavigatorPageSortType.RECENT -> ""
            NavigatorPageSortType.ALPHABETIC -> tabControl.getCurrentTab().pathManager.path
        }
    }

    /**
     * Closes an open speed dial first so dialogOpen stays in step with the screen, then asks the
     * view for create action 77.
     */
    fun onCreateClick(tabsTypes: StartPageAdapter.TabsTypes? = null) {
        if(dialogOpen) {
            dialogOpen = !dialogOpen
            view?.hideSpeedDial()
        }
        view?.showCreateAction(77)
    }

    /**
     * Restrictions are read fresh on each call, so policy changes show up the next time the menu
     * opens. Each tab type passes only the flags it sets, and the rest take the defaults from
     * StartPageHostView.
     */
    fun showSpeedDial(tabsTypes: StartPageAdapter.TabsTypes? = null) {
        // True only when the preference is set and the user is a company admin; it is passed on as
        // isCompanyAdmin.
        val readyForNewAccounts = Preferences.accountOneFile
                && restrictionManager.isCompanyAdmin
        val disableCreateLoginsRestriction = restrictionManager.disableCreateLoginsRestriction.isRestricted()
        val disableCreateSafenotesRestriction = restrictionManager.disableCreateSafenotesRestriction.isRestricted()
        val disableCreateSharingRestriction = restrictionManager.disableCreateSharingRestriction.isRestricted()

        // For a null or unlisted tab type the empty else runs, so nothing is shown and dialogOpen
        // is unchanged.
        when(tabsTypes) {
            StartPageAdapter.TabsTypes.PINNED -> {
                if(dialogOpen) {
                    view?.hideSpeedDial()
                } else {
                    view?.showSpeedDial(
                            isCompanyAdmin = readyForNewAccounts,
                            disableLogins = disableCreateLoginsRestriction,
                            disableSafenotes = disableCreateSafenotesRestriction,
                            disableSharing = disableCreateSharingRestriction)
                }
                // Toggling after either branch keeps the flag matching what the view now shows.
                dialogOpen = !dialogOpen
            }
            StartPageAdapter.TabsTypes.LOGINS -> {
                if(dialogOpen) {
                    view?.hideSpeedDial()
                } else {
                    view?.showSpeedDial(
                            showLogins = false,
                            isCompanyAdmin = readyForNewAccounts,
                            disableLogins = disableCreateLoginsRestriction,
                            disableSharing = disableCreateSharingRestriction)
                }
                dialogOpen = !dialogOpen
            }
            StartPageAdapter.TabsTypes.SAFENOTES -> {
                if(dialogOpen) {
                    view?.hideSpeedDial()
                } else {
                    view?.showSpeedDial(
                            showPinned = false,
                            isCompanyAdmin = readyForNewAccounts,
                            disableSafenotes = disableCreateSafenotesRestriction,
                            disableSharing = disableCreateSharingRestriction)
                }
                dialogOpen = !dialogOpen
            }
            StartPageAdapter.TabsTypes.ALL_ITEMS -> {
                if(dialogOpen) {
                    view?.hideSpeedDial()
                } else {
                    view?.showSpeedDial(
                            isCompanyAdmin = readyForNewAccounts,
                            disableLogins = disableCreateLoginsRestriction,
                            disableSafenotes = disableCreateSafenotesRestriction,
                            disableSharing = disableCreateSharingRestriction)
                }
                dialogOpen = !dialogOpen
            }
            else -> {

            }
        }

    }

    /**
     * Hides only when open, so a second call does nothing.
     */
    fun collapseSpeedDial() {
        if(dialogOpen) {
            view?.hideSpeedDial()
            dialogOpen = !dialogOpen
        }
    }

    /**
     * Order matters: collapse the menu, refuse a prohibited type, resolve the path, then check the
     * path. A restricted login never reaches the activity launch.
     */
    fun createLogin(createReal: Boolean, tabsTypes: StartPageAdapter.TabsTypes? = null) {
        Tracer.logEnter()

        if(dialogOpen) {
            dialogOpen = !dialogOpen
            view?.hideSpeedDial()
        }
        if(restrictionManager.disableCreateLoginsRestriction.isRestricted()) {
            // The type name is inserted into the policy text; if context is null, both the name
            // and the whole message fall back to an empty string.
            view?.showMessage(context?.getString(R.string.cm_policy_filecreationprohibited_text,
                    (context?.getString(R.string.cm_roboformtype_login)?: ""))?: "")
            return
        }

        // The same preference gates path resolution in createLogin, createSafenote and
        // createFolder; when it is off, the path is an empty string.
        val pathNote = if(Preferences.isShowFolderSelectorInNewLogin()) {
            resolveStartPath(tabsTypes)
        } else {
            ""
        }

        if(canCreateInPath(pathNote)) {
            view?.startActivity(LoginFileActivity.createNewIntent(context,
                    CreateLoginData.create(pathNote, createReal)))
        } else {
            view?.showMessage(context?.getString(R.string.you_cannot_create_here,
                    (context?.getString(R.string.cm_roboformtype_login)?: ""))?: "")
        }
    }

    /**
     * Only applies when non-group data is disabled. Then a path that resolves to an item outside a
     * group is refused. If getFileItem returns null, creation is still allowed.
     */
    private fun canCreateInPath(pathNote: String): Boolean {
        if(restrictionManager.disabledNonGroupData) {
            // A new SibErrorInfo is passed and never read afterwards, so a failed lookup shows up
            // only as a null item, which permits creation.
            val fileItem = FileItem.getFileItem(pathNote, SibErrorInfo())
            if (fileItem != null && !fileItem.isSharedGroup) {
                return false
            }
        }

        return true
    }

    /**
     * Follows the same steps as createLogin, but checks the safenote restriction and opens the
     * safenote activity.
     */
    fun createSafenote(createReal: Boolean, tabsTypes: StartPageAdapter.TabsTypes? = null) {
        Tracer.logEnter()

        if(dialogOpen) {
            dialogOpen = !dialogOpen
            view?.hideSpeedDial()
        }
        if(restrictionManager.disableCreateSafenotesRestriction.isRestricted()) {
            view?.showMessage(context?.getString(R.string.cm_policy_filecreationprohibited_text,
                    (context?.getString(R.string.cm_roboformtype_safenote)?: ""))?: "")
            return
        }

        val pathNote = if(Preferences.isShowFolderSelectorInNewLogin()) {
            resolveStartPath(tabsTypes)
        } else {
            ""
        }

        if(canCreateInPath(pathNote)) {
            view?.startActivity(SafenoteFileActivity.createNewIntent(context,
                    CreateSafenoteData(pathNote, createReal)))
        } else {
            view?.showMessage(context?.getString(R.string.you_cannot_create_here,
                    (context?.getString(R.string.cm_roboformtype_safenote)?: ""))?: "")
        }

    }

    /**
     * Has no path check. Only the first matching branch runs: an outright prohibition beats the
     * purchase prompt, which beats the upgrade prompt, and only an unrestricted user gets create
     * action 74.
     */
    fun createSharedFolder(tabsTypes: StartPageAdapter.TabsTypes? = null) {
        if(dialogOpen) {
            dialogOpen = !dialogOpen
            view?.hideSpeedDial()
        }
        val restriction = restrictionManager.disableCreateSharingRestriction

        when {
            restrictionManager.disableCreateSharingRestriction.isRestricted() -> {
                view?.showMessage(context?.getString(R.string.cm_policy_filecreationprohibited_text,
                        (context?.getString(R.string.item_type_shared_folder)?: ""))?: "")
            }
            restriction.isPurchaseRequired() -> {
                view?.showPurchaseDialog(R.layout.d_sharing_purchase)
            }
            restriction.isUpgradeRequired() -> {
                view?.showUpgradeAccount()
            }
            else -> {
                view?.showCreateAction(74)
            }
        }
    }

    /**
     * Checks no creation restriction for the type, only the path rule, before opening the
     * new-folder dialog on the resolved path.
     */
    fun createFolder(tabsTypes: StartPageAdapter.TabsTypes? = null) {
        if(dialogOpen) {
            dialogOpen = !dialogOpen
            view?.hideSpeedDial()
        }

        val pathNote = if(Preferences.isShowFolderSelectorInNewLogin()) {
            resolveStartPath(tabsTypes)
        } else {
            ""
        }

        if(canCreateInPath(pathNote)) {
            view?.showDialog(CreateNewFolderDialog.newInstance(pathNote, true))
        } else {
            view?.showMessage(context?.getString(R.string.you_cannot_create_here,
                    (context?.getString(R.string.cm_roboformtype_folder)?: ""))?: "")
        }
    }

    /**
     * The empty view is shown only on a fresh start (no saved bundle) and when the tab holds no
     * child under this presenter's key.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        if(savedInstanceState == null && !tab.childHolder.children.containsKey(key)) {
            view?.showEmptyView()
        }
    }

    /**
     * Nothing is saved, so dialogOpen starts false again after the presenter is recreated.
     */
    override fun saveState(outState: Bundle) {}

    override fun getLogTag(): String = "start_page_host_presenter"

    companion object
}
