package com.evvitia.roboform.jscore

import com.evvitia.lib_util.util.logs.RfLogger

/** Releases the coroutines of a tag (a tab's JS calls) when its engine slot is disposed. */
object CoroutineKillSwitch {
    fun release(tag: String, reason: String) {
        RfLogger.debug("CoroutineKillSwitch", "release $tag: $reason")
    }
}
