/*
 * Restarts the given AnimatorSet each time an animation ends, unless that run was cancelled. The
 * shared flag is cleared on start and set on cancel, and both kind branches behave the same.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import kotlin.jvm.internal.Ref

class AnimatorCancelFlagListener(
    val cancelled: Ref.BooleanRef,
    val animatorSet: AnimatorSet,
    val kind: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> cancelled.element = false
            else -> cancelled.element = false
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel as well, so this flag check is what
     * stops a cancelled run from starting the set again.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> { if (!cancelled.element) { animatorSet.start() } }
            else -> { if (!cancelled.element) { animatorSet.start() } }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> cancelled.element = true
            else -> cancelled.element = true
        }
    }
}
