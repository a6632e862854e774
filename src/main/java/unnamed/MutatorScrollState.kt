/*
 * Holds scroll position state for a Compose scrollable and implements ScrollableController by
 * forwarding scroll, raw deltas and the in-progress flag to scrollableState. canScrollForward and
 * canScrollBackward read states built from ScrollDelegate(this, 0) and ScrollDelegate(this, 1),
 * which receive this instance.
 */
package unnamed

import androidx.compose.foundation.MutatePriority

class MutatorScrollState(initialPosition: Int) : ScrollableController {

    companion object {
        @JvmField
        val Saver =
            SectionIndex(
                20,
                SaveLambda(19),
                RestoreLambda(13),
            )
    }

    /**
     * initialPosition seeds only _position; _position2 and _position3 start at 0 and _position4
     * starts at Int.MAX_VALUE.
     */
    val _position = androidx.compose.runtime.f.e(initialPosition)
    val _position2 = androidx.compose.runtime.f.e(0)
    val _position3 = androidx.compose.runtime.f.e(0)
    val mutex: EventEmitter = EventEmitter()
    val _position4 = androidx.compose.runtime.f.e(Int.Companion.MAX_VALUE)
    /**
     * This instance is handed to DescriptorElementGetter(28, this) before the fields below are
     * set, so that callback runs against a partly built object if invoked during construction.
     */
    val scrollableState: androidx.compose.foundation.gestures.b =
        androidx.compose.foundation.gestures.b(
            DescriptorElementGetter(28, this),
        )
    val canScrollForwardState =
        androidx.compose.runtime.f.c(
            ScrollDelegate(this, 0),
        )
    val canScrollBackwardState =
        androidx.compose.runtime.f.c(
            ScrollDelegate(this, 1),
        )
    var accumulatedDelta: kotlin.Float = 0.0f

    override val isScrollInProgress: Boolean
        get() = scrollableState.a()

    override suspend fun scroll(
        priority: MutatePriority,
        block: ScrollBlock,
    ) {
        scrollableState.b(priority, block)
    }

    /**
     * The as Boolean casts throw if the state holds anything other than a Boolean, including null.
     */
    override val canScrollForward: Boolean
        get() = canScrollForwardState.value as Boolean

    override val canScrollBackward: Boolean
        get() = canScrollBackwardState.value as Boolean

    override fun dispatchRawDelta(delta: Float): Float = scrollableState.e(delta)
}
