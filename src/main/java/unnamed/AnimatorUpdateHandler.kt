/*
 * Drives two kinds of animator update from one listener. The public constructor that runs fixes
 * the mode. In mode 0, each frame passes startValue, the animated fraction and 0 to
 * Interpolation.lerp, hands the result and the layout params to the side sheet behavior, and then
 * re-lays out the view. In mode 1, each frame copies the animated integer into a progress bar. The
 * first frame at or below a third of startValue swaps the bar's drawable and posts the callback,
 * and a shared boolean flag keeps this from happening twice.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.google.android.material.sidesheet.SideSheetBehavior
import com.evvitia.roboform.App
import kotlin.jvm.internal.Ref

/**
 * owner, target and extra are stored as Any? and cast in onAnimationUpdate by mode, so each mode's
 * casts depend on the constructor that set that mode.
 */
class AnimatorUpdateHandler private constructor(
    val mode: Int,
    val owner: Any?,
    val startValue: Int,
    val target: Any?,
    val extra: Any?,
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Mode 0: the side sheet behavior, the margin params to update, the start value and the view
     * to re-lay out.
     */
    constructor(c: SideSheetBehavior<*>, d: ViewGroup.MarginLayoutParams, b: Int, e: View) : this(
        0,
        c,
        b,
        d,
        e,
    )

    /**
     * Mode 1: a flag that may be shared with other code, the full progress value, the bar and a
     * callback to run once.
     */
    constructor(
        c: Ref.BooleanRef,
        b: Int,
        d: ProgressBar,
        e: () -> Unit,
    ) : this(
        1,
        c,
        b,
        d,
        e,
    )

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (this.mode) {
            0 -> {
                (this.owner as SideSheetBehavior<*>)
                    .a
                    .e(
                        this.target as ViewGroup.MarginLayoutParams,
                        Interpolation.lerp(
                            this.startValue,
                            animator.animatedFraction,
                            0,
                        ),
                    )
                (this.extra as View).requestLayout()
            }

            else -> {
                val isRunning = this.owner as Ref.BooleanRef
                val progressBar = this.target as ProgressBar
                val handler = this.extra as () -> Unit
                val progress = animator.animatedValue as Int
                // The threshold uses integer division, so with startValue 300 it fires once
                // progress reaches 100 or less. Because the flag is only ever set to true, the
                // swap happens at most once per flag, even if later frames stay below the
                // threshold.
                if (!isRunning.element && progress <= this.startValue / 3) {
                    isRunning.element = true
                    // If no app context is available, drawable is null and null is what the bar
                    // receives.
                    val ctx: Context? = App.appContext
                    val drawable = ctx?.let {
                        ContextDrawables.getDrawable(
                            it,
                            DrawableResourceIds.spinner_ring_red,
                        )
                    }
                    progressBar.setProgressDrawable(drawable)

                    // Posting defers the callback to a later turn of the view's message queue
                    // instead of running it inside this animation frame.
                    progressBar.post {
                        handler()
                    }
                }
                // Runs on every frame, including the one that swapped the drawable, so the bar
                // always shows the current value.
                progressBar.setProgress(progress)
            }
        }
    }
}
