package com.evvitia.roboform.jscore

import com.evvitia.lib_util.util.logs.RfLogger

/** The platform side's per-tab bindings, dropped when a tab's engine slot is disposed. */
object PlatformMixVM {
    fun removeTabBindings(tabId: Long) {
        RfLogger.debug("PlatformMixVM", "removeTabBindings $tabId")
    }
}
