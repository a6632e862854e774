/*
 * Decides whether an anchor input node, treated as the username box, forms a login pair with a
 * password field near it in a browser's accessibility tree. findPair climbs at most seven
 * ancestors of the anchor. A WebView ancestor gets one wide scan whose result is returned at once,
 * and other ancestors with several children get small scans. If no WebView ancestor turns up, it
 * searches the matching browser window root for a WebView, drawing on a node budget kept in
 * LoginPairState. checkLoginPair does a bounded breadth-first scan of one container, sorts the
 * visible text inputs by kind, and leaves the final decision to
 * LoginPairGeometryPolicy.isLoginPair.
 */
package com.evvitia.roboform.rf_access

import android.graphics.Rect
import android.webkit.WebView
import com.evvitia.roboform.autofill.InputMode
import com.evvitia.roboform.autofill.LoginPairGeometryPolicy
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import unnamed.AccessibilityNodeWrapper
import android.view.accessibility.AccessibilityNodeInfo
import unnamed.LoginPairState
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class BrowserLoginPairDetector {
    /**
     * Reads the node's on-screen rectangle into a fresh Rect on each call and copies its four
     * edges into the policy's Bounds type.
     */
    fun boundsOf(node: AccessibilityNodeWrapper): LoginPairGeometryPolicy.Bounds {
        val bounds = Rect()
        node.getBoundsInScreen(bounds)
        return LoginPairGeometryPolicy.Bounds(
            left = bounds.left,
            top = bounds.top,
            right = bounds.right,
            bottom = bounds.bottom,
        )
    }

    /**
     * Scans breadth-first from container. Only nodes at a depth below stageLimit have their
     * children queued, and at most visitLimit nodes are dequeued. The result is true only if the
     * anchor itself was reached and the geometry policy accepts the collected bounds.
     */
    suspend fun checkLoginPair(
        browserPackage: String,
        anchorNode: AccessibilityNodeWrapper,
        anchorBounds: LoginPairGeometryPolicy.Bounds,
        container: AccessibilityNodeWrapper,
        stageLimit: Int,
        visitLimit: Int
    ): Boolean {
        // Each entry carries its depth relative to the container, which starts at 0.
        val queue = ArrayDeque<Pair<AccessibilityNodeWrapper, Int>>()
        // Stops a node that is reached twice from being queued twice, using the wrapper's
        // equality.
        val visited = mutableSetOf<AccessibilityNodeWrapper>()
        visited.add(container)
        queue.addLast(container to 0)
        val passwordBounds = mutableListOf<LoginPairGeometryPolicy.Bounds>()
        val visibleUsernameCandidateBounds =
            mutableListOf<LoginPairGeometryPolicy.Bounds>()
        // Counts dequeued nodes, and the loop ends when this count reaches visitLimit.
        var visited2 = 0
        var foundAnchor = false
        var allowUnboundedUsernameMatch = true
        while (queue.isNotEmpty() && visited2 < visitLimit) {
            // Lets coroutine cancellation stop the scan between nodes instead of finishing the
            // whole walk.
            currentCoroutineContext().ensureActive()
            val (current, depth) = queue.removeFirst()
            visited2++
            if (current == anchorNode) {
                foundAnchor = true
            }
            // The anchor goes into neither list, and hidden or non-text nodes are ignored.
            if (current != anchorNode && current.isVisibleToUser && current.isTextInput) {
                val candidateMode = InputMode.getInputMode(browserPackage, current, null)
                when {
                    // A node counts as a password field if either its own password flag or its
                    // input mode says so. TOTP inputs are dropped, and every other visible input
                    // becomes a candidate passed as allBounds.
                    current.getNodeInfo().isPassword || candidateMode == InputMode.MODE_PASSWORD ->
                        passwordBounds.add(boundsOf(current))
                    candidateMode == InputMode.MODE_TOTP -> Unit
                    else -> visibleUsernameCandidateBounds.add(boundsOf(current))
                }
            }
            val childCount = current.childCount
            val childrenToAdd = if (depth < stageLimit) {
                // Caps queueing so that visited2 plus queue.size never exceeds visitLimit. For
                // example, with visitLimit 32, visited2 10, a queue of 20 and 5 children, min(5,
                // 2) queues only the first two. Nodes at depth stageLimit are visited but never
                // expanded.
                minOf(childCount, visitLimit - visited2 - queue.size)
            } else {
                0
            }
            if (childrenToAdd < childCount) {
                allowUnboundedUsernameMatch = false
            }
            var index = 0
            while (index < childrenToAdd) {
                currentCoroutineContext().ensureActive()
                // Children are read in index order, so when the cap applies the later children are
                // left out. Null children are skipped.
                val child = current.getChild(index)
                if (child == null) {
                    allowUnboundedUsernameMatch = false
                } else if (visited.add(child)) {
                    queue.addLast(child to depth + 1)
                }
                index++
            }
        }
        // If the anchor was not reached inside this container, the result is false whatever the
        // geometry. The anchor is the username box; the other visible inputs may not lie between
        // it and the password.
        return foundAnchor && LoginPairGeometryPolicy.isLoginPair(
            usernameBounds = anchorBounds,
            passwordBounds = passwordBounds,
            allBounds = visibleUsernameCandidateBounds,
        )
    }

    suspend fun findPair(
        browserPackage: String,
        anchorNode: AccessibilityNodeWrapper,
        anchorBounds: LoginPairGeometryPolicy.Bounds,
        windowsProvider: () -> List<AccessibilityNodeInfo?>,
        evaluationBudget: LoginPairState
    ): Boolean {
        // Check the anchor's ancestors first, then look for a WebView in the browser's matching window roots.
        var depth = 0
        var current = anchorNode.parent
        var foundPair = false
        // The post-increment lets depth values 0 through 6 pass, so at most seven ancestors, from
        // the parent upward, are examined.
        while (current != null && depth++ < 7) {
            currentCoroutineContext().ensureActive()
            // The first WebView ancestor ends the search with a wide 32-level, 160-node scan, and
            // its result replaces any earlier foundPair.
            if (current.className?.toString() == WebView::class.java.name) {
                return checkLoginPair(
                    browserPackage = browserPackage,
                    anchorNode = anchorNode,
                    anchorBounds = anchorBounds,
                    container = current,
                    stageLimit = 32,
                    visitLimit = 160,
                )
            }
            // Only ancestors with more than one child are scanned. Once any scan finds a pair,
            // foundPair stays true.
            if (current.childCount > 1) {
                // Short-circuits, so once a pair is found no further small scans run, though the
                // climb still continues in search of a WebView ancestor.
                foundPair = foundPair || checkLoginPair(
                    browserPackage = browserPackage,
                    anchorNode = anchorNode,
                    anchorBounds = anchorBounds,
                    container = current,
                    stageLimit = 7,
                    visitLimit = 32,
                )
            }
            current = current.parent
        }
        // Reached only when the ancestor chain ended or seven levels passed without a WebView.
        val windows = windowsProvider().filterNotNull()
        windows.forEach { windowInfo ->
            if (windowInfo.packageName?.toString() == browserPackage &&
                windowInfo.windowId == anchorNode.getNodeInfo().windowId
            ) {
                val rootNode = AccessibilityNodeWrapper(AccessibilityNodeInfoCompat(windowInfo))
                val queue = ArrayDeque<AccessibilityNodeWrapper>()
                val visitedNodes = mutableSetOf<AccessibilityNodeWrapper>()
                visitedNodes.add(rootNode)
                queue.addLast(rootNode)
                var webViewRoot: AccessibilityNodeWrapper? = null
                // The 96-node budget lives in evaluationBudget and is not reset here, so nodes
                // counted elsewhere or in an earlier window shorten this search, and a used-up
                // budget skips it.
                while (queue.isNotEmpty() && evaluationBudget.visitedNodes < 96) {
                    currentCoroutineContext().ensureActive()
                    val currentNode = queue.removeFirst()
                    evaluationBudget.visitedNodes = evaluationBudget.visitedNodes + 1
                    if (currentNode.className?.toString() == WebView::class.java.name) {
                        webViewRoot = currentNode
                        break
                    }
                    // Uses the same cap as checkLoginPair. For example, with 90 nodes already
                    // counted, a queue of 4 and 5 children, min(5, 2) queues two.
                    val childrenToAdd = minOf(
                        currentNode.childCount,
                        96 - evaluationBudget.visitedNodes - queue.size,
                    )
                    var index = 0
                    while (index < childrenToAdd) {
                        currentCoroutineContext().ensureActive()
                        val child = currentNode.getChild(index)
                        if (child != null && visitedNodes.add(child)) {
                            queue.addLast(child)
                        }
                        index++
                    }
                }
                // A found WebView gets the wide scan, and its result is returned. Otherwise the
                // loop moves on to the next window.
                webViewRoot?.let {
                    return checkLoginPair(
                        browserPackage = browserPackage,
                        anchorNode = anchorNode,
                        anchorBounds = anchorBounds,
                        container = it,
                        stageLimit = 32,
                        visitLimit = 160,
                    )
                }
            }
        }
        // False unless one of the small ancestor scans found a pair.
        return foundPair
    }
}
