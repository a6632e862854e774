/*
 * Decides whether an accessibility event points at a focused credential field in the package held
 * by showButtonData. On a focus event, a focused text input of that package decides the result
 * alone. Otherwise the search looks for a focused node under the root node, then under the focused
 * node, then under each window root of that package, and stops at the first match. Nodes checked
 * in this search go into a shared set, and ensureActive calls let cancellation stop the walk.
 */
package com.evvitia.roboform.rf_access

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.evvitia.roboform.autofill.AccessibilityInputModePolicy
import com.evvitia.roboform.autofill.InputMode
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import unnamed.AccessibilityNodeWrapper
import unnamed.NodeInfoHolder

internal suspend fun RFAccessService.hasFocusedCredentialField(
    event: AccessibilityEvent,
    focusedNode: AccessibilityNodeInfo?,
    rootNode: AccessibilityNodeInfo?,
): Boolean = coroutineScope {
    val checkedNodes = mutableSetOf<AccessibilityNodeWrapper>()

    suspend fun isCredential(node: AccessibilityNodeWrapper): Boolean {
        ensureActive()
        var field = node
        // Anything that is neither a text input nor a web view is rejected before any focus,
        // visibility or package test.
        if (!field.isTextInput() && !field.isWebView()) return false
        // For a web view, continue with the editable node found inside it, if any.
        if (field.isWebView()) {
            field = findEditableNode(field) ?: field
        }
        if (!field.isFocused() || !field.isVisibleToUser()) return false
        if (field.getPackageName()?.toString() != showButtonData.packageName) return false
        // An input that isInputFocused accepts counts at once, before the input mode is computed.
        if (isInputFocused(field.getNodeInfo())) return true

        val inputMode = InputMode.getInputMode(showButtonData.packageName, field, null)
        // A text or unknown mode counts on a focus event only if checkBrowserLoginBounds accepts
        // it, and the node is then recorded with focusTracker.
        if ((inputMode == InputMode.MODE_TEXT || inputMode == InputMode.MODE_UNKNOWN) &&
            field.isTextInput() && event.eventType == AccessibilityEvent.TYPE_VIEW_FOCUSED &&
            checkBrowserLoginBounds(event, field)
        ) {
            ensureActive()
            focusTracker.track(field.getNodeInfo())
            return true
        }
        // Email fields are rejected unless allowsFocusedEmailCredentialTrigger permits them;
        // permitted ones fall through to the final test.
        if (inputMode == InputMode.MODE_EMAIL &&
            !allowsFocusedEmailCredentialTrigger(event, focusedNode)
        ) {
            return false
        }
        // The field matches if it is a password node, has an automatic trigger mode, or gets a
        // long click with a mode in credentialInputModes.
        return field.info.node.isPassword ||
            AccessibilityInputModePolicy.isAutomaticCredentialTrigger(inputMode) ||
            (
                event.eventType == AccessibilityEvent.TYPE_VIEW_LONG_CLICKED &&
                    inputMode in credentialInputModes
                )
    }

    // Each found node is checked at most once.
    suspend fun check(node: AccessibilityNodeInfo?): Boolean {
        if (node == null) return false
        val found = findFocusedNodeDefault(node) ?: return false
        val wrapper = AccessibilityNodeWrapper(NodeInfoHolder(found))
        if (!checkedNodes.add(wrapper)) return false
        return isCredential(wrapper)
    }

    val ourPackageName = showButtonData.packageName

    // On a focus event the focused text input decides the result directly.
    if (event.eventType == AccessibilityEvent.TYPE_VIEW_FOCUSED) {
        val focusedField = focusedNode?.let { findFocusedNodeDefault(it) }
            ?.let { AccessibilityNodeWrapper(NodeInfoHolder(it)) }
        if (focusedField != null && focusedField.getPackageName()?.toString() == ourPackageName &&
            focusedField.isTextInput()
        ) {
            // The result is returned even when false, so the searches below are skipped for this
            // event.
            return@coroutineScope isCredential(focusedField)
        }
    }

    // The root is checked before the focused node, and the first true result wins.
    if (check(rootNode)) return@coroutineScope true
    if (check(focusedNode)) return@coroutineScope true

    for (window in windows) {
        ensureActive()
        val root = window.root ?: continue
        // Windows of other packages are skipped without any search.
        if (root.packageName?.toString() == ourPackageName && check(root)) return@coroutineScope true
    }

    false
}
