/*
 * Waits 100 ms, then starts the security center tool fragment for tabId, passing null.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import com.evvitia.roboform.tools.host.ui.ToolsActivity
import kotlinx.coroutines.delay

private suspend fun WebPageFragment.onShowSecurityCenter() {
    delay(100)
    startToolFragment(ToolsActivity.ToolFragment.SECURITY_CENTER, tabId, null)
}
