/*
 * Saves the event, current node and input mode of RFAccessService.getOldFillNodeForShow across
 * suspensions, so a resumed call can pick them up from this object instead of its arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evvitia.roboform.rf_access

import android.view.accessibility.AccessibilityEvent
import com.evvitia.roboform.autofill.InputMode
import kotlin.coroutines.jvm.internal.ContinuationImpl
import unnamed.AccessibilityNodeWrapper

internal class GetOldFillNodeForShowContinuation(
    val service: RFAccessService,
    completion: kotlin.coroutines.Continuation<Any?>?
) : ContinuationImpl(completion) {

    var event: AccessibilityEvent? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var node: AccessibilityNodeWrapper? = null
    var inputMode: InputMode? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit flags a resume; getOldFillNodeForShow is re-entered with null
        // arguments and this object.
        label = label or Int.MIN_VALUE

        return service.getOldFillNodeForShow(null, null, this)
    }
}
