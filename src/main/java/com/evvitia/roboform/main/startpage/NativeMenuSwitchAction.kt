/*
 * Completes the native menu through StartPageNativeMenuCompletion.completeFromResult with
 * actualAction set to null, and index chooses the guard. Index 0 always completes. Any other index
 * completes only while the shared cancelled flag is still false. For example, index 1 does nothing
 * once the flag has been set to true.
 */
package com.evvitia.roboform.main.startpage

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class NativeMenuSwitchAction(
    private val cancelled: Ref.BooleanRef,
    private val actionId: String,
    private val result: Ref.ObjectRef<Any?>,
    private val fragment: NewStartPageFragment,
    private val options: org.json.JSONObject?,
    private val host: kotlinx.coroutines.CancellableContinuation<Any?>,
    private val actionRef: Ref.ObjectRef<Any?>,
    private val jobRef: Ref.ObjectRef<Any?>,
    private val scope: CoroutineScope,
    private val index: Int
) : Function0<Unit> {

    override fun invoke() {
        when (index) {
            0 -> {
                StartPageNativeMenuCompletion.completeFromResult(
                    host = host,
                    fragment = fragment,
                    actionId = actionId,
                    cancelled = cancelled,
                    resultRef = result,
                    actionRef = actionRef,
                    jobRef = jobRef,
                    scope = scope,
                    options = options,
                    actualAction = null
                )
            }

            else -> {
                // The flag is read when the action runs, not when it is built, so a flag set after
                // construction still stops this completion.
                if (!cancelled.element) {
                    StartPageNativeMenuCompletion.completeFromResult(
                        host = host,
                        fragment = fragment,
                        actionId = actionId,
                        cancelled = cancelled,
                        resultRef = result,
                        actionRef = actionRef,
                        jobRef = jobRef,
                        scope = scope,
                        options = options,
                        actualAction = null
                    )
                }
            }
        }
    }
}
