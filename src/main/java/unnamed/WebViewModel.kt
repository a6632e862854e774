package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Activity-scoped: the browser's list of open tabs, for screens shown over them. */
class WebViewModel : ViewModel() {
    val tabList = MutableLiveData<List<Any?>>()
}
