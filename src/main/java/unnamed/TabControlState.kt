package unnamed

import com.evvitia.roboform.web.TabControl

/** After a change of the tab list: the current tab id is none (-1) or one of the open tabs; a mismatch is logged. */
fun TabControl.assertState() {
    val id = currentTabId
    if (id != -1L && tabs.none { it.tabId == id }) {
        AppLog.debug("TabControl", "assertState: current tab id $id is not among ${tabs.size} tabs")
    }
}
