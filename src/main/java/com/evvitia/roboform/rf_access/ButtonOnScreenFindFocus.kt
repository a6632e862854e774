/*
 * Queries findFocus for the input-focus node; null means none was found.
 */
package com.evvitia.roboform.rf_access

import android.view.accessibility.AccessibilityNodeInfo

internal fun RFAccessService.findFocusOnScreen(): AccessibilityNodeInfo? =
    findFocus(AccessibilityNodeInfo.FOCUS_INPUT)
