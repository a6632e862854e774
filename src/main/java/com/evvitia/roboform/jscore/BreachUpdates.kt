package com.evvitia.roboform.jscore

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.jscore.models.CallCommand
import kotlinx.coroutines.launch

/** A saved item's path was posted: its breach state is asked for again from the background script. */
internal fun updateBreaches(engine: JSRoboFormEngine, path: String?) {
    if (path.isNullOrBlank()) return
    engine.forceUpdateBreaches(path)
}

/** The page at [url] is shown and loaded: its in-page UI is refreshed with the new breach state. */
internal fun handleBreachUpdate(engine: JSRoboFormEngine, url: String) {
    val tabId = engine.tabIdForUrl(url) ?: return
    engine.getOrCreateSlot(tabId).scope.launch {
        try {
            val command = CallCommand(tabId, "UpdateInpageUI")
            engine.checkIfReady(tabId).evaluateScript(engine.createJsonFunctionCallScript("CallCommand", command))
        } catch (e: Throwable) {
            RfLogger.logError("JSRoboFormEngine", e)
        }
    }
}
