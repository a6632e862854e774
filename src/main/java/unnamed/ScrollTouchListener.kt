/*
 * Stops a parent ViewGroup from taking over vertical drags while the TextView inside can still
 * scroll the way the finger moves. Down blocks parent interception, up or cancel releases it, and
 * each move compares the new y with the last y in the shared FloatRef to choose a direction. The
 * listener always returns false, so it never consumes the event.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import kotlin.jvm.internal.Ref

class ScrollTouchListener(
    @JvmField val scrollEnabled: Function0<*>,
    @JvmField val lastY: Ref.FloatRef,
    @JvmField val parent: ViewGroup,
    @JvmField val textView: TextView
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!(scrollEnabled.invoke() as Boolean))
            return false
        val action = event.actionMasked
        val lastY = lastY
        val group = parent
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastY.element = event.y
                group.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                group.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                val direction = when {
                    // Moving up on screen (smaller y) checks scrolling toward the bottom; for
                    // example, last y 300 and new y 280 gives 1, and the parent is blocked only if
                    // the TextView can still scroll that way.
                    event.y < lastY.element -> 1
                    event.y > lastY.element -> -1
                    else -> 0
                }
                if (direction != 0) {
                    val canScroll = textView.canScrollVertically(direction)
                    group.requestDisallowInterceptTouchEvent(canScroll)
                }
                lastY.element = event.y
            }
        }

        return false
    }
}
