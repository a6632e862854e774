/*
 * Adapts a plain callback to Android's animation listener so that the callback runs only when an
 * animation ends. Start and repeat events are ignored.
 */
package com.evvitia.roboform.dialog.secure.unlock

class AnimationEndListener(
    val onEnd: kotlin.Function0<Unit>
) : android.view.animation.Animation.AnimationListener {
    override fun onAnimationStart(p0: android.view.animation.Animation?) = Unit

    override fun onAnimationEnd(p0: android.view.animation.Animation?) {
        onEnd()
    }

    override fun onAnimationRepeat(p0: android.view.animation.Animation?) = Unit

}
