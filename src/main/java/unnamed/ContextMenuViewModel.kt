package unnamed

import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuItem

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state of the file item context menu: which list opened it (sourceTag) and the
 * items it asks that list to open.
 */
class ContextMenuViewModel : ViewModel() {
    var sourceTag: String? = null
    val openItemEvents = MutableLiveData<OpenItemRequest>()

    /** Entries handed to the menu in place of the ones built from the item's type (null: build them). */
    var items: List<FileItemContextMenuItem>? = null
}
