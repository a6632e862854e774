package com.evvitia.roboform.rf_access

import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.evvitia.roboform.rf_access.eventhandler.FillNodes
import com.evvitia.roboform.rf_access.eventhandler.NodeParser
import unnamed.AccessibilityNodeWrapper
import unnamed.FillNodeResult

/**
 * The fields one fill writes to: fillId holds the login (labelNode) and password (buttonNode)
 * fields, searchNode the field that had input focus when the target was found.
 */
class FillTarget(val fillId: FillNodes, val searchNode: FillNodeResult?)

/**
 * Finds the login and password fields of the active window with NodeParser, the parser the
 * accessibility fill has always used: the focused password field or the first one found, and the
 * login field before it. A focused text field alone, with no password field on screen, is taken as
 * the login field.
 */
class FillTargetFinder(private val service: RFAccessService) {
    var currentTarget: FillTarget? = null

    fun findFillTarget(): FillTarget? {
        val root = service.rootInActiveWindow ?: return null
        val packageName: CharSequence = root.packageName ?: ""
        val focused = root.findFocus(AccessibilityNodeInfo.FOCUS_INPUT)
        val parser = NodeParser()
        parser.collectNodes(root, packageName)
        val fillNodes = FillNodes()
        val found = if (parser.isBrowserPackage(packageName.toString())) {
            parser.collectBrowserNodes(fillNodes, focused, currentTarget?.fillId)
        } else {
            parser.collectAppNodes(fillNodes, focused)
        }
        if (!found) {
            if (focused == null || !focused.isEditable) return null
            fillNodes.labelNode = focused
        }
        val searchNode = focused?.let {
            FillNodeResult(AccessibilityNodeWrapper(AccessibilityNodeInfoCompat.wrap(it)), false)
        }
        return FillTarget(fillNodes, searchNode).also { currentTarget = it }
    }

    fun onFillCompleted() {
        currentTarget = null
        service.resetButtonState()
    }
}
