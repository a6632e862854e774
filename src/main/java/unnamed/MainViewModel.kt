package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The activity-wide view model the fragments share: messages posted to them (the log-in screen
 * restarts its log-in on one, after clearing the stored account).
 */
class MainViewModel : ViewModel() {

    val messages = MutableLiveData<Any>()
}
