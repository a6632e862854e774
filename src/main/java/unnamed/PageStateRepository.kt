package unnamed

import androidx.lifecycle.MutableLiveData
import com.evvitia.roboform.web.PageStateData

/**
 * A tab's page state: currentState is read at once, stateData publishes each new state to the
 * tab's screens. Written on the main thread.
 */
class PageStateRepository {
    var currentState: PageStateData? = null
    val stateData = MutableLiveData<PageStateData?>()
}
