package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import com.evvitia.roboform.main.ui.swipelayout.SwipeLayoutToHideAndShow.SwipeDirection
import kotlin.math.abs

/** Tells a fling longer than swipeThreshold pixels along its main axis to the touch listener as a swipe. */
class SwipeGestureListener(private val listener: SwipeTouchListener) : GestureDetector.SimpleOnGestureListener() {
    var swipeThreshold = 0

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val start = e1 ?: return false
        val dx = e2.x - start.x
        val dy = e2.y - start.y
        val direction = if (abs(dx) >= abs(dy)) {
            if (abs(dx) <= swipeThreshold) return false
            if (dx > 0) SwipeDirection.RIGHT else SwipeDirection.LEFT
        } else {
            if (abs(dy) <= swipeThreshold) return false
            if (dy > 0) SwipeDirection.DOWN else SwipeDirection.UP
        }
        return listener.onSwipe(direction)
    }
}
