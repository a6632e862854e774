/*
 * Parses one bridge message as JSON and updates engine state from it. Activity messages refresh
 * the lock timer. _NotifyInpageUI messages set the owner's bubble-open flag and record in-page UI
 * visibility per tab. Any failure is logged rather than thrown.
 */
package com.evvitia.roboform.jscore

import com.google.gson.Gson
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.jscore.models.messageToBG.Arg
import com.evvitia.roboform.jscore.models.messageToBG.Message
import com.evvitia.roboform.secure.LockTimer

/**
 * Tracks visibility of in-page UI from bridge messages and updates JSRoboFormEngine state.
 */
internal class InPageUiVisibilityChecker(
    private val msg: String,
    private val owner: JSRoboFormEngine
) {
    fun check() {
        try {
            val message = Gson().fromJson(msg, Message::class.java)
            // Messages without a tabId are ignored entirely, including the lock-timer refresh.
            val msgTabId = message.tabId ?: return
            val key = msgTabId
            if (message.name == "_UserActivity" || message.name == "_OnKeyDown" || message.name == "_OnMouseUp") {
                LockTimer.updateLockTimer()
            }
            if (message.name == "_NotifyInpageUI") {
                var isShown = false
                try {
                    val args = message.args
                    val arg = Gson().fromJson<Arg>(
                        args?.get(0).toString(),
                        Arg::class.java
                    )
                    // The bubble counts as open for an overlay- key (any case) with an event and a
                    // mouseenter or click type. Shown-state counts only mouseenter, so a click
                    // opens the bubble but records false.
                    owner.setBubbleOpen(
                        arg.key?.startsWith("overlay-", ignoreCase = true) == true &&
                            arg.event != null &&
                            (arg.data?.type == "mouseenter" || arg.data?.type == "click")
                    )
                    isShown = arg.key?.startsWith("overlay-", ignoreCase = true) == true &&
                        arg.event != null &&
                        arg.data?.type == "mouseenter"
                } catch (e: Exception) {
                }
                // This line runs even when parsing the first arg fails, so a malformed
                // notification records false for the tab.
                owner.isInPageUiShownMap.put(key, isShown)
            }
        } catch (e: Throwable) {
            RfLogger.logError("JSRoboFormEngine", "checkInPageUiVisibility $msg ${e.message}")
            RfLogger.logThrowable("JSRoboFormEngine", e)
        }
    }
}
