/*
 * Defines the contract for scrollable state: whether a scroll is running, running a suspend scroll
 * block at a given MutatePriority, and applying a raw Float delta that returns a Float.
 */
package unnamed

import androidx.compose.foundation.MutatePriority

interface ScrollableController {
    fun isScrollInProgress(): Boolean
    suspend fun scroll(mutatePriority: MutatePriority, block: kotlin.jvm.functions.Function2<Any?, Any?, Any?>): Any?
    fun dispatchRawDelta(delta: Float): Float
    /**
     * Both direction checks return true by default, so an implementation that does not override
     * them reports that it can scroll both ways.
     */
    fun canScrollForward(): Boolean = true

    fun canScrollBackward(): Boolean = true
}
