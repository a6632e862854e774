package com.evvitia.lib_util.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/**
 * Moves a shown progress value of type V from its current position to a new one. Positions are
 * floats; valueProvider turns them into values and back. S is the style of the view that shows
 * the values. Each step is handed to the OnValueChangeListener.
 */
class ProgressAnimator<V, S>(val valueProvider: ValueProvider<V>) {

    interface ValueProvider<V> {
        fun valueAt(position: Float): V
        fun positionOf(value: V): Float
    }

    interface OnValueChangeListener<V> {
        fun onValueChanged(value: V, animating: Boolean)
    }

    private var listener: OnValueChangeListener<V>? = null
    private var animatorFactory: (Float, Float) -> ValueAnimator = { from, to -> ValueAnimator.ofFloat(from, to) }
    private var animator: ValueAnimator? = null
    private var position = 0f

    fun setOnValueChangeListener(listener: OnValueChangeListener<V>?) {
        this.listener = listener
    }

    fun setAnimatorFactory(factory: (Float, Float) -> ValueAnimator) {
        animatorFactory = factory
    }

    /** Shows value at once, ending any running animation. */
    fun setValue(value: V) {
        cancel()
        position = valueProvider.positionOf(value)
        listener?.onValueChanged(value, false)
    }

    /** Animates from the current position to value's position with an animator from the factory. */
    fun animateToValue(value: V) {
        cancel()
        val target = valueProvider.positionOf(value)
        val next = animatorFactory(position, target)
        next.addUpdateListener {
            position = it.animatedValue as Float
            listener?.onValueChanged(valueProvider.valueAt(position), true)
        }
        next.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (animator !== next) return
                animator = null
                position = target
                listener?.onValueChanged(valueProvider.valueAt(target), false)
            }
        })
        animator = next
        next.start()
    }

    fun pause() {
        animator?.pause()
    }

    fun resume() {
        animator?.resume()
    }

    private fun cancel() {
        val running = animator ?: return
        animator = null
        running.cancel()
    }
}
