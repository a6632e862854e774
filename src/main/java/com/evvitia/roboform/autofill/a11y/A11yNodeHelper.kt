/*
 * Answers questions about accessibility nodes: whether they support given actions, are clickable,
 * focusable or otherwise actionable, and what hint text they carry. Action checks funnel through
 * supportsAction, which scans the node's action list by id. getHintFromNode prefers a hint stored
 * in the extras of nodes that support HTML element navigation, and otherwise uses the node's own
 * hint text. findRemoteView walks the node tree to find the first view whose resource id belongs
 * to a given package.
 */
package com.evvitia.roboform.autofill.a11y

import android.view.accessibility.AccessibilityNodeInfo
import com.evvitia.roboform.autofill.tools.StringTool
import ls.NodeInfo

object A11yNodeHelper {
    /**
     * Lowercased once so the case-insensitive match on extras keys in getHintFromNode compares
     * against "accessibilitynodeinfo".
     */
    private val nodeName = "AccessibilityNodeInfo".lowercase()

    /**
     * A null node, or a node whose action list is null, yields false rather than throwing.
     */
    private fun supportsAction(node: NodeInfo?, actionId: Int): Boolean
    {
        if (node != null) {
            val actions = node.actions()
            actions?.let {
                for (action in it) {
                    if (action.id() == actionId) return true
                }
            }
        }
        return false
    }

    /**
     * Returns true on the first id in the list that the node supports, so the order of ids only
     * affects speed; an empty list gives false.
     */
    fun supportsAnyAction(node: NodeInfo?, vararg actions: Int): Boolean
    {
        for (id in actions) {
            if (supportsAction(node, id)) {
                return true
            }
        }
        return false
    }

    fun getHintFromNode(node: NodeInfo?): CharSequence?
    {
        // The extras lookup runs only for nodes that support HTML element navigation; other nodes
        // go straight to hintText.
        if (supportsAnyAction(
                node,
                AccessibilityNodeInfo.ACTION_NEXT_HTML_ELEMENT,
                AccessibilityNodeInfo.ACTION_PREVIOUS_HTML_ELEMENT
            )
        ) {
            var key: String? = null
            node?.extras()?.let { bundle ->
                for (id in bundle.keySet()) {
                    if (!StringTool.isEmpty(id)) {
                        val lowerCaseId = id.lowercase()
                        // The match is case-insensitive and takes the first key, in key-set order,
                        // that contains both "accessibilitynodeinfo" and ".hint".
                        if (lowerCaseId.contains(nodeName) && lowerCaseId.contains(".hint")) {
                            key = id
                            break
                        }
                    }
                }
                if (key != null) {
                    // Once a key is found, its value is returned even if null, so hintText is not
                    // consulted in that case.
                    return bundle.get(key) as CharSequence?
                }
            }
        }
        return node?.hintText()
    }

    /**
     * Determines whether the {@link NodeInfo} can perform an action that is relevant to the
     * accessibility service.
     *
     * @param node The {@link NodeInfo} to query.
     * @return Whether the node can perform an action pertinent to an accessibility service
     * to other clients.
     */
    fun isActionableForAccessibility(node: NodeInfo?): Boolean {
        if (node == null) {
            return false
        }

        // Clickable and long-clickable nodes are actionable.
        if (isClickable(node) || isLongClickable(node)) {
            return true
        }
        if (isFocusable(node)) {
            return true
        }
        // For nodes reported as native web content, only ACTION_FOCUS counts; other nodes also
        // count as actionable if they support either HTML element navigation action.
        return if (WebInterfaceUtils.hasNativeWebContent(node)) {
            supportsAnyAction(node, AccessibilityNodeInfo.ACTION_FOCUS)
        } else supportsAnyAction(
            node, AccessibilityNodeInfo.ACTION_FOCUS, AccessibilityNodeInfo.ACTION_NEXT_HTML_ELEMENT,
            AccessibilityNodeInfo.ACTION_PREVIOUS_HTML_ELEMENT
        )
    }

    fun isClickable(node: NodeInfo?): Boolean {
        return node != null && (node.isClickable() || supportsAnyAction(node, AccessibilityNodeInfo.ACTION_CLICK))
    }

    fun isFocusable(node: NodeInfo?): Boolean {
        return node != null && (node.isFocusable() || supportsAnyAction(node, AccessibilityNodeInfo.ACTION_FOCUS))
    }

    fun isFocused(node: NodeInfo?): Boolean {
        return node != null && node.isFocused()
    }

    fun isLongClickable(node: NodeInfo?): Boolean {
        return node != null && (node.isLongClickable() || supportsAnyAction(node, AccessibilityNodeInfo.ACTION_LONG_CLICK))
    }

    /**
     * Depth-first, pre-order search; for remoteViewPkg "com.app", a node with id
     * "com.app:id/title" matches, and the node itself is tested before its children.
     */
    fun findRemoteView(node: NodeInfo?, remoteViewPkg: String): NodeInfo? {
        if (node == null) return null
        if (!StringTool.isEmpty(node.viewIdResourceName()) &&
            node.viewIdResourceName()!!.startsWith("$remoteViewPkg:id/")
        ) {
            return node
        }
        val childCount = node.childCount()
        if (childCount > 0) {
            // Non-null children are gathered first, then searched in index order, so the first
            // match in that order wins.
            val childList = ArrayList<NodeInfo?>()
            for (i in 0 until childCount) {
                val child = node.getChild(i)
                if (child != null) {
                    childList.add(child)
                }
            }
            for (child in childList) {
                val nodeInfo = findRemoteView(child, remoteViewPkg)
                if (nodeInfo != null) {
                    return nodeInfo
                }
            }
        }
        return null
    }
}
