package unnamed

import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuItem

import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state of the file item context menu: which list opened it (sourceTag) and the
 * items it asks that list to open.
 */
class ContextMenuViewModel : ViewModel() {
    var sourceTag: String? = null
    /** Taken once, by the list that opened the menu (sourceTag); a page made later gets no earlier request. */
    val openItemEvents = SingleLiveEvent<OpenItemRequest>()

    /** Entries handed to the menu in place of the ones built from the item's type (null: build them). */
    var items: List<FileItemContextMenuItem>? = null
}
