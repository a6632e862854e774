/*
 * A coroutine that doubles as a Runnable; when run, it calls kotlinx.coroutines.a.j on its
 * context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.TimeoutCancellationException

class TimeoutCoroutine(
    @JvmField val timeMillis: Long,
    uCont: ContinuationImpl
) : SuspendLambda2<Any?>(uCont.context, uCont), Runnable {
    override fun run() {
        kotlinx.coroutines.a.j(context)
        // It then completes exceptionally with a TimeoutCancellationException carrying timeMillis.
        completeExceptionally(TimeoutCancellationException("Timed out waiting for $timeMillis ms", this))
    }

    override fun describeState(): String = "${super.describeState()}(timeMillis=$timeMillis)"
}
