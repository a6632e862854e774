/*
 * Base for a coroutine that is its own continuation and scope: its context is the parent context
 * plus itself, startCoroutine launches its body in a mode picked by the CoroutineStart ordinal,
 * and every result reaching resumeWith is wrapped and handed to X. A failure is wrapped as
 * FailureResult3 with handled false. The state given to c0 goes to onCompletedExceptionally when
 * it is a FailureResult3 and to onCompleted otherwise, so subclasses override those two hooks
 * rather than resumeWith.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletionHandlerException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.Job

abstract class BaseCoroutine(
    parentContext: CoroutineContext,
    initParentJob: Boolean,
    active: Boolean
) : c(active), Continuation<Any?>, CoroutineScope {

    /**
     * Only when initParentJob is set is the ParentJob found under ParentJobKey in the parent
     * context passed to S; a context without one passes null.
     */
    init {
        if (initParentJob) {
            S(parentContext[ParentJobKey.INSTANCE] as ParentJob?)
        }
    }

    /**
     * Initialised after the init block, so S runs before context is set; adding this makes the
     * coroutine an element of the context its body runs in.
     */
    final override val context: CoroutineContext = parentContext + this

    final override val coroutineContext: CoroutineContext
        get() = context

    open fun onCompleted(value: Any?) {}

    /**
     * handled is true only when the state's handledUpdater reads 1.
     */
    open fun onCompletedExceptionally(cause: Throwable, handled: Boolean) {}

    /**
     * Built from the runtime class, e.g. a subclass named FooCoroutine yields "FooCoroutine was
     * cancelled".
     */
    final override fun E(): String {
        return javaClass.simpleName + " was cancelled"
    }

    final override fun R(exception: CompletionHandlerException) {
        handleCoroutineException(this.context, exception)
    }

    final override fun c0(state: Any?) {
        if (state is FailureResult3) {
            onCompletedExceptionally(state.cause, FailureResult3.handledUpdater.get(state) == 1)
        } else {
            onCompleted(state)
        }
    }

    /**
     * Ordinals follow kotlinx.coroutines' order DEFAULT, LAZY, ATOMIC, UNDISPATCHED; block runs
     * with receiver as its receiver and this as its completion, so its outcome arrives in
     * resumeWith.
     */
    fun startCoroutine(coroutineStart: CoroutineStart, receiver: BaseCoroutine, block: suspend BaseCoroutine.() -> Any?) {
        when (coroutineStart.ordinal) {
            0 -> try {
                resumeCancellable(Unit, block.createCoroutineUnintercepted(receiver, this).intercepted())
            } catch (e: Throwable) {
                // A DispatchException is unwrapped to its b before it fails the coroutine, and the
                // cause is then rethrown to the caller.
                val cause = if (e is DispatchException) e.b else e
                resumeWith(Result.failure(cause))
                throw cause
            }
            // Nothing is created or started here.
            1 -> {}
            2 -> block.createCoroutineUnintercepted(receiver, this).intercepted().resumeWith(Result.success(Unit))
            3 -> {
                val value = try {
                    // The try/finally restores the thread's context state even when the block
                    // throws.
                    val oldValue = updateThreadContext(context, null)
                    try {
                        block.startCoroutineUninterceptedOrReturn(receiver, this)
                    } finally {
                        restoreThreadContext(context, oldValue)
                    }
                } catch (e: Throwable) {
                    // Unlike ordinal 0, the failure completes the coroutine but is not rethrown.
                    resumeWith(Result.failure(if (e is DispatchException) e.b else e))
                    return
                }
                // COROUTINE_SUSPENDED means the block resumes later through resumeWith; any other
                // value is an immediate result.
                if (value !== COROUTINE_SUSPENDED) {
                    resumeWith(Result.success(value))
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    final override fun resumeWith(result: Result<Any?>) {
        val exceptionOrNull = result.exceptionOrNull()
        // Success passes its raw value, e.g. Result.success(5) gives 5 to X.
        val makeCompletingOnce = X(if (exceptionOrNull != null) FailureResult3(exceptionOrNull, false) else result.getOrNull())
        // PENDING ends the call without reaching z.
        if (makeCompletingOnce === ContinuationState.PENDING) {
            return
        }
        z(makeCompletingOnce)
    }
}
