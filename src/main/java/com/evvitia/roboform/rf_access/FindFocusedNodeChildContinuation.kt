/*
 * Keeps the progress of RFAccessService.findFocusedNodeChild across suspensions: start index,
 * depth, child index, count and the current node are stored here, and each resume re-enters the
 * search with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evvitia.roboform.rf_access

import android.view.accessibility.AccessibilityNodeInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FindFocusedNodeChildContinuation(
    val service: RFAccessService,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var startIndex: Int = 0
    var depth: Int = 0
    var childIndex: Int = 0
    var node: AccessibilityNodeInfo? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var count: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flag the call as a resumption; the zero and null arguments are ignored in favour of the
        // saved fields.
        label = label or Int.MIN_VALUE

        return service.findFocusedNodeChild(null, 0, 0, this)
    }
}
