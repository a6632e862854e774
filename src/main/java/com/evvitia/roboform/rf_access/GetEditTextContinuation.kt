/*
 * Carries the locals of RFAccessService.getEditText across suspensions, including indices, depth,
 * the current node, the count and the node set, so a resumed traversal continues from them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evvitia.roboform.rf_access

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import unnamed.AccessibilityNodeWrapper

internal class GetEditTextContinuation(
    val service: RFAccessService,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var index: Int = 0
    var depth: Int = 0
    var childIndex: Int = 0
    var node: AccessibilityNodeWrapper? = null
    var fromIndex: Int = 0
    var count: Int = 0
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var nodes: Set<AccessibilityNodeWrapper>? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Mark the call as a resumption before re-entering getEditText with this object.
        label = label or Int.MIN_VALUE

        return service.getEditText(null, null, 0, 0, this)
    }
}
