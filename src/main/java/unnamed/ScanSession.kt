package unnamed

import android.view.accessibility.AccessibilityNodeInfo

/**
 * Remembers the credential field the accessibility button was shown for. trackedNode is the field
 * the button belongs to now; consumedNode is the last field the button was shown for, kept until
 * release() so a later click on the same field can show the button again. onRelease is called for
 * every node given up; refresh updates a node's cached state before it is compared.
 */
class ScanSession(
    val onRelease: (AccessibilityNodeInfo) -> Unit,
    private val refresh: (AccessibilityNodeInfo) -> Unit
) {
    var trackedNode: AccessibilityNodeInfo? = null
    var consumedNode: AccessibilityNodeInfo? = null

    @Synchronized
    fun track(node: AccessibilityNodeInfo) {
        val previous = trackedNode
        if (previous != null && previous != node) {
            onRelease(previous)
        }
        trackedNode = node
        consumedNode = node
    }

    @Synchronized
    fun release() {
        trackedNode?.let { onRelease(it) }
        trackedNode = null
        consumedNode = null
    }

    /**
     * True when node is the tracked field or, with none tracked, the last consumed one.
     */
    @Synchronized
    fun isSameNode(node: AccessibilityNodeInfo): Boolean {
        val known = trackedNode ?: consumedNode ?: return false
        // The consumed node may already be recycled; a failed refresh keeps its last state.
        runCatching { refresh(known) }
        return known == node
    }

    /**
     * A focus event on the field the button is already shown for needs no second check.
     */
    @Synchronized
    fun isAlreadyHandled(node: AccessibilityNodeInfo, isFocusEvent: Boolean): Boolean {
        return isFocusEvent && trackedNode == node
    }
}
