package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The main screen's tab list state (activity-scoped): openTabRequest carries the item tab a tab's
 * start page is asked to switch to.
 */
class TabListViewModel : ViewModel() {
    val openTabRequest = MutableLiveData<TabTypeRequest>()
}
