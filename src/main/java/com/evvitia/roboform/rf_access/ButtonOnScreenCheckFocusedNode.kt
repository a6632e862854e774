/*
 * Suspends while forwarding the event and node to checkFocusedNode, returning its result
 * unchanged, typed as Any.
 */
package com.evvitia.roboform.rf_access

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

internal suspend fun RFAccessService.checkFocusedNodeOnScreen(
    event: AccessibilityEvent,
    nodeInfo: AccessibilityNodeInfo
): Any = checkFocusedNode(event, nodeInfo)
