package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The activity's search box state: whether the list behind it is loaded, and the typed query. */
class SearchQueryViewModel : ViewModel() {
    val isLoaded = MutableLiveData<Boolean>()
    val query = MutableLiveData<String>()
}
