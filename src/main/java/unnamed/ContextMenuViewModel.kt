package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state of the file item context menu: which list opened it (sourceTag) and the
 * items it asks that list to open.
 */
class ContextMenuViewModel : ViewModel() {
    var sourceTag: String? = null
    val openItemEvents = MutableLiveData<OpenItemRequest>()
}
