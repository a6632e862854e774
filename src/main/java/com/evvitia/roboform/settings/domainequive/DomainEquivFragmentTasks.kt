package com.evvitia.roboform.settings.domainequive

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.util.setVisible
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body DomainEquivFragment launches on its lifecycle scope.
 */
object DomainEquivFragmentTasks {

    /** Reloads the groups; the empty view shows when there are none. */
    @JvmStatic
    fun updateContent(fragment: DomainEquivFragment): suspend CoroutineScope.() -> Unit = {
        val itemsN = fragment.listProvider.fetch("")
        RfLogger.log(fragment.getLogTag(), "updateContent: itemsN = $itemsN")
        fragment.emptyView?.setVisible(itemsN <= 0)
    }
}
