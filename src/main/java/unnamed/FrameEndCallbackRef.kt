/*
 * Wraps a FrameClock as a function reference to its scheduleFrameEndCallback method, with equality
 * and hashing delegated to that reference so two wrappers over the same clock compare equal.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class FrameEndCallbackRef(
    @JvmField val maybeRequestNextFrame: FrameClock,
) : FrameCallbackHost, ReferenceProvider {
    override val createFunctionReference: n03
        get() = FunctionReferenceImpl(
            1,
            maybeRequestNextFrame,
            FrameClock::class.java,
            "scheduleFrameEndCallback",
            "scheduleFrameEndCallback(Lkotlin/jvm/functions/Function0;)Landroidx/compose/runtime/CancellationHandle;",
            0
        )

    override fun equals(other: Any?): Boolean {
        if (other !is FrameCallbackHost)
            return false
        if (other !is ReferenceProvider)
            return false
        // Equal only to an object that is both a FrameCallbackHost and a ReferenceProvider whose
        // reference compares equal to this one.
        return createFunctionReference == other.createFunctionReference
    }

    override fun hashCode(): Int {
        return createFunctionReference.hashCode()
    }
}
