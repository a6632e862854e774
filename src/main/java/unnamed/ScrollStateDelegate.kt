/*
 * Wraps a ScrollableController and forwards scrolling, raw deltas and progress queries to it
 * unchanged. It answers canScrollForward and canScrollBackward from two derived states that
 * ScrollBoundCheck builds over a TextFieldState2, where 0 selects the backward check and 1 the
 * forward one.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

public class ScrollStateDelegate : ScrollableController {
    public val delegate: ScrollableController
    public val backwardState: State<Boolean>
    public val forwardState: State<Boolean>

    public constructor(delegate: ScrollableController, textFieldState: TextFieldState2) {
        this.delegate = delegate
        // derivedStateOf caches each result and recomputes it only when the snapshot state it
        // reads changes, so repeated bound queries stay cheap.
        this.backwardState = derivedStateOf(ScrollBoundCheck(textFieldState, 0))
        this.forwardState = derivedStateOf(ScrollBoundCheck(textFieldState, 1))
    }

    override public fun isScrollInProgress(): Boolean {
        return this.delegate.isScrollInProgress()
    }

    override public suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit): Unit {
        return this.delegate.scroll(scrollPriority, block)
    }

    override public fun dispatchRawDelta(delta: Float): Float {
        return this.delegate.dispatchRawDelta(delta)
    }

    override public fun canScrollForward(): Boolean {
        return this.forwardState.value
    }

    override public fun canScrollBackward(): Boolean {
        return this.backwardState.value
    }
}
