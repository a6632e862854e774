package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The value InputValueDialog's OK button (or the field's done action) took, for its caller. */
class InputValueViewModel : ViewModel() {
    val enteredValue = MutableLiveData<String>()
}
