package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.evvitia.roboform.web.PageStateData

/**
 * A tab's source of page addresses for matching: each page state the tab publishes becomes a
 * [UrlUpdate] (the page's address, and whether it has a form to fill) for the tab's
 * MatchingRepository, which observes [changes].
 */
class MatchingDataSource(pageStates: LiveData<PageStateData?>) {
    @JvmField
    val changes = MediatorLiveData<UrlUpdate>().apply {
        addSource(pageStates) { state -> if (state != null) value = UrlUpdate(state.url, state.hasForm) }
    }
}
