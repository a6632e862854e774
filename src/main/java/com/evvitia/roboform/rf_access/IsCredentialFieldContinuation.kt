/*
 * Saves the state of HasFocusedCredentialFieldLambda.isCredential between suspensions: the event,
 * node, candidate wrapper, scope and detected input mode. Each resume calls isCredential again
 * with this object as the only real argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evvitia.roboform.rf_access

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.evvitia.roboform.autofill.InputMode
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CoroutineScope
import unnamed.AccessibilityNodeWrapper

internal class IsCredentialFieldContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var event: AccessibilityEvent? = null
    var node: AccessibilityNodeInfo? = null
    var candidate: AccessibilityNodeWrapper? = null
    var scope: CoroutineScope? = null
    var inputMode: InputMode? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var service: RFAccessService

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The high bit of label tells isCredential that it is resuming rather than starting.
        label = label or Int.MIN_VALUE

        return HasFocusedCredentialFieldLambda.isCredential(null, null, null, null, null, this)
    }
}
