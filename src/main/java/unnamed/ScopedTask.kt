/*
 * Abstract coroutine scope tied to an owner object, leaving four steps for subclasses to
 * implement.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

abstract class ScopedTask(
    @JvmField val owner: Any
) : CoroutineScope {
    abstract fun prepare(): Any?

    abstract suspend fun await(): Any?

    abstract suspend fun execute(at: Any?): Any?

    abstract suspend fun process(at: Any?): Any?
}
