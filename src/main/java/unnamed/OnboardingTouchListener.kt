package unnamed

import android.view.MotionEvent
import android.view.View

import com.evvitia.roboform.setup.fragments.OnboardingFragment

/**
 * Touches on the onboarding pager: while the user drags the pages the automatic scrolling waits,
 * and its delay starts again from the touch (OnboardingFragment.restartAnimation). pageCount is the
 * number of real pages. The touch is not consumed, so the pager still scrolls.
 */
class OnboardingTouchListener(private val pageCount: Int, private val fragment: OnboardingFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (pageCount > 1 && fragment.view != null) {
                    fragment.restartAnimation()
                }
            }
        }
        return false
    }
}
