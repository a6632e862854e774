/*
 * Scans the accessibility nodes from the service's recent events for a password field and a login
 * field, then hands both to the service's event handler in a SearchFilter. The password search
 * runs several stages in order: a password-mode text input or its input parent, then a text input
 * whose screen bounds contain a password-mode node, then the input mode resolved for the package
 * and url. The login search near the password prefers email fields, then containment, then the
 * nearest aligned editable field. If that fails, or no password was found, a separate pass looks
 * for an email or login field alone. Cancellation is checked between the stages.
 */
package com.evvitia.roboform.rf_access

import android.graphics.Rect

import com.evvitia.roboform.App
import com.evvitia.roboform.autofill.InputMode

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

import unnamed.AccessibilityNodeWrapper
import unnamed.ClickData
import unnamed.RfLogFormat
import com.evvitia.lib_util.util.logs.RfLogger
import unnamed.SearchFilter
import unnamed.ThreadChecks

internal class ButtonClicked5(private val service: RFAccessService, private val clickData: ClickData) {

    /**
     * The scope is used only for cancellation checks. The result is delivered through
     * setFillingNodes and nothing is returned.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val urlHandler = clickData.urlHandler
        // Used as a concurrent set that findTextNodes fills; the Boolean values are never read
        // here. Key iteration order is unspecified, so every "first match wins" loop below depends
        // on that order.
        val allTextNodes = ConcurrentHashMap<AccessibilityNodeWrapper, Boolean>()
        // toList takes a snapshot of the recent events, so the scan works on a fixed list.
        val rootNodes = service.recentEvents.toList()
        service.findTextNodes(rootNodes, allTextNodes)
        // Throws CancellationException if the scope was cancelled, so a stale scan stops before
        // any matching work.
        scope.ensureActive()
        val linkedHashSet = ArrayList<AccessibilityNodeWrapper>(allTextNodes.keys)
        ThreadChecks.check()

        // Password field: a text input itself, its parent, or a text input that contains it
        var findPasswordNode: AccessibilityNodeWrapper? = null
        val hiddenPasswordNodes = ArrayList<AccessibilityNodeWrapper>()
        val textInputNodes = ArrayList<AccessibilityNodeWrapper>()
        // A password-mode node that is itself a text input, or whose parent is one, ends the
        // search. Other password-mode nodes are kept for the containment check. Non-password text
        // inputs seen before the break are collected as possible containers.
        for (nodeInfo in linkedHashSet) {
            if (nodeInfo.inputMode != InputMode.MODE_PASSWORD) {
                if (nodeInfo.isTextInput()) {
                    textInputNodes.add(nodeInfo)
                }
                continue
            }
            if (nodeInfo.isTextInput()) {
                findPasswordNode = nodeInfo
                break
            }
            val parent: AccessibilityNodeWrapper? = nodeInfo.getParent()
            if (parent != null && parent.isTextInput()) {
                findPasswordNode = parent
                break
            }
            hiddenPasswordNodes.add(nodeInfo)
        }

        // A password-mode node that is not an input may sit inside one. For example, an input at
        // (0,100)-(500,160) contains a node at (10,110)-(200,150), so that input becomes the
        // password field. The first container in list order wins.
        if (findPasswordNode == null) {
            val containerRect = Rect()
            val innerRect = Rect()
            outer@ for (candidate in textInputNodes) {
                candidate.fillBoundsInScreen(containerRect)
                for (passwordNode in hiddenPasswordNodes) {
                    passwordNode.fillBoundsInScreen(innerRect)
                    if (containerRect.contains(innerRect)) {
                        findPasswordNode = candidate
                        break@outer
                    }
                }
            }
        }

        // If getInputMode throws, the exception is logged and the password field stays null, since
        // a match breaks out of the loop before any further call.
        if (findPasswordNode == null) {
            // Fall back to the input mode resolved for the package and url
            try {
                for (node in linkedHashSet) {
                    if (InputMode.getInputMode(clickData.mPackageName, node, urlHandler) == InputMode.MODE_PASSWORD
                        && node.isTextInput()
                    ) {
                        findPasswordNode = node
                        break
                    }
                }
            } catch (e: Exception) {
                RfLogFormat.logPrefixed(12, "findPasswordNode: ", e.message, "NodeParser")
                RfLogger.logError("NodeParser", e)
            }
            if (findPasswordNode != null) {
                linkedHashSet.remove(findPasswordNode)
            }
        }
        scope.coroutineContext.ensureActive()

        // Stays null when no password field was found, which sends control straight to the
        // standalone login search.
        var userNode: AccessibilityNodeWrapper? = null
        if (findPasswordNode != null) {
            // A fresh copy of every node, including the password field itself; the aligned search
            // below skips that node explicitly.
            val list2 = ArrayList<AccessibilityNodeWrapper>(allTextNodes.keys)
            val linkedHashSet2 = ArrayList<AccessibilityNodeWrapper>()
            val list3 = ArrayList<AccessibilityNodeWrapper>()
            // Mirrors the password pass, but for email-mode nodes: an email-mode input, or its
            // input parent, is taken at once.
            for (nodeInfo in list2) {
                if (nodeInfo.inputMode == InputMode.MODE_EMAIL) {
                    if (nodeInfo.isTextInput()) {
                        userNode = nodeInfo
                        break
                    } else {
                        val parent: AccessibilityNodeWrapper? = nodeInfo.getParent()
                        if ((parent != null && parent.isTextInput() == true)) {
                            userNode = parent
                            break
                        } else {
                            linkedHashSet2.add(nodeInfo)
                        }
                    }
                } else {
                    if (nodeInfo.isTextInput()) {
                        list3.add(nodeInfo)
                    }
                }
            }

            // Same containment rule as for the password field. The check at the top of the outer
            // loop stops it once the inner loop has found a match.
            if (userNode == null) {
                val parentNodeRect = Rect()
                val userNodeRect = Rect()

                for (nodeInfoWrapper in list3) {
                    if (userNode != null) break
                    nodeInfoWrapper.fillBoundsInScreen(parentNodeRect)
                    for (wrapper2 in linkedHashSet2) {
                        wrapper2.fillBoundsInScreen(userNodeRect)
                        if (parentNodeRect.contains(userNodeRect)) {
                            userNode = nodeInfoWrapper
                            break
                        }
                    }
                }
            }

            // A candidate must share a left edge or a top edge with the password field, within 5%
            // of that field's width or height.
            if (userNode == null) {
                // Login field: an editable field aligned with the password field, nearest to it
                try {
                    val passwordRect = Rect()
                    findPasswordNode.fillBoundsInScreen(passwordRect)
                    for (candidate in list2) {
                        // Skips any node that is password-mode for this package and url, the
                        // password field itself, any node that is not editable, and any node that
                        // is not a text input.
                        if (InputMode.getInputMode(clickData.mPackageName, candidate, urlHandler) == InputMode.MODE_PASSWORD
                            || candidate == findPasswordNode
                            || !candidate.wrapped.nodeInfo.isEditable
                            || candidate.equals(null)
                            || !candidate.isTextInput()
                        ) {
                            continue
                        }
                        val candidateRect = Rect()
                        candidate.fillBoundsInScreen(candidateRect)
                        // Example: for a password field 400 wide and 60 tall, the left edges must
                        // differ by less than 20 px, or the tops by less than 3 px.
                        val alignedX = Math.abs(candidateRect.left - passwordRect.left) < passwordRect.width() * 0.05f
                        val alignedY = Math.abs(candidateRect.top - passwordRect.top) < passwordRect.height() * 0.05f
                        if (!alignedX && !alignedY) {
                            continue
                        }
                        // The first aligned candidate is taken directly. Later candidates replace
                        // it only when they pass the test below, and the loop continues, so the
                        // last replacement wins.
                        val current = userNode
                        if (current != null) {
                            val currentRect = Rect()
                            current.fillBoundsInScreen(currentRect)
                            val closerTop = Math.abs(currentRect.top - passwordRect.top) >
                                    Math.abs(candidateRect.top - passwordRect.top)
                            val closerLeft = Math.abs(currentRect.left - passwordRect.left) >
                                    Math.abs(candidateRect.left - passwordRect.left)
                            // The candidate is skipped when it lies at or below and at or right of
                            // the current pick, unless it is closer to the password field on an
                            // aligned axis. Example: password at left 100, top 500, current pick
                            // at top 300, candidate at top 400, all at left 100. Then alignedX
                            // holds and closerTop is 200 > 100, so the candidate replaces the
                            // current pick.
                            if (candidateRect.top >= currentRect.top && candidateRect.left >= currentRect.left
                                && (!alignedX || !closerTop || candidateRect == passwordRect)
                                && (!alignedY || !closerLeft || candidateRect == passwordRect)
                            ) {
                                continue
                            }
                        }
                        userNode = candidate
                    }
                } catch (e: Exception) {
                    RfLogFormat.logPrefixed(12, "findLoginNode: ", e.message, "NodeParser")
                    RfLogger.logError("NodeParser", e)
                }
                if (userNode != null) {
                    list2.remove(userNode)
                }
            }
        }

        // Runs when no password field was found, or when none of the searches near it found a
        // login field. The password result is left unchanged.
        if (userNode == null) {
            val list3 = ArrayList<AccessibilityNodeWrapper>(allTextNodes.keys)
            ThreadChecks.check()
            val inputNodes = ArrayList<AccessibilityNodeWrapper>()
            for (nodeInfo in list3) {
                if (nodeInfo.inputMode == InputMode.MODE_EMAIL) {
                    if (nodeInfo.isTextInput()) {
                        inputNodes.add(nodeInfo)
                        continue
                    }
                    val parent: AccessibilityNodeWrapper? = nodeInfo.getParent()
                    if (parent != null && parent.isTextInput()) {
                        inputNodes.add(parent)
                    }
                    continue
                }
                if (nodeInfo.isTextInput()) {
                    inputNodes.add(nodeInfo)
                }
            }
            // True when at most two input nodes exist. With 0 nodes, -1 is raised to 0, giving
            // true. With 2 nodes the value is 1, giving true. With 3 nodes the value is 2, giving
            // false. The value is only logged.
            val guessingProbablyFirstScreenOfTwoStepAuth = (inputNodes.size - 1).coerceAtLeast(0) <= 1
            if (App.isDebugEnabled()) {
                RfLogger.log(
                    12,
                    "NodeParser",
                    "guessingProbablyFirstScreenOfTwoStepAuth = $guessingProbablyFirstScreenOfTwoStepAuth"
                )
            }

            // Same first-match pass as the email search above, this time without a password field
            // to anchor it.
            val hiddenEmailNodes = ArrayList<AccessibilityNodeWrapper>()
            val otherTextInputs = ArrayList<AccessibilityNodeWrapper>()
            for (nodeInfo in list3) {
                if (nodeInfo.inputMode != InputMode.MODE_EMAIL) {
                    if (nodeInfo.isTextInput()) {
                        otherTextInputs.add(nodeInfo)
                    }
                    continue
                }
                if (nodeInfo.isTextInput()) {
                    userNode = nodeInfo
                    break
                }
                val parent: AccessibilityNodeWrapper? = nodeInfo.getParent()
                if (parent != null && parent.isTextInput()) {
                    userNode = parent
                    break
                }
                hiddenEmailNodes.add(nodeInfo)
            }

            if (userNode == null) {
                val containerRect = Rect()
                val innerRect = Rect()
                outer@ for (candidate in otherTextInputs) {
                    candidate.fillBoundsInScreen(containerRect)
                    // Search boxes never hold the login
                    if (candidate.getResourceName().contains("search", true)) {
                        continue
                    }
                    for (emailNode in hiddenEmailNodes) {
                        emailNode.fillBoundsInScreen(innerRect)
                        if (containerRect.contains(innerRect)) {
                            userNode = candidate
                            break@outer
                        }
                    }
                }
            }

            if (userNode == null) {
                // An email field counts only when there are no plain text fields
                var textFieldCount = 0
                var emailNode: AccessibilityNodeWrapper? = null
                try {
                    // The loop does not break, so the last email input in list order is kept. If
                    // getInputMode throws, the counts gathered up to that point are used.
                    for (node in list3) {
                        val inputMode = InputMode.getInputMode(clickData.mPackageName, node, urlHandler)
                        if (inputMode == InputMode.MODE_EMAIL && node.isTextInput()) {
                            emailNode = node
                        } else if (inputMode == InputMode.MODE_TEXT || inputMode == InputMode.MODE_PLAINTEXT) {
                            textFieldCount++
                        }
                    }
                } catch (e: Exception) {
                    RfLogger.logError("NodeParser", e)
                }
                // Example: one email input and no text-mode nodes gives that email input. Any
                // MODE_TEXT or MODE_PLAINTEXT node makes the result null, even when an email input
                // exists.
                if (textFieldCount == 0) {
                    if (emailNode != null) {
                        list3.remove(emailNode)
                    }
                    userNode = emailNode
                } else {
                    userNode = null
                }
            }
        }
        // Checked once more so a cancelled scan never reaches the event handler.
        scope.coroutineContext.ensureActive()

        val searchFilter = SearchFilter()
        searchFilter.setItems(ArrayList())
        val name = service.showButtonData.packageName
        searchFilter.setEnabled(false)
        searchFilter.setName(name.toString())
        // first holds the password field and second the login field, and either may be null.
        searchFilter.first = findPasswordNode
        searchFilter.second = userNode
        val items = ArrayList<AccessibilityNodeWrapper>()
        searchFilter.setItems(if (items.size > 12) items.subList(0, 12).toList() else items)
        // Hands the chosen nodes to the event handler. This is the only output of the scan.
        service.eventHandler.setFillingNodes(searchFilter)
    }

}
