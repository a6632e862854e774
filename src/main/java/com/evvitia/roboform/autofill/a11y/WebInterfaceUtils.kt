package com.evvitia.roboform.autofill.a11y

import android.view.accessibility.AccessibilityNodeInfo
import unnamed.AccessibilityNodeWrapper

/**
 * Tells accessibility nodes that show web content apart from native views.
 */
object WebInterfaceUtils {

    /** True when the node offers moving by HTML element, which only web content does. */
    fun isWebContainer(node: AccessibilityNodeWrapper): Boolean {
        val info = node.nodeInfo ?: return false
        return info.actionList.any {
            it.id == AccessibilityNodeInfo.ACTION_NEXT_HTML_ELEMENT ||
                it.id == AccessibilityNodeInfo.ACTION_PREVIOUS_HTML_ELEMENT
        }
    }
}
