/*
 * Picks the input node the fill UI should attach to for one accessibility event, or returns null
 * when nothing qualifies. Candidates come from the event's root node or from every focused node
 * the service finds. They are tested in order against click, focus, child and email rules. The
 * first match is returned as a NodeFocusResult carrying a true or false flag, and its inputMode is
 * written on the wrapper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evvitia.roboform.rf_access

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import unnamed.AccessibilityNodeWrapper
import unnamed.NodeFocusResult
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

internal class GetNodeForFillLambda(
    val event: AccessibilityEvent,
    val rootNode: AccessibilityNodeInfo?,
    val service: RFAccessService,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope?, Continuation<Any?>?, Any?> {

    var scope: CoroutineScope? = null

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = GetNodeForFillLambda(event, rootNode, service, completion as Continuation<Any?>)
        lambda.scope = value as CoroutineScope?
        return lambda as Continuation<Unit>
    }

    public override fun invoke(p1: CoroutineScope?, p2: Continuation<Any?>?): Any? {
        return (create(p1, p2!!) as GetNodeForFillLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val nodes = LinkedHashSet<AccessibilityNodeWrapper>()

        // For TYPE_VIEW_FOCUSED, TYPE_VIEW_LONG_CLICKED and TYPE_VIEW_CLICKED, only the event's
        // own node is a candidate; other event types search the whole window for focused nodes.
        if (event.eventType == 8 || event.eventType == 2 || event.eventType == 1) {
            if (rootNode != null) {
                nodes.add(AccessibilityNodeWrapper(AccessibilityNodeInfoCompat(rootNode)))
            }
        } else {
            // Suspending call; it receives this lambda as its continuation.
            val collected = service.findAllFocusedNode(this)
            nodes.addAll(collected)
        }

        // A focused root is added even for other event types; the set keeps insertion order, so it
        // is tried after the collected nodes.
        if (rootNode != null && rootNode.isFocused) {
            nodes.add(AccessibilityNodeWrapper(AccessibilityNodeInfoCompat(rootNode)))
        }

        val iterator = nodes.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            // Cancellation is checked once per candidate, before any work on it.
            scope!!.coroutineContext.ensureActive()

            // Only text inputs and web views can be fill targets.
            if (!wrapper.isTextInput() && !wrapper.isWebView()) continue
            wrapper.isWebView()

            // Click shortcut: a focused, visible text input that focusTracker accepts wins at
            // once, without computing an input mode.
            if (event.eventType == 1 && wrapper.isTextInput() && wrapper.isFocused() &&
                wrapper.isVisibleToUser() && service.focusTracker.acceptsClickedNode(wrapper.getNodeInfo())) {
                return NodeFocusResult(wrapper, true)
            }

            // Web views always go on to mode detection; text inputs do only when focusTracker does
            // not skip them, with the flag true for focus events.
            if (!wrapper.isTextInput() ||
                !service.focusTracker.shouldSkipNode(wrapper.getNodeInfo(), event.eventType == 8)) {
                val packageName = event.packageName?.toString() ?: ""
                val inputMode = com.evvitia.roboform.autofill.InputMode.getInputMode(
                    packageName,
                    wrapper,
                    null
                )

                // Plain or unknown text fields get extra checks, because their own mode does not
                // mark them as credentials.
                if ((inputMode == com.evvitia.roboform.autofill.InputMode.MODE_TEXT ||
                            inputMode == com.evvitia.roboform.autofill.InputMode.MODE_UNKNOWN) &&
                    wrapper.isTextInput()) {

                    val focusedNode = wrapper.getNodeInfo()
                    // A field the service reports as focused is returned with the true flag and
                    // its own mode.
                    val isFocused = service.isInputFocused(focusedNode)

                    if (isFocused) {
                        wrapper.inputMode = inputMode
                        return NodeFocusResult(wrapper, true)
                    }

                    // Otherwise the first direct child whose mode is an automatic credential
                    // trigger lends that mode to the wrapper, which is returned with the false
                    // flag.
                    val childCount = wrapper.getChildCount()
                    var i = 0
                    while (i < childCount) {
                        val child = wrapper.getChild(i)
                        if (child != null) {
                            val childInputMode = com.evvitia.roboform.autofill.InputMode.getInputMode(
                                packageName,
                                child,
                                null
                            )
                            if (com.evvitia.roboform.autofill.AccessibilityInputModePolicy.isAutomaticCredentialTrigger(childInputMode)) {
                                wrapper.inputMode = childInputMode
                                return NodeFocusResult(wrapper, false)
                            }
                        }
                        i++
                    }

                    // On focus events only, a browser login layout found by
                    // checkBrowserLoginBounds also qualifies.
                    if (event.eventType == 8) {
                        if (service.checkBrowserLoginBounds(event, wrapper, this)) {
                            wrapper.inputMode = inputMode
                            return NodeFocusResult(wrapper, true)
                        }
                    }
                }

                // Email fields are dropped unless the service allows a focused-email trigger for
                // this event; the loop then moves to the next candidate.
                if (inputMode == com.evvitia.roboform.autofill.InputMode.MODE_EMAIL) {
                    val focusResult = service.allowsFocusedEmailCredentialTrigger(event, rootNode, this)
                    if (!focusResult) continue
                }

                // isPassword is read through compat.a.
                val isNotPassword = !wrapper.compat.a.isPassword
                val isNotAutomaticTrigger = !com.evvitia.roboform.autofill.AccessibilityInputModePolicy.isAutomaticCredentialTrigger(inputMode)
                val isNotFocusedCredential = event.eventType != 2 ||
                        !service.credentialInputModes.contains(inputMode)

                // The mode is written before the final test, so a wrapper that is rejected still
                // keeps it.
                wrapper.inputMode = inputMode

                // Accept when the node is a password field, its mode triggers automatically, or a
                // long click hit a mode in credentialInputModes. Example: an email field on a long
                // click, with email in that set, returns with false.
                if (!(isNotPassword && isNotAutomaticTrigger && isNotFocusedCredential)) {
                    return NodeFocusResult(wrapper, false)
                }
            }
        }

        // No candidate qualified.
        return null
    }
}
