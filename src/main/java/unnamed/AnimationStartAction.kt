/*
 * Callback that, each time it is called with a Long, builds a new object from the target value,
 * the cursor's timeline and current values, the spec and a config wrapper, passes it on together
 * with the start velocity and finish callback, and publishes it through the shared resultRef.
 */
package unnamed

import kotlin.jvm.internal.Ref

class AnimationStartAction(
    private val resultRef: Ref.ObjectRef<Any?>,
    private val value: Any?,
    private val animatable: TimedCursor,
    private val animationSpec: Period,
    private val animationConfig: RectMapper,
    private val startVelocity: Float,
    private val onFinished: Callback4,
) : Callback4 {
    override fun invoke(o: Any?): Any? {
        val longValue = o as Long
        val currentValue = animatable.getTimeline()
        val terminationTimeMs = animatable.getCurrent()
        val interpolatorConfig = ClearFlagAction(animationConfig, 0)
        val clearFlag = ni(
            value,
            currentValue,
            animationSpec,
            longValue,
            terminationTimeMs,
            longValue,
            interpolatorConfig
        )
        androidx.compose.animation.core.d.e(
            clearFlag,
            longValue,
            startVelocity,
            animatable,
            animationConfig,
            onFinished
        )
        // The object is stored only after the hand-off call returns, so a caller reading resultRef
        // sees it after that call is done.
        resultRef.element = clearFlag
        return Unit
    }
}
