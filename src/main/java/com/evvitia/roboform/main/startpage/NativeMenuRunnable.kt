/*
 * Completes the native menu with a fallback action. On invocation it builds a menu action result
 * from fallbackOptions through the fragment, then passes it to
 * StartPageNativeMenuCompletion.completeFromResult together with options, a separate object.
 */
package com.evvitia.roboform.main.startpage

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class NativeMenuRunnable(
    private val host: kotlinx.coroutines.CancellableContinuation<Any?>,
    private val fragment: NewStartPageFragment,
    private val actionId: String,
    private val cancelled: Ref.BooleanRef,
    private val result: Ref.ObjectRef<Any?>,
    private val actionRef: Ref.ObjectRef<Any?>,
    private val jobRef: Ref.ObjectRef<Any?>,
    private val scope: CoroutineScope,
    private val fallbackOptions: org.json.JSONObject,
    private val options: org.json.JSONObject
) : Function0<Unit> {

    override fun invoke() {
        // This path does not read the cancelled flag itself; it only forwards it together with the
        // other shared refs.
        val action = fragment.buildMenuActionResult(fallbackOptions)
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
            actualAction = action
        )
    }

}
