package unnamed

import com.evvitia.roboform.filenavigator.TabType

/** A request that the start page of tab tabId switch to the item tab tabType. */
data class TabTypeRequest(val tabId: Long, val tabType: TabType)
