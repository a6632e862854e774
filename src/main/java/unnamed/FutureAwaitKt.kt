/*
 * Suspends until the future is done, then resumes with the value read through m2.h, unwrapping
 * ExecutionException so the caller sees its cause. A future that is already done is read without
 * suspending, and cancelling the coroutine calls cancel(false) on the future.
 */
package unnamed

import androidx.concurrent.futures.DirectExecutor
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@Suppress("UNCHECKED_CAST")
suspend fun <T> h44<T>.await(): T {
    try {
        if (isDone) return m2.h(this) as T
    } catch (e: ExecutionException) {
        throw e.cause!!
    }
    return suspendCancellableCoroutine { cont ->
        a(Runnable {
            try {
                cont.resume(m2.h(this@await) as T)
            } catch (e: ExecutionException) {
                cont.resumeWithException(e.cause!!)
            }
        }, DirectExecutor.INSTANCE)
        cont.invokeOnCancellation { cancel(false) }
    }
}
