/*
 * Two extensions for the accessibility service. getActiveWindow finds the window behind an event
 * through a chain of fallbacks. turnOffRFAccessService stops the service on the main thread and,
 * when asked to kill, runs cleanup if the service still reports being connected 250 ms later.
 */
package com.evvitia.roboform.rf_access

import com.evvitia.lib_util.util.logs.RfLogger

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityWindowInfo
import com.evvitia.roboform.IntegrationServiceStateRepository
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Tries the event source's window first, then the window of the active root node. Only if the
 * service may retrieve window content and interactive windows does it scan the windows list. Any
 * exception is logged and yields null.
 */
fun AccessibilityService.getActiveWindow(event: AccessibilityEvent?): AccessibilityWindowInfo? {
    try {
        event?.source?.window?.let {
            return it
        }

        val rootNode = rootInActiveWindow
        rootNode?.window?.let {
            return it
        }

        val serviceInfo = serviceInfo
        if (serviceInfo != null) {
            // Accepts either the capability bit or the canRetrieveWindowContent property.
            val canRetrieveWindows =
                serviceInfo.capabilities and AccessibilityServiceInfo.CAPABILITY_CAN_RETRIEVE_WINDOW_CONTENT != 0 ||
                        serviceInfo.canRetrieveWindowContent
            val multiWindows = serviceInfo.flags and AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS != 0
            if (canRetrieveWindows && multiWindows) {
                windows?.forEach { window ->
                    if (event != null && event.windowId == window.id || event == null && window.isActive) {
                        return window
                    }
                }
            }
        }

    } catch (e: Exception) {
        RfLogger.logWithFlags(12, "RFAccessService", "getActiveWindow err:$e")
    }
    return null
}

/**
 * Does nothing if the refreshed state says the service is not enabled.
 */
suspend fun Context.turnOffRFAccessService(kill: Boolean) {
    val repo = IntegrationServiceStateRepository.getInstance(this)
    val broecastSent = repo.refresh()
    if (!broecastSent.isEnabled) return

    withContext(Dispatchers.Main.immediate) {
        stopRFAccessService()
    }

    repo.invalidate()

    delay(250.milliseconds)
    val afterDelay = repo.refresh()
    // Cleanup runs only when kill is true and the state refreshed after the delay still reports a
    // connection.
    if (!kill || !afterDelay.isConnected) {
        return
    }

    withContext(Dispatchers.Main.immediate) {
        cleanupAfterStop()
    }
}
