package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Activity-scoped: events of the browser's tabs, for screens shown over them. */
class TabViewModel : ViewModel() {
    val tabEvents = MutableLiveData<Any?>()
}
