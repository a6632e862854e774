package unnamed

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView

/** Timing of [DeterminateAnimator]: how long one change of the percentage takes. */
class DeterminateAnimatorConfig(val durationMs: Long = 300L)

/**
 * Moves a determinate progress ring from the percentage it shows to a new one: the fraction
 * (0..1) goes to [circleUpdatingCallback] and, for an image, to its drawable's level (0..10000).
 * [isPaused] and [valueAnimator] let the screen pause and resume the running change.
 */
class DeterminateAnimator(private val config: DeterminateAnimatorConfig) {

    var circleUpdatingCallback: (Float) -> Unit = { }

    var isPaused = false

    var valueAnimator: ValueAnimator? = null

    private var fraction = 0f

    fun animateChange(percentage: Int, view: View) {
        val target = percentage.coerceIn(0, 100) / 100f
        valueAnimator?.cancel()
        valueAnimator = ValueAnimator.ofFloat(fraction, target).apply {
            duration = config.durationMs
            addUpdateListener {
                fraction = it.animatedValue as Float
                (view as? ImageView)?.drawable?.level = (fraction * 10000).toInt()
                circleUpdatingCallback(fraction)
            }
            start()
        }
    }
}
