/*
 * Routes each frame of a ValueAnimator to one of six update actions, chosen by kind, with target
 * and payload cast to the types that action needs. Kind 0 pushes the animated Float into
 * GradientDrawableCompat instances, and kind 1 invalidates a progress drawable. Kinds 2 to 4 read
 * an animated Int to drive alpha, a pager fake drag and a bottom sheet, and any other kind
 * invalidates a view's parent. Kind 3 keeps per-animation state in its Ref.IntRef, so that ref
 * must not be shared between animators.
 */
package unnamed

import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEditInstanceFragment
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.PasswordGeneratorBottomSheet
import kotlin.jvm.internal.Ref

/**
 * kind selects the branch in onAnimationUpdate, and target and payload are cast without checks, so
 * a pair that does not match the kind throws ClassCastException on the first frame rather than at
 * construction.
 */
class AnimatorUpdateDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val appBarLayout = target as AppBarLayout
                val materialShapeDrawable = payload as GradientDrawableCompat
                // Kind 0 needs an animator that produces Float values; an Int animator fails this
                // cast.
                val progress = animator.animatedValue as Float
                materialShapeDrawable.applyProgress(progress)
                // The value of G0 gets the same progress only when it is a GradientDrawableCompat;
                // any other value, including null, is skipped.
                val background = appBarLayout.G0
                if (background is GradientDrawableCompat) background.applyProgress(progress)
                // Both listener lists are expected to be empty; any element is reported as an error.
                val listeners = appBarLayout.A0.iterator()
                if (listeners.hasNext()) {
                    throw IterationErrors.unexpectedElement(listeners)
                }
                val otherListeners = appBarLayout.B0.iterator()
                if (otherListeners.hasNext()) {
                    throw IterationErrors.unexpectedElement(otherListeners)
                }
            }
            1 -> {
                val drawable = target as ProgressIndicatorDrawable
                val indicatorState = payload as IndicatorState
                // Invalidation needs all three conditions: isActive(true), a non-zero mode and a
                // visible drawable; mode 0 or a hidden drawable skips the redraw for this frame.
                if (indicatorState.isActive(true) && indicatorState.mode != 0 && drawable.isVisible) {
                    drawable.invalidateSelf()
                }
            }
            2 -> {
                val openPasskeysCallback = target as IdentityEditBinding
                val binding = payload as IdentityEditInstanceFragment
                // The animated Int is taken as a 0 to 255 step and inverted into alpha: 0 gives
                // 1.0, 51 gives 0.8 and 255 gives 0.0.
                val progress = (animator.animatedValue as Int).toFloat()
                val alpha = 1.0f - progress / 255.0f
                openPasskeysCallback.fadingView.alpha = alpha
                // The same alpha reaches the overlay only when the result of L() is a MainActivity
                // whose viewBind and overlayView are non-null; otherwise only fadingView changes.
                val activity = binding.L() as? MainActivity
                activity?.viewBind?.overlayView?.alpha = alpha
            }
            3 -> {
                val intRef = target as Ref.IntRef
                val viewPager = payload as ViewPager2
                val newValue = animator.animatedValue as Int
                // intRef holds the value from the previous frame, so only the step is applied. For
                // example, 100 then 130 gives 30, by which the pager is fake-dragged.
                val scrollValue = (newValue - intRef.element).toFloat()
                // Without an active fake drag the step is dropped, but intRef still advances, so a
                // later frame does not replay the missed distance.
                if (viewPager.isFakeDragging) {
                    viewPager.fakeDragBy(scrollValue)
                }

                intRef.element = newValue
            }
            4 -> {
                val passwordGeneratorBottomSheet = target as PasswordGeneratorBottomSheet
                val hostActivity = payload as AnimatedValueListener
                val length = animator.animatedValue as Int
                // The same animated Int goes to applyBackgroundColor, then setLength on the
                // listener, then cachedHeight, in that order.
                passwordGeneratorBottomSheet.applyBackgroundColor(length)
                hostActivity.setLength(length)
                passwordGeneratorBottomSheet.cachedHeight = length
            }
            else -> {
                // Any kind not matched above lands here; owner.delegate must be a ViewWrapper
                // whose view has a View parent, or the casts throw.
                val owner = target as InvalidationTarget

                ((owner.delegate as ViewWrapper).view.parent as View)
                    .invalidate()
            }
        }
    }
}
