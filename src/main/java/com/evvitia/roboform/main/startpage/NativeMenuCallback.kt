/*
 * Turns a chosen menu item into a menu action through the fragment. It then passes that action,
 * the shared refs, continuation, scope and options to
 * StartPageNativeMenuCompletion.completeFromResult.
 */
package com.evvitia.roboform.main.startpage

import kotlin.jvm.internal.Ref

class NativeMenuCallback(
    private val fragment: NewStartPageFragment,
    private val cancelled: Ref.BooleanRef,
    private val actionId: String,
    private val resultRef: Ref.ObjectRef<Any?>,
    private val options: org.json.JSONObject,
    private val host: kotlinx.coroutines.CancellableContinuation<Any?>,
    private val itemRef: Ref.ObjectRef<Any?>,
    private val jobRef: Ref.ObjectRef<Any?>,
    private val scope: kotlinx.coroutines.CoroutineScope
) : Function1<Any?, Unit> {

    override fun invoke(action: Any?) {
        // The cast throws ClassCastException for null or for any argument that is not a
        // JSONObject, so the callback must be given the selected item as a JSONObject.
        val result = (action as org.json.JSONObject)
        val actualAction = fragment.buildMenuActionResult(result)
        StartPageNativeMenuCompletion.completeFromResult(
            host = host,
            fragment = fragment,
            actionId = actionId,
            cancelled = cancelled,
            resultRef = resultRef,
            actionRef = itemRef,
            jobRef = jobRef,
            scope = scope,
            options = options,
            actualAction = actualAction
        )
    }
}
