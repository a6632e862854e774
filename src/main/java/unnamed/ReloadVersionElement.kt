package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Carries the data-set version (generation) a reload runs for in the coroutine context, so code
 * called from inside a load keeps that load's version.
 */
class ReloadVersionElement(val version: Long) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<ReloadVersionElement>
}
