package com.evvitia.roboform.uielements.canvas.progress

import com.evvitia.lib_util.ui.animation.ProgressAnimator
import kotlin.math.roundToInt

/**
 * Percent progress: a position is the percent itself, so 0f..100f map to 0..100.
 */
class ProgressValueProvider : ProgressAnimator.ValueProvider<Int> {
    override fun valueAt(position: Float): Int = position.roundToInt().coerceIn(0, 100)

    override fun positionOf(value: Int): Float = value.coerceIn(0, 100).toFloat()
}
