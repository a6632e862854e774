package unnamed

import com.evvitia.roboform.filenavigator.NavigatorPageSortType
import com.evvitia.roboform.filenavigator.NavigatorPageViewType
import com.evvitia.roboform.jscore.models.RFListSortType
import com.evvitia.roboform.jscore.models.StartPageSelectableViewId

/**
 * What the start page's options menu may offer, built by StartPageViewModel.buildUiState from the
 * page's UI state and select mode.
 */
data class StartPageMenuState(
    val view: StartPageSelectableViewId?,
    val isOnFilesStartPage: Boolean,
    val isFilesViewAllowed: Boolean,
    val canToggleFavorite: Boolean,
    val canChangeOrder: Boolean,
    val isSelectModeEnabled: Boolean,
    val isAllSelected: Boolean,
    val isMultiItemMenuAllowed: Boolean,
    val isAllCategory: Boolean,
    val isPasswordOptionAllowed: Boolean,
    val isWeblinkOptionAllowed: Boolean,
    val isSafeNoteOptionAllowed: Boolean,
    val isContactOptionAllowed: Boolean,
    val viewType: NavigatorPageViewType?,
    val sortType: NavigatorPageSortType?,
    val editorMenuState: StartPageEditorMenuState,
    val isPinnedReorderActive: Boolean,
    val isMenuOpen: Boolean,
)

/** The start page command's sort type for a navigator sort type (as syncStartPageListMode maps it). */
fun NavigatorPageSortType.mapToListSortType(): RFListSortType = when (this) {
    NavigatorPageSortType.POPULAR -> RFListSortType.LIST_SORT_TYPE_POPULAR
    NavigatorPageSortType.RECENT -> RFListSortType.LIST_SORT_TYPE_RECENT
    NavigatorPageSortType.ALPHABETIC -> RFListSortType.LIST_SORT_TYPE_NAME
}
