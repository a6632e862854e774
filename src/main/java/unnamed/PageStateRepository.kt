package unnamed

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.PageStateData

/**
 * A tab's page state: currentState is read at once, stateData publishes each new state to the
 * tab's screens, currentPageChanges asks the tab host for a page kind. Written on the main thread.
 */
class PageStateRepository {
    var currentState: PageStateData? = null
    val stateData = MutableLiveData<PageStateData?>()

    /** The kind of page the tab host must show next (start page or web page). */
    val currentPageChanges = MutableLiveData<Tab.TabType>()

    /** A saved page state still to be restored; cleared when the tab resets to its home page. */
    var restoreState: Bundle? = null
}
