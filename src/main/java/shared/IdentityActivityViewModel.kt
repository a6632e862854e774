package shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the fragments of the activity that shows an identity: a value on closeEvent asks the
 * identity flow to close.
 */
class IdentityActivityViewModel : ViewModel() {
    val closeEvent = MutableLiveData<Unit>()
}
