package unnamed

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.evvitia.roboform.main.ui.swipelayout.SwipeLayoutToHideAndShow.SwipeDirection

/**
 * Hands the touches of a swipe area to its gesture detector, and a swipe in one of the wanted
 * directions to the action.
 */
class SwipeTouchListener(private val action: SwipeAction) : View.OnTouchListener {
    var gestureDetector: GestureDetector? = null
    var targetView: View? = null
    var directions: List<SwipeDirection> = emptyList()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean =
        gestureDetector?.onTouchEvent(event) ?: false

    fun onSwipe(direction: SwipeDirection): Boolean {
        if (direction !in directions) return false
        return action.onSwipe(targetView, direction)
    }
}
