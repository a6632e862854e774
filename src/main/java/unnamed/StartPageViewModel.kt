/*
 * Keeps the start page's UI state and its select and menu flags, and forwards view and sort
 * changes to the page shown in the web view. uiState carries the top-level page, the view, the
 * files category, the view style and the sort order. Every derived check reads it through
 * currentUiState, which falls back to a default when nothing has been stored. Setters update the
 * local flows first. Then, through startPageController, they send a host command over the native
 * bridge, or hand the change to the JS engine when that command is not sent. Select mode and the
 * pinned reorder menu exclude each other: enabling one turns the other off.
 */
package unnamed

import com.evvitia.roboform.filenavigator.NavigatorPageSortType
import com.evvitia.roboform.filenavigator.NavigatorPageViewType
import com.evvitia.roboform.jscore.models.MobileStartPageUIStateInfo
import com.evvitia.roboform.jscore.models.RFContentControllerMode
import com.evvitia.roboform.jscore.models.RFListSortType
import com.evvitia.roboform.jscore.models.StartPageFilesCategory
import com.evvitia.roboform.jscore.models.StartPageFilesSortOrder
import com.evvitia.roboform.jscore.models.StartPageFilesViewStyle
import com.evvitia.roboform.jscore.models.StartPageSelectableViewId
import com.evvitia.roboform.jscore.models.TopLevelPage
import com.evvitia.roboform.jscore.models.toContentControllerMode
import com.evvitia.roboform.jscore.models.updateSPMode
import com.evvitia.roboform.main.startpage.StartPageSelectionController
import androidx.lifecycle.MutableLiveData
import com.evvitia.roboform.filenavigator.TabType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class StartPageViewModel : androidx.lifecycle.ViewModel() {

    /** The start page tab a page asks to show. */
    val selectedTab = MutableLiveData<TabType?>()

    /** The title the shown page asks for; empty for the tab's own name. */
    val title = MutableLiveData("")

    val showBackButton = MutableLiveData(false)

    /** The authenticator request handed on to the authenticator tab. */
    val authenticatorData = MutableLiveData<String?>()

    /**
     * Null until first set, so readers go through currentUiState instead of using this value
     * directly.
     */
    val uiState = MutableStateFlow<MobileStartPageUIStateInfo?>(null)
    val uiStateView = uiState.asStateFlow()

    val selectModeEnabled = MutableStateFlow(false)
    val selectModeEnabledView = selectModeEnabled.asStateFlow()

    val selectModeActive = MutableStateFlow(false)
    val selectModeActiveView = selectModeActive.asStateFlow()

    val allSelected = MutableStateFlow(false)

    val menuOpen = MutableStateFlow(false)
    val menuOpenView = menuOpen.asStateFlow()

    /**
     * While this is null the menu cannot open, and select, view and sort changes stay local.
     */
    var startPageController: StartPageSelectionController? = null

    val isSelectModeActive get() = selectModeActive.value

    val isAllSelected get() = allSelected.value

    fun currentUiState() = uiState.value ?: MobileStartPageUIStateInfo()

    /**
     * Replacing the state closes the menu unless the new state is still the pinned category in
     * grid or compact style, where the reorder menu may stay open.
     */
    fun setUiState(state: MobileStartPageUIStateInfo) {
        uiState.value = state
        if (!isPinnedWithCompactViewStyle) {
            setMenuOpen(false)
        }
    }

    /**
     * The flags are nested: active needs enabled, and all-selected needs both. For example,
     * (false, true, true) stores false three times, and (true, false, true) stores only enabled as
     * true.
     */
    fun setSelectionFlags(selectModeEnabled: Boolean, selectModeActive: Boolean, allSelected: Boolean) {
        this.selectModeEnabled.value = selectModeEnabled
        this.selectModeActive.value = selectModeEnabled && selectModeActive
        this.allSelected.value = selectModeEnabled && selectModeActive && allSelected
    }

    fun setMenuOpen(open: Boolean) {
        // When nothing changes, the controller is not asked to switch reorder mode again.
        if (menuOpen.value == open) return
        // Opening is refused outside the pinned category in grid or compact style, while closing
        // always goes ahead.
        if (open && !isPinnedWithCompactViewStyle) return

        // setSelectMode(false) does not call back here, because it closes the menu only when
        // enabling.
        if (open && selectModeEnabled.value) {
            setSelectMode(false)
        }

        // The menu counts as open only when the controller confirms reorder mode. A missing
        // controller reads as false. Closing stores false whatever the controller returns.
        val reorderSet = startPageController?.setPinnedReorderMode(open) ?: false
        menuOpen.value = open && reorderSet
    }

    fun setSelectMode(enabled: Boolean) {
        // Turning select mode on needs the files start page, but turning it off is always allowed.
        if (enabled && !isOnFilesStartPage) return
        if (enabled) {
            // setMenuOpen(false) does not re-enter this method, since only opening it ends select
            // mode.
            setMenuOpen(false)
        }
        selectModeEnabled.value = enabled
        if (!enabled) {
            // Clearing the nested flags keeps the same rule that setSelectionFlags enforces.
            selectModeActive.value = false
            allSelected.value = false
        }
        // A null result means the mode change still has to be sent to the page
        val controller = startPageController
        if (controller != null && controller.selectionModeHandler(enabled) == null) {
            controller.fragment.nativeBridgeManager?.sendHostCommand(
                mapOf("command" to "set-select-mode", "options" to mapOf("enabled" to enabled)),
                null,
                true
            )
        }
    }

    /**
     * Returns null off the files start page or when no category is stored. Otherwise each category
     * maps to the mode of the same name.
     */
    fun getContentControllerMode(): RFContentControllerMode? {
        if (!isOnFilesStartPage) return null
        return when (getCategory()) {
            StartPageFilesCategory.All -> RFContentControllerMode.ALL
            StartPageFilesCategory.Pinned -> RFContentControllerMode.PINNED
            StartPageFilesCategory.Logins -> RFContentControllerMode.LOGINS
            StartPageFilesCategory.Bookmarks -> RFContentControllerMode.BOOKMARKS
            StartPageFilesCategory.Safenotes -> RFContentControllerMode.SAFENOTES
            StartPageFilesCategory.Identities -> RFContentControllerMode.IDENTITIES
            StartPageFilesCategory.Contacts -> RFContentControllerMode.CONTACTS
            null -> null
        }
    }

    /**
     * Each flag is computed from the stored state and the flows at call time, so the snapshot goes
     * stale once either one changes.
     */
    fun buildUiState(): StartPageMenuState? {
        val currentUi = currentUiState()
        val view = currentUi.startPage?.view
        // A missing controller or provider, or a null result, falls back to a default editor menu
        // state.
        val menuState = startPageController?.menuStateProvider?.invoke() as StartPageEditorMenuState?
            ?: StartPageEditorMenuState()
        val onFilesStartPage = isOnFilesStartPage
        val filesViewAllowed = isFilesViewAllowed

        return StartPageMenuState(
            view = view,
            isOnFilesStartPage = onFilesStartPage,
            isFilesViewAllowed = filesViewAllowed,
            canToggleFavorite = onFilesStartPage,
            canChangeOrder = filesViewAllowed,
            isSelectModeEnabled = selectModeEnabled.value,
            isAllSelected = isAllSelected,
            isMultiItemMenuAllowed = when (getCategory()) {
                // Only All and Pinned allow the multi-item menu; every other category, and a
                // missing one, gives false.
                StartPageFilesCategory.All, StartPageFilesCategory.Pinned -> true
                else -> false
            },
            isAllCategory = getCategory() == StartPageFilesCategory.All,
            isPasswordOptionAllowed = getCategory() == StartPageFilesCategory.Logins,
            isWeblinkOptionAllowed = getCategory() == StartPageFilesCategory.Bookmarks,
            isSafeNoteOptionAllowed = getCategory() == StartPageFilesCategory.Safenotes,
            isContactOptionAllowed = getCategory() == StartPageFilesCategory.Contacts,
            viewType = getViewType(),
            sortType = getSortType(),
            editorMenuState = menuState,
            isPinnedReorderActive = isPinnedWithCompactViewStyle,
            isMenuOpen = menuOpen.value
        )
    }

    /**
     * Ignored unless on the files start page with a category other than Pinned.
     */
    fun setViewType(viewType: NavigatorPageViewType) {
        if (!isFilesViewAllowed) return

        var currentUi = currentUiState()

        val fileViewStyle = when (viewType) {
            NavigatorPageViewType.LIST -> StartPageFilesViewStyle.List
            NavigatorPageViewType.CONDENSED_LIST -> StartPageFilesViewStyle.Compact
            NavigatorPageViewType.GRID -> StartPageFilesViewStyle.Grid
            // GRID_COMPACT is stored as List, so getViewType later reads it back as LIST.
            NavigatorPageViewType.GRID_COMPACT -> StartPageFilesViewStyle.List
        }
        // With no start page the state is stored unchanged. A start page whose files entry is null
        // throws here.
        currentUi.startPage?.let {
            currentUi = currentUi.copy(
                startPage = it.copy(
                    files = it.files!!.copy(
                        viewStyle = fileViewStyle
                    )
                )
            )
        }

        // The state is stored before the checks below, so it changes even when nothing reaches the
        // page.
        uiState.value = currentUi

        val mode = getContentControllerMode() ?: return
        val controller = startPageController ?: return
        // Uses the stored sort order, and LIST_SORT_TYPE_RECENT when none is stored.
        val sortType = buildUiState()?.sortType?.mapToListSortType() ?: RFListSortType.LIST_SORT_TYPE_RECENT
        val page = controller.webView.getTab(controller.pageId)
        // The change is forwarded only when the tab shows the same mode, so the update is not
        // applied to a page showing another category.
        if (mode != toContentControllerMode(page.currentPage)) return

        // The view type is recorded on the tab for the current tab type before the command with
        // mode, sort, view and path is built.
        page.setPageViewType(controller.tabTypeProvider(), viewType)
        val update = buildCommandInfo(mode, sortType, viewType, controller.pathProvider())
        update.path?.let { controller.pathSetter(it) }
        // A missing bridge, or a send that does not return true, sends the update through the JS
        // engine instead.
        if (controller.fragment.nativeBridgeManager?.sendHostCommand(update, null, true) != true) {
            controller.jsEngine.updateSPMode(mode, update, sortType)
        }
    }

    /**
     * Follows the same path as setViewType, with the same guard and the same fallback to the JS
     * engine.
     */
    fun setSortType(sortType: NavigatorPageSortType) {
        if (!isFilesViewAllowed) return

        val state = currentUiState()
        val sortOrder = when (sortType) {
            NavigatorPageSortType.POPULAR -> StartPageFilesSortOrder.Popular
            NavigatorPageSortType.RECENT -> StartPageFilesSortOrder.RecentlyUsed
            NavigatorPageSortType.ALPHABETIC -> StartPageFilesSortOrder.Alphabetical
        }

        (state.startPage?.let {
            state.copy(startPage = it.copy(
                files = it.files!!.copy(
                    sortOrder = sortOrder
                )
            ))
        } ?: state).also {
            // With no start page, the state is stored back unchanged.
            uiState.value = it
        }

        val mode = getContentControllerMode() ?: return
        val controller = startPageController ?: return
        val listSortType = sortType.mapToListSortType()
        val page = controller.webView.getTab(controller.pageId)
        if (mode != toContentControllerMode(page.currentPage)) return

        // The view type sent here is read from the tab, not from the stored state.
        val update = buildCommandInfo(mode, listSortType, page.getPageViewType(controller.tabTypeProvider()), controller.pathProvider())
        update.path?.let { controller.pathSetter(it) }
        if (controller.fragment.nativeBridgeManager?.sendHostCommand(update, null, true) != true) {
            controller.jsEngine.updateSPMode(mode, update, listSortType)
        }
    }

    /**
     * True only on the files start page in the Pinned category with Grid or Compact style. List or
     * a missing style gives false.
     */
    val isPinnedWithCompactViewStyle: Boolean
        get() {
            if (!isOnFilesStartPage || getCategory() != StartPageFilesCategory.Pinned) return false
            val pinnedSupportedTypes = listOf(StartPageFilesViewStyle.Grid, StartPageFilesViewStyle.Compact)
            return currentUiState().startPage?.files?.viewStyle in pinnedSupportedTypes
        }

    /**
     * Null when no start page, files entry or sort order is stored.
     */
    private fun getSortType(): NavigatorPageSortType? {
        return when (currentUiState().startPage?.files?.sortOrder) {
            StartPageFilesSortOrder.Popular -> NavigatorPageSortType.POPULAR
            StartPageFilesSortOrder.RecentlyUsed -> NavigatorPageSortType.RECENT
            StartPageFilesSortOrder.Alphabetical -> NavigatorPageSortType.ALPHABETIC
            null -> null
        }
    }

    /**
     * Null when no start page, files entry or view style is stored.
     */
    private fun getViewType(): NavigatorPageViewType? {
        return when (currentUiState().startPage?.files?.viewStyle) {
            StartPageFilesViewStyle.List -> NavigatorPageViewType.LIST
            StartPageFilesViewStyle.Compact -> NavigatorPageViewType.CONDENSED_LIST
            StartPageFilesViewStyle.Grid -> NavigatorPageViewType.GRID
            null -> null
        }
    }

    fun getCategory(): StartPageFilesCategory? = currentUiState().startPage?.files?.category

    /**
     * Needs both the start page as the top-level page and Files as its selected view.
     */
    val isOnFilesStartPage get() = currentUiState().page == TopLevelPage.StartPage &&
            currentUiState().startPage?.view == StartPageSelectableViewId.Files

    /**
     * Pinned is excluded, so view and sort changes are refused exactly where
     * isPinnedWithCompactViewStyle can be true.
     */
    val isFilesViewAllowed get() = isOnFilesStartPage && getCategory() != StartPageFilesCategory.Pinned
}
