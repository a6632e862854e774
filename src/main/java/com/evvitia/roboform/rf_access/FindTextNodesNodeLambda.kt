/*
 * Scans the input nodes under one event source and records them in a map shared with sibling
 * scans. collectInputNodes fills nodeMap for the package named in showButtonData. The map's keys
 * are then checked for a password-mode field, and if one exists, for an email-mode field. Because
 * siblings write concurrently, the map can hold entries from other sources too.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evvitia.roboform.rf_access

import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import unnamed.AccessibilityNodeWrapper

internal class FindTextNodesNodeLambda(
    val service: RFAccessService,
    val nodeWrapper: AccessibilityNodeWrapper,
    val nodeMap: ConcurrentHashMap<AccessibilityNodeWrapper, Any?>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope?, Continuation<Any?>?, Any?> {

    var label: Int = 0

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FindTextNodesNodeLambda(
            service,
            nodeWrapper,
            nodeMap,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
    }

    public override fun invoke(p1: CoroutineScope?, p2: Continuation<Any?>?): Any? {
        return (create(p1, p2!!) as FindTextNodesNodeLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val packageName = service.showButtonData.packageName
        // Fills the shared map with nodes found under nodeWrapper; later steps only read keys.
        service.collectInputNodes(packageName, nodeWrapper, nodeMap, this)

        if (!nodeMap.isNullOrEmpty()) {
            var passwordFound = false
            // Stops at the first key whose inputMode is MODE_PASSWORD.
            val iter1 = nodeMap.entries.iterator()
            while (iter1.hasNext()) {
                val key = iter1.next().key
                if (key.inputMode == com.evvitia.roboform.autofill.InputMode.MODE_PASSWORD) {
                    passwordFound = true
                    break
                }
            }
            // Runs only when a password field was seen. This second pass stops at the first
            // MODE_EMAIL key.
            if (passwordFound && !nodeMap.isNullOrEmpty()) {
                val iter2 = nodeMap.entries.iterator()
                while (iter2.hasNext()) {
                    val key = iter2.next().key
                    if (key.inputMode == com.evvitia.roboform.autofill.InputMode.MODE_EMAIL) {
                        break
                    }
                }
            }
        }

        return Unit
    }
}
