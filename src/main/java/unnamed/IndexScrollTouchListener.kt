package unnamed

import android.view.MotionEvent
import android.view.View

/**
 * Touches on the TOTP list's index bar: pull-to-refresh is off while a finger is on the bar, so
 * dragging along it scrolls the list instead of starting a refresh. The touch is not consumed.
 */
class IndexScrollTouchListener(private val kind: Int, private val binding: TotpManagerViewBinding) :
    View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> binding.swipeRefresh.isEnabled = false
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.swipeRefresh.isEnabled = true
        }
        return false
    }
}
