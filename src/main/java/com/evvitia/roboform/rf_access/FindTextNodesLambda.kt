/*
 * Fans one batch of accessibility events out into parallel node scans. Events from packages other
 * than the one in showButtonData are dropped. Each remaining event's source node is wrapped and
 * handed to its own FindTextNodesNodeLambda child coroutine in the same scope. All children write
 * into one shared ConcurrentHashMap, so the caller reads the combined result after they finish.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evvitia.roboform.rf_access

import android.view.accessibility.AccessibilityEvent
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import unnamed.AccessibilityNodeWrapper
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

internal class FindTextNodesLambda(
    val events: List<AccessibilityEvent>,
    val service: RFAccessService,
    val nodeMap: ConcurrentHashMap<AccessibilityNodeWrapper, Any?>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope?, Continuation<Any?>?, Any?> {

    var scope: CoroutineScope? = null

    /**
     * Builds a fresh copy bound to the new completion and keeps the receiver scope, because
     * invokeSuspend launches children in it.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda =
            FindTextNodesLambda(events, service, nodeMap, completion as Continuation<Any?>)
        lambda.scope = value as CoroutineScope?
        return lambda as Continuation<Unit>
    }

    /**
     * Runs the body and returns Unit whatever invokeSuspend returned.
     */
    public override fun invoke(p1: CoroutineScope?, p2: Continuation<Any?>?): Any? {
        val lambda = create(p1, p2!!) as FindTextNodesLambda
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val iterator = events.iterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            // A null packageName becomes null here, so such events are skipped unless the target
            // package is also null.
            if (event.packageName?.toString() != service.showButtonData.packageName) continue
            // Throws CancellationException once the scope is cancelled, so no further children
            // start.
            scope!!.coroutineContext.ensureActive()
            // Events without a source node have nothing to scan.
            val source = event.source ?: continue
            val wrapper = AccessibilityNodeWrapper(AccessibilityNodeInfoCompat(source))
            // One child per source node; none of them is awaited here.
            scope!!.launch(
                block = com.evvitia.roboform.rf_access.FindTextNodesNodeLambda(
                    service,
                    wrapper,
                    nodeMap,
                    null
                ) as suspend CoroutineScope.() -> Unit
            )
        }
        return Unit
    }
}
