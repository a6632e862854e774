/*
 * Animates a position between targets supplied by a ValueGenerator. Each accepted step updates
 * position and value, then notifies DataSetObservable observers and the lambda listeners with the
 * target at that position. animateTo runs a ValueAnimator from the current position to the
 * target's position. A call made while a run is active only records the new target, and
 * onAnimationEnd starts another run if the target at the final position differs. setCurrent jumps
 * without animating.
 */
package com.evvitia.lib_util.ui.animator

import android.animation.ValueAnimator
import android.database.DataSetObservable
import android.view.animation.LinearInterpolator
import values.Value
import values.ValueGenerator

class Animator(val generator: ValueGenerator) : DataSetObservable() {
    var position: Float = 0f
        private set
    var value: Value? = null
        private set
    private var target: Any? = null
    private var running: Boolean = false
    /**
     * The default run lasts 300 ms, is linear and has repeatCount 1, so it plays twice before
     * ending; setCreator replaces this factory.
     */
    private var mCreator: (Float, Float) -> ValueAnimator = { first, last ->
        val ofFloat: ValueAnimator = ValueAnimator.ofFloat(first, last)
        ofFloat.duration = 300
        ofFloat.interpolator = LinearInterpolator()
        ofFloat.repeatCount = 1
        ofFloat
    }
    private val listeners: MutableList<(Any) -> Unit> = mutableListOf()
    private var listener: android.animation.Animator.AnimatorListener = createAnimatorListener()

    private var animator: ValueAnimator? = null

    private var paused: Boolean = false
    private var updater: ValueUpdateListener? = null

    fun addListener(listener: (Any) -> Unit) {
        listeners.add(listener)
    }

    inner class ValueUpdateListener(val startValue: Float, val endValue: Float): ValueAnimator.AnimatorUpdateListener {
        var lastValue: Float = startValue

        fun reset() {
            lastValue = startValue
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val animatedValue = animation.animatedValue as Float
            // Updates are accepted only inside the start-to-end range and only when they move away
            // from start. For example, with start 0, end 1 and last 0.5, a value of 0.4 is
            // rejected and 0.6 is accepted.
            if(!isBetween(startValue, endValue, lastValue, animatedValue)) return

            position = animatedValue
            lastValue = position
            value = generator.valueAt(position)

            notifyChanged()
            notifyListeners(generator.targetAt(position))
        }
    }

    fun createAnimatorListener(): android.animation.Animator.AnimatorListener {
        return object : android.animation.Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: android.animation.Animator) {
                val value = animator
                // With repeatCount 1, the repeat is ignored and lastValue is not reset, so
                // second-pass values behind lastValue are dropped by isBetween.
                if (value?.repeatCount == 1) {
                    return
                }
                updater?.reset()
                if (target !== generator.targetAt(position)) {
                    // Ending early triggers onAnimationEnd, which then animates toward the newer
                    // target.
                    animator?.end()
                }
            }

            override fun onAnimationEnd(animation: android.animation.Animator) {
                running = false

                notifyListeners(generator.targetAt(position))
                if (target != generator.targetAt(position)) {
                    target?.let { animateTo(it) }
                }
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {

            }

            override fun onAnimationStart(animation: android.animation.Animator) {

            }
        }
    }

    @Synchronized
    fun animateTo(target: Any) {
        this.target = target

        // A running animation is not interrupted; the stored target is picked up when
        // onAnimationEnd fires.
        if (animator != null && running) return

        running = true
        val start = position
        val end = generator.positionOf(target)
        animator = mCreator(start, end)
        updater = ValueUpdateListener(start, end)
        animator?.addUpdateListener(updater)
        animator?.addListener(listener)
        animator?.start()
    }

    fun isBetween(start: Float, end: Float, last: Float, other: Float): Boolean {
        if(start <= end) return start <= other && other <= end && last <= other
        return end <= other && other <= start && last >= other
    }

    fun pause() {
        paused = true
        animator?.pause()
    }

    fun resume() {
        // resume acts only after pause was called, regardless of the animator's own state.
        if(!paused) return

        paused = false
        animator?.resume()
    }

    @Synchronized
    fun setCurrent(target: Any?) {
        position = generator.positionOf(target)
        value = generator.valueOf(target)

        notifyChanged()
        notifyListeners(target)
    }

    fun setCreator(creator : (Float, Float) -> ValueAnimator) {
        this.mCreator = creator
    }

    fun notifyListeners(target: Any?) {
        // The return inside forEach exits notifyListeners itself, so a null target notifies no
        // listener.
        listeners.forEach { it.invoke(target ?: return) }
    }

    companion object
}
