/*
 * Builds the options menu shared by tab fragments, routes its item clicks, and runs a
 * license-checked sync flow. A single MenuProvider inflates one menu resource. Each prepare pass
 * then shows, hides or marks items based on which concrete subclass this fragment is (pinned list,
 * file-item list, identity views, TOTP manager) and whether selection mode is on. Clicks post
 * create actions to the tab that getTabId names, change view or sort state in the subclass's view
 * model, open tool, settings or sync screens, or act on the current identity after a
 * license-restriction check. syncRequested locks the protected activity's fragments, checks the
 * server license on a background dispatcher, unlocks on the main thread, then either continues to
 * checkLicenseAndSync or shows a dialog. onCreate injects the fields before anything else, and
 * onViewCreated registers the menu provider bound to the view lifecycle.
 */
package com.evvitia.roboform.main.adapter

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.MenuCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.AccountLicenseInfoHelper
import com.evvitia.roboform.R
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.LicenseInfoState
import com.evvitia.roboform.AccountLicenseInfo
import com.evvitia.roboform.license.purchase.dialog.PurchaseDialogFragment
import com.evvitia.roboform.dialog.DeleteFileDialog
import com.evvitia.roboform.dialog.FileRenameDialog
import com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment
import com.evvitia.roboform.filenavigator.NavigatorPageSortType
import com.evvitia.roboform.filenavigator.NavigatorPageViewType
import com.evvitia.roboform.filenavigator.TabType
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.license.License
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.PinnedFragment
import com.evvitia.roboform.main.ui.filesfragment.AllItemsFragment
import com.evvitia.roboform.main.ui.filesfragment.BookmarksFragment
import com.evvitia.roboform.main.ui.filesfragment.ContactsFragment
import com.evvitia.roboform.main.ui.filesfragment.FileItemsFragment
import com.evvitia.roboform.main.ui.filesfragment.LoginsFragment
import com.evvitia.roboform.main.ui.filesfragment.SafeNotesFragment
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.sync.SyncActivity
import com.evvitia.roboform.tools.host.ui.ToolsActivity
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.lib_util.resolveThemeColor
import com.evvitia.lib_util.resolveThemeResourceId
import com.evvitia.roboform.web.RoboFormFeatureFlags
import unnamed.CreateBookmarkAction
import unnamed.SharingLauncher
import unnamed.CreateContactAction
import unnamed.CreateFolderAction
import unnamed.CreateGroupAction
import unnamed.CreateIdentityAction
import unnamed.CreateLoginAction
import unnamed.CreateSafeNoteAction
import com.evvitia.roboform.web.TabControl
import com.evvitia.roboform.util.WindowSizeUtils
import com.evvitia.roboform.web.bridge.BrowserBridgeMode
import unnamed.AppComponents
import com.evvitia.roboform.files_activities.BaseTabFragment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.NetworkStatus
import com.evvitia.roboform.sendfile.SendFileHelper
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.util.ShortcutManager

/**
 * Subclasses supply tabType and getTabId. getTabId is called in onCreate before super.onCreate to
 * pick the injection component, so it must already work at that point. Much of the menu logic
 * tests `this` against concrete subclasses, so a new subclass only gets the items those checks
 * allow.
 */
abstract class TabFragment : BaseTabFragment() {

    /**
     * All lateinit fields here are set by the inject call in onCreate. Reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    /**
     * Create actions look up the tab by getTabId in this control and post a navigation event to
     * it.
     */
    @Inject
    lateinit var tabControl: TabControl

    @Inject
    lateinit var jsRoboFormEngine: JSRoboFormEngine

    /**
     * Read by checkLicenseAndSync to decide whether a purchase check must come before opening
     * sync.
     */
    @Inject
    lateinit var restrictionManager: RestrictionManager

    /**
     * Only the breach monitoring item reads this fragment's helper. The identity file actions and
     * syncRequested use the protected activity's own helper instead.
     */
    @Inject
    lateinit var accountLicenseInfoHelper: AccountLicenseInfoHelper

    /**
     * Passed to getPageViewType when onPrepareMenu works out which view type icon to check.
     */
    abstract val tabType: TabType

    /**
     * The same id keys the injection component, the tabControl lookup for create actions, and
     * every startToolFragment call.
     */
    abstract fun getTabId(): Long

    /**
     * The default false keeps the select item hidden. A subclass must return true for the item to
     * appear outside selection mode.
     */
    open fun canSelect() = false

    /**
     * Holds the running license check started by syncRequested. Each new request cancels the
     * previous job before launching a new one, so only the latest check unlocks fragments and
     * picks the dialog.
     */
    private var syncJob: Job? = null

    /**
     * Public so that both addMenuProvider variants register this same instance with the activity.
     */
    val menuProvider: MenuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // While logged out, this returns before the clear, so whatever items the menu already
            // holds stay as they are.
            if (!LoginHolder.getInstance().isLoggedIn) return
            // setOptionalIconsVisible exists only on MenuBuilder. The type check lets icons show
            // in the overflow for that implementation and skips the call for any other Menu.
            if (menu is MenuBuilder) {
                menu.setOptionalIconsVisible(true)
            }
            // Clearing first keeps repeated onCreateMenu calls from stacking duplicate copies of
            // the inflated items.
            menu.clear()
            menuInflater.inflate(R.menu.sort_menu, menu)

            // The select_all item uses a Button action view instead of a plain menu entry. Its
            // listener toggles select-all in the matching view model. PinnedFragment is tested
            // before FileItemsFragment, and any other fragment type never shows the button.
            menu.findItem(R.id.select_all)?.apply {
                if (this@TabFragment is PinnedFragment) {
                    (actionView as? Button)?.setOnClickListener {
                        (this@TabFragment as PinnedFragment).viewModel.toggleSelectAll()
                    }

                    isVisible = this@TabFragment.viewModel.selectionMode
                } else if (this@TabFragment is FileItemsFragment) {
                    (actionView as? Button)?.setOnClickListener {
                        (this@TabFragment as FileItemsFragment).viewModel.toggleSelectAll()
                    }

                    isVisible = this@TabFragment.viewModel.multiSelect
                } else {
                    isVisible = false
                }
            }

            // Draws dividers between the groups defined in the sort_menu resource.
            MenuCompat.setGroupDividerEnabled(menu, true)
        }

        override fun onPrepareMenu(menu: Menu) {
            // Any fragment whose menu is not visible or that is not resumed leaves the menu
            // untouched. A background or paused tab therefore cannot overwrite the visibility
            // settings of the active one.
            if (!isMenuVisible || !isResumed) return

            super.onPrepareMenu(menu)

            // Selection state comes from selectionMode for pinned fragments and multiSelect for
            // file-item fragments. Every other subclass is treated as never being in select mode.
            var isSelectMode = false
            if (this@TabFragment is PinnedFragment) {
                isSelectMode = this@TabFragment.viewModel.selectionMode
            } else if (this@TabFragment is FileItemsFragment) {
                isSelectMode = this@TabFragment.viewModel.multiSelect
            }

            // executeOnly stays null for all non-identity fragments. Because the check below
            // compares with `== false`, null counts as not editable, so file actions stay hidden
            // outside identity screens.
            val executeOnly: Boolean? = when (this@TabFragment) {
                is IdentityTabletHostFragment -> {
                    this@TabFragment.viewModel.identity.executeOnly
                }

                is IdentityFragment -> {
                    this@TabFragment.viewModel.fileInfo.executeOnly
                }

                else -> {
                    null
                }
            }

            // File actions are offered only for editable identities
            val show = executeOnly == false &&
                    Preferences.priorityIdentityPath.isNotEmpty()

            // The five create items appear only in the all-items and pinned fragments. Folder
            // creation is limited to all-items, and group creation also needs canCreateGroup to
            // return true.
            menu.findItem(R.id.create_login)?.run {
                isVisible = this@TabFragment is AllItemsFragment || this@TabFragment is PinnedFragment
            }
            menu.findItem(R.id.create_bookmark)?.run {
                isVisible = this@TabFragment is AllItemsFragment || this@TabFragment is PinnedFragment
            }
            menu.findItem(R.id.create_identity)?.run {
                isVisible = this@TabFragment is AllItemsFragment || this@TabFragment is PinnedFragment
            }
            menu.findItem(R.id.create_contact)?.run {
                isVisible = this@TabFragment is AllItemsFragment || this@TabFragment is PinnedFragment
            }
            menu.findItem(R.id.create_safenote)?.run {
                isVisible = this@TabFragment is AllItemsFragment || this@TabFragment is PinnedFragment
            }
            menu.findItem(R.id.create_folder)?.run {
                isVisible = this@TabFragment is AllItemsFragment
            }
            // The QR scan and add-key items belong to the TOTP manager alone. The matching click
            // branches cast to TotpManagerFragment for the same reason.
            menu.findItem(R.id.scan_qr_code)?.run {
                isVisible = this@TabFragment is TotpManagerFragment
            }
            menu.findItem(R.id.add_auth_key)?.run {
                isVisible = this@TabFragment is TotpManagerFragment
            }
            menu.findItem(R.id.create_group)?.run {
                isVisible = this@TabFragment is AllItemsFragment &&
                        this@TabFragment.viewModel.canCreateGroup()
            }

            // Send and sharing follow the same show flag as the other identity file actions.
            menu.findItem(R.id.action_send)?.setVisible(show)
            menu.findItem(R.id.menu_sharing)?.setVisible(show)

            // Edit and instance delete depend only on the orientation (landscape), not on the
            // identity checks above.
            menu.findItem(R.id.action_edit)?.setVisible(WindowSizeUtils.isFragmentLandscape(this@TabFragment))
            menu.findItem(R.id.action_delete_instance)?.setVisible(WindowSizeUtils.isFragmentLandscape(this@TabFragment))

            // Rename, shortcut and country change also follow show. Move, clone and delete read
            // the same flag in the loop further down.
            menu.findItem(R.id.action_rename)?.setVisible(show)
            menu.findItem(R.id.menu_create_shortcut)?.setVisible(show)
            menu.findItem(R.id.action_change_country)?.setVisible(show)


            // Any fragment that is not a FileItemsFragment gets a null view type, so none of the
            // three view icons is checked. Those items are hidden for such fragments anyway.
            val viewType =
                if (this@TabFragment is FileItemsFragment) {
                    this@TabFragment.viewModel.tab.getPageViewType(tabType)
                } else null

            // These tool entries are hidden during selection, so only selection-related items stay
            // available.
            menu.findItem(R.id.password_generator)?.setVisible(!isSelectMode)
            menu.findItem(R.id.sharing_center)?.setVisible(!isSelectMode)
            menu.findItem(R.id.security_center)?.setVisible(!isSelectMode)
            menu.findItem(R.id.breach_monitoring)?.setVisible(!isSelectMode)
            menu.findItem(R.id.emergency_access)?.setVisible(!isSelectMode)

            // A checked item uses the drawable from the theme attribute icViewCheck. An unchecked
            // item uses a fixed empty-check drawable, so exactly one of grid, list and compact
            // looks selected.
            menu.findItem(R.id.gridView)?.run {
                val icon = if (viewType == NavigatorPageViewType.GRID) {
                    resolveThemeResourceId(requireContext(), R.attr.icViewCheck)
                } else {
                    R.drawable.ic_check_view_empty
                }
                this.setIcon(icon)
                isVisible = !isSelectMode && this@TabFragment is FileItemsFragment
            }
            // LIST and GRID_COMPACT both check this item because choosing list on a tablet layout
            // stores GRID_COMPACT. For example, a tablet page saved as GRID_COMPACT still shows
            // the list item as selected.
            menu.findItem(R.id.listView)?.run {
                val icon = if (viewType == NavigatorPageViewType.LIST ||
                    viewType == NavigatorPageViewType.GRID_COMPACT
                ) {
                    resolveThemeResourceId(requireContext(), R.attr.icViewCheck)
                } else {
                    R.drawable.ic_check_view_empty
                }
                this.setIcon(icon)
                isVisible = !isSelectMode && this@TabFragment is FileItemsFragment
            }
            menu.findItem(R.id.compactView)?.run {
                val icon = if (viewType == NavigatorPageViewType.CONDENSED_LIST) {
                    resolveThemeResourceId(requireContext(), R.attr.icViewCheck)
                } else {
                    R.drawable.ic_check_view_empty
                }
                this.setIcon(icon)

                isVisible = !isSelectMode && this@TabFragment is FileItemsFragment
            }

            // Sort and bridge mode items need suspending lookups, so they are updated in a coroutine
            lifecycleScope.launch {
                // The current sort is read for this fragment's pageInfo. For non-file fragments it
                // stays null, so no sort icon is checked.
                val sortType = if (this@TabFragment is FileItemsFragment) {
                    this@TabFragment.viewModel.tab.currentSort(this@TabFragment.pageInfo)
                } else {
                    null
                }

                // These three sort items set their icons only after currentSort returns. Until
                // then, the menu shows whatever icons it already had.
                menu.findItem(R.id.popular)?.run {
                    val icon = if (sortType == NavigatorPageSortType.POPULAR) {
                        resolveThemeResourceId(requireContext(), R.attr.icViewCheck)
                    } else {
                        R.drawable.ic_check_view_empty
                    }
                    this.setIcon(icon)
                    isVisible = !isSelectMode && this@TabFragment is FileItemsFragment
                }
                menu.findItem(R.id.recent)?.run {
                    val icon = if (sortType == NavigatorPageSortType.RECENT) {
                        resolveThemeResourceId(requireContext(), R.attr.icViewCheck)
                    } else {
                        R.drawable.ic_check_view_empty
                    }
                    this.setIcon(icon)
                    isVisible = !isSelectMode && this@TabFragment is FileItemsFragment
                }
                menu.findItem(R.id.aZ)?.run {
                    val icon = if (sortType == NavigatorPageSortType.ALPHABETIC) {
                        resolveThemeResourceId(requireContext(), R.attr.icViewCheck)
                    } else {
                        R.drawable.ic_check_view_empty
                    }
                    this.setIcon(icon)
                    isVisible = !isSelectMode && this@TabFragment is FileItemsFragment
                }

                // The bridge-mode items exist only in debug builds and only on file-item
                // fragments.
                val showBridgeMode = App.isDebug() && this@TabFragment is FileItemsFragment
                menu.findItem(R.id.changeBridgeMode)?.setVisible(showBridgeMode)

                // The mode shown is the override stored through DataStoreHelper when there is a
                // context and one is saved. Otherwise it is the feature-flag value. When the items
                // are hidden, bridgeMode stays null and no icon is checked.
                val bridgeMode = if (showBridgeMode) {
                    val fragmentContext = context
                    if (fragmentContext == null) {
                        RoboFormFeatureFlags.getBrowserBridgeMode()
                    } else {
                        DataStoreHelper.getBrowserBridgeModeOverride(fragmentContext)
                            ?: RoboFormFeatureFlags.getBrowserBridgeMode()
                    }
                } else {
                    null
                }

                // Each of the three bridge items is checked only when its mode equals the resolved
                // bridgeMode, giving the same single-selection look as the view and sort items.
                menu.findItem(R.id.bridgeModeIsolatedWorld)?.run {
                    val icon = if (bridgeMode == BrowserBridgeMode.ISOLATED_WORLD) {
                        resolveThemeResourceId(requireContext(), R.attr.icViewCheck)
                    } else {
                        R.drawable.ic_check_view_empty
                    }
                    this.setIcon(icon)
                    isVisible = showBridgeMode
                }
                menu.findItem(R.id.bridgeModeWebMessageListener)?.run {
                    val icon = if (bridgeMode == BrowserBridgeMode.WEB_MESSAGE_LISTENER) {
                        resolveThemeResourceId(requireContext(), R.attr.icViewCheck)
                    } else {
                        R.drawable.ic_check_view_empty
                    }
                    this.setIcon(icon)
                    isVisible = showBridgeMode
                }
                menu.findItem(R.id.bridgeModeLegacyJsInterface)?.run {
                    val icon = if (bridgeMode == BrowserBridgeMode.LEGACY_JS_INTERFACE) {
                        resolveThemeResourceId(requireContext(), R.attr.icViewCheck)
                    } else {
                        R.drawable.ic_check_view_empty
                    }
                    this.setIcon(icon)
                    isVisible = showBridgeMode
                }
            }

            // This pass walks the menu's top-level items by index. It handles visibility rules for
            // ids the findItem calls above do not cover.
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                when (item.itemId) {
                    // The create-new entry is hidden while selecting, like the other global
                    // actions.
                    R.id.action_create_new -> {
                        item.isVisible = !isSelectMode
                    }

                    R.id.action_move,
                    R.id.action_clone -> {
                        item.isVisible = show
                    }

                    R.id.action_delete -> {
                        // Only the two identity fragments ask their view model whether the item is
                        // a group. Groups lose the delete entry even when show is true.
                        val isGroup = when (this@TabFragment) {
                            is IdentityFragment -> {
                                this@TabFragment.viewModel.isGroup()
                            }

                            is IdentityTabletHostFragment -> {
                                this@TabFragment.viewModel.isGroup()
                            }

                            else -> {
                                false
                            }
                        }

                        item.isVisible = show &&
                                !isGroup

                        // The icon is tinted with the theme's colorError so the destructive action
                        // stands out. The title below gets the same color.
                        item.icon?.setTint(resolveThemeColor(context, androidx.appcompat.R.attr.colorError))

                        // The colored title is built only while a context is available, because
                        // getString and the theme lookup need one.
                        if (context != null) {
                            val spannableTitle =
                                SpannableString(getString(R.string.delete))
                            // The span covers the whole title, from index 0 to its length, with no
                            // span flags.
                            spannableTitle.setSpan(
                                ForegroundColorSpan(
                                    resolveThemeColor(
                                        context,
                                        androidx.appcompat.R.attr.colorError
                                    )
                                ),
                                0,
                                spannableTitle.length,
                                0
                            )

                            item.title = spannableTitle
                        }
                    }

                    // The button's text switches between the deselect-all and select-all strings,
                    // based on isAllSelected in the matching view model.
                    R.id.select_all -> {
                        item.isVisible = isSelectMode

                        val isSelectAll = when (this@TabFragment) {
                            is PinnedFragment -> {
                                this@TabFragment.viewModel.isAllSelected()
                            }

                            is FileItemsFragment -> {
                                this@TabFragment.viewModel.isAllSelected()
                            }

                            else -> {
                                false
                            }
                        }

                        (item.actionView as? Button)?.text = getString(
                            if (isSelectAll) R.string.cm_Cmd_DeselectAll else R.string.cm_Mac_Menu_Edit_SelectAll
                        )
                    }

                    // Select mode can be entered only from list-like fragments that opt in through
                    // canSelect. Identity and TOTP fragments never show this item.
                    R.id.select -> {
                        item.isVisible = !isSelectMode &&
                                this@TabFragment !is IdentityTabletHostFragment &&
                                this@TabFragment !is IdentityFragment &&
                                this@TabFragment !is TotpManagerFragment &&
                                canSelect()
                    }

                    // These parent entries use the same condition as their child view and sort
                    // items, so an empty submenu is never offered.
                    R.id.changeView -> {
                        item.isVisible = !isSelectMode && this@TabFragment is FileItemsFragment
                    }

                    R.id.changeSort -> {
                        item.isVisible = !isSelectMode && this@TabFragment is FileItemsFragment
                    }

                    // This adds the select-mode condition to the debug and file-fragment check
                    // used for the bridge items.
                    R.id.changeBridgeMode -> {
                        item.isVisible = App.isDebug() && !isSelectMode && this@TabFragment is FileItemsFragment
                    }

                    // All global app actions are hidden while selecting.
                    R.id.action_sync,
                    R.id.action_settings,
                    R.id.action_wear,
                    R.id.action_help,
                    R.id.action_logout -> {
                        item.isVisible = !isSelectMode
                    }
                }

            }

        }

        // A fragment that is not resumed returns false, leaving the click for other registered
        // providers or the activity to handle.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (!isResumed) return false

            when (menuItem.itemId) {
                // Home first leaves selection mode on pinned fragments. File-item fragments hand
                // it to their view model, and all others go back.
                android.R.id.home -> {
                    if (this@TabFragment is PinnedFragment) {
                        this@TabFragment.viewModel.setSelectionMode(false)
                    } else if (this@TabFragment is FileItemsFragment) {
                        this@TabFragment.viewModel.onHomePressed()
                    } else {
                        onBackPressed()
                    }
                    return true
                }

                // Settings is started with request code 22. The help entry below starts its screen
                // with the same code.
                R.id.action_settings -> {
                    activity?.startActivityForResult(
                        Intent(activity, SettingsActivity::class.java),
                        22
                    )
                    return true
                }

                R.id.password_generator -> {
                    // Each tool entry opens ToolsActivity at a fixed tool fragment, tagged with
                    // this tab's id and no extra arguments.
                    startToolFragment(ToolsActivity.ToolFragment.PASSWORD_GENERATOR, getTabId(), null)
                    return true
                }

                R.id.sharing_center -> {
                    startToolFragment(ToolsActivity.ToolFragment.SHARING_CENTER, getTabId(), null)
                    return true
                }

                R.id.security_center -> {
                    startToolFragment(ToolsActivity.ToolFragment.SECURITY_CENTER, getTabId(), null)
                    return true
                }

                R.id.breach_monitoring -> {
                    // When access is restricted, the license dialog is shown instead of the breach
                    // monitoring tool. This check uses the fragment's injected helper.
                    if (accountLicenseInfoHelper.isAccessRestricted()) {
                        getProtectedActivity()?.showLicenseDialog()
                    } else {
                        startToolFragment(ToolsActivity.ToolFragment.BREACH_MONITORING, getTabId(), null)
                    }
                    return true
                }

                R.id.emergency_access -> {
                    startToolFragment(ToolsActivity.ToolFragment.EMERGENCY_ACCESS, getTabId(), null)
                    return true
                }

                R.id.action_sync -> {
                    // Sync goes through syncRequested, so a network check and license check always
                    // come before the sync screen opens.
                    syncRequested()
                    return true
                }

                R.id.action_wear -> {
                    (activity as? MainActivity)?.openAppInStoreOnWear()
                    return true
                }

                R.id.action_help -> {
                    activity?.startActivityForResult(
                        SettingsActivity.newInstance(context),
                        22
                    )
                    return true
                }

                R.id.action_logout -> {
                    (activity as? MainActivity)?.closeRoboformAndBlock()
                    return true
                }

                R.id.action_create_new -> {
                    // Each list or identity fragment creates its own item type. Any other fragment
                    // type does nothing here but still consumes the click.
                    when (this@TabFragment) {
                        is LoginsFragment -> {
                            tabControl.getTab(getTabId()).postNavigationEvent(CreateLoginAction)
                        }

                        is SafeNotesFragment -> {
                            tabControl.getTab(getTabId()).postNavigationEvent(CreateSafeNoteAction)
                        }

                        is BookmarksFragment -> {
                            tabControl.getTab(getTabId()).postNavigationEvent(CreateBookmarkAction)
                        }

                        is ContactsFragment -> {
                            tabControl.getTab(getTabId()).postNavigationEvent(CreateContactAction)
                        }

                        is IdentityTabletHostFragment -> {
                            this@TabFragment.createIdentity()
                        }

                        is IdentityFragment -> {
                            this@TabFragment.createIdentity()
                        }
                    }
                    return true
                }

                // The create_ branches post the tab's create action and then fall through to the final return
                // false.
                R.id.create_login -> {
                    tabControl.getTab(getTabId()).postNavigationEvent(CreateLoginAction)
                }

                R.id.create_bookmark -> {
                    tabControl.getTab(getTabId()).postNavigationEvent(CreateBookmarkAction)
                }
                R.id.create_identity -> {
                    tabControl.getTab(getTabId()).postNavigationEvent(CreateIdentityAction)
                }
                R.id.create_contact -> {
                    tabControl.getTab(getTabId()).postNavigationEvent(CreateContactAction)
                }
                R.id.create_safenote -> {
                    tabControl.getTab(getTabId()).postNavigationEvent(CreateSafeNoteAction)
                }
                R.id.create_folder -> {
                    tabControl.getTab(getTabId()).postNavigationEvent(CreateFolderAction)
                }
                R.id.create_group -> {
                    tabControl.getTab(getTabId()).postNavigationEvent(CreateGroupAction)
                }

                R.id.scan_qr_code -> {
                    (this@TabFragment as? TotpManagerFragment)?.scanQqClicked()
                }

                R.id.add_auth_key -> {
                    (this@TabFragment as? TotpManagerFragment)?.addAuthKey()
                }

                R.id.select -> {
                    // Select flips the current selection flag in the matching view model. It
                    // returns true even for fragment types that have no selection.
                    if (this@TabFragment is PinnedFragment) {
                        this@TabFragment.viewModel.setSelectionMode(!this@TabFragment.viewModel.selectionMode)
                    } else if (this@TabFragment is FileItemsFragment) {
                        this@TabFragment.viewModel.setSelectionMode(!this@TabFragment.viewModel.multiSelect)
                    }
                    return true
                }

                R.id.gridView -> {
                    // The new view type is stored in the view model, and the fragment is then told
                    // through onPageViewTypeChanged. Other fragment types skip the block and reach
                    // the final false.
                    if (this@TabFragment is FileItemsFragment) {
                        this@TabFragment.viewModel.setViewType(NavigatorPageViewType.GRID)
                        this@TabFragment.onPageViewTypeChanged(NavigatorPageViewType.GRID)
                        return true
                    }
                }

                R.id.listView -> {
                    if (this@TabFragment is FileItemsFragment) {
                        // On a tablet layout the list choice stores GRID_COMPACT, which is why the
                        // list icon also checks for that type.
                        val type = if (Preferences.isTabletLayout()) {
                            NavigatorPageViewType.GRID_COMPACT
                        } else {
                            NavigatorPageViewType.LIST
                        }
                        this@TabFragment.viewModel.setViewType(type)
                        this@TabFragment.onPageViewTypeChanged(type)
                        return true
                    }
                }

                R.id.compactView -> {
                    if (this@TabFragment is FileItemsFragment) {
                        this@TabFragment.viewModel.setViewType(NavigatorPageViewType.CONDENSED_LIST)
                        this@TabFragment.onPageViewTypeChanged(NavigatorPageViewType.CONDENSED_LIST)
                        return true
                    }
                }

                R.id.popular -> {
                    // Only the stored sort changes here. The checked sort icon follows on the next
                    // prepare pass.
                    if (this@TabFragment is FileItemsFragment) {
                        this@TabFragment.viewModel.setSortType(NavigatorPageSortType.POPULAR)
                        return true
                    }
                }

                R.id.recent -> {
                    if (this@TabFragment is FileItemsFragment) {
                        this@TabFragment.viewModel.setSortType(NavigatorPageSortType.RECENT)
                        return true
                    }
                }

                R.id.aZ -> {
                    if (this@TabFragment is FileItemsFragment) {
                        this@TabFragment.viewModel.setSortType(NavigatorPageSortType.ALPHABETIC)
                        return true
                    }
                }

                R.id.bridgeModeIsolatedWorld,
                R.id.bridgeModeWebMessageListener,
                R.id.bridgeModeLegacyJsInterface -> {
                    // Release builds return false, so these ids never change the bridge mode
                    // there.
                    if (!App.isDebug()) return false
                    // Any id other than the first two falls into the legacy JS interface mode.
                    val mode = when (menuItem.itemId) {
                        R.id.bridgeModeIsolatedWorld -> BrowserBridgeMode.ISOLATED_WORLD
                        R.id.bridgeModeWebMessageListener -> BrowserBridgeMode.WEB_MESSAGE_LISTENER
                        else -> BrowserBridgeMode.LEGACY_JS_INTERFACE
                    }
                    // The override is saved first, but only when a context exists, and then the
                    // feature flag is set. invalidateOptionsMenu then rebuilds the menu so the
                    // check icons show the new mode.
                    lifecycleScope.launch {
                        context?.let { DataStoreHelper.setBrowserBridgeModeOverride(it, mode) }
                        RoboFormFeatureFlags.setBrowserBridgeMode(
                            mode
                        )
                        activity?.invalidateOptionsMenu()
                    }
                    return true
                }

                R.id.action_send -> {
                    // With no protected activity, nothing is sent, yet the click is still
                    // consumed. The branches below return false in that case instead.
                    val activity = getProtectedActivity()

                    if (activity != null) {
                        if (activity.accountLicenseInfoHelper.isAccessRestricted()) {
                            activity.showLicenseDialog()
                        } else {
                            // The path comes from the identity view model when an identity
                            // fragment is showing. Otherwise the saved priority identity path is
                            // used.
                            val itemIdList = when (this@TabFragment) {
                                is IdentityTabletHostFragment -> {
                                    this@TabFragment.viewModel.identityPath
                                }

                                is IdentityFragment -> {
                                    this@TabFragment.viewModel.getIdentityPath()
                                }

                                else -> {
                                    Preferences.priorityIdentityPath
                                }
                            }
                            SendFileHelper().sendFile(activity, FileItem.fromPath(itemIdList))
                        }
                    }

                    return true
                }

                R.id.menu_sharing -> {
                    // Sharing, move, country change and clone all follow one pattern: require the
                    // protected activity, show the license dialog if access is restricted, and
                    // otherwise act only inside identity fragments.
                    val activity = getProtectedActivity() ?: return false

                    if (activity.accountLicenseInfoHelper.isAccessRestricted()) {
                        activity.showLicenseDialog()
                    } else {
                        when (this@TabFragment) {
                            is IdentityTabletHostFragment -> {
                                SharingLauncher.openSharing(activity, this@TabFragment.viewModel.fileItem)
                            }

                            is IdentityFragment -> {
                                SharingLauncher.openSharing(activity, this@TabFragment.viewModel.fileItem)
                            }

                            else -> {

                            }
                        }
                    }
                    return true
                }

                R.id.action_rename -> {
                    val activity = getProtectedActivity() ?: return false

                    if (activity.accountLicenseInfoHelper.isAccessRestricted()) {
                        activity.showLicenseDialog()
                    } else {
                        // Only identity fragments provide a file item. For others it is null and
                        // no rename dialog opens, but the click is still consumed.
                        val item = when (this@TabFragment) {
                            is IdentityTabletHostFragment -> {
                                this@TabFragment.viewModel.fileItem
                            }

                            is IdentityFragment -> {
                                this@TabFragment.viewModel.fileItem
                            }

                            else -> {
                                null
                            }
                        }

                        item?.let {
                            val fragment = FileRenameDialog.newInstance(item)
                            // The dialog is attached to the child fragment manager under a fixed
                            // tag.
                            fragment.show(childFragmentManager, "FileRenameDialog")
                        }
                    }
                    return true
                }

                R.id.action_move -> {
                    val activity = getProtectedActivity() ?: return false

                    if (activity.accountLicenseInfoHelper.isAccessRestricted()) {
                        activity.showLicenseDialog()
                    } else {
                        when (this@TabFragment) {
                            is IdentityTabletHostFragment -> {
                                this@TabFragment.viewModel.moveFile()
                            }

                            is IdentityFragment -> {
                                this@TabFragment.viewModel.moveFile()
                            }

                            else -> {

                            }
                        }
                    }
                    return true
                }

                R.id.action_change_country -> {
                    val activity = getProtectedActivity() ?: return false

                    if (activity.accountLicenseInfoHelper.isAccessRestricted()) {
                        activity.showLicenseDialog()
                    } else {
                        when (this@TabFragment) {
                            is IdentityTabletHostFragment -> {
                                this@TabFragment.viewModel.changeCountry()
                            }

                            is IdentityFragment -> {
                                this@TabFragment.viewModel.changeCountry()
                            }

                            else -> {

                            }
                        }
                    }

                    return true
                }

                R.id.action_clone -> {
                    val activity = getProtectedActivity() ?: return false

                    if (activity.accountLicenseInfoHelper.isAccessRestricted()) {
                        activity.showLicenseDialog()
                    } else {
                        when (this@TabFragment) {
                            is IdentityTabletHostFragment -> {
                                this@TabFragment.viewModel.cloneFile()
                            }

                            is IdentityFragment -> {
                                this@TabFragment.viewModel.cloneFile()
                            }

                            else -> {

                            }
                        }
                    }

                    return true
                }

                R.id.action_delete -> {
                    val activity = getProtectedActivity() ?: return false

                    if (activity.accountLicenseInfoHelper.isAccessRestricted()) {
                        activity.showLicenseDialog()
                    } else {
                        // As with rename, a null item opens no dialog. The delete dialog is added
                        // under the tag it reports itself.
                        val item = when (this@TabFragment) {
                            is IdentityTabletHostFragment -> {
                                this@TabFragment.viewModel.fileItem
                            }

                            is IdentityFragment -> {
                                this@TabFragment.viewModel.fileItem
                            }

                            else -> {
                                null
                            }
                        }

                        item?.let {
                            val fragment = DeleteFileDialog.newInstance(item)
                            fragment.show(
                                childFragmentManager,
                                fragment.dialogTag
                            )
                        }
                    }
                    return true
                }

                R.id.menu_create_shortcut -> {
                    val activity = getProtectedActivity() ?: return false

                    if (activity.accountLicenseInfoHelper.isAccessRestricted()) {
                        activity.showLicenseDialog()
                    } else {
                        val item = when (this@TabFragment) {
                            is IdentityTabletHostFragment -> {
                                this@TabFragment.viewModel.fileItem
                            }

                            is IdentityFragment -> {
                                this@TabFragment.viewModel.fileItem
                            }

                            else -> {
                                null
                            }
                        }

                        item?.let {
                            // The shortcut is created for the identity's file item with the
                            // fragment's host activity.
                            ShortcutManager.getInstance().createShortcut(item, this@TabFragment.activity)
                        }
                    }

                    return true
                }

                else -> {
                    // Any id not listed here is left for other handlers.
                    return false
                }
            }
            return false
        }
    }

    /**
     * Both lock helpers forward to the protected activity and do nothing when the fragment has no
     * such activity.
     */
    private fun unlockFragments() {
        getProtectedActivity()?.setLockState(false)
    }

    private fun lockFragments() {
        getProtectedActivity()?.setLockState(true)
    }

    /**
     * Runs in lifecycleScope, so it is cancelled when the fragment's lifecycle is destroyed. If a
     * purchase is required, CAN_BUY opens sync and ALREADY_BOUGHT shows the purchase-in-process
     * dialog. Every other state does nothing, and canBuy is read once per call.
     */
    fun checkLicenseAndSync() {
        lifecycleScope.launch {
            if (restrictionManager.isPurchaseLicenseRequired()) {
                when (restrictionManager.canBuy.value) {
                    License.CanBuyRFSubscriptionState.CAN_BUY -> {
                        openSyncActivity()
                    }

                    License.CanBuyRFSubscriptionState.ALREADY_BOUGHT -> {
                        showDialog(PurchaseDialogFragment.newInstance(R.layout.d_purchase_in_process))
                    }

                    else -> {

                    }
                }
            } else openSyncActivity()
        }
    }

    /**
     * Opens the sync screen with request code 21. It does nothing when the fragment has no
     * activity.
     */
    fun openSyncActivity() {
        activity?.startActivityForResult(
            Intent(context, SyncActivity::class.java),
            21
        )
    }

    fun syncRequested() {
        // A detached fragment cannot show dialogs or reach its activity, so the request is
        // dropped.
        if (context == null) return

        // The same error info object is passed to checkServerLicense. The ERROR branch later reads
        // its message.
        val errorInfo = SibErrorInfo()
        if (NetworkStatus.hasInternet()) {
            // Inside apply, accountLicenseInfoHelper resolves to the activity's property, not the
            // fragment's injected one, because the activity is the innermost receiver.
            getProtectedActivity()?.apply {
                // When the held license info is already OK, nothing is loaded; the return exits
                // syncRequested from inside apply.
                if (accountLicenseInfoHelper?.isLicenseOk() == true) {
                    checkLicenseAndSync()
                    return
                }
            }

            // Fragments stay locked from here until one of the unlockFragments calls inside the
            // job.
            lockFragments()
            syncJob?.cancel()
            // The license check runs on the Default dispatcher, off the main thread. Any earlier
            // job was cancelled just above.
            syncJob = lifecycleScope.launch(Dispatchers.Default) {
                // The 50 ms wait can be cancelled, so a newer request that arrives within it stops
                // this job before the server check begins.
                delay(50)
                this@TabFragment.getProtectedActivity()?.let { protectedActivity ->
                    val licenseData = protectedActivity.accountLicenseInfoHelper.checkServerLicense(errorInfo)
                        .value as AccountLicenseInfo?
                    val licenseInfoState = licenseData?.licenseInfoState
                    // Unlocking and showing dialogs touch the UI, so the result is handled on the
                    // main dispatcher.
                    withContext(Dispatchers.Main) {
                        when (licenseInfoState) {
                            null -> {
                                unlockFragments()
                            }

                            // Only an OK server answer continues to the purchase check and then
                            // the sync screen.
                            LicenseInfoState.OK -> {
                                unlockFragments()
                                checkLicenseAndSync()
                            }

                            // Both blocking states unlock first and then show the license dialog
                            // on the host activity.
                            LicenseInfoState.BLOCK_ACCESS, LicenseInfoState.LICENSE_ENFORCE -> {
                                unlockFragments()
                                (activity as? ProtectedFragmentsActivity)?.showLicenseDialog()
                            }

                            LicenseInfoState.ERROR -> {
                                unlockFragments()
                                Bundle().let {
                                    it.putString("title", getString(R.string.network_error_title))
                                    // The message comes from the error info filled in by
                                    // checkServerLicense.
                                    it.putString("message", errorInfo.message)
                                    showDialogWithArgs(
                                        901,
                                        it
                                    )
                                }
                            }

                            else -> {
                                // Any other license state just unlocks, without opening sync or a
                                // dialog.
                                unlockFragments()
                            }
                        }
                    }
                }

            }
        } else {
            // Without internet, the same error dialog id is used, with a connectivity message
            // instead of the server's error text.
            unlockFragments()
            Bundle().let {
                it.putString("title", getString(R.string.network_error_title))
                it.putString("message", getString(R.string.check_your_network_connection))
                showDialogWithArgs(
                    901,
                    it
                )
            }

        }
    }

    /**
     * Registers the provider without a lifecycle owner, so it stays on the activity until removed
     * explicitly. It does nothing before a view exists.
     */
    fun addMenuProvider() {
        if (view != null) {
            requireActivity().addMenuProvider(menuProvider)
        }
    }

    /**
     * Registration is bound to the view lifecycle. The provider is added once the view reaches
     * RESUMED and removed when it drops below that state, so only resumed tabs add their items.
     */
    fun addMenuProviderForViewLifecycle() {
        if (view != null) {
            requireActivity().addMenuProvider(
                menuProvider,
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so every lateinit field is set before base-class
        // or subclass code that runs during creation.
        AppComponents.tabComponents(getTabId()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The status bar color is set only for phone layouts, each time the fragment resumes.
        if (!Preferences.isTabletLayout()) {
            getProtectedActivity()?.applyStatusBarColor(resolveThemeColor(context, R.attr.onboardingDialogs))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after super.onViewCreated, so the view exists and the null-view check in the
        // registration helper passes.
        addMenuProviderForViewLifecycle()
    }
}
