/*
 * Saves the working state of HasFocusedCredentialFieldLambda.check between suspensions, so the
 * scope, event, node and node set it needs later live in fields instead of on the stack.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evvitia.roboform.rf_access

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CoroutineScope
import unnamed.AccessibilityNodeWrapper

internal class CheckFocusedCredentialContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var scope: CoroutineScope? = null
    var event: AccessibilityEvent? = null
    var node: AccessibilityNodeInfo? = null
    var nodes: Set<AccessibilityNodeWrapper>? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    lateinit var service: RFAccessService

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit on label marks this entry as a resumption; check gets null arguments and
        // takes its position and values from this object instead.
        label = label or Int.MIN_VALUE

        return HasFocusedCredentialFieldLambda.check(null, null, null, null, null, null, this)
    }
}
